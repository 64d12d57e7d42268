// Stand-in for Minecraft 1.21.1's DoorBlock (class_2323), part of the host game.
package net.minecraft;

public class class_2323 extends class_2248 {
    public class_2323(String id, float hardness) {
        super(id, hardness, false, true, Support.ANY, java.util.Set.of(), class_3612.EMPTY, false,
                class_2741.field_12481, class_2350.NORTH, class_2741.field_12533, class_2756.field_12607, class_2741.field_12537, false);
    }
}
