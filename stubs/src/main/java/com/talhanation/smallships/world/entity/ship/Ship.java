// Stand-in for Small Ships' Ship (com.talhanation.smallships.world.entity.ship.Ship), written from this mod's mixin.
package com.talhanation.smallships.world.entity.ship;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

/** A ship; its speed changes with the biome's water (getBiomeModifier, in percent). */
public class Ship extends class_1297 {

    public Ship(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Percent speed change from the water colour of the biome under the ship: vanilla ocean water
     * is neutral, warm water faster, cold and swamp water slower, and any other colour (such as
     * Big Globe's uniform water) a standing penalty.
     */
    public float getBiomeModifier() {
        int water = method_37908().method_23753(method_24515()).comp_349().method_8687();
        return switch (water) {
            case 0x3F76E4 -> 0.0F;
            case 0x45ADF2, 0x43D5EE -> 5.0F;
            case 0x3D57D6 -> -5.0F;
            case 0x3938C9 -> -10.0F;
            case 0x617B64 -> -15.0F;
            default -> -10.0F;
        };
    }

    protected void method_5749(class_2487 nbt) {
    }

    protected void method_5652(class_2487 nbt) {
    }
}
