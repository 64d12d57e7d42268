// Stand-in for Minecraft 1.21.1's BlockPos (class_2338), part of the host game: an immutable block position.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public static class_2338 method_49638(class_2374 pos) {
        return new class_2338((int) Math.floor(pos.x()), (int) Math.floor(pos.y()), (int) Math.floor(pos.z()));
    }

    /**
     * Every position within the ranges, nearest first by Manhattan distance (ties in x, y, z
     * order), as the game walks them.
     */
    public static Iterable<class_2338> method_25996(class_2338 center, int rangeX, int rangeY, int rangeZ) {
        // The whole list is built at once from fresh positions; the game's iterator is lazy and
        // hands out one mutable position that it moves each step, so callers there must copy a
        // position to keep it.
        List<class_2338> positions = new ArrayList<>();
        for (int distance = 0; distance <= rangeX + rangeY + rangeZ; distance++) {
            for (int dx = -rangeX; dx <= rangeX; dx++) {
                for (int dy = -rangeY; dy <= rangeY; dy++) {
                    int dz = distance - Math.abs(dx) - Math.abs(dy);
                    if (dz < 0 || dz > rangeZ) continue;
                    positions.add(center.method_10069(dx, dy, dz));
                    if (dz != 0) positions.add(center.method_10069(dx, dy, -dz));
                }
            }
        }
        return positions;
    }

    public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz); }
    public class_2338 method_10062() { return this; }
    public class_2338 method_10084() { return method_10086(1); }
    public class_2338 method_10086(int n) { return method_10069(0, n, 0); }
    public class_2338 method_10074() { return method_10069(0, -1, 0); }
    public class_2338 method_10095() { return method_10076(1); }
    public class_2338 method_10076(int n) { return method_10069(0, 0, -n); }
    public class_2338 method_10072() { return method_10077(1); }
    public class_2338 method_10077(int n) { return method_10069(0, 0, n); }
    public class_2338 method_10078() { return method_10089(1); }
    public class_2338 method_10089(int n) { return method_10069(n, 0, 0); }
    public class_2338 method_10067() { return method_10088(1); }
    public class_2338 method_10088(int n) { return method_10069(-n, 0, 0); }
    public class_2338 offset(class_2350 direction) { return method_10069(direction.dx, direction.dy, direction.dz); }
}
