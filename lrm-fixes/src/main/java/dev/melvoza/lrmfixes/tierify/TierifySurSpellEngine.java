package dev.melvoza.lrmfixes.tierify;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import dev.melvoza.lrmfixes.LrmFixes;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.spell_engine.api.item.ItemAttributeModifiers;
import net.spell_engine.utils.AttributeModifierUtil;

/**
 * FIX-15 : garde les stats de palier Tierify sur les items Spell Engine.
 * Les modificateurs Spell Engine de l'emplacement sont repris, puis
 * complétés par ceux du palier Tierify. Tierify est atteint par
 * réflexion ; un changement de son API désactive la correction en le
 * signalant.
 */
public final class TierifySurSpellEngine {

	private static final AtomicBoolean PREPARE = new AtomicBoolean(false);
	private static final AtomicBoolean ACTIF = new AtomicBoolean(false);
	private static final AtomicBoolean PREMIER = new AtomicBoolean(false);

	private static Object chargeur;
	private static Method getItemAttributes;
	private static Method getAttributes;
	private static Method getRequired;
	private static Method getOptional;
	private static Method realize;
	private static Method isPreferred;

	private TierifySurSpellEngine() {
	}

	// elocindev.tierify.Tierify : champ ATTRIBUTE_DATA_LOADER, et
	// AttributeDataLoader#getItemAttributes() → Map<Identifier, PotentialAttribute> ;
	// PotentialAttribute#getAttributes() → List<AttributeTemplate>, dont
	// getRequiredEquipmentSlots(), getOptionalEquipmentSlots() et
	// realize(Multimap, EquipmentSlot). Tierify#isPreferredEquipmentSlot(ItemStack,
	// EquipmentSlot), statique, décide pour les emplacements optionnels.
	private static synchronized boolean preparer() {
		// Runs the reflective lookup once per run; after the first try, success or failure, only
		// the stored result is returned.
		if (PREPARE.get()) {
			return ACTIF.get();
		}
		PREPARE.set(true);
		// etape records the step in progress so the log names the exact missing class, field or
		// method.
		String etape = "class elocindev.tierify.Tierify";
		try {
			Class<?> tierify = Class.forName("elocindev.tierify.Tierify");
			etape = "field Tierify.ATTRIBUTE_DATA_LOADER";
			chargeur = tierify.getField("ATTRIBUTE_DATA_LOADER").get(null);
			etape = "method AttributeDataLoader.getItemAttributes()";
			getItemAttributes = chargeur.getClass().getMethod("getItemAttributes");
			etape = "method PotentialAttribute.getAttributes()";
			getAttributes = Class.forName("draylar.tiered.api.PotentialAttribute").getMethod("getAttributes");
			Class<?> modele = Class.forName("draylar.tiered.api.AttributeTemplate");
			etape = "methods AttributeTemplate.get(Required|Optional)EquipmentSlots()";
			getRequired = modele.getMethod("getRequiredEquipmentSlots");
			getOptional = modele.getMethod("getOptionalEquipmentSlots");
			etape = "method AttributeTemplate.realize(Multimap, EquipmentSlot)";
			realize = modele.getMethod("realize", Multimap.class, class_1304.class);
			etape = "method Tierify.isPreferredEquipmentSlot(ItemStack, EquipmentSlot)";
			isPreferred = tierify.getMethod("isPreferredEquipmentSlot", class_1799.class, class_1304.class);
			ACTIF.set(true);
			LrmFixes.LOGGER.info("[LRM Fixes] FIX-15 armed: Tierify reforge stats are kept on Spell Engine items");
		} catch (ReflectiveOperationException | RuntimeException e) {
			LrmFixes.LOGGER.error(
					"[LRM Fixes] FIX-15 NOT armed, Tierify API changed ({} : {}) - Spell Engine items keep dropping Tierify stats, as before",
					etape, e.toString());
		}
		return ACTIF.get();
	}

	/**
	 * Les modificateurs de cet emplacement, Spell Engine et Tierify réunis,
	 * ou null si rien ne s'applique (pas de palier Tierify, item non Spell
	 * Engine, modificateurs déjà présents dans le NBT, Tierify indisponible).
	 */
	public static Multimap<class_1320, class_1322> modificateurs(class_1799 stack, class_1304 slot) {
		// Le palier d'abord : une lecture NBT avant toute interrogation
		// de Spell Engine.
		class_2487 rang = stack.method_7941("Tiered");
		if (rang == null || !rang.method_10573("Tier", 8)) {
			return null;
		}
		ItemAttributeModifiers spell = AttributeModifierUtil.itemModifiers(stack.method_7909());
		if (spell == null) {
			return null;
		}
		class_2487 nbt = stack.method_7969();
		// A stack with explicit AttributeModifiers in NBT is left alone, so its own modifiers stay
		// as they are.
		if (nbt != null && nbt.method_10573("AttributeModifiers", 9)) {
			return null;
		}
		if (!preparer()) {
			return null;
		}
		try {
			Object potentiel = ((Map<?, ?>) getItemAttributes.invoke(chargeur))
					.get(new class_2960(rang.method_10558("Tier")));
			if (potentiel == null) {
				return null;
			}
			// A copy of the Spell Engine modifiers for this slot; realize adds to this copy, never
			// to the Spell Engine data.
			Multimap<class_1320, class_1322> liste = LinkedHashMultimap.create(spell.forSlot(slot));
			// The size before the tier adds anything, used to count the Tierify stats for the log.
			int avant = liste.size();
			for (Object modele : (List<?>) getAttributes.invoke(potentiel)) {
				class_1304[] obligatoires = (class_1304[]) getRequired.invoke(modele);
				// A template listing the slot as required always applies; one listing it as
				// optional applies only when Tierify prefers this slot for the stack. A template
				// in both lists is applied twice.
				if (obligatoires != null && Arrays.asList(obligatoires).contains(slot)) {
					realize.invoke(modele, liste, slot);
				}
				class_1304[] optionnels = (class_1304[]) getOptional.invoke(modele);
				if (optionnels != null && Arrays.asList(optionnels).contains(slot)
						&& (Boolean) isPreferred.invoke(null, stack, slot)) {
					realize.invoke(modele, liste, slot);
				}
			}
			if (liste.size() > avant && PREMIER.compareAndSet(false, true)) {
				LrmFixes.LOGGER.info(
						"[LRM Fixes] FIX-15 fired: {} ({}) kept {} Tierify stat(s) in {} over Spell Engine",
						class_7923.field_41178.method_10221(stack.method_7909()), rang.method_10558("Tier"),
						liste.size() - avant, slot.method_5923());
			}
			return liste;
		} catch (ReflectiveOperationException | RuntimeException e) {
			// Any failure at use time turns the fix off for the rest of the run; preparer will not
			// retry since PREPARE stays set.
			ACTIF.set(false);
			LrmFixes.LOGGER.error(
					"[LRM Fixes] FIX-15 disabled after an error on {} ({}) : {} - Spell Engine items drop Tierify stats again, as before",
					class_7923.field_41178.method_10221(stack.method_7909()), rang.method_10558("Tier"), e.toString());
			return null;
		}
	}
}
