/*
 * Checks the claimed-mob cycle. /thelight test mob claims a nearby mob, which stares at the
 * player; the first hit does no damage and frees it, and it then vanishes, moves off and returns
 * to normal. A claim ends when its observer leaves the dimension and is undone by restart, and a
 * mob's own settings survive. The static CLAIMS map is read by reflection, and keys a test adds
 * are removed after it.
 */
package dev.thelight.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.thelight.GameLines;
import dev.thelight.entity.ClaimedMobAccess;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1308;
import net.minecraft.class_243;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClaimedMobEventsTest extends GameLines {
    /**
     * Set when the instance is made, before each test, so restoreClaims drops only the claims that
     * test added.
     */
    private final Set<Object> claimsBefore = Set.copyOf(claims().keySet());

    private static Map<?, ?> claims() {
        try {
            Field field = ClaimedMobEvents.class.getDeclaredField("CLAIMS");
            field.setAccessible(true);
            return (Map<?, ?>) field.get(null);
        } catch (ReflectiveOperationException error) { throw new AssertionError(error); }
    }

    @AfterEach
    void restoreClaims() { claims().keySet().retainAll(claimsBefore); }

    private class_1308 cow() {
        // The first class_1308 among the server's method_30002 entities; a test fails if there is
        // none.
        return (class_1308) game.server().method_30002().getEntities().stream().filter(e -> e instanceof class_1308).findFirst().orElseThrow();
    }

    private static boolean claimed(class_1308 mob) { return ((ClaimedMobAccess) mob).thelight$isClaimed(); }

    @Test
    void aClaimedMobStaresUntilTheFirstHitSendsItAwayAndBack() {
        String said = run("summon minecraft:cow 3 -60 3", "/thelight test mob", "tick 5");
        // With a cow nearby the command claims it and reports 1.
        assertTrue(said.contains("[advancement] thelight:claimed_mob") && said.endsWith("[result] 1"), said);
        class_1308 cow = cow();
        // A claimed cow has the flag, method_5987 true and the thelight_claimed tag.
        assertTrue(claimed(cow) && cow.method_5987() && cow.method_5752().contains("thelight_claimed"));
        class_243 toPlayer = game.player().method_19538().method_1020(cow.method_19538()).method_1029();
        // It faces the player, dot product above 0.95, with body yaw equal to yaw.
        assertTrue(cow.method_5828(1f).method_1026(toPlayer) > .95 && cow.getBodyYaw() == cow.method_36454());

        said = run("look 3 -59 3", "attack");
        assertTrue(said.contains("no damage") && said.contains("[advancement] thelight:break_the_spell"), said);
        // The cancelled hit leaves health at 20.
        assertEquals(20f, cow.getHealth());
        assertFalse(claimed(cow) || cow.method_5987());
        double before = cow.method_5858(game.player());
        run("tick 45");
        // 45 ticks later method_5767 holds and its method_5858 to the player has grown by more
        // than 9.
        assertTrue(cow.method_5767() && cow.method_5858(game.player()) > before + 9);
        run("tick 60");
        // After 60 more ticks nothing of the claim remains: no flag, no tag and no method_5987.
        assertFalse(cow.method_5767() || cow.method_5987() || claimed(cow) || !cow.method_5752().isEmpty());
    }

    @Test
    void onlyTheFirstHitIsCancelledAndTheMobKeepsItsOwnAi() {
        run("summon minecraft:cow 3 -60 3");
        // method_5977(true) is set before the claim to show the claim ends without clearing it.
        cow().method_5977(true);
        String said = run("/thelight test mob", "look 3 -59 3", "attack", "attack");
        // Only the first attack is cancelled; the second hurts, leaving 19 health.
        assertTrue(said.matches("(?s).*no damage.*hurt"), said);
        assertEquals(19f, cow().getHealth());
        assertTrue(cow().method_5987());
    }

    @Test
    void aClaimEndsWhenItsObserverLeavesAndIsUndoneOnRestart() {
        // With no mob nearby the command claims nothing and reports 0.
        assertTrue(run("/thelight test mob").endsWith("[result] 0"));
        run("summon minecraft:cow 3 -60 3");
        class_1308 cow = cow();
        cow.method_5977(true);
        run("/thelight test mob", "tp minecraft:the_nether 0 1 0", "tick 1");
        // Leaving for the nether ends the claim and removes the tag, but the method_5987 set
        // earlier stays.
        assertTrue(cow.method_5987() && !claimed(cow) && cow.method_5752().isEmpty());

        cow.method_5977(false);
        // Restarting while the cow is claimed tests what a reload leaves behind.
        run("tp minecraft:overworld 0.5 -60 0.5", "/thelight test mob", "restart", "tick 1");
        class_1308 loaded = cow();
        assertNotSame(cow, loaded);
        assertFalse(loaded.method_5987() || claimed(loaded) || loaded.method_5767());
        // The reloaded cow has no flag, no tag and no CLAIMS entry under its UUID.
        assertTrue(loaded.method_5752().isEmpty() && !claims().containsKey(loaded.method_5667()));
    }
}
