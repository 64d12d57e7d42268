// Stand-in for Brigadier's FloatArgumentType (outside code, small working replacement).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float minimum;
    private final float maximum;

    private FloatArgumentType(float minimum, float maximum) { this.minimum = minimum; this.maximum = maximum; }

    /**
     * Only the two-bound factory exists here; Brigadier also has floatArg() and floatArg(min),
     * which leave the missing bounds open.
     */
    public static FloatArgumentType floatArg(float min, float max) { return new FloatArgumentType(min, max); }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        float result = reader.readFloat();
        if (result < minimum || result > maximum) {
            reader.setCursor(start);
            String message = result < minimum
                ? "Float must not be less than " + minimum + ", found " + result
                : "Float must not be more than " + maximum + ", found " + result;
            throw new CommandSyntaxException(message, reader.getString(), start);
        }
        return result;
    }
}
