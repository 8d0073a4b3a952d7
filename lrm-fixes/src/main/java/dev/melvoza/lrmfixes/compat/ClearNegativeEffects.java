package dev.melvoza.lrmfixes.compat;

import dev.melvoza.lrmfixes.LrmFixes;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1309;

/**
 * Reflection port to {@code CustomMethods.clearNegativeEffects}.
 *
 * <p>The target is looked up by name and parameter count, so the call works
 * whatever return type the method currently has. The lookup runs once; if it
 * fails, a warning is logged and every later call is a no-op.
 */
public final class ClearNegativeEffects {

	/** Resolved Method, or {@code null} when the lookup found nothing. */
	private static Method target;

	/** Set to true after the first lookup, successful or not; the lookup runs at most once. */
	private static boolean resolved;

	private ClearNegativeEffects() {}

	private static final Set<String> LOGGED = ConcurrentHashMap.newKeySet();

	/**
	 * Invokes {@code clearNegativeEffects(entity, drapeau)} on
	 * {@code CustomMethods}. Logs once on the first successful call for each
	 * {@code fix} name, then stays silent.
	 *
	 * @param fix    short identifier for the call site (used in the log lines)
	 * @param entity the entity the cleanse targets
	 * @param drapeau the flag the caller passed along
	 */
	public static void appeler(final String fix, final class_1309 entity, final boolean drapeau) {
		// The flag is set before the lookup so that a failed lookup is never retried and every
		// later call returns at the null check below.
		if (!resolved) {
			resolved = true;
			try {
				final Class<?> cm = Class.forName("net.more_rpg_classes.util.CustomMethods");
				for (final Method m : cm.getDeclaredMethods()) {
					// Matching by name and parameter count, not by full signature, keeps the
					// lookup working whether the method returns boolean or void; the first match
					// found wins.
					if (m.getName().equals("clearNegativeEffects") && m.getParameterCount() == 2) {
						m.setAccessible(true);
						target = m;
						break;
					}
				}
				// Reaching here with no exception but no match means the class loaded but the
				// method is gone.
				if (target == null) {
					LrmFixes.LOGGER.warn(
							"[{}] clearNegativeEffects not found in CustomMethods - patch stays inert (did More RPG Classes change again?)",
							fix);
				}
			} catch (final Throwable t) {
				// Throwable is caught so that a missing class or a linkage error cannot escape
				// into the caller's spell or effect code.
				LrmFixes.LOGGER.warn("[{}] could not resolve target: {}", fix, t.toString());
			}
		}
		// Covers both a failed lookup and one that found nothing: the redirected call then does
		// nothing at all.
		if (target == null) return;
		try {
			// Static target, so the receiver is null; any return value is discarded.
			target.invoke(null, entity, drapeau);
			// The set add is true only the first time for each fix name, so each call site logs
			// once.
			if (LOGGED.add(fix)) {
				LrmFixes.LOGGER.info("[{}] redirected a live call to CustomMethods.clearNegativeEffects - the patch is doing its job", fix);
			}
		} catch (final Throwable t) {
			// Failures are logged on every call, not just once.
			LrmFixes.LOGGER.warn("[{}] call failed: {}", fix, t.toString());
		}
	}
}
