/*
 * Ticks a Yrden trap once with its caster and vache beside it, all three given x-velocity 1 and
 * added to the world. The trap must halve vache's x-velocity to 0.5, leave the caster's at 1.0,
 * and answer false from isProtected(null) without throwing.
 */
package dev.melvoza.lrmfixes.witcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import dev.melvoza.lrmfixes.Hote;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import net.witcher_rpg.entity.YrdenMagicTrapEntity;

import org.junit.jupiter.api.Test;

/** FIX-13 and FIX-38: Witcher RPG's Yrden trap ticks (its attribute reads rewritten) and takes a null entity. */
class YrdenTest {

    @Test
    void fix13And38TheTrapSlowsAllButItsCasterAndTakesNull() {
        MinecraftServer serveur = Hote.serveur();
        class_3218 monde = serveur.method_30002();
        YrdenMagicTrapEntity piege = new YrdenMagicTrapEntity(new class_1299<>(null, class_1311.field_17715, 1F, 1F), monde);
        class_3222 lanceur = new class_3222(serveur, monde, "Geralt");
        class_1309 vache = class_1299.field_6085.method_5883(monde);
        // The owner is set before the tick, so the caster is the one left at full speed.
        piege.setOwner(lanceur);
        for (class_1297 e : new class_1297[] {piege, lanceur, vache}) {
            e.method_18799(new class_243(1, 0, 0));
            monde.method_8649(e);
        }
        piege.method_5773();
        assertEquals(0.5, vache.method_18798().field_1352);
        assertEquals(1.0, lanceur.method_18798().field_1352);
        assertFalse(piege.isProtected(null));
    }
}
