// Stand-in for Minecraft 1.21.1's NoiseParametersKeys (class_6731), part of the host game: the key of the surface noise.
package net.minecraft;

public final class class_6731 {
    public static final class_5321<Object> field_35373 = class_5321.method_29179(class_5321.ofRegistry(class_2960.method_60655("minecraft", "worldgen/noise")), class_2960.method_60655("minecraft", "surface"));

    private class_6731() {
    }
}
