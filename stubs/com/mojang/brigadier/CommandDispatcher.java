// Stand-in for Brigadier's CommandDispatcher (outside code, small working replacement).
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses a whole line (no leading slash) through the command tree and runs the command of the last node.
 * Errors follow Minecraft 1.21: a line that cannot be read to its end reports the single parse error of the
 * last branch if there is exactly one, else "Unknown or incomplete command" when nothing was matched and
 * "Incorrect argument for command" after a matched prefix; a line read to its end whose last node has no
 * command reports "Unknown or incomplete command".
 */
public class CommandDispatcher<S> {
    public static final String UNKNOWN_COMMAND = "Unknown or incomplete command, see below for error";
    public static final String UNKNOWN_ARGUMENT = "Incorrect argument for command";
    public static final String EXPECTED_SEPARATOR = "Expected whitespace to end one argument, but found trailing data";

    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() { return root; }

    public int execute(String input, S source) throws CommandSyntaxException {
        Parsed<S> parsed = parse(root, new StringReader(input), source, new LinkedHashMap<>());
        if (parsed.cursor < input.length()) {
            if (parsed.errors.size() == 1) throw parsed.errors.get(0);
            throw new CommandSyntaxException(parsed.node == root ? UNKNOWN_COMMAND : UNKNOWN_ARGUMENT, input, parsed.cursor);
        }
        Command<S> command = parsed.node.getCommand();
        if (command == null) throw new CommandSyntaxException(UNKNOWN_COMMAND, input, parsed.cursor);
        return command.run(new CommandContext<>(source, input, parsed.arguments));
    }

    /** What a branch of the tree made of the line: its last node, the arguments, where it stopped, its errors. */
    private record Parsed<S>(CommandNode<S> node, Map<String, Object> arguments, int cursor, List<CommandSyntaxException> errors) {}

    private Parsed<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) {
        int start = reader.getCursor();
        List<CommandSyntaxException> errors = new ArrayList<>();
        Parsed<S> best = null;
        for (CommandNode<S> child : relevantChildren(node, reader)) {
            if (!child.canUse(source)) continue;
            StringReader childReader = new StringReader(reader);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            try {
                child.parse(childReader, childArguments);
                if (childReader.canRead() && childReader.peek() != ' ') {
                    throw new CommandSyntaxException(EXPECTED_SEPARATOR, reader.getString(), childReader.getCursor());
                }
            } catch (CommandSyntaxException e) {
                errors.add(e);
                continue;
            }
            Parsed<S> result;
            if (childReader.canRead(2)) {
                childReader.skip();
                result = parse(child, childReader, source, childArguments);
            } else {
                result = new Parsed<>(child, childArguments, childReader.getCursor(), List.of());
            }
            if (best == null || isBetter(result, best, reader.getString().length())) best = result;
        }
        return best != null ? best : new Parsed<>(node, arguments, start, errors);
    }

    /** A literal child named by the next word is the only candidate; otherwise every argument child is. */
    private static <S> Collection<CommandNode<S>> relevantChildren(CommandNode<S> node, StringReader reader) {
        String rest = reader.getRemaining();
        int space = rest.indexOf(' ');
        CommandNode<S> named = node.getChild(space < 0 ? rest : rest.substring(0, space));
        if (named instanceof LiteralCommandNode) return List.of(named);
        List<CommandNode<S>> arguments = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) if (!(child instanceof LiteralCommandNode)) arguments.add(child);
        return arguments;
    }

    private static <S> boolean isBetter(Parsed<S> candidate, Parsed<S> best, int length) {
        boolean candidateDone = candidate.cursor >= length, bestDone = best.cursor >= length;
        if (candidateDone != bestDone) return candidateDone;
        return candidate.errors.size() < best.errors.size();
    }
}
