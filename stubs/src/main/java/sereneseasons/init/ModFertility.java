// Stand-in for Serene Seasons' ModFertility (sereneseasons.init.ModFertility), written from this mod's mixin.
package sereneseasons.init;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

/** Which crops grow where and when. */
public class ModFertility {

    /** Biomes where no crop grows, whatever the season (underground biomes). */
    public static final class_6862<class_1959> INFERTILE_BIOMES =
            class_6862.method_40092(class_7924.field_41236, new class_2960("sereneseasons", "infertile_biomes"));

    /** Seasons in which each listed crop grows; an unlisted crop grows in all of them. */
    public static final Map<String, Set<String>> CROP_SEASONS = new HashMap<>();

    public static final String[] SEASONS = {"SPRING", "SUMMER", "AUTUMN", "WINTER"};
    /** Three sub-seasons of eight days each. */
    public static final long SEASON_TICKS = 3L * 8L * 24000L;

    /** The world's season, from its time. */
    public static String season(class_1937 world) {
        // Computed from world time here; Serene Seasons keeps its season cycle in its own saved
        // data.
        return SEASONS[(int) ((world.method_8510() / SEASON_TICKS) % 4)];
    }

    public static boolean isCropFertile(String cropName, class_1937 world, class_2338 pos) {
        class_6880<class_1959> biome = world.method_23753(pos);
        if (biome.method_40220(INFERTILE_BIOMES)) return false;
        Set<String> seasons = CROP_SEASONS.get(cropName);
        return seasons == null || seasons.contains(season(world));
    }
}
