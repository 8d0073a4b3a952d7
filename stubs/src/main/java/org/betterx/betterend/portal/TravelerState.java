// Stand-in for Better End's TravelerState (org.betterx.betterend.portal.TravelerState), written from this mod's mixins.
package org.betterx.betterend.portal;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5454;

/** What Better End keeps about an entity going through an Eternal Portal. */
public class TravelerState {

    public final class_1297 entity;

    public TravelerState(class_1297 entity) {
        this.entity = entity;
    }

    /** Where the entity arrives in the target world: its starting position there, velocity kept. */
    public class_5454 findDimensionEntryPoint(class_3218 targetWorld) {
        class_2338 p = PortalBuilder.getStartingPos(entity.method_37908(), targetWorld, entity,
                targetWorld.method_8621());
        return new class_5454(new class_243(p.method_10263() + 0.5, p.method_10264(), p.method_10260() + 0.5),
                entity.method_18798(), 0.0F, 0.0F);
    }
}
