// Stand-in for Brigadier's CommandExceptionType (com.mojang.brigadier.exceptions.CommandExceptionType), written from this mod's calls.
package com.mojang.brigadier.exceptions;

/** The kind of a command syntax error. */
public interface CommandExceptionType {
}
