// Stand-in for Minecraft 1.21.1's MutableText (class_5250), part of the host game.
package net.minecraft;

import java.util.EnumSet;
import java.util.Set;

public final class class_5250 implements class_2561 {
    private final String text;
    private final Set<class_124> formatting = EnumSet.noneOf(class_124.class);

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    public class_5250 method_27695(class_124... formats) {
        for (class_124 format : formats) formatting.add(format);
        return this;
    }

    @Override public String getString() { return text; }

    /** The text as the example prints it: formatting names in braces, then the words. */
    @Override public String toString() {
        if (formatting.isEmpty()) return text;
        StringBuilder out = new StringBuilder("{");
        for (class_124 format : formatting) out.append(out.length() > 1 ? "," : "").append(format.asString());
        return out.append("} ").append(text).toString();
    }
}
