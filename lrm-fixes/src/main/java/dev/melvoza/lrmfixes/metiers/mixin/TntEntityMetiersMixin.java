package dev.melvoza.lrmfixes.metiers.mixin;

import dev.melvoza.lrmfixes.metiers.MetiersGarde;
import dev.melvoza.lrmfixes.metiers.TntPaieAcces;

import net.minecraft.class_1309;
import net.minecraft.class_1541;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Porte l'XP de mineur due par une TNT et signale sa creation a MetiersGarde
 * lorsqu'elle nait pendant une explosion suivie.
 */
@Mixin(class_1541.class)
public class TntEntityMetiersMixin implements TntPaieAcces {

    /**
     * Zero until set, so a TNT created outside a tracked explosion carries no miner XP.
     */
    @Unique private int lrmfixes$xpMineur;

    @Override public int lrmfixes$xpMineur() { return lrmfixes$xpMineur; }
    @Override public void lrmfixes$setXpMineur(int xp) { this.lrmfixes$xpMineur = xp; }

    /**
     * Injected at RETURN so the entity is fully built before MetiersGarde sees it.
     */
    @Inject(
            method = "<init>(Lnet/minecraft/world/World;DDDLnet/minecraft/entity/LivingEntity;)V",
            at = @At("RETURN"))
    private void lrmfixes$creee(class_1937 monde, double x, double y, double z,
                                class_1309 allumeur, CallbackInfo ci) {
        // Hors d'une explosion suivie par les metiers, rien n'est fait.
        if (MetiersGarde.dansTnt()) MetiersGarde.tntCreee(this);
    }
}
