// Stand-in for Minecraft 1.21.1's PlayerManager (class_3324), part of the host game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public class_3222 method_14602(UUID id) {
        for (class_3222 player : players) if (player.method_5667().equals(id)) return player;
        return null;
    }

    public int method_14568() { return 10; }
    public List<class_3222> getPlayerList() { return players; }
}
