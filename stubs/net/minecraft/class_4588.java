// Stand-in for Minecraft 1.21.1's VertexConsumer (class_4588), part of the host game.
package net.minecraft;

import org.joml.Matrix4f;

public interface class_4588 {
    class_4588 method_22918(Matrix4f matrix, float x, float y, float z);
    class_4588 method_1336(int red, int green, int blue, int alpha);
}
