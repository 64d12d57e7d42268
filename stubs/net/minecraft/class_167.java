// Stand-in for Minecraft 1.21.1's AdvancementProgress (class_167), part of the host game.
package net.minecraft;

import java.util.Set;

public record class_167(class_8779 advancement, Set<String> granted) {
    /** Done once every requirement has at least one granted criterion. */
    public boolean method_740() {
        return advancement.requirements().stream().allMatch(group -> group.stream().anyMatch(granted::contains));
    }
}
