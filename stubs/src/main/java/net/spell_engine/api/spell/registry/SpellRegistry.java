// Stand-in for Spell Engine's SpellRegistry, written from this mod's calls.
package net.spell_engine.api.spell.registry;

import java.util.Optional;

import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.spell_engine.api.spell.Spell;

/** The spells by id (registered with {@code Registry.register(SpellRegistry.REGISTRY, id, spell)}). */
public final class SpellRegistry {
    public static final class_5321<class_2378<Spell>> KEY = class_5321.method_29180(new class_2960("spell_engine", "spell"));
    public static final class_2378<Spell> REGISTRY = new class_2370<>(KEY);

    /** The registry entry of the spell with this id, carrying its key. */
    public static Optional<class_6880<Spell>> from(class_2960 id) {
        return REGISTRY.method_40264(class_5321.method_29179(KEY, id)).map(entry -> entry);
    }
}
