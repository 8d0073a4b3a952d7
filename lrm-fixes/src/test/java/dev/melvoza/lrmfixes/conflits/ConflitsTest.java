/*
 * Checks, with every mod of each conflict loaded, a payload size limit, dragon fireball steering
 * toward an elytra flyer, a conversion time kept in NBT, a hidden part's isHidden and a copied
 * boss bar player list. Tests needing only the game call Hote.demarrer(); those needing worlds or
 * players take Hote.serveur().
 */
package dev.melvoza.lrmfixes.conflits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import dev.melvoza.lrmfixes.Hote;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The conflict fixes (ConflitsPlugin's config), with every mod of their conflicts loaded. */
class ConflitsTest {

    @Test
    void fix20PayloadsUpTo8MiBAreRead() {
        Hote.demarrer();
        // 3 << 20 is 3 MiB, under the 8 MiB limit, so the bytes after the identifier must all come
        // back readable.
        class_2540 tampon = new class_2540().method_10812(new class_2960("mod", "gros")).writeBytes(new byte[3 << 20]);
        assertEquals(3 << 20, new class_2658(tampon).method_11458().readableBytes());
        // (8 << 20) + 1 is one byte over 8 MiB; the constructor itself must throw, before anything
        // is read.
        class_2540 trop = new class_2540().method_10812(new class_2960("mod", "gros")).writeBytes(new byte[(8 << 20) + 1]);
        assertThrows(IllegalArgumentException.class, () -> new class_2658(trop));
    }

    @Test
    void fix21DragonFireballHomesOnTheElytraFlyerWhileItFlies() {
        MinecraftServer serveur = Hote.serveur();
        class_3218 fin = serveur.method_3847(class_1937.field_25181);
        class_3222 joueur = new class_3222(serveur, fin, "Volant");
        joueur.method_5814(0, 20, 30);
        joueur.method_23669();
        fin.method_8649(joueur);
        class_1670 boule = new class_1670(fin, new class_1308(class_1299.field_6116, fin) {}, 1, 0, 0);
        boule.method_5773();
        class_243 vers = joueur.method_33571().method_1020(boule.method_19538()).method_1029();
        // After one tick the fireball's unit velocity must equal the unit vector from the fireball
        // to joueur.method_33571(), within 1e-9.
        assertEquals(0.0, boule.method_18798().method_1029().method_1020(vers).method_1033(), 1e-9);
        joueur.method_23670();
        boule.method_5773();
        // Once method_23670 has been called on the player, the next tick must leave the z velocity
        // equal to field_7599, so homing is expected only while the player flies.
        assertEquals(boule.method_18798().field_1350, boule.field_7599);
    }

    @Test
    void fix22ZombieHorseConversionTimeIsSavedAndRestored() throws Exception {
        class_3218 monde = Hote.serveur().method_30002();
        var champ = class_1507.class.getDeclaredField("supplementaries$conversionTime");
        champ.setAccessible(true);
        class_1507 cheval = class_1299.field_6048.method_5883(monde);
        // The field is private, so it is set by reflection; 1200 must be written under the NBT key
        // ConversionTime and read back into a freshly made horse.
        champ.setInt(cheval, 1200);
        class_2487 nbt = cheval.method_5647(new class_2487());
        assertEquals(1200, nbt.method_10550("ConversionTime"));
        class_1507 charge = class_1299.field_6048.method_5883(monde);
        charge.method_5651(nbt);
        assertEquals(1200, champ.getInt(charge));
    }

    @Test
    void fix23APartTheGameHidReadsHidden() throws Exception {
        Hote.demarrer();
        class_630 partie = new class_630(Map.of());
        partie.field_38456 = true;
        assertEquals(true, class_630.class.getMethod("isHidden").invoke(partie));
    }

    @Test
    void fix39BossBarPlayersAreACopy() {
        MinecraftServer serveur = Hote.serveur();
        class_3213 barre = new class_3213(class_2561.method_43470("boss"));
        for (String nom : new String[] {"a", "b"}) barre.method_14088(new class_3222(serveur, serveur.method_30002(), nom));
        // Removing each player while looping over method_14092() leaves the loop undisturbed only
        // if the loop walks a copy; the list must be empty afterwards.
        for (class_3222 p : barre.method_14092()) barre.method_14089(p);
        assertTrue(barre.method_14092().isEmpty());
    }
}
