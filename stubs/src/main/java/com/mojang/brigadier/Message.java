// Stand-in for Brigadier's Message (com.mojang.brigadier.Message), written from this mod's calls.
package com.mojang.brigadier;

/** A message shown to the one who typed a command. */
public interface Message {
    String getString();
}
