// Stand-in for Minecraft 1.21.1's Text (class_2561), part of the host game: plain text with formatting.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    String getString();
}
