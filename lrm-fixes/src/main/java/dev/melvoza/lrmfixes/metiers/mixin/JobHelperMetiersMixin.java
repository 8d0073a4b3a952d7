/*
 * Replaces the job addon's own XP amounts with values from the Bareme scale, and stops several
 * actions from paying at all. HEAD injections cancel a whole award: player-placed blocks, unripe
 * crops, merchant purchases, rename-only anvil use, water-creature kills, bottle removal and loot
 * that LevelZ cuts. Wrappers around the XP packet send pass a scale-derived value through
 * lrmfixes$payer in place of the addon's xp. Farm harvest pay is built across three hooks that
 * share MetiersGarde.RECOLTE: it is zeroed at HEAD, added to at each stack-count read, then read
 * and cleared at the send. Other context, such as the brewing step, lapis count, last recipe and
 * composter state, is read from MetiersGarde.
 */
package dev.melvoza.lrmfixes.metiers.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import dev.melvoza.lrmfixes.metiers.Bareme;
import dev.melvoza.lrmfixes.metiers.BlocsPoses;
import dev.melvoza.lrmfixes.metiers.EnclumeAcces;
import dev.melvoza.lrmfixes.metiers.MetiersGarde;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1706;
import net.minecraft.class_1720;
import net.minecraft.class_1728;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "net.jobsaddon.jobs.JobHelper", remap = false)
public class JobHelperMetiersMixin {

    // ── Blocs posés par un joueur : aucun métier récolteur ne paie (FIX-28) ──

    private static boolean lrmfixes$pose(class_1657 joueur, class_2338 pos) {
        // True only when the player's world is a class_3218 and BlocsPoses for that world records
        // pos as placed. Any other world type yields false, so the award goes ahead.
        return joueur.method_37908() instanceof class_3218 monde
                && BlocsPoses.de(monde).estPose(pos);
    }

    // ── Mineur ───────────────────────────────────────────────────────────────────

    @Inject(method = "addMinerXp", at = @At("HEAD"), cancellable = true, remap = false)
    private static void lrmfixes$mineur(class_1657 joueur, class_2338 pos,
            class_2680 etat, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole award, so the packet wrapper for addMinerXp never
        // runs for this block.
        if (lrmfixes$pose(joueur, pos)) {
            MetiersGarde.signaler("FIX-28",
                    "a block placed by a player no longer pays a job when broken (miner)");
            ci.cancel();
        }
    }

    // ── Bûcheron ─────────────────────────────────────────────────────────────────

    @Inject(method = "addLumberjackXp", at = @At("HEAD"), cancellable = true, remap = false)
    private static void lrmfixes$bucheron(class_1657 joueur, class_2338 pos,
            class_2680 etat, CallbackInfo ci) {
        // Same rule as the miner: a placed log or block cancels the award before the lumberjack
        // packet wrapper can run.
        if (lrmfixes$pose(joueur, pos)) {
            MetiersGarde.signaler("FIX-28",
                    "a block placed by a player no longer pays a job when broken (lumberjack)");
            ci.cancel();
        }
    }

    // ── Fermier ──────────────────────────────────────────────────────────────────
    //    La culture pas mûre se vérifie avant le bloc posé ; le cumul de la
    //    récolte est remis à zéro à chaque appel.

    @Inject(method = "addFarmerBlockDropXp", at = @At("HEAD"),
            cancellable = true, remap = false)
    private static void lrmfixes$fermierCasse(class_1657 joueur, class_2338 pos,
            class_2680 etat, CallbackInfo ci) {
        // The sum is zeroed before any early return, so a value left from an earlier call can
        // never leak into this harvest's payment.
        MetiersGarde.RECOLTE.get()[0] = 0.0;
        // While MetiersGarde.dansUsage() holds, neither check applies and the award runs normally,
        // starting from the freshly zeroed sum.
        if (MetiersGarde.dansUsage()) {
            return;
        }
        // The unripe-crop check comes first, so an unripe crop that is also player-placed is
        // reported once, as unripe.
        if (MetiersGarde.culturePasMure(etat)) {
            MetiersGarde.signaler("FIX-27",
                    "a crop broken before it is fully grown no longer pays the farmer");
            ci.cancel();
        } else if (lrmfixes$pose(joueur, pos)) {
            MetiersGarde.signaler("FIX-28",
                    "a block placed by a player no longer pays a job when broken (farmer)");
            ci.cancel();
        }
    }

