// Stand-in for Minecraft 1.21.1's ModelData (class_5609), part of the host game: the names of the root's parts.
package net.minecraft;

import java.util.List;

public record class_5609(List<String> partNames) {
}
