// Stand-in for Minecraft 1.21.1's WorldView (class_4538), part of the host game.
package net.minecraft;

public interface class_4538 extends class_1920 {
    int method_8624(class_2902.class_2903 type, int x, int z);
    class_6880<class_1959> method_23753(class_2338 pos);
    int method_31600();
    int method_31607();
}