    // ── Forgeron ─────────────────────────────────────────────────────────────────

    @Inject(method = "addSmitherXp", at = @At("HEAD"), cancellable = true, remap = false)
    private static void lrmfixes$forgeron(class_1657 joueur, class_1799 pile, CallbackInfo ci) {
        // A merchant screen cancels before the anvil check; lrmfixes$achat has already reported
        // it.
        if (lrmfixes$achat(joueur)) {
            ci.cancel();
            return;
        }
        class_1703 ecran = joueur.field_7512;
        if (ecran instanceof class_1706) {
            // Slot 1 of the anvil screen holds the repair material. An empty stack there means the
            // action used no material, so the smither award is cancelled.
            if (ecran.method_7611(1).method_7677().method_7960()) {
                // FIX-29 : renommer sans matériau de réparation ne paie pas.
                MetiersGarde.signaler("FIX-29",
                        "renaming alone at an anvil no longer pays the smither");
                ci.cancel();
            }
        }
    }

    // ── Alchimiste ───────────────────────────────────────────────────────────────

    @WrapOperation(method = "addBrewerXp",
            at = @At(value = "INVOKE",
                     target = "Lnet/jobsaddon/network/JobsServerPacket;writeS2CJobXPPacket(Lnet/minecraft/class_3222;Ljava/lang/String;I)V",
                     remap = false), remap = false)
    private static void lrmfixes$baremeAlambic(class_3222 joueur, String metier, int xp,
            Operation<Void> original, @Local(argsOnly = true) class_1799 pile) {
        // The brewing step comes from MetiersGarde. With no step, v is 0 and the label becomes the
        // text "null". For example, a step priced 2.0 with a stack of 3 gives 6.0.
        String etape = MetiersGarde.ETAPE_BRASSAGE.get();
        double v = etape == null ? 0.0 : Bareme.valeur(metier, "brewing_steps", etape, 0.0)
                * pile.method_7947();
        lrmfixes$payer(joueur, metier, xp, original, v, String.valueOf(etape));
    }

    @WrapOperation(method = "addBrewerEnchantmentXp",
            at = @At(value = "INVOKE",
                     target = "Lnet/jobsaddon/network/JobsServerPacket;writeS2CJobXPPacket(Lnet/minecraft/class_3222;Ljava/lang/String;I)V",
                     remap = false), remap = false)
    private static void lrmfixes$baremeTable(class_3222 joueur, String metier, int xp,
            Operation<Void> original) {
        // Pay is the per-lapis rate times the lapis count held in MetiersGarde, e.g. rate 0.5 with
        // 3 lapis gives 1.5; a missing rate gives 0.
        int lapis = MetiersGarde.LAPIS_ENCHANT.get();
        lrmfixes$payer(joueur, metier, xp, original,
                Bareme.valeur(metier, "enchanting", "per_lapis", 0.0) * lapis,
                lapis + " lapis");
    }

