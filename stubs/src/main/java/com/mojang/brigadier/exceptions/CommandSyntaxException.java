// Stand-in for Brigadier's CommandSyntaxException (com.mojang.brigadier.exceptions.CommandSyntaxException), written from this mod's calls.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

/** A typed command that cannot be parsed or run; knows where in the input it went wrong, when it does. */
public class CommandSyntaxException extends Exception {
    private final Message message;
    private final String input;
    private final int cursor;

    /**
     * The type is dropped in this stub; Brigadier keeps it and returns it from getType.
     */
    public CommandSyntaxException(CommandExceptionType type, Message message) {
        this(type, message, null, -1);
    }

    public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
        // This stub never fills in a stack trace; Brigadier does unless ENABLE_STACK_TRACES is
        // off.
        super(message.getString(), null, false, false);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        String text = message.getString();
        // This stub appends the whole input. Brigadier shows at most ten characters before the
        // cursor, led by "..." and followed by "<--[HERE]".
        return input == null || cursor < 0 ? text : text + " at position " + cursor + ": " + input;
    }

    public int getCursor() {
        return cursor;
    }
}
