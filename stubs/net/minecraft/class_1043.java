// Stand-in for Minecraft 1.21.1's NativeImageBackedTexture (class_1043), part of the host game.
package net.minecraft;

public class class_1043 {
    private final class_1011 image;

    public class_1043(class_1011 image) {
        this.image = image;
    }

    public class_1011 getImage() { return image; }
}
