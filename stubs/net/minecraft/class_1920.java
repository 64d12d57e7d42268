// Stand-in for Minecraft 1.21.1's BlockRenderView (class_1920), part of the host game.
package net.minecraft;

public interface class_1920 extends class_1922 {
    boolean method_8311(class_2338 pos);
}
