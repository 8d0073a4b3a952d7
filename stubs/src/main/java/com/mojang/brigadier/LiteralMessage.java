// Stand-in for Brigadier's LiteralMessage (com.mojang.brigadier.LiteralMessage), written from this mod's calls.
package com.mojang.brigadier;

/** A message made of a plain string. */
public class LiteralMessage implements Message {
    private final String string;

    public LiteralMessage(String string) {
        this.string = string;
    }

    @Override
    public String getString() {
        return string;
    }

    @Override
    public String toString() {
        return string;
    }
}
