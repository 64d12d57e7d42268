// Stand-in for Minecraft 1.21.1's NativeImage (class_1011), part of the host game: pixels as the game's ABGR ints, read from PNG.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class class_1011 implements AutoCloseable {
    private final int width;
    private final int height;
    private final int[] pixels;

    public class_1011(int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static class_1011 method_4309(InputStream stream) throws IOException {
        BufferedImage read = ImageIO.read(stream);
        if (read == null) throw new IOException("Bad PNG");
        class_1011 image = new class_1011(read.getWidth(), read.getHeight(), true);
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                int argb = read.getRGB(x, y);
                image.method_4305(x, y, argb & 0xff00ff00 | (argb >> 16) & 0xff | (argb & 0xff) << 16);
            }
        }
        return image;
    }

    public int method_4307() { return width; }
    public int method_4323() { return height; }
    /**
     * Coordinates are unchecked here; the game's NativeImage throws for any outside the image.
     */
    public int method_4315(int x, int y) { return pixels[y * width + x]; }
    public void method_4305(int x, int y, int color) { pixels[y * width + x] = color; }

    /**
     * Empty here; the game's frees native memory.
     */
    @Override
    public void close() {
    }
}
