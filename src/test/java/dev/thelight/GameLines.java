package dev.thelight;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.example.TextGame;

/** A test that plays a fresh example game line by line and reads back what it printed. */
public abstract class GameLines {
    protected final List<String> out = new ArrayList<>();
    protected final TextGame game = new TextGame(out::add);

    /** Runs the lines and returns what they printed, one line each. */
    protected String run(String... lines) {
        out.clear();
        for (String line : lines) game.run(line);
        return String.join("\n", out);
    }
}
