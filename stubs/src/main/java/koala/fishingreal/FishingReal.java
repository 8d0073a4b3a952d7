// Stand-in for Fishing Real's main class (koala.fishingreal.FishingReal), written from this mod's FishingRealMetiersMixin.
package koala.fishingreal;

import net.minecraft.class_1297;
import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

public class FishingReal {
    /**
     * A catch that is a living creature: the creature made from the caught stack comes out of the
     * water at the bobber, thrown toward the player as the game throws a caught item.
     */
    public static void fishUpEntity(class_1297 entity, class_1536 bobber, class_1799 stack, class_1657 player) {
        entity.method_5814(bobber.method_23317(), bobber.method_23318(), bobber.method_23321());
        class_243 toward = player.method_19538().method_1020(bobber.method_19538());
        entity.method_18799(toward.method_1021(0.1));
        bobber.method_37908().method_8649(entity);
    }
}
