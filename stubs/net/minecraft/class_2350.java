// Stand-in for Minecraft 1.21.1's Direction (class_2350) and Direction.Type (class_2353), part of the host game.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public enum class_2350 {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public final int dx, dy, dz;

    class_2350(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public class_2350 getOpposite() {
        return switch (this) {
            case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH; case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST;
        };
    }

    public String asString() { return name().toLowerCase(java.util.Locale.ROOT); }

    public static final class class_2353 implements Iterable<class_2350> {
        public static final class_2353 field_11062 = new class_2353(List.of(NORTH, EAST, SOUTH, WEST));
        private final List<class_2350> directions;

        private class_2353(List<class_2350> directions) {
            this.directions = directions;
        }

        @Override public Iterator<class_2350> iterator() { return directions.iterator(); }
    }
}
