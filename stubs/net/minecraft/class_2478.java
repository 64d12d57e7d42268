// Stand-in for Minecraft 1.21.1's AbstractSignBlock (class_2478), part of the host game.
package net.minecraft;

public class class_2478 extends class_2248 {
    public class_2478(String id) {
        super(id, 1f, false, false, Support.FLOOR, java.util.Set.of(), class_3612.EMPTY, true);
    }
}
