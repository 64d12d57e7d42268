// Stand-in for Brigadier's CommandSyntaxException (outside code, small working replacement).
package com.mojang.brigadier.exceptions;

/**
 * A command that could not be parsed or run. getMessage() gives the text the game shows: the message, then
 * the context (at most the ten characters before the cursor, "..." when cut, then "<--[HERE]"). Minecraft's
 * "Unknown or incomplete command, see below for error" puts the context on the next line; every other error
 * uses Brigadier's " at position N: " form.
 */
public class CommandSyntaxException extends Exception {
    private static final int CONTEXT_AMOUNT = 10;
    private final String rawMessage;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) { this(message, null, -1); }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.rawMessage = message;
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        String context = getContext();
        if (context == null) return rawMessage;
        return rawMessage + (rawMessage.endsWith("see below for error") ? "\n" : " at position " + cursor + ": ") + context;
    }

    private String getContext() {
        if (input == null || cursor < 0) return null;
        int end = Math.min(input.length(), cursor);
        return (end > CONTEXT_AMOUNT ? "..." : "") + input.substring(Math.max(0, end - CONTEXT_AMOUNT), end) + "<--[HERE]";
    }
}
