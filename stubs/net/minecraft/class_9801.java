// Stand-in for Minecraft 1.21.1's BuiltBuffer (class_9801), part of the host game: the finished vertices, kept as their ARGB colours.
package net.minecraft;

import java.util.List;

public record class_9801(class_293.class_5596 drawMode, class_293 format, List<Integer> colors) {
}
