// Stand-in for Minecraft 1.21.1's Properties (class_2741), part of the host game.
package net.minecraft;

import java.util.List;

public final class class_2741 {
    public static final class_2769<Boolean> field_12548 = new class_2769<>("lit", List.of(true, false), String::valueOf);
    public static final class_2769<Boolean> field_12537 = new class_2769<>("open", List.of(true, false), String::valueOf);
    public static final class_2769<class_2756> field_12533 = new class_2769<>("half", List.of(class_2756.values()), class_2756::asString);
    public static final class_2769<class_2738> field_12555 = new class_2769<>("face", List.of(class_2738.values()), class_2738::asString);
    public static final class_2769<class_2350> field_12481 = new class_2769<>("facing", List.of(class_2350.NORTH, class_2350.SOUTH, class_2350.WEST, class_2350.EAST), class_2350::asString);

    private class_2741() {
    }
}
