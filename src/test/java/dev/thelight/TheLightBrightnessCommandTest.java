/*
 * Runs /thelightbrightness in the example game and checks three things: the chat reply, the value
 * written to thelight.json in the config directory, and that values outside 0.4 to 1.4 are refused
 * by the argument parser before the config changes.
 */
package dev.thelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class TheLightBrightnessCommandTest extends GameLines {
    /**
     * Reads darkBrightness back from the file on disk, so passing shows the command saved and did
     * not only set the value in memory.
     */
    private static float saved() throws IOException {
        String json = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("thelight.json"), StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonObject().get("darkBrightness").getAsFloat();
    }

    @Test
    void brightnessIsSavedWithFeedbackAndValuesOutside04To14AreRefused() throws IOException {
        float before = TheLightConfig.INSTANCE.darkBrightness;
        try {
            game.run("/thelightbrightness 0.8");
            assertTrue(out.contains("[chat] The Dark brightness set to 0.8 (0.4–1.4)."), out::toString);
            assertEquals(0.8f, saved());

            out.clear();
            game.run("/thelightbrightness 2.0");
            game.run("/thelightbrightness 0.39");
            assertTrue(out.get(0).startsWith("[chat] Float must not be more than 1.4, found 2.0"), out::toString);
            assertTrue(out.get(1).startsWith("[chat] Float must not be less than 0.4, found 0.39"), out::toString);
            // Both refused values leave the last accepted 0.8 in place.
            assertEquals(0.8f, TheLightConfig.INSTANCE.darkBrightness);

            game.run("/thelightbrightness 1.4");
            // 1.4 is accepted, so the upper bound is inclusive.
            assertEquals(1.4f, saved());
        } finally {
            // TheLightConfig.INSTANCE is shared by every test in the run, so the earlier value is
            // put back even when an assertion fails.
            TheLightConfig.setDarkBrightness(before);
        }
    }
}
