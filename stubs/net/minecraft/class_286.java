// Stand-in for Minecraft 1.21.1's BufferRenderer (class_286), part of the host game: keeps what was drawn so the frame can count it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_286 {
    private static final List<class_9801> DRAWN = new ArrayList<>();

    private class_286() {
    }

    public static void method_43433(class_9801 buffer) { DRAWN.add(buffer); }

    /** The buffers drawn since the last call, and forgets them. */
    public static List<class_9801> takeDrawn() {
        List<class_9801> drawn = List.copyOf(DRAWN);
        DRAWN.clear();
        return drawn;
    }
}
