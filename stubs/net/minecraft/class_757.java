// Stand-in for Minecraft 1.21.1's GameRenderer (class_757), part of the host game: the post processor it holds.
package net.minecraft;

import com.google.gson.JsonParseException;

import java.io.IOException;

public class class_757 {
    private static final class_5944 POSITION_COLOR = new class_5944("position_color");
    private final class_3300 resources;
    private class_279 postProcessor;

    public class_757(class_3300 resources) {
        this.resources = resources;
    }

    public static class_5944 method_34540() { return POSITION_COLOR; }

    public class_279 method_3183() { return postProcessor; }

    public void method_3207() { postProcessor = null; }

    /** Replaces the post processor with the chain read from id; on a read or parse error there is none. */
    private void method_3168(class_2960 id) {
        postProcessor = null;
        try {
            postProcessor = new class_279(resources, id);
        } catch (IOException | JsonParseException | IllegalStateException error) {
            System.err.println("Failed to load shader: " + id + ": " + error);
        }
    }
}
