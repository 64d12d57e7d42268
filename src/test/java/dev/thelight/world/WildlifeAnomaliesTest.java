/*
 * Checks "/thelight test wildlife" on animals summoned near the player. A fish is pulled in, a bee
 * is driven from a flower and a chicken is driven off. A parrot imitates a creeper, a bat and a
 * llama are held still, and a frog is muted for 100 ticks. movesAfterPushAnd() pushes an entity,
 * runs ticks and reports any leftover velocity. The second test checks that a restart doesn't lose
 * a frog's own mute.
 */
package dev.thelight.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.thelight.GameLines;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1420;
import net.minecraft.class_1422;
import net.minecraft.class_1428;
import net.minecraft.class_1501;
import net.minecraft.class_243;
import net.minecraft.class_4466;
import net.minecraft.class_7102;

import org.junit.jupiter.api.Test;

class WildlifeAnomaliesTest extends GameLines {

    private <T extends class_1297> List<T> all(Class<T> type) {
        // Keeps the world's entity order, which get(0) and the restart test rely on.
        return game.player().method_51469().getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** Whether the entity still moves after a push and the given ticks. */
    private boolean movesAfterPushAnd(class_1297 entity, String ticks) {
        entity.method_18799(new class_243(.3, 0, .3));
        run(ticks);
        return entity.getVelocity().method_1027() > 0;
    }

    @Test
    void wildlifeAroundThePlayerIsPulledPushedScatteredCuedFrozenAndMuted() {
        String said = run("fill -5 -60 -5 5 -60 5 minecraft:water", "summon minecraft:cod 4 -60 4",
                "setblock 8 -60 8 minecraft:poppy", "summon minecraft:bee 7 -60 8", "summon minecraft:chicken -3 -60 -3",
                "summon minecraft:parrot 2 -60 -2", "summon minecraft:bat 1 -60 -1", "summon minecraft:llama -4 -60 4",
                "summon minecraft:frog 2 -60 2", "/thelight test wildlife");
        assertTrue(said.contains("[sound] minecraft:entity.parrot.imitate.creeper 2 -60 -2"), said);
        // the cod (x 4) toward the player (x 0.5), the bee (x 7) from the poppy (x 8), the chicken (x -3) from the player
        for (Class<? extends class_1297> type : List.of(class_1422.class, class_4466.class, class_1428.class)) {
            assertTrue(all(type).get(0).getVelocity().field_1352 < -.01, type.getName());
        }
        class_7102 frog = all(class_7102.class).get(0);
        class_1297 bat = all(class_1420.class).get(0), llama = all(class_1501.class).get(0);
        // Counting from the wildlife command, this runs ticks 1 and 2.
        assertFalse(movesAfterPushAnd(bat, "tick 1") || movesAfterPushAnd(llama, "tick 1"));
        // Reaches tick 38, so the checks below run ticks 39 and 40: by tick 40 the llama is
        // released and the bat is not.
        run("tick 36");
        assertFalse(movesAfterPushAnd(bat, "tick 1")); // tick 39
        assertTrue(movesAfterPushAnd(llama, "tick 1")); // tick 40
        // Ends at tick 99 with the frog still muted, and tick 100 unmutes it.
        run("tick 59");
        assertTrue(frog.method_5701());
        run("tick 1");
        assertFalse(frog.method_5701());
        assertTrue(frog.method_5752().isEmpty());
    }

    @Test
    void frogsMutedOverARestartGetTheirOwnSilenceBack() {
        run("summon minecraft:frog 2 -60 2", "summon minecraft:frog -2 -60 2");
        // This frog is muted before the wildlife runs, so it must stay muted after the restart,
        // while the first frog's mute is undone.
        all(class_7102.class).get(1).method_5803(true);
        run("/thelight test wildlife", "restart");
        List<class_7102> frogs = all(class_7102.class);
        assertEquals(List.of(false, true), frogs.stream().map(class_1297::method_5701).toList());
        assertTrue(frogs.stream().allMatch(frog -> frog.method_5752().isEmpty()));
    }
}
