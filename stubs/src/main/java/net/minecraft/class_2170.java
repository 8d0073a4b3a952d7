// Stand-in for Minecraft 1.20.1's CommandManager (yarn net.minecraft.server.command.CommandManager), written from this mod's calls.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

/** The server's command dispatcher; Fabric's registration callback fills it when it is built. */
public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170(class_5364 environment, class_7157 registryAccess) {
        vanilla();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, registryAccess, environment);
    }

    /**
     * The game's commands the runs type: tag add, item replace entity, scoreboard players add, effect give (targets: @s
     * or a name) and execute if predicate.
     */
    private void vanilla() {
        // Every argument in these commands reads as the raw text up to the next space, unlike the
        // game, which parses typed arguments (selectors, ids, integers) and rejects bad input
        // while parsing.
        ArgumentType<String> mot = r -> {
            int s = r.getCursor();
            while (r.canRead() && r.peek() != ' ') r.skip();
            return r.getString().substring(s, r.getCursor());
        };
        dispatcher.register(method_9247("tag").requires(s -> s.method_9259(2)).then(method_9244("targets", mot)
                .then(method_9247("add").then(method_9244("name", mot)
                        .executes(c -> cible(c).method_5780(StringArgumentType.getString(c, "name")) ? 1 : 0)))));
        dispatcher.register(method_9247("item").requires(s -> s.method_9259(2)).then(method_9247("replace")
                .then(method_9247("entity").then(method_9244("targets", mot).then(method_9244("slot", mot)
                        .then(method_9247("with").then(method_9244("item", mot).executes(c -> {
                            String slot = StringArgumentType.getString(c, "slot");
                            class_2960 id = class_2960.method_12829(StringArgumentType.getString(c, "item"));
                            if (id == null || !class_7923.field_41178.method_10250(id)) throw new IllegalArgumentException("Unknown item " + id);
                            for (class_1304 e : class_1304.values()) {
                                // Only equipment slots are matched, by the text after the dot. An
                                // unknown item or slot throws an unchecked exception, which
                                // method_44252 reports, instead of the game's command error.
                                if (!slot.endsWith("." + e.method_5923()) || !(cible(c) instanceof class_1309 v)) continue;
                                v.method_5673(e, new class_1799(class_7923.field_41178.method_10223(id)));
                                return 1;
                            }
                            throw new IllegalArgumentException("Unknown slot " + slot);
                        }))))))));
        dispatcher.register(method_9247("scoreboard").requires(s -> s.method_9259(2)).then(method_9247("players")
                .then(method_9247("add").then(method_9244("targets", mot).then(method_9244("objective", mot)
                        .then(method_9244("score", mot).executes(c -> {
                            class_269 sb = c.getSource().method_9211().method_3845();
                            class_266 o = sb.method_1170(StringArgumentType.getString(c, "objective"));
                            String t = StringArgumentType.getString(c, "targets");
                            class_267 v = sb.method_1180(t.equals("@s") ? cible(c).method_5820() : t, o);
                            v.method_1128(v.method_1126() + entier(c, "score"));
                            return v.method_1126();
                        })))))));
        dispatcher.register(method_9247("effect").requires(s -> s.method_9259(2)).then(method_9247("give").then(method_9244("targets", mot)
                .then(method_9244("effect", mot).executes(c -> effet(c, 30, 0))
                        .then(method_9244("seconds", mot).executes(c -> effet(c, entier(c, "seconds"), 0))
                                .then(method_9244("amplifier", mot).executes(c -> effet(c, entier(c, "seconds"), entier(c, "amplifier")))
                                        // the particles are not drawn here
                                        .then(method_9244("hideParticles", mot)
                                                .executes(c -> effet(c, entier(c, "seconds"), entier(c, "amplifier"))))))))));
        dispatcher.register(method_9247("execute").requires(s -> s.method_9259(2)).then(method_9247("if").then(method_9247("predicate")
                .then(method_9244("predicate", mot).executes(c -> c.getSource().method_9211().method_3857().test(
                        new class_2960(StringArgumentType.getString(c, "predicate")), c.getSource().method_9225()) ? 1 : 0)))));
    }

    /** Gives the target the effect for that many seconds at that amplifier; answers 1 when it took it. */
    private static int effet(CommandContext<class_2168> c, int seconds, int amplifier) {
        class_2960 id = new class_2960(StringArgumentType.getString(c, "effect"));
        class_1291 effect = class_7923.field_41174.method_10223(id);
        if (effect == null) throw new IllegalArgumentException("Unknown effect " + id);
        return cible(c) instanceof class_1309 v && v.method_6092(new class_1293(effect, seconds * 20, amplifier)) ? 1 : 0;
    }

    private static int entier(CommandContext<class_2168> c, String name) {
        return Integer.parseInt(StringArgumentType.getString(c, name));
    }

    private static class_1297 cible(CommandContext<class_2168> c) {
        String t = StringArgumentType.getString(c, "targets");
        // Only @s or an exact player name is resolved here, one entity at a time, whereas the game
        // accepts any selector and several targets.
        class_1297 e = t.equals("@s") ? c.getSource().method_9228() : c.getSource().method_9211().method_3760().method_14566(t);
        if (e == null) throw new IllegalArgumentException("No entity was found");
        return e;
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** Runs a command line (a leading slash is dropped); an error goes to the source and answers 0. */
    public int method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e));
            return 0;
        }
    }

    /** Which server kinds a command is registered for. */
    public enum class_5364 {
        field_25419, field_25420, field_25421
    }
}
