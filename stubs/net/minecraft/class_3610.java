// Stand-in for Minecraft 1.21.1's FluidState (class_3610), part of the host game.
package net.minecraft;

public record class_3610(class_3611 fluid) {
    public static final class_3610 EMPTY = new class_3610(class_3612.EMPTY);

    public boolean method_15769() { return fluid == class_3612.EMPTY; }
    public boolean method_39360(class_3611 other) { return fluid == other; }
}
