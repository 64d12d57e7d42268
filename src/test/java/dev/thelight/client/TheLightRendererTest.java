/*
 * Summons The Light and draws one frame, expecting the cutout no-cull layer, the prepared split
 * texture and a light value of 7.
 */
package dev.thelight.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.example.TextGame;

import org.junit.jupiter.api.Test;

class TheLightRendererTest {
    @Test
    void frameDrawsTheLightWithItsSplitTextureAtBlockLightSeven() {
        List<String> out = new ArrayList<>();
        TextGame game = new TextGame(out::add);
        game.run("summon thelight:the_light 3 -60 3");
        game.run("frame");
        assertTrue(out.contains("[render] entity thelight:the_light layer=entity_cutout_no_cull thelight:textures/entity/the_light_split.png light=7"), out::toString);
    }
}
