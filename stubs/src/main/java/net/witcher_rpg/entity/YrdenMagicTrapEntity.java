// Stand-in for Witcher RPG's YrdenMagicTrapEntity (net.witcher_rpg.entity.YrdenMagicTrapEntity), written from this mod's mixins and plugin.
package net.witcher_rpg.entity;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

/**
 * The Yrden sign's trap: slows every unprotected living entity inside it. Built, like the
 * released jar, with its attribute read as {@code getstatic <EntityAttribute field>; checkcast
 * RegistryEntry; invokevirtual LivingEntity.getAttributeValue(RegistryEntry)}: the cast fails on
 * 1.20.1, where an EntityAttribute is no RegistryEntry (what FIX-13 rewrites).
 */
public class YrdenMagicTrapEntity extends class_1297 {

    private UUID ownerUuid;
    private double radius = 3.0;

    public YrdenMagicTrapEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public void setOwner(class_1297 owner) {
        this.ownerUuid = owner != null ? owner.method_5667() : null;
    }

    /** The caster is protected; {@code other} is dereferenced, so a null one (shooterless projectile) throws. */
    public boolean isProtected(class_1297 other) {
        return other.method_5667().equals(ownerUuid);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        for (class_1309 target : method_37908().method_8390(class_1309.class, method_5829().method_1014(radius),
                e -> e.method_5805())) {
            if (!isProtected(target)) slow(target);
        }
    }

    /** Halves a moving target's velocity. */
    @SuppressWarnings("unchecked")
    private void slow(class_1309 target) {
        double speed = target.method_45325((class_6880<class_1320>) (Object) class_5134.field_23719);
        if (speed > 0.0) target.method_18799(target.method_18798().method_1021(0.5));
    }

    protected void method_5749(class_2487 nbt) {
    }

    protected void method_5652(class_2487 nbt) {
    }
}
