/*
 * Checks that the Fabric loader resolves the main, client and terrablender entrypoints to the
 * mod's own classes and that both commands answer in the example text game. It also checks that
 * living entities keep the claimed flag in their tracked data, under a static key reached by
 * reflection.
 */
package dev.thelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.thelight.entity.ClaimedMobAccess;
import dev.thelight.world.LightBiomeIntegration;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2940;
import net.minecraft.example.TextGame;

import org.junit.jupiter.api.Test;

import terrablender.api.TerraBlenderApi;

class EntrypointsTest {
    @Test
    void theLoaderCallsTheEntrypointsThatFabricModJsonNames() {
        FabricLoader loader = FabricLoader.getInstance();
        // Reading get(0) assumes this mod's entrypoint comes first under each key.
        assertInstanceOf(TheLightMod.class, loader.getEntrypoints("main", ModInitializer.class).get(0));
        assertInstanceOf(TheLightClient.class, loader.getEntrypoints("client", ClientModInitializer.class).get(0));
        assertInstanceOf(LightBiomeIntegration.class, loader.getEntrypoints("terrablender", TerraBlenderApi.class).get(0));
        List<String> out = new ArrayList<>();
        TextGame game = new TextGame(out::add);
        game.run("/thelight status");
        game.run("/thelightbrightness 1.0");
        // The indexes count every line both commands print, so one extra line before either reply
        // moves them.
        assertTrue(out.get(1).contains("natural encounters"), out::toString);
        assertTrue(out.get(3).contains("The Dark brightness set to 1.0"), out::toString);
    }

    @Test
    @SuppressWarnings("unchecked")
    void livingEntitiesCarryTheClaimedFlagInTheirTrackedData() throws Exception {
        TextGame game = new TextGame(line -> { });
        class_1309 cow = class_1299.COW.method_5883(game.player().method_51469());
        ClaimedMobAccess access = (ClaimedMobAccess) cow;
        // A newly created cow starts unclaimed.
        assertFalse(access.thelight$isClaimed());
        // getDeclaredField on the living-entity class itself shows the key is declared there and
        // not on the cow's own class.
        var field = class_1309.class.getDeclaredField("THELIGHT_CLAIMED");
        field.setAccessible(true);
        class_2940<Boolean> data = (class_2940<Boolean>) field.get(null);
        access.thelight$setClaimed(true);
        // The flag set through the access interface must be readable from the entity's tracked
        // data under that key.
        assertEquals(true, cow.method_5841().method_12789(data));
    }
}
