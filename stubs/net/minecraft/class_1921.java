// Stand-in for Minecraft 1.21.1's RenderLayer (class_1921), part of the host game: a named layer over one texture.
package net.minecraft;

public final class class_1921 {
    private final String name;
    private final class_2960 texture;

    private class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    public static class_1921 method_23578(class_2960 texture) { return new class_1921("entity_cutout_no_cull", texture); }

    public class_2960 getTexture() { return texture; }

    @Override public String toString() { return name + " " + texture; }
}
