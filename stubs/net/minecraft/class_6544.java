// Stand-in for Minecraft 1.21.1's MultiNoiseUtil (class_6544), part of the host game: parameter points and the vanilla overworld layout.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class class_6544 {
    private class_6544() {
    }

    /** Each vanilla overworld biome at its own point (a plain grid by registration order, not vanilla's tables). */
    public static List<Pair<class_4762, class_5321<class_1959>>> vanillaOverworld() {
        List<Pair<class_4762, class_5321<class_1959>>> layout = new ArrayList<>();
        for (int i = 0; i < class_1972.OVERWORLD.size(); i++)
            layout.add(Pair.of(new class_4762(i % 5 * .5f - 1f, i / 5 % 5 * .5f - 1f, i / 25 * .5f - 1f, 0f, 0f, 0f), class_1972.OVERWORLD.get(i)));
        return layout;
    }

    /** NoiseHypercube: a plain parameter point. */
    public record class_4762(float temperature, float humidity, float continentalness, float erosion, float depth, float weirdness) {
    }
}
