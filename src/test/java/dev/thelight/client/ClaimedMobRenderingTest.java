/*
 * Checks that a claimed mob, and any mob in the dark dimension, is drawn with a generated split
 * copy of its own texture. The Light keeps its prepared split texture and the dragon keeps its
 * vanilla one. It also checks how ClaimedTextures.forOriginal builds the copy: the left half is
 * whitened and the rest blackened, alpha is kept, the result is cached, and unreadable sources
 * fall back to the original. Render lines are parsed with ENTITY, and images are fetched by id
 * from the client's texture manager.
 */
package dev.thelight.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.thelight.entity.ClaimedMobAccess;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1011;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.example.TextGame;

import org.junit.jupiter.api.Test;

class ClaimedMobRenderingTest {
    /**
     * Captures the entity type id and the texture id; the light value is matched but not captured.
     */
    private static final Pattern ENTITY = Pattern.compile("\\[render] entity (\\S+) layer=entity_cutout_no_cull (\\S+) light=\\d+");

    /** The texture each entity type was drawn with in the last frame. */
    private static String texture(List<String> out, String type) {
        String found = null;
        for (String line : out) {
            Matcher m = ENTITY.matcher(line);
            // Later matches overwrite earlier ones, so the last line for that type wins; the
            // result is null when the type was never drawn.
            if (m.matches() && m.group(1).equals(type)) found = m.group(2);
        }
        return found;
    }

    private static class_1011 image(String id) {
        return class_310.method_1551().method_1531().getTexture(class_2960.method_12829(id)).getImage();
    }

    @Test
    void claimedMobsAndDarkMobsAreDrawnWithTheSplitCopyOfTheirOwnTexture() {
        List<String> out = new ArrayList<>();
        TextGame game = new TextGame(out::add);
        game.run("summon minecraft:cow 3 -60 3");
        game.run("summon minecraft:pig -3 -60 3");
        for (class_1297 entity : game.player().method_51469().getEntities()) {
            // Only the cow is claimed; the pig stays as the unclaimed control.
            if (entity.getType().getId().getPath().equals("cow")) ((ClaimedMobAccess) entity).thelight$setClaimed(true);
        }
        game.run("frame");
        assertEquals("minecraft:textures/entity/pig/pig.png", texture(out, "minecraft:pig"));
        String cow = texture(out, "minecraft:cow");
        // The claimed cow's texture is a dynamic one whose id starts with thelight_claimed_.
        assertTrue(cow.startsWith("minecraft:dynamic/thelight_claimed_"), cow);
        class_1011 split = image(cow);
        assertEquals(64, split.method_4307());
        // Width 64 puts columns 0 to 31 in the left half and 32 on in the right, so two zero-alpha
        // pixels differ only in colour: white at 31, black at 32.
        assertEquals(0x00ffffff, split.method_4315(31, 0));
        assertEquals(0x00000000, split.method_4315(32, 0));

        game.run("tp thelight:the_dark 0 -60 0");
        game.run("summon minecraft:pig -3 -60 3");
        game.run("summon thelight:the_light 3 -60 3");
        game.run("summon minecraft:ender_dragon 0 -60 -8");
        // Clearing the output first keeps texture() from reading the first frame's lines.
        out.clear();
        game.run("frame");
        // In the dark dimension an unclaimed pig is drawn with the split copy too.
        assertTrue(texture(out, "minecraft:pig").startsWith("minecraft:dynamic/thelight_claimed_"), out::toString);
        assertEquals("thelight:textures/entity/the_light_split.png", texture(out, "thelight:the_light"));
        // The dragon keeps its vanilla texture even in the dark dimension.
        assertEquals("minecraft:textures/entity/enderdragon/dragon.png", texture(out, "minecraft:ender_dragon"));
    }

    @Test
    void theSplitWhitensTheLeftHalfBlackensTheRestKeepsAlphaAndIsCached() {
        // Constructing the game sets up the client and texture manager that forOriginal and
        // image() use; the instance is not needed.
        new TextGame(line -> { });
        class_2960 original = class_2960.method_60655("thelighttest", "textures/entity/mixed_alpha.png");
        class_2960 split = ClaimedTextures.forOriginal(original);
        assertNotEquals(original, split);
        // A second call for the same original returns an equal id, served from the cache.
        assertEquals(split, ClaimedTextures.forOriginal(original));
        class_1011 image = image(split.toString());
        // 3 wide: only column 0 is left of the middle. Source alphas: 00 80 ff / ff 40 10.
        int[] expected = { 0x00ffffff, 0x80000000, 0xff000000, 0xffffffff, 0x40000000, 0x10000000 };
        // i % 3 and i / 3 walk the 3 by 2 image row by row: i = 3 is column 0 of row 1, whose
        // alpha ff becomes opaque white 0xffffffff.
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], image.method_4315(i % 3, i / 3), "pixel " + i);
    }

    @Test
    void anUnreadableTextureFallsBackToTheOriginal() {
        new TextGame(line -> { });
        class_2960 missing = class_2960.method_60655("thelighttest", "textures/entity/missing.png");
        class_2960 notAnImage = class_2960.method_60655("thelight", "shaders/post/the_dark.json");
        // A missing file and a JSON file that is not an image both make forOriginal return the
        // original id instead of failing.
        assertEquals(missing, ClaimedTextures.forOriginal(missing));
        assertEquals(notAnImage, ClaimedTextures.forOriginal(notAnImage));
    }
}
