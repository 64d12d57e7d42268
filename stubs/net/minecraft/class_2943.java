// Stand-in for Minecraft 1.21.1's TrackedDataHandlerRegistry (class_2943), part of the host game.
package net.minecraft;

public final class class_2943 {
    public static final class_2941<Boolean> field_13323 = new class_2941<>("boolean");

    private class_2943() {
    }
}
