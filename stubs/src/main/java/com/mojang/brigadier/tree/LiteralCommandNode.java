// Stand-in for Brigadier's LiteralCommandNode (com.mojang.brigadier.tree.LiteralCommandNode), written from this mod's calls.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Map;
import java.util.function.Predicate;

/** A node matching one fixed word. */
public class LiteralCommandNode<S> extends CommandNode<S> {
    private static final SimpleCommandExceptionType EXPECTED_LITERAL =
            new SimpleCommandExceptionType(new LiteralMessage("Expected literal"));

    private final String literal;

    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        super(command, requirement);
        this.literal = literal;
    }

    @Override
    public String getName() {
        return literal;
    }

    /**
     * Unlike Brigadier, whose error names the expected word and whose parse records the matched
     * node and range in the context builder, this stub's error omits the word and ignores the
     * arguments map.
     */
    @Override
    public void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        int end = start + literal.length();
        String line = reader.getString();
        if (line.startsWith(literal, start) && (end == line.length() || line.charAt(end) == ' ')) {
            reader.setCursor(end);
            return;
        }
        throw EXPECTED_LITERAL.createWithContext(reader);
    }
}
