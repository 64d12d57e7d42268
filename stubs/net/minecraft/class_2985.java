// Stand-in for Minecraft 1.21.1's PlayerAdvancementTracker (class_2985), part of the host game.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Records each player's granted criteria per advancement.
 */
public class class_2985 {
    private final class_3222 owner;
    private final Map<class_2960, Set<String>> granted = new HashMap<>();

    public class_2985(class_3222 owner) {
        this.owner = owner;
    }

    public class_167 method_12882(class_8779 advancement) {
        return new class_167(advancement, granted.computeIfAbsent(advancement.id(), ignored -> new HashSet<>()));
    }

    public boolean method_12878(class_8779 advancement, String criterion) {
        class_167 progress = method_12882(advancement);
        if (!advancement.criteria().contains(criterion) || progress.method_740() || !progress.granted().add(criterion)) return false;
        // Completing an advancement here only prints its id, while the game also applies its
        // rewards and may announce it in chat.
        if (progress.method_740()) owner.method_5682().print("[advancement] " + advancement.id());
        return true;
    }
}
