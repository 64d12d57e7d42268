// Stand-in for Minecraft 1.21.1's AdvancementEntry (class_8779), part of the host game: an advancement's id, criteria and requirements.
package net.minecraft;

import java.util.List;
import java.util.Set;

public record class_8779(class_2960 id, Set<String> criteria, List<List<String>> requirements) {
}
