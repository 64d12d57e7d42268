/*
 * Checks that water is drawn white with the mod's light water sprites where the biome is
 * thelight:light and anywhere in the dark dimension, while other overworld water keeps vanilla
 * colour and sprites.
 */
package dev.thelight.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.example.TextGame;

import org.junit.jupiter.api.Test;

class LightWaterRenderHandlerTest {
    private static final String LIGHT_WATER = "color=ffffffff sprites=thelight:block/light_water_still,thelight:block/light_water_flow";

    @Test
    void waterIsWhiteInTheLightBiomeAndTheDarkAndVanillaElsewhere() {
        List<String> out = new ArrayList<>();
        TextGame game = new TextGame(out::add);
        game.run("biome 2 2 2 2 thelight:light");
        game.run("setblock 2 -61 2 minecraft:water");
        game.run("setblock 4 -61 2 minecraft:water");
        game.run("frame");
        assertTrue(out.contains("[render] water 2 -61 2 " + LIGHT_WATER), out::toString);
        // Water two blocks away keeps vanilla colour 3f76e4, so the look is chosen per block
        // position.
        assertTrue(out.contains("[render] water 4 -61 2 color=3f76e4 sprites=minecraft:block/water_still,minecraft:block/water_flow"), out::toString);

        game.run("tp thelight:the_dark 0 -60 0");
        // Water is placed again at the same spot in the dark dimension.
        game.run("setblock 4 -61 2 minecraft:water");
        out.clear();
        game.run("frame");
        // There the same spot gets light water without setting any biome.
        assertTrue(out.contains("[render] water 4 -61 2 " + LIGHT_WATER), out::toString);
    }
}
