// Stand-in for Minecraft 1.21.1's BufferBuilder (class_287), part of the host game: records one ARGB colour per vertex (white until coloured).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public final class class_287 implements class_4588 {
    private final class_293.class_5596 drawMode;
    private final class_293 format;
    private final List<Integer> colors = new ArrayList<>();

    class_287(class_293.class_5596 drawMode, class_293 format) {
        this.drawMode = drawMode;
        this.format = format;
    }

    /**
     * Position and matrix are ignored in this stub, unlike the game, which stores the
     * matrix-transformed position.
     */
    @Override
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        colors.add(0xffffffff);
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        colors.set(colors.size() - 1, alpha << 24 | red << 16 | green << 8 | blue);
        return this;
    }

    public class_9801 method_60800() {
        if (colors.isEmpty()) throw new IllegalStateException("BufferBuilder was empty");
        return new class_9801(drawMode, format, List.copyOf(colors));
    }
}
