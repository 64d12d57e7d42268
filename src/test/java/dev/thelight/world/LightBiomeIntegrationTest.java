/*
 * Checks the mod's TerraBlender setup. It registers one overworld region named
 * thelight:light_region with weight 2. That region maps the vanilla overworld parameter list with
 * six biomes replaced by LIGHT. The thelight surface rule gives the Light biome's floor white or
 * black blocks by the sign of the surface noise, black below the floor, and nothing in other
 * biomes.
 */
package dev.thelight.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_6686;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import terrablender.api.Region;
import terrablender.api.RegionType;
import terrablender.api.Regions;
import terrablender.api.SurfaceRuleManager;
import terrablender.core.TerraBlender;

class LightBiomeIntegrationTest {
    @Test
    void lightRegionAndMonochromeSurface() {
        MinecraftServer.bootstrap();
        TerraBlender.initialize(); // a second call must not register again
        List<Region> regions = Regions.get(RegionType.OVERWORLD).stream().filter(r -> r.getName().toString().equals("thelight:light_region")).toList();
        // Exactly one region after two initializations, so registration is not repeated.
        assertEquals(1, regions.size());
        assertEquals(2, regions.get(0).getWeight());

        List<Pair<class_6544.class_4762, class_5321<class_1959>>> mapped = new ArrayList<>();
        // The region writes each parameter point and biome pair into mapped.
        regions.get(0).addBiomes(new class_2378<>(class_7924.field_41236), mapped::add);
        Set<class_5321<class_1959>> light = Set.of(class_1972.field_9409, class_1972.field_9412, class_1972.field_9475,
                class_1972.field_9414, class_1972.field_9451, class_1972.field_34470);
        List<Pair<class_6544.class_4762, class_5321<class_1959>>> expected = class_6544.vanillaOverworld().stream()
                .map(p -> Pair.of(p.getFirst(), light.contains(p.getSecond()) ? LightBiomeIntegration.LIGHT : p.getSecond())).toList();
        assertEquals(expected, mapped);

        class_6686.class_6708 rule = SurfaceRuleManager.getRules(SurfaceRuleManager.RuleCategory.OVERWORLD, "thelight");
        class_2680 white = class_2246.field_10107.method_9564(), black = class_2246.field_10458.method_9564();
        Set<class_2680> seen = new HashSet<>();
        // Steps of 3 from -40 to 40 sample 28 by 28 columns.
        for (int x = -40; x <= 40; x += 3) {
            for (int z = -40; z <= 40; z += 3) {
                class_6686.MaterialRuleContext floor = new class_6686.MaterialRuleContext(LightBiomeIntegration.LIGHT, x, 64, z, true);
                class_2680 state = rule.apply(floor);
                // Noise of 0 or more gives white; below 0 gives black.
                assertEquals(floor.surfaceNoise() >= 0 ? white : black, state);
                seen.add(state);
                // Below the floor the rule's fallback still makes the Light biome black.
                assertEquals(black, rule.apply(new class_6686.MaterialRuleContext(LightBiomeIntegration.LIGHT, x, 63, z, false)));
                // Outside the Light biome the rule gives null at the floor and below it, leaving
                // other rules to decide.
                assertNull(rule.apply(new class_6686.MaterialRuleContext(class_1972.field_9424, x, 64, z, true)));
                assertNull(rule.apply(new class_6686.MaterialRuleContext(class_1972.SAVANNA, x, 63, z, false)));
            }
        }
        // Both colours must appear across the grid, so the noise changes sign within it.
        assertEquals(Set.of(white, black), seen);
    }
}
