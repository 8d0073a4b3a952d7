package dev.melvoza.lrmfixes.tierify;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import dev.melvoza.lrmfixes.LrmFixes;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * FIX-16 : ajoute les stats de palier Tierify aux bijoux et reliques
 * portés. Chaque attribut du palier devient un modificateur sous un UUID
 * dérivé de celui de l'emplacement et de son rang dans la liste, donc
 * stable d'un appel à l'autre.
 */
public final class TierifySurTrinkets {

	private static final AtomicBoolean PREPARE = new AtomicBoolean(false);
	private static final AtomicBoolean ACTIF = new AtomicBoolean(false);
	private static final AtomicBoolean PREMIER = new AtomicBoolean(false);
	private static final AtomicBoolean ATTRIBUT_INCONNU = new AtomicBoolean(false);

	private static Object chargeur;
	private static Method getItemAttributes;
	private static Method getAttributes;
	private static Method getTypeId;
	private static Method getModificateur;

	private TierifySurTrinkets() {
	}

	// Mêmes API que FIX-15, déclinées sur un modificateur d'entité.
	private static synchronized boolean preparer() {
		if (PREPARE.get()) {
			return ACTIF.get();
		}
		PREPARE.set(true);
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
			etape = "method AttributeTemplate.getAttributeTypeID()";
			getTypeId = modele.getMethod("getAttributeTypeID");
			etape = "method AttributeTemplate.getEntityAttributeModifier()";
			getModificateur = modele.getMethod("getEntityAttributeModifier");
			ACTIF.set(true);
			LrmFixes.LOGGER.info("[LRM Fixes] FIX-16 armed: Tierify reforge stats are added to worn jewelry and relics");
		} catch (ReflectiveOperationException | RuntimeException e) {
			LrmFixes.LOGGER.error(
					"[LRM Fixes] FIX-16 NOT armed, Tierify API changed ({} : {}) - jewelry and relics keep their reforge rank without its stats, as before",
					etape, e.toString());
		}
		return ACTIF.get();
	}

	/**
	 * Les modificateurs déjà rendus pour cet emplacement, complétés par
	 * ceux du palier Tierify, ou null si rien ne s'applique.
	 */
	public static Multimap<class_1320, class_1322> ajouter(class_1799 stack, Multimap<class_1320, class_1322> rendu,
			UUID uuid) {
		// Without the slot UUID no stable modifier ids can be derived, so nothing is added.
		if (stack == null || uuid == null) {
			return null;
		}
		// Le palier d'abord : les items sans Tiered sortent sur une
		// simple lecture NBT.
		class_2487 rang = stack.method_7941("Tiered");
		// Tag type 8 is a string; a Tier stored as any other type counts as untiered.
		if (rang == null || !rang.method_10573("Tier", 8)) {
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
			// Une liste neuve : les modificateurs rendus n'y sont que recopiés.
			Multimap<class_1320, class_1322> liste = LinkedHashMultimap.create();
			if (rendu != null) {
				liste.putAll(rendu);
			}
			int avant = liste.size();
			int i = 0;
			// i counts every template, skipped ones included, so each one keeps the same index and
			// therefore the same UUID even when an earlier one is invalid.
			for (Object modele : (List<?>) getAttributes.invoke(potentiel)) {
				String type = (String) getTypeId.invoke(modele);
				class_1322 m = (class_1322) getModificateur.invoke(modele);
				// Un attribut absent du registre est ignoré, signalé une seule fois.
				class_1320 attribut = class_7923.field_41190.method_10223(new class_2960(type));
				if (attribut == null || m == null) {
					if (ATTRIBUT_INCONNU.compareAndSet(false, true)) {
						LrmFixes.LOGGER.warn("[LRM Fixes] FIX-16: attribute {} of tier {} does not exist, skipped",
								type, rang.method_10558("Tier"));
					}
					i++;
					continue;
				}
				// Name-based UUID from slot UUID, a fixed tag and index; for example the third
				// template always yields the same id for a given slot, so re-applying replaces
				// rather than stacks the modifier.
				UUID propre = UUID.nameUUIDFromBytes(
						(uuid + "|lrm_fixes:tierify|" + i).getBytes(StandardCharsets.UTF_8));
				// The name, amount and operation are kept; only the UUID is replaced.
				liste.put(attribut, new class_1322(propre, m.method_6185(), m.method_6186(), m.method_6182()));
				i++;
			}
			if (liste.size() > avant && PREMIER.compareAndSet(false, true)) {
				LrmFixes.LOGGER.info(
						"[LRM Fixes] FIX-16 fired: {} ({}) gives {} Tierify stat(s) when worn",
						class_7923.field_41178.method_10221(stack.method_7909()), rang.method_10558("Tier"),
						liste.size() - avant);
			}
			return liste;
		} catch (ReflectiveOperationException | RuntimeException e) {
			// After one failure the fix stays off until restart, since preparer does not run
			// again.
			ACTIF.set(false);
			LrmFixes.LOGGER.error(
					"[LRM Fixes] FIX-16 disabled after an error on {} ({}) : {} - jewelry and relics lose their Tierify stats again, as before",
					class_7923.field_41178.method_10221(stack.method_7909()), rang.method_10558("Tier"), e.toString());
			return null;
		}
	}
}
