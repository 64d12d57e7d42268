// Stand-in for Minecraft 1.21.1's TextureManager (class_1060), part of the host game: registered textures by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    private final Map<class_2960, class_1043> textures = new HashMap<>();
    private final Map<String, Integer> dynamicCounters = new HashMap<>();

    /** Registers the texture as minecraft:dynamic/<prefix>_<n>, n counting from 1 per prefix, and returns that id. */
    public class_2960 method_4617(String prefix, class_1043 texture) {
        int n = dynamicCounters.merge(prefix, 1, Integer::sum);
        class_2960 id = class_2960.method_60655("minecraft", "dynamic/" + prefix + "_" + n);
        textures.put(id, texture);
        return id;
    }

    public class_1043 getTexture(class_2960 id) { return textures.get(id); }
}
