// Stand-in for Berserker RPG's CustomSpells (net.berserker_rpg.custom.custom_spells.CustomSpells), written from this mod's (unlisted) mixin.
package net.berserker_rpg.custom.custom_spells;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.class_1309;

import net.more_rpg_classes.util.CustomMethods;

/** Berserker's custom spell handlers, by spell name; the fourth (lambda$register$3) is Outrage's cleanse. */
public final class CustomSpells {

    public static final Map<String, Predicate<class_1309>> HANDLERS = new LinkedHashMap<>();

    public static void register() {
        HANDLERS.put("berserker_rpg:rage", e -> e.method_5805());
        HANDLERS.put("berserker_rpg:bloodlust", e -> e.method_6032() < e.method_6063());
        HANDLERS.put("berserker_rpg:last_stand", e -> e.method_6032() <= e.method_6063() / 4);
        HANDLERS.put("berserker_rpg:outrage", e -> CustomMethods.clearNegativeEffects(e, true));
    }
}
