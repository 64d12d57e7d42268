/*
 * Checks the dark dimension's post-processing chain. It is loaded on the tick after arrival and
 * kept when the brightness changes, which reaches it as the DarkBrightness uniform at draw time,
 * and it is cleared on leaving. A recording resource manager shows which files building the chain
 * opens, and a rewriting one shows that a namespaced program name makes building fail.
 */
package dev.thelight.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.thelight.GameLines;
import dev.thelight.TheLightConfig;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_279;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3300;

import org.junit.jupiter.api.Test;

class DarkShaderTest extends GameLines {
    /**
     * The post chain the client's renderer now holds; null means none is loaded.
     */
    private static class_279 post() { return class_310.method_1551().field_1773.method_3183(); }

    @Test
    void theDarkShaderIsLoadedOnceFollowsTheBrightnessAndIsClearedOnLeaving() throws IOException {
        float saved = TheLightConfig.INSTANCE.darkBrightness;
        try {
            game.run("/thelightbrightness 0.9");
            game.run("tp thelight:the_dark 0 -60 0");
            game.run("tick 1");
            class_279 loaded = post();
            // One tick in the dark dimension is enough for the chain to be loaded.
            assertNotNull(loaded);
            game.run("/thelightbrightness 0.6");
            game.run("tick 2");
            // Changing brightness reuses the loaded chain instead of building a new one.
            assertSame(loaded, post());
            game.run("frame");
            // The new brightness reaches the chain as its DarkBrightness value when a frame is
            // drawn.
            assertTrue(out.contains("[render] post thelight:shaders/post/the_dark.json DarkBrightness=0.6"), out::toString);

            game.run("tp minecraft:overworld 0 -60 0");
            game.run("tick 1");
            // One tick back in the overworld clears the chain.
            assertNull(post());

            // 1.21.1 looks a pass's program and its stages up under minecraft: the chain reads the mod's
            // files there, and fails as the game does when the pass names a namespaced program.
            class_2960 chain = class_2960.method_60655("thelight", "shaders/post/the_dark.json");
            List<String> opened = new ArrayList<>();
            // Records each id opened while the chain is built, passing the real content through.
            new class_279(new class_3300() {
                @Override public InputStream open(class_2960 id) throws IOException {
                    opened.add(id.toString());
                    return super.open(id);
                }
            }, chain);
            // Opened in this order: the chain file, then the program JSON and its fragment shader,
            // both under minecraft: with the thelight_ prefix.
            assertEquals(List.of(chain.toString(), "minecraft:shaders/program/thelight_the_dark.json",
                "minecraft:shaders/program/thelight_the_dark.fsh"), opened);
            // Renaming the program to the namespaced thelight:the_dark in every file opened makes
            // the chain constructor throw IOException.
            assertThrows(IOException.class, () -> new class_279(new class_3300() {
                @Override public InputStream open(class_2960 id) throws IOException {
                    String text = new String(super.open(id).readAllBytes(), StandardCharsets.UTF_8);
                    return new ByteArrayInputStream(text.replace("thelight_the_dark", "thelight:the_dark").getBytes(StandardCharsets.UTF_8));
                }
            }, chain));
        } finally {
            // Puts back the shared brightness even when an assertion fails.
            TheLightConfig.setDarkBrightness(saved);
        }
    }
}
