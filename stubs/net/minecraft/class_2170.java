// Stand-in for Minecraft 1.21.1's CommandManager (class_2170), part of the host game: the server's command tree and how it shows a result.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<class_2168> getDispatcher() { return dispatcher; }

    /** Runs a typed command; errors are shown in chat as the game shows them, the result after it. */
    public void execute(MinecraftServer server, class_2168 source, String command) {
        try {
            server.print("[result] " + dispatcher.execute(command, source));
        } catch (CommandSyntaxException error) {
            for (String line : error.getMessage().split("\n")) server.print("[chat] " + line);
        } catch (RuntimeException error) {
            server.print("[chat] An unexpected error occurred trying to execute that command");
            error.printStackTrace();
        }
    }

    public enum class_5364 { ALL, DEDICATED, INTEGRATED }
}
