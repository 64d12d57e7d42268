// Stand-in for Minecraft 1.21.1's ClientWorld (class_638), part of the host game: a thin client view of the server world of the player's dimension.
package net.minecraft;

public final class class_638 {
    private final class_3218 world;

    public class_638(class_3218 world) {
        this.world = world;
    }

    public class_3218 getServerWorld() { return world; }
    public class_5321<class_1937> method_27983() { return world.method_27983(); }
    public class_6880<class_1959> method_23753(class_2338 pos) { return world.method_23753(pos); }
}
