// Stand-in for Spell Power's SpellSchools (net.spell_power.api.SpellSchools), written from this mod's calls.
package net.spell_power.api;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;

/** The registered spell schools, by id. */
public final class SpellSchools {
    private static final Map<class_2960, SpellSchool> SCHOOLS = new LinkedHashMap<>();

    public static synchronized SpellSchool register(SpellSchool school) {
        SCHOOLS.put(school.id, school);
        return school;
    }

    /** The school with this id (parsed like an Identifier, lower-cased), or null. */
    public static synchronized SpellSchool getSchool(String idString) {
        class_2960 id = class_2960.method_12829(idString.toLowerCase(Locale.ROOT));
        return id == null ? null : SCHOOLS.get(id);
    }

    public static synchronized Set<SpellSchool> all() {
        return new LinkedHashSet<>(SCHOOLS.values());
    }
}
