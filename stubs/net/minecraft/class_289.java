// Stand-in for Minecraft 1.21.1's Tessellator (class_289), part of the host game: hands out a fresh buffer per draw.
package net.minecraft;

public final class class_289 {
    private static final class_289 INSTANCE = new class_289();

    private class_289() {
    }

    public static class_289 method_1348() { return INSTANCE; }

    public class_287 method_60827(class_293.class_5596 drawMode, class_293 format) {
        return new class_287(drawMode, format);
    }
}
