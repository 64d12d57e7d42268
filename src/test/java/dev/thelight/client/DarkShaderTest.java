package dev.thelight.client;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.thelight.TheLightConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_279;
import net.minecraft.class_310;
import net.minecraft.example.TextGame;

import org.junit.jupiter.api.Test;

class DarkShaderTest {
    private static class_279 post() { return class_310.method_1551().field_1773.method_3183(); }

    @Test
    void theDarkShaderIsLoadedOnceFollowsTheBrightnessAndIsClearedOnLeaving() {
        float saved = TheLightConfig.INSTANCE.darkBrightness;
        try {
            List<String> out = new ArrayList<>();
            TextGame game = new TextGame(out::add);
            game.run("/thelightbrightness 0.9");
            game.run("tp thelight:the_dark 0 -60 0");
            game.run("tick 1");
            class_279 loaded = post();
            assertNotNull(loaded);
            game.run("/thelightbrightness 0.6");
            game.run("tick 2");
            assertSame(loaded, post());
            game.run("frame");
            assertTrue(out.contains("[render] post thelight:shaders/post/the_dark.json DarkBrightness=0.6"), out::toString);

            game.run("tp minecraft:overworld 0 -60 0");
            game.run("tick 1");
            assertNull(post());
        } finally {
            TheLightConfig.setDarkBrightness(saved);
        }
    }
}
