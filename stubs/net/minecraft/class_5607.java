// Stand-in for Minecraft 1.21.1's TexturedModelData (class_5607), part of the host game: model data with its texture size, baked into parts.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_5607 {
    private final class_5609 data;

    private class_5607(class_5609 data) {
        this.data = data;
    }

    public static class_5607 method_32110(class_5609 data, int textureWidth, int textureHeight) { return new class_5607(data); }

    public class_630 createModel() {
        Map<String, class_630> parts = new LinkedHashMap<>();
        for (String name : data.partNames()) parts.put(name, new class_630(Map.of()));
        return new class_630(parts);
    }
}
