// Stand-in for Brigadier's CommandDispatcher (com.mojang.brigadier.CommandDispatcher), written from this mod's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the command tree and runs typed lines: the line is read node by node, words separated by
 * one space, a literal word taking precedence over arguments, and the last node's command is run.
 */
public class CommandDispatcher<S> {
    /**
     * This stub's message differs from Brigadier's own, which reads "Unknown command".
     */
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND =
            new SimpleCommandExceptionType(new LiteralMessage("Unknown or incomplete command"));
    private static final SimpleCommandExceptionType INCORRECT_ARGUMENT =
            new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command"));
    private static final SimpleCommandExceptionType EXPECTED_SEPARATOR =
            new SimpleCommandExceptionType(new LiteralMessage("Expected whitespace to end one argument"));

    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses the line for the source and runs the command it names; answers the command's result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandSyntaxException[] error = new CommandSyntaxException[1];
        CommandNode<S> last = walk(root, reader, source, arguments, error);
        if (last == null) {
            throw error[0] != null ? error[0] : UNKNOWN_COMMAND.createWithContext(reader);
        }
        Command<S> command = last.getCommand();
        return command.run(new CommandContext<>(source, input, arguments, command));
    }

    /**
     * Reads the children of node at the cursor; answers the node whose command ends the line, or
     * null (keeping in error the error met furthest along the line) when no way through the tree fits it.
     */
    private CommandNode<S> walk(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments,
            CommandSyntaxException[] error) {
        int start = reader.getCursor();
        if (node != root) {
            keep(error, INCORRECT_ARGUMENT.createWithContext(reader));
        }
        for (CommandNode<S> child : relevant(node, reader)) {
            if (!child.canUse(source)) {
                continue;
            }
            Map<String, Object> before = new HashMap<>(arguments);
            try {
                child.parse(reader, arguments);
                if (!reader.canRead()) {
                    if (child.getCommand() != null) {
                        return child;
                    }
                    throw UNKNOWN_COMMAND.createWithContext(reader);
                }
                if (reader.peek() != ' ') {
                    throw EXPECTED_SEPARATOR.createWithContext(reader);
                }
                reader.skip();
                if (!reader.canRead()) {
                    throw UNKNOWN_COMMAND.createWithContext(reader);
                }
                CommandNode<S> last = walk(child, reader, source, arguments, error);
                if (last != null) {
                    return last;
                }
            } catch (CommandSyntaxException e) {
                keep(error, e);
            }
            arguments.clear();
            arguments.putAll(before);
            reader.setCursor(start);
        }
        return null;
    }

    private static void keep(CommandSyntaxException[] error, CommandSyntaxException e) {
        if (error[0] == null || e.getCursor() >= error[0].getCursor()) {
            error[0] = e;
        }
    }

    /** The children that may read the next word: the literal of that name if there is one, else the arguments. */
    private List<CommandNode<S>> relevant(CommandNode<S> node, StringReader reader) {
        String rest = reader.getRemaining();
        int space = rest.indexOf(' ');
        CommandNode<S> literal = node.getChild(space < 0 ? rest : rest.substring(0, space));
        if (literal instanceof LiteralCommandNode<S>) {
            return List.of(literal);
        }
        List<CommandNode<S>> arguments = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (!(child instanceof LiteralCommandNode<S>)) {
                arguments.add(child);
            }
        }
        return arguments;
    }
}
