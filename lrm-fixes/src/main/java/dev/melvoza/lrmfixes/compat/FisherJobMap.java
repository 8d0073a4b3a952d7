package dev.melvoza.lrmfixes.compat;

import dev.melvoza.lrmfixes.LrmFixes;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Resolution paresseuse de {@code JobLists.fisherItemIdMap} pour le mixin de
 * jobsaddon. Mise en cache - la lookup n'est jouee qu'une fois.
 */
public final class FisherJobMap {
	private static final String CLASSE = "net.jobsaddon.data.JobLists";
	private static final String CHAMP_PECHEUR = "fisherItemIdMap";
	private static final String CHAMP_FERMIER = "farmerItemIdMap";

	private static boolean resolu = false;
	private static Field champPecheur = null;
	private static Field champFermier = null;
	private static boolean signale = false;

	private FisherJobMap() {}

	/**
	 * Synchronized so that concurrent first calls resolve the fields only once.
	 */
	private static synchronized void resoudre() {
		if (resolu) return;
		// Marked resolved before trying, so a failure is not retried.
		resolu = true;
		try {
			final Class<?> jobLists = Class.forName(CLASSE);
			// The farmer field is resolved first and on its own: a missing fisher field still leaves
			// the farmer table to fall back to, and a missing farmer field leaves the fisher table in use.
			try {
				champFermier = jobLists.getDeclaredField(CHAMP_FERMIER);
				champFermier.setAccessible(true);
			} catch (final Throwable t) {
				champFermier = null;
			}
			champPecheur = jobLists.getDeclaredField(CHAMP_PECHEUR);
			champPecheur.setAccessible(true);
		} catch (final Throwable t) {
			LrmFixes.LOGGER.warn("[LRM Fixes] FIX-03 could not resolve {}.{} - the fisher keeps reading the original (farmer) table, so behaviour is unchanged: {}", CLASSE, CHAMP_PECHEUR, t.toString());
			champPecheur = null;
		}
	}

	/**
	 * Returns null for a null field, a value that is not a HashMap, or a failed read; callers
	 * treat all three the same.
	 */
	private static HashMap<?, ?> lire(final Field champ) {
		if (champ == null) return null;
		try {
			final Object valeur = champ.get(null);
			return valeur instanceof HashMap ? (HashMap<?, ?>) valeur : null;
		} catch (final Throwable t) {
			return null;
		}
	}

	/**
	 * Retourne {@code fisherItemIdMap} tant que le champ est lisible, avec fallback
	 * sur {@code farmerItemIdMap} (ou une map vide) sinon.
	 * Logue une fois, la premiere fois que la map du pecheur est renvoyee.
	 */
	public static HashMap<?, ?> pourLaPeche() {
		resoudre();
		// Both fields are read fresh on each call, so a table replaced at runtime is picked up.
		final HashMap<?, ?> pecheur = lire(champPecheur);
		final HashMap<?, ?> fermier = lire(champFermier);
		if (pecheur == null) {
			// With no fisher table, fall back to the farmer table, or to an empty map so the
			// caller never gets null.
			return fermier != null ? fermier : new HashMap<>();
		}
		if (!signale) {
			signale = true;
			// The farmer size is logged as -1 when that table could not be read.
			LrmFixes.LOGGER.info("[LRM Fixes] FIX-03 fired: fisher XP now reads fisherItemIdMap ({} entries) instead of farmerItemIdMap ({} entries).", pecheur.size(), fermier != null ? fermier.size() : -1);
		}
		return pecheur;
	}
}
