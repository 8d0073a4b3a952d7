// Stand-in for Minecraft 1.20.1's EntityArgumentType (yarn net.minecraft.command.argument.EntityArgumentType), written from this mod's calls.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A player selector argument: {@code @a}, {@code @p}, {@code @s}, {@code @r} or a player name. */
public class class_2186 implements ArgumentType<class_2186.Selector> {
    private static final SimpleCommandExceptionType PLAYER_NOT_FOUND = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));

    private class_2186() {}

    public static class_2186 method_9308() { return new class_2186(); }

    @Override public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            String kind = reader.canRead() ? String.valueOf(reader.read()) : "";
            // Only the four letters a, p, s and r are accepted here, and no bracketed options are
            // read after them, unlike the game, which also parses @e and selector options.
            if (!"apsr".contains(kind) || kind.isEmpty()) {
                reader.setCursor(start);
                throw new SimpleCommandExceptionType(new LiteralMessage("Unknown selector type '@" + kind + "'")).createWithContext(reader);
            }
            return new Selector("@" + kind);
        }
        return new Selector(reader.readUnquotedString());
    }

    /** The players the argument selects for the source; at least one. */
    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        Collection<class_3222> players = context.getArgument(name, Selector.class).players(context.getSource());
        if (players.isEmpty()) throw PLAYER_NOT_FOUND.create();
        return players;
    }

    /** A parsed selector. */
    public record Selector(String text) {
        List<class_3222> players(class_2168 source) {
            List<class_3222> all = source.method_9211().method_3760().method_14571();
            List<class_3222> out = new ArrayList<>();
            switch (text) {
                case "@a" -> out.addAll(all);
                case "@s" -> {
                    if (source.method_9228() instanceof class_3222 p) out.add(p);
                }
                case "@r" -> {
                    if (!all.isEmpty()) out.add(all.get(java.util.concurrent.ThreadLocalRandom.current().nextInt(all.size())));
                }
                case "@p" -> {
                    class_243 at = source.method_9222();
                    class_3222 best = null;
                    double bd = Double.MAX_VALUE;
                    for (class_3222 p : all) {
                        double dx = p.method_23317() - at.field_1352, dy = p.method_23318() - at.field_1351, dz = p.method_23321() - at.field_1350;
                        double d = dx * dx + dy * dy + dz * dz;
                        if (d < bd) {
                            bd = d;
                            best = p;
                        }
                    }
                    if (best != null) out.add(best);
                }
                default -> {
                    class_3222 p = source.method_9211().method_3760().method_14566(text);
                    if (p != null) out.add(p);
                }
            }
            return out;
        }
    }
}
