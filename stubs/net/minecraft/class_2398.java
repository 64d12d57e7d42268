// Stand-in for Minecraft 1.21.1's ParticleTypes (class_2398), part of the host game.
package net.minecraft;

public final class class_2398 {
    public static final class_2394 field_11202 = of("splash");
    public static final class_2394 field_11251 = of("smoke");
    public static final class_2394 field_22247 = of("ash");

    private class_2398() {
    }

    private static class_2394 of(String id) {
        return new class_2394() {
            @Override public String toString() { return "minecraft:" + id; }
        };
    }
}