    @WrapOperation(method = "addFarmerBlockDropXp",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_1799;method_7947()I", remap = false), remap = false)
    private static int lrmfixes$compterRecolte(class_1799 pile, Operation<Integer> original) {
        // Runs each time addFarmerBlockDropXp reads a stack count, adding the farmer "items" price
        // times that count to the sum zeroed at HEAD. For example, 1 item priced 0.5 plus 2 priced
        // 0.1 sums to 0.7. The count is returned unchanged, so the addon's own logic is
        // unaffected.
        int n = original.call(pile);
        MetiersGarde.RECOLTE.get()[0] += Bareme.valeur("farmer", "items", lrmfixes$id(pile), 0.0) * n;
        return n;
    }

    @WrapOperation(method = "addFarmerBlockDropXp",
            at = @At(value = "INVOKE",
                     target = "Lnet/jobsaddon/network/JobsServerPacket;writeS2CJobXPPacket(Lnet/minecraft/class_3222;Ljava/lang/String;I)V",
                     remap = false), remap = false)
    private static void lrmfixes$baremeRecolte(class_3222 joueur, String metier, int xp,
            Operation<Void> original) {
        // The sum is read and zeroed before paying, so a second send in the same call would find 0
        // rather than pay the harvest twice.
        double v = MetiersGarde.RECOLTE.get()[0];
        MetiersGarde.RECOLTE.get()[0] = 0.0;
        lrmfixes$payer(joueur, metier, xp, original, v, "a harvest");
    }

    @WrapOperation(method = "addFarmerCraftingXp",
            at = @At(value = "INVOKE",
                     target = "Lnet/jobsaddon/network/JobsServerPacket;writeS2CJobXPPacket(Lnet/minecraft/class_3222;Ljava/lang/String;I)V",
                     remap = false), remap = false)
    private static void lrmfixes$baremeCuisine(class_3222 joueur, String metier, int xp,
            Operation<Void> original, @Local(argsOnly = true) class_1799 pile) {
        String id = lrmfixes$id(pile);
        double v;
        // In the composter the price is per item, and the count has already been forced to 1 by
        // lrmfixes$unObjetAuComposteur.
        if (MetiersGarde.dansComposteur()) {
            // le composteur : un montant par objet, sans multiplier par la pile
            v = Bareme.valeur(metier, "composter", id, 0.0);
        } else {
            // d'abord le barème de la recette ; s'il n'y en a pas, le barème
            // « outputs » de l'objet produit.
            class_2960 recette = MetiersGarde.derniereRecette(joueur);
            // -1 marks "no recipe price", so an explicit recipe price of 0 still wins over
            // outputs. A recipe priced 0 with outputs at 1.0 pays 0, while no recipe entry,
            // outputs at 1.0 and a stack of 4 pays 4.0.
            double parRecette = recette == null ? -1.0
                    : Bareme.valeur(metier, "recipes", recette.toString(), -1.0);
            v = (parRecette >= 0.0 ? parRecette : Bareme.valeur(metier, "outputs", id, 0.0))
                    * pile.method_7947();
        }
        // Through lrmfixes$payerFabrication, a craft that the active scale prices at 0 also clears
        // the stored last recipe.
        lrmfixes$payerFabrication(joueur, metier, xp, original, v, id);
    }

    @WrapOperation(method = "addFarmerCraftingXp",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_1799;method_19267()Z", remap = false),
            remap = false)
    private static boolean lrmfixes$alimentDuBareme(class_1799 pile, Operation<Boolean> original) {
        // Ce que le mod juge aliment reste payé ; sinon, c'est le barème du
        // fermier qui décide si l'objet paie.
        if (original.call(pile)) {
            // Anything the addon already accepts stays accepted whatever the scale says.
            return true;
        }
        // With the farmer scale inactive, anything the addon rejects stays rejected.
        if (!Bareme.actif("farmer")) {
            return false;
        }
        String id = lrmfixes$id(pile);
        // In the composter the "composter" price decides; elsewhere the "payable" list does. Only
        // a value above 0 makes the item eligible.
        return MetiersGarde.dansComposteur()
                ? Bareme.valeur("farmer", "composter", id, 0.0) > 0.0
                : Bareme.valeur("farmer", "payable", id, 0.0) > 0.0;
    }

    @WrapOperation(method = "addFisherXp",
            at = @At(value = "INVOKE",
                     target = "Lnet/jobsaddon/network/JobsServerPacket;writeS2CJobXPPacket(Lnet/minecraft/class_3222;Ljava/lang/String;I)V",
                     remap = false), remap = false)
    private static void lrmfixes$baremePeche(class_3222 joueur, String metier, int xp,
            Operation<Void> original, @Local(argsOnly = true) class_1799 pile) {
        // la pêche se paie selon la zone : surface, Deep Dark ou End,
        // chacune avec son barème.
        String id = lrmfixes$id(pile);
        // The scale key is "zones." plus the zone name, so a catch in the End is priced from
        // "zones.end", times the stack count.
        lrmfixes$payer(joueur, metier, xp, original,
                Bareme.valeur(metier, "zones." + lrmfixes$zone(joueur), id, 0.0)
                        * pile.method_7947(), id);
    }

    private static String lrmfixes$zone(class_3222 joueur) {
        // The End check comes first, so the biome test only runs in other dimensions.
        if (joueur.method_37908().method_27983() == class_1937.field_25181) {
            return "end";
        }
        // The biome at the player's block position is tested against the bigglobe deep_dark key;
        // any other location falls back to "overworld".
        if (joueur.method_37908().method_23753(joueur.method_24515())
                .method_40226(new class_2960("bigglobe", "deep_dark"))) {
            return "deep_dark";
        }
        return "overworld";
    }

    // ── Pêcheur et alchimiste ────────────────────────────────────────────────────

    // Tuer un être aquatique ne paie plus le pêcheur ; le guerrier reste payé.
    @Inject(method = "addFisherEntityXp", at = @At("HEAD"),
            cancellable = true, remap = false)
    private static void lrmfixes$pecheurMiseAMort(class_1657 joueur,
                                                   class_1309 tuee, CallbackInfo ci) {
        // Cancels unconditionally, so every call to addFisherEntityXp is skipped.
        MetiersGarde.signaler("FIX-33",
                "killing a water creature no longer pays the fisher (the warrior is paid)");
        ci.cancel();
    }

    @Inject(method = "addFisherCraftingXp", at = @At("HEAD"),
            cancellable = true, remap = false)
    private static void lrmfixes$pecheurFabrication(class_1657 joueur,
                                                     class_1799 pile, CallbackInfo ci) {
        // FIX-34 : un achat n'est pas une fabrication.
        if (lrmfixes$achat(joueur)) {
            // A purchase stops both the fisher award and the brewer payment below.
            ci.cancel();
            return;
        }
        // la fabrication peut aussi payer l'alchimiste selon son barème
        lrmfixes$alchimisteFabrication(joueur, pile);
    }

    /**
     * Paie l'alchimiste pour un objet fabriqué d'après le barème « crafting », ou,
     * pour un objet de « rune_items », d'après le premier réactif du barème
     * « rune_reagents » trouvé hors de l'inventaire du joueur.
     */
    private static void lrmfixes$alchimisteFabrication(class_1657 joueur, class_1799 pile) {
        // Proceeds only for a class_3222 player, a non-empty stack and an active brewer scale;
        // anything else returns without paying.
        if (!(joueur instanceof class_3222 serveur) || pile.method_7960()
                || !Bareme.actif("brewer")) {
            return;
        }
        String id = lrmfixes$id(pile);
        double v = Bareme.valeur("brewer", "crafting", id, 0.0) * pile.method_7947();
        String quoi = id;
        // pas de prix direct : on cherche un réactif payant dans les cases de l'écran
        if (v <= 0.0 && Bareme.valeur("brewer", "rune_items", id, 0.0) > 0.0
                && joueur.field_7512 != null) {
            // Slots whose container is a class_1661 are skipped, as are empty ones. The first
            // remaining slot with a positive rune_reagents price replaces v, without multiplying
            // by the stack, and stops the search.
            for (class_1735 s : joueur.field_7512.field_7761) {
                if (s.field_7871 instanceof class_1661 || s.method_7677().method_7960()) {
                    continue;
                }
                String reactif = lrmfixes$id(s.method_7677());
                double r = Bareme.valeur("brewer", "rune_reagents", reactif, 0.0);
                if (r > 0.0) {
                    v = r;
                    quoi = id + " (reagent " + reactif + ")";
                    break;
                }
            }
        }
        // Paid through MetiersGarde.payerDirect rather than the addon's packet, and the fisher
        // award is not cancelled, so both can be paid for one craft.
        if (v > 0.0) {
            MetiersGarde.payerDirect(serveur, "brewer", v, quoi);
        }
    }

    @Inject(method = "addFarmerCraftingXp", at = @At("HEAD"),
            cancellable = true, remap = false)
    private static void lrmfixes$fermierFabrication(class_1657 joueur,
                                                     class_1799 pile, CallbackInfo ci) {
        // FIX-34 : un achat chez un marchand ne paie pas le fermier.
        if (lrmfixes$achat(joueur)) {
            // Only cancels; unlike the fisher path, no brewer payment is attempted here.
            ci.cancel();
        }
    }

    private static boolean lrmfixes$achat(class_1657 joueur) {
        // Any open screen of type class_1728 counts as a purchase. It is reported here and true is
        // returned; each caller then cancels.
        if (joueur.field_7512 instanceof class_1728) {
            MetiersGarde.signaler("FIX-34",
                    "a purchase from a merchant no longer pays a crafting job");
            return true;
        }
        return false;
    }

    @WrapOperation(method = "addFarmerCraftingXp",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_1799;method_7947()I", remap = false), remap = false)
    private static int lrmfixes$unObjetAuComposteur(class_1799 pile, Operation<Integer> original) {
        int n = original.call(pile);
        // Only in the composter with more than one item is the count forced to 1, so a stack of 16
        // counts as 1.
        if (n > 1 && MetiersGarde.dansComposteur()) {
            // FIX-26 : le composteur n'accepte qu'un objet à la fois. On compte
            // le geste (1) et l'on n'invente pas le reste.
            MetiersGarde.signaler("FIX-26",
                    "the composter pays one item per use, not the whole stack in hand");
            return 1;
        }
        return n;
    }

    @Inject(method = "addBrewerXp", at = @At("HEAD"), cancellable = true, remap = false)
    private static void lrmfixes$alchimiste(class_1657 joueur, class_1799 pile, CallbackInfo ci) {
        // hors d'un brassage en cours (retrait d'un flacon), rien n'est payé
        if (!MetiersGarde.brassageEnCours()) {
            MetiersGarde.signaler("FIX-30",
                    "taking a bottle out of a brewing stand no longer pays the brewer "
                            + "(the brewer is paid once per potion when the brewing finishes)");
            ci.cancel();
        }
    }

    // ── Paiement commun à tous les métiers ───────────────────────────────────────

    private static void lrmfixes$payer(class_3222 joueur, String metier, int xp,
            Operation<Void> original, double exact, String quoi) {
        // With the job's scale inactive, the addon's own xp is sent unchanged.
        if (!Bareme.actif(metier)) {
            original.call(joueur, metier, xp);
            return;
        }
        // The exact double becomes a whole amount through Bareme.entier, keyed by
        // joueur.method_5667() and the job, so any rounding rule lives there.
        int n = Bareme.entier(joueur.method_5667(), metier, exact);
        MetiersGarde.signaler("FIX-37 (" + metier + ")",
                "the job scale paid " + metier + " for " + quoi
                        + " (" + exact + " instead of " + xp + ")");
        // A result of 0 or less suppresses the packet entirely, so an unpriced action pays nothing
        // rather than the addon's xp.
        if (n > 0) {
            // 0 : rien à envoyer
            original.call(joueur, metier, n);
        }
    }

    /** FIX-35 : une fabrication que le barème ne paie pas fait oublier la dernière recette. */
    private static void lrmfixes$payerFabrication(class_3222 joueur, String metier, int xp,
            Operation<Void> original, double exact, String quoi) {
        lrmfixes$payer(joueur, metier, xp, original, exact, quoi);
        // The last recipe is dropped only when the scale is active and priced this craft at 0 or
        // less, so the next craft does not reuse its recipe price.
        if (Bareme.actif(metier) && exact <= 0.0) {
            MetiersGarde.oublierDerniereRecette(joueur);
        }
    }

    private static String lrmfixes$id(class_2680 etat) {
        // Both lrmfixes$id overloads return a registry identifier as a string, and that string is
        // the key for every item or block Bareme lookup.
        return class_7923.field_41175.method_10221(etat.method_26204()).toString();
    }

    private static String lrmfixes$id(class_1799 pile) {
        return class_7923.field_41178.method_10221(pile.method_7909()).toString();
    }

    @WrapOperation(method = "addMinerXp",
            at = @At(value = "INVOKE",
                     target = "Lnet/jobsaddon/network/JobsServerPacket;writeS2CJobXPPacket(Lnet/minecraft/class_3222;Ljava/lang/String;I)V",
                     remap = false), remap = false)
    private static void lrmfixes$baremeMineur(class_3222 joueur, String metier, int xp,
            Operation<Void> original, @Local(argsOnly = true) class_2680 etat) {
        // The miner price comes from the "blocks" list by block id. A block missing from it yields
        // 0, so with an active scale no packet is sent.
        String id = lrmfixes$id(etat);
        lrmfixes$payer(joueur, metier, xp, original,
                Bareme.valeur(metier, "blocks", id, 0.0), id);
    }

    @WrapOperation(method = "addLumberjackXp",
            at = @At(value = "INVOKE",
                     target = "Lnet/jobsaddon/network/JobsServerPacket;writeS2CJobXPPacket(Lnet/minecraft/class_3222;Ljava/lang/String;I)V",
                     remap = false), remap = false)
    private static void lrmfixes$baremeBucheron(class_3222 joueur, String metier, int xp,
            Operation<Void> original, @Local(argsOnly = true) class_2680 etat) {
        // The lumberjack uses the same "blocks" lookup under its own job name.
        String id = lrmfixes$id(etat);
        lrmfixes$payer(joueur, metier, xp, original,
                Bareme.valeur(metier, "blocks", id, 0.0), id);
    }

    @WrapOperation(method = "addBuilderXp",
            at = @At(value = "INVOKE",
                     target = "Lnet/jobsaddon/network/JobsServerPacket;writeS2CJobXPPacket(Lnet/minecraft/class_3222;Ljava/lang/String;I)V",
                     remap = false), remap = false)
    private static void lrmfixes$baremeBatisseur(class_3222 joueur, String metier, int xp,
            Operation<Void> original, @Local(argsOnly = true) class_2680 etat) {
        // The builder is priced the same way, by block id from its "blocks" list.
        String id = lrmfixes$id(etat);
        lrmfixes$payer(joueur, metier, xp, original,
                Bareme.valeur(metier, "blocks", id, 0.0), id);
    }

    @WrapOperation(method = "addSmitherXp",
            at = @At(value = "INVOKE",
                     target = "Lnet/jobsaddon/network/JobsServerPacket;writeS2CJobXPPacket(Lnet/minecraft/class_3222;Ljava/lang/String;I)V",
                     remap = false), remap = false)
    private static void lrmfixes$baremeForgeron(class_3222 joueur, String metier, int xp,
            Operation<Void> original, @Local(argsOnly = true) class_1799 pile) {
        String id = lrmfixes$id(pile);
        double v;
        class_1703 ecran = joueur.field_7512;
        // At the anvil only the repair material is priced; the crafted stack's id is used only as
        // the label.
        if (ecran instanceof class_1706 enclume) {
            // à l'enclume : prix du matériau de réparation, multiplié par
            // le nombre de matériaux utilisés
            class_1799 materiau = enclume.method_7611(1).method_7677();
            // usage comes from the EnclumeAcces view of the anvil. Material priced 1.5 with usage
            // 2 gives 3.0, and usage 0 pays 0 without a lookup.
            int usage = ((EnclumeAcces) enclume).lrmfixes$usage();
            v = usage > 0
                    ? Bareme.valeur(metier, "repair_parts", lrmfixes$id(materiau), 0.0) * usage
                    : 0.0;
        } else if (ecran instanceof class_1720) {
            // au four : le barème « smelting »
            v = Bareme.valeur(metier, "smelting", id, 0.0) * pile.method_7947();
        } else {
            // Outside the anvil and class_1720 screens, the crafting price applies, with the
            // smelting price as its default. No crafting entry, smelting 0.3 and a stack of 4 give
            // 1.2.
            v = Bareme.valeur(metier, "crafting", id,
                    Bareme.valeur(metier, "smelting", id, 0.0)) * pile.method_7947();
        }
        lrmfixes$payerFabrication(joueur, metier, xp, original, v, id);
    }

    @WrapOperation(method = "addFisherCraftingXp",
            at = @At(value = "INVOKE",
                     target = "Lnet/jobsaddon/network/JobsServerPacket;writeS2CJobXPPacket(Lnet/minecraft/class_3222;Ljava/lang/String;I)V",
                     remap = false), remap = false)
    private static void lrmfixes$baremeCanne(class_3222 joueur, String metier, int xp,
            Operation<Void> original, @Local(argsOnly = true) class_1799 pile) {
        String id = lrmfixes$id(pile);
        // Fisher crafts are priced from "crafting" times the stack count; an unpriced craft also
        // clears the last recipe.
        lrmfixes$payerFabrication(joueur, metier, xp, original,
                Bareme.valeur(metier, "crafting", id, 0.0) * pile.method_7947(), id);
    }

    @WrapOperation(method = "addWarriorXp",
            at = @At(value = "INVOKE",
                     target = "Lnet/jobsaddon/network/JobsServerPacket;writeS2CJobXPPacket(Lnet/minecraft/class_3222;Ljava/lang/String;I)V",
                     remap = false), remap = false)
    private static void lrmfixes$baremeGuerrier(class_3222 joueur, String metier, int xp,
            Operation<Void> original, @Local(argsOnly = true) class_1309 tuee) {
        // seuls les monstres paient : un palier selon le niveau, puis un
        // multiplicateur pour un boss.
        String id = class_7923.field_41177.method_10221(tuee.method_5864()).toString();
        double v = 0.0;
        // Only kills whose entity type category equals class_1311.field_6302 are priced; any other
        // kill leaves v at 0, and with an active scale nothing is sent.
        if (tuee.method_5864().method_5891() == class_1311.field_6302) {
            // palier le plus haut atteint par le niveau LevelZ du joueur
            int niveau = MetiersGarde.niveauLevelz(joueur);
            // Tiers are checked from highest down and the first one reached wins. Level 45 picks
            // "40", level 100 or more picks "100", and a level below 0 leaves v at 0.
            for (int palier : new int[]{100, 80, 60, 40, 20, 0}) {
                if (niveau >= palier) {
                    v = Bareme.valeur(metier, "tiers", String.valueOf(palier), 0.0);
                    break;
                }
            }
            // A kill counts as a boss if its type is in the BOSS tag or has a positive "bosses"
            // entry. The multiplier defaults to 2.0, so a tier worth 3.0 becomes 6.0.
            if (tuee.method_5864().method_20210(BOSS)
                    || Bareme.valeur(metier, "bosses", id, 0.0) > 0.0) {
                // un boss vaut plus qu'un mob normal : multiplicateur à part
                v *= Bareme.valeur(metier, "boss", "multiplier", 2.0);
            }
        }
        lrmfixes$payer(joueur, metier, xp, original, v, id);
    }

    /**
     * Tag key c:bosses on the entity-type registry, read by lrmfixes$baremeGuerrier.
     */
    private static final class_6862<class_1299<?>> BOSS =
            class_6862.method_40092(class_7924.field_41266,
                    new class_2960("c", "bosses"));

    @Inject(method = "addWarriorXp", at = @At("HEAD"), cancellable = true, remap = false)
    private static void lrmfixes$guerrier(class_1657 joueur, class_1309 tuee,
                                           CallbackInfo ci) {
        // When MetiersGarde.levelzCoupeLeButin reports cut loot, the award is cancelled at HEAD,
        // so the warrior scale wrapper never runs.
        if (MetiersGarde.levelzCoupeLeButin(joueur, tuee)) {
            // FIX-32 : LevelZ a coupé le butin (farm à limite, même chunk) :
            // le guerrier n'est pas payé.
            MetiersGarde.signaler("FIX-32",
                    "the warrior is not paid when LevelZ cuts the loot of a mob farm "
                    + "(same chunk kill limit)");
            ci.cancel();
        }
    }
}
