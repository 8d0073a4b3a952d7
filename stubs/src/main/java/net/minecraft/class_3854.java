// Stand-in for Minecraft 1.20.1's VillagerType (yarn net.minecraft.village.VillagerType), written from this mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** A villager's outfit, chosen from the biome it is born in (plains when the biome has none). */
public final class class_3854 {
    public static final class_3854 field_17071 = new class_3854("desert");
    public static final class_3854 field_17072 = new class_3854("jungle");
    public static final class_3854 field_17073 = new class_3854("plains");
    public static final class_3854 field_17074 = new class_3854("savanna");
    public static final class_3854 field_17075 = new class_3854("snow");
    public static final class_3854 field_17076 = new class_3854("swamp");
    public static final class_3854 field_17077 = new class_3854("taiga");

    private static final Map<class_5321<class_1959>, class_3854> BIOME_TO_TYPE = new HashMap<>();

    static {
        class_5321<class_2378<class_1959>> biomes = class_7924.field_41236;
        // Only these twelve biomes map to a type in this stub; the game's table also covers
        // others, such as eroded_badlands and frozen_river, which the stub sends to plains.
        String[][] vanilla = {{"desert", "desert"}, {"badlands", "desert"}, {"jungle", "jungle"}, {"bamboo_jungle", "jungle"},
                {"savanna", "savanna"}, {"savanna_plateau", "savanna"}, {"snowy_plains", "snow"}, {"ice_spikes", "snow"},
                {"swamp", "swamp"}, {"mangrove_swamp", "swamp"}, {"taiga", "taiga"}, {"snowy_taiga", "snow"}};
        Map<String, class_3854> types = Map.of("desert", field_17071, "jungle", field_17072, "savanna", field_17074,
                "snow", field_17075, "swamp", field_17076, "taiga", field_17077);
        for (String[] v : vanilla) BIOME_TO_TYPE.put(class_5321.method_29179(biomes, new class_2960(v[0])), types.get(v[1]));
    }

    private final String name;

    private class_3854(String name) { this.name = name; }

    public static class_3854 method_16930(class_6880<class_1959> biome) {
        return biome.method_40230().map(BIOME_TO_TYPE::get).orElse(field_17073);
    }

    @Override public String toString() { return name; }
}
