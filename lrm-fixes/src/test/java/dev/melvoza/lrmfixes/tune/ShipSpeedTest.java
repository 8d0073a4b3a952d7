/*
 * Runs main in a game launched by Hote.lancer in a temporary directory and checks the log it
 * prints. main lays four biome holders along x, three keyed by id and one direct holder with no
 * key, puts a new Ship in each column 0 to 3 and prints getBiomeModifier for each, so the printed
 * list follows x order.
 */
package dev.melvoza.lrmfixes.tune;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.talhanation.smallships.world.entity.ship.Ship;
import dev.melvoza.lrmfixes.Hote;
import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** FIX-07: Small Ships' {@code Ship.getBiomeModifier} gives the percent of the ship's biome from the mod's file. */
class ShipSpeedTest {

    /** Run in a fresh game directory: one ship at x = 0..3 over a listed, a listed, an unlisted, an unkeyed biome. */
    public static void main(String[] args) {
        class_3218 monde = Hote.serveur().method_30002();
        class_1959 chaude = new class_1959(0x45ADF2);
        List<class_6880<class_1959>> biomes = new ArrayList<>();
        for (String id : new String[] {"bigglobe:deep_ocean", "bigglobe:river", "minecraft:warm_ocean"}) {
            biomes.add(new class_6880.class_6883<>(class_5321.method_29179(class_7924.field_41236, new class_2960(id)), chaude));
        }
        biomes.add(class_6880.method_40223(chaude));
        // The list index is pos.method_10263(), so any position whose value falls outside 0..3
        // would make get throw IndexOutOfBoundsException.
        monde.setBiomes(pos -> biomes.get(pos.method_10263()));
        List<Float> vitesses = new ArrayList<>();
        for (int x = 0; x < 4; x++) {
            Ship navire = new Ship(null, monde);
            navire.method_5814(x + 0.5, 63, 0.5);
            vitesses.add(navire.getBiomeModifier());
        }
        System.out.println("SHIPS " + vitesses);
        System.exit(0);
    }

    @Test
    void aShipGetsThePercentOfItsBiome(@TempDir Path jeu) throws Exception {
        String log = Hote.lancer(ShipSpeedTest.class.getName(), jeu);
        // Listed ids give their percent (55.6 and -44.4), while the unlisted warm_ocean and the
        // keyless holder both give 0.0.
        assertTrue(log.contains("SHIPS [55.6, -44.4, 0.0, 0.0]"), log);
        assertTrue(Files.readString(jeu.resolve("config/lrm-fixes-ships.properties")).contains("bigglobe:river = -44.4"));
    }
}
