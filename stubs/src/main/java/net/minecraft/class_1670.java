// Stand-in for Minecraft 1.20.1's DragonFireballEntity (yarn net.minecraft.entity.projectile.DragonFireballEntity), written from this mod's calls.
package net.minecraft;

/** The ender dragon's fireball. */
public class class_1670 extends class_1668 {
    public class_1670(class_1299<? extends class_1670> type, class_1937 world) {
        super(type, world);
    }

    public class_1670(class_1937 world, class_1309 owner, double dx, double dy, double dz) {
        super(class_1299.field_6129, owner, dx, dy, dz, world);
    }
}
