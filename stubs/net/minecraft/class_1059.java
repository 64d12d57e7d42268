// Stand-in for Minecraft 1.21.1's SpriteAtlasTexture (class_1059), part of the host game: the block atlas, stitched from assets/<ns>/textures/<path>.png.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1059 {
    public static final class_2960 MISSING = class_2960.method_60655("minecraft", "missingno");
    private final class_3300 resources;
    private final Map<class_2960, class_1058> sprites = new HashMap<>();

    public class_1059(class_3300 resources) {
        this.resources = resources;
    }

    /** The sprite of a texture the class path holds, else the missing sprite, as the game's atlas answers. */
    public class_1058 method_4608(class_2960 id) {
        return sprites.computeIfAbsent(id, key -> new class_1058(
                resources.exists(class_2960.method_60655(key.getNamespace(), "textures/" + key.getPath() + ".png")) ? key : MISSING));
    }
}
