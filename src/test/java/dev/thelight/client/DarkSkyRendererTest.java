/*
 * Draws a frame in the overworld and expects no sky line. It then draws one in the dark dimension
 * and expects a single sky mesh of 4096 vertices, split into 2048 white and 2048 dark.
 */
package dev.thelight.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.example.TextGame;

import org.junit.jupiter.api.Test;

class DarkSkyRendererTest {
    @Test
    void theDarkHasTheSplitSkyAndTheOverworldKeepsItsOwn() {
        List<String> out = new ArrayList<>();
        TextGame game = new TextGame(out::add);
        game.run("frame");
        assertTrue(out.stream().noneMatch(line -> line.startsWith("[render] sky")), out::toString);
        game.run("tp thelight:the_dark 0 -60 0");
        game.run("frame");
        assertTrue(out.contains("[render] sky thelight:the_dark vertices=4096 white=2048 dark=2048"), out::toString);
    }
}
