/*
 * Loads loot tables and item replacements for structure pieces from JSON resources in the
 * lrm_fixes namespace, and answers questions about them while pieces are placed. On each server
 * data reload, method_14491 builds new maps and then swaps them into volatile fields, so concerne,
 * table and remplacer always read one complete set. enregistrer must run at startup to register
 * both the processor type and this reload listener. table decides, block by block, whether an
 * empty container gets a loot table. remplacer rewrites item ids in the NBT of placed entities.
 */
package dev.melvoza.lrmfixes.structures;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.melvoza.lrmfixes.LrmFixes;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public final class StructuresCoffres implements SimpleSynchronousResourceReloadListener {

	/**
	 * Id under which Fabric tracks this reload listener.
	 */
	private static final class_2960 ID = new class_2960("lrm_fixes", "structures_coffres");

	// Les rangements qui peuvent recevoir un butin : coffre, coffre piégé,
	// tonneau, boîtes de shulker et caisses.
	private static final Pattern RANGEMENT = Pattern.compile(
			"(:|_)(chest|trapped_chest|barrel)$|shulker_box$|(:|_)crate$");

	/**
	 * Maps a piece id to a loot table id, for chests and every matching container that is not a
	 * barrel.
	 */
	private static volatile Map<class_2960, String> coffres = new HashMap<>();
	private static volatile Map<class_2960, String> tonneaux = new HashMap<>();
	private static volatile Map<String, String> remplacements = new HashMap<>();
	/**
	 * A barrel gets a table only when its position hash modulo unSur is 0; the value is 5 until a
	 * data file sets it.
	 */
	private static volatile int unSur = 5;

	/**
	 * Each flag lets its "fired" message be logged only once per run.
	 */
	private static final AtomicBoolean VU_COFFRE = new AtomicBoolean();
	private static final AtomicBoolean VU_CADRE = new AtomicBoolean();

	/**
	 * Registers the processor type under lrm_fixes:coffres so its codec can be resolved, and hooks
	 * this listener into server data reloads.
	 */
	public static void enregistrer() {
		class_2378.method_10230(class_7923.field_41161,
				new class_2960("lrm_fixes", "coffres"), CoffreProcessor.TYPE);
		ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new StructuresCoffres());
	}

	@Override
	public class_2960 getFabricId() {
		return ID;
	}

	@Override
	public void method_14491(class_3300 gestionnaire) {
		// These maps are filled locally and published only at the end, so a reload in progress
		// never exposes half-filled maps.
		Map<class_2960, String> c = new HashMap<>();
		Map<class_2960, String> t = new HashMap<>();
		Map<String, String> r = new HashMap<>();
		// Starts from the current value, so a reload in which no file sets tonneaux_un_sur keeps
		// the previous one.
		int n = unSur;
		for (Map.Entry<class_2960, class_3298> e : gestionnaire
				.method_14488("structures", id -> id.method_12836().equals("lrm_fixes") && id.method_12832().endsWith(".json"))
				.entrySet()) {
			try (Reader lecteur = e.getValue().method_43039()) {
				JsonObject racine = JsonParser.parseReader(lecteur).getAsJsonObject();
				lire(racine, "coffres", c);
				lire(racine, "tonneaux", t);
				if (racine.has("remplacements")) {
					for (Map.Entry<String, JsonElement> x : racine.getAsJsonObject("remplacements").entrySet()) {
						r.put(x.getKey(), x.getValue().getAsString());
					}
				}
				if (racine.has("tonneaux_un_sur")) {
					// Values below 1 become 1, which lets every barrel through the draw.
					n = Math.max(1, racine.get("tonneaux_un_sur").getAsInt());
				}
			} catch (Exception ex) {
				// An unreadable file is logged and skipped, but the entries it added before the
				// failure stay in the new maps.
				LrmFixes.LOGGER.warn("[LRM Fixes] FIX-45: structure chest data {} unreadable ({})",
						e.getKey(), ex.toString());
			}
		}
		coffres = c;
		tonneaux = t;
		remplacements = r;
		unSur = n;
		LrmFixes.LOGGER.info("[LRM Fixes] FIX-45: structure pieces loaded: {} with chests, {} with barrels (1 in {}), {} item replacements",
				c.size(), t.size(), n, r.size());
	}

	/**
	 * Keys that are not valid identifiers are dropped silently; a value that is not a string
	 * throws, which ends the reading of that file.
	 */
	private static void lire(JsonObject racine, String cle, Map<class_2960, String> dans) {
		if (!racine.has(cle)) {
			return;
		}
		for (Map.Entry<String, JsonElement> x : racine.getAsJsonObject(cle).entrySet()) {
			class_2960 id = class_2960.method_12829(x.getKey());
			if (id != null) {
				dans.put(id, x.getValue().getAsString());
			}
		}
	}

	/** Cette pièce a-t-elle quelque chose à faire ? Sert au mixin du pool. */
	public static boolean concerne(class_2960 piece) {
		return coffres.containsKey(piece) || tonneaux.containsKey(piece);
	}

	public static boolean aRemplacer() {
		return !remplacements.isEmpty();
	}

	/**
	 * La table à donner à ce bloc, ou null s'il est déjà garni ou hors sujet.
	 * Le tri d'un tonneau sur N dépend uniquement de la position. Un ender
	 * chest n'est jamais touché.
	 */
	@Nullable
	public static String table(class_2960 piece, class_2680 etat, @Nullable class_2487 nbt, class_2338 pos) {
		// The check works on the registry id string, for example "minecraft:barrel".
		String bloc = class_7923.field_41175.method_10221(etat.method_26204()).toString();
		// "minecraft:ender_chest" would match "_chest", hence the explicit exclusion.
		if (bloc.endsWith("ender_chest") || !RANGEMENT.matcher(bloc).find()) {
			return null;
		}
		if (nbt != null) {
			if (nbt.method_10545("LootTable")) {
				return null;
			}
			// Type 9 is a list and 10 a compound, so a container already holding a stack keeps its
			// contents.
			if (nbt.method_10573("Items", 9) && !nbt.method_10554("Items", 10).isEmpty()) {
				return null;
			}
		}
		// Any id containing "barrel" uses the barrel map and the draw; every other matching
		// container uses the chest map.
		boolean tonneau = bloc.contains("barrel");
		String t = (tonneau ? tonneaux : coffres).get(piece);
		if (t == null) {
			return null;
		}
		// With unSur at 5, only about one barrel in five passes, and the same position always
		// gives the same answer.
		if (tonneau && unSur > 1 && Math.floorMod(melange(pos), unSur) != 0) {
			return null;
		}
		if (VU_COFFRE.compareAndSet(false, true)) {
			LrmFixes.LOGGER.info("[LRM Fixes] FIX-45 fired: empty {} in {} gets {}", bloc, piece, t);
		}
		return t;
	}

	private static int melange(class_2338 pos) {
		// The packed position is multiplied, then xor-shifted down to an int, so that neighbouring
		// positions spread over the range.
		long h = pos.method_10063() * -7046029254386353131L;
		h ^= h >>> 31;
		return (int) (h ^ (h >>> 32));
	}

	/**
	 * Remplace, dans l'entité posée, les items listés : l'item d'un cadre
	 * ainsi que l'armure et les objets en main.
	 */
	public static void remplacer(class_2487 entite) {
		// Covers a framed item under Item and the equipment lists ArmorItems and HandItems.
		if (remplacements.isEmpty() || entite == null) {
			return;
		}
		boolean fait = false;
		if (entite.method_10573("Item", 10)) {
			fait |= une(entite.method_10562("Item"));
		}
		for (String cle : new String[] { "ArmorItems", "HandItems" }) {
			if (entite.method_10573(cle, 9)) {
				class_2499 liste = entite.method_10554(cle, 10);
				for (int i = 0; i < liste.size(); i++) {
					fait |= une(liste.method_10602(i));
				}
			}
		}
		if (fait && VU_CADRE.compareAndSet(false, true)) {
			LrmFixes.LOGGER.info("[LRM Fixes] FIX-45 fired: class item replaced in a structure {}",
					entite.method_10558("id"));
		}
	}

	private static boolean une(class_2487 pile) {
		String v = remplacements.get(pile.method_10558("id"));
		if (v == null) {
			return false;
		}
		pile.method_10582("id", v);
		// le tag de l'ancien item est retiré
		pile.method_10551("tag");
		return true;
	}
}
