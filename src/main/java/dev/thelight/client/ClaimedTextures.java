package dev.thelight.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Generates a cached in-memory variant of any mob texture: the left half turns white, the right half black,
 * and the original alpha is kept. Falls back to the original texture if it cannot be read.
 */
@Environment(EnvType.CLIENT)
public final class ClaimedTextures {
    /**
     * Entries are added only after a successful conversion, so a texture that fails to load is
     * tried again on every call.
     */
    private static final Map<class_2960, class_2960> CACHE = new HashMap<>();

    private ClaimedTextures() {
    }

    /**
     * Returns the cached split id, or the unchanged original id when reading or converting throws.
     */
    public static class_2960 forOriginal(class_2960 original) {
        class_2960 cached = CACHE.get(original);
        if (cached != null) return cached;

        class_310 client = class_310.method_1551();
        try (InputStream stream = client.method_1478().open(original); class_1011 source = class_1011.method_4309(stream)) {
            class_1011 split = new class_1011(source.method_4307(), source.method_4323(), true);
            for (int y = 0; y < source.method_4323(); y++) {
                for (int x = 0; x < source.method_4307(); x++) {
                    // Keeps only the top byte of the source pixel; the lower 24 bits come from the
                    // column's colour below.
                    int alpha = source.method_4315(x, y) & 0xff000000;
                    // Columns below width/2 are white. For width 64, x 0–31 are white and x 32–63
                    // black; an odd width puts the middle column on the black side.
                    int rgb = x < source.method_4307() / 2 ? 0xffffff : 0x000000;
                    split.method_4305(x, y, alpha | rgb);
                }
            }
            class_2960 id = client.method_1531().method_4617("thelight_claimed", new class_1043(split));
            CACHE.put(original, id);
            return id;
        } catch (IOException | RuntimeException error) {
            // Failures are not cached.
            return original;
        }
    }
}
