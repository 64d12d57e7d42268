// Stand-in for TerraBlender's Region and its ModifiedVanillaOverworldBuilder (outside code, small working replacement).
package terrablender.api;

import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6544;

public abstract class Region {
    private final class_2960 name;
    private final RegionType type;
    private final int weight;

    public Region(class_2960 name, RegionType type, int weight) {
        this.name = name;
        this.type = type;
        this.weight = weight;
    }

    public class_2960 getName() { return name; }
    public RegionType getType() { return type; }
    public int getWeight() { return weight; }

    /** Hands each biome of this region, with its parameter point, to the mapper. */
    public void addBiomes(class_2378<class_1959> registry, Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> mapper) {
    }

    /** The vanilla overworld layout, each biome under the replacement the builder was given for it. */
    protected void addModifiedVanillaOverworldBiomes(Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> mapper,
                                                     Consumer<ModifiedVanillaOverworldBuilder> onModify) {
        ModifiedVanillaOverworldBuilder builder = new ModifiedVanillaOverworldBuilder();
        onModify.accept(builder);
        for (Pair<class_6544.class_4762, class_5321<class_1959>> entry : class_6544.vanillaOverworld())
            mapper.accept(Pair.of(entry.getFirst(), builder.replacements.getOrDefault(entry.getSecond(), entry.getSecond())));
    }

    public static final class ModifiedVanillaOverworldBuilder {
        private final Map<class_5321<class_1959>, class_5321<class_1959>> replacements = new HashMap<>();

        public void replaceBiome(class_5321<class_1959> from, class_5321<class_1959> to) { replacements.put(from, to); }
    }
}
