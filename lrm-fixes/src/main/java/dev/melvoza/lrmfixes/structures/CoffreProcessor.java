package dev.melvoza.lrmfixes.structures;

import com.mojang.serialization.Codec;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3491;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3828;
import net.minecraft.class_4538;

import org.jetbrains.annotations.Nullable;

/**
 * Processeur de placement, créé pour une pièce donnée : il donne une table
 * de butin aux rangements vides de cette pièce. Sans pièce (null, cas du
 * codec), il laisse passer tous les blocs intacts.
 * Accroché aux données de placement par mixin.
 */
public final class CoffreProcessor extends class_3491 {

	/**
	 * The codec only ever yields a processor with no piece, so a processor rebuilt from data
	 * passes every block through; real work needs the instance built by the mixin.
	 */
	public static final Codec<CoffreProcessor> CODEC = Codec.unit(() -> new CoffreProcessor(null));
	public static final class_3828<CoffreProcessor> TYPE = () -> CODEC;

	@Nullable
	private final class_2960 piece;

	public CoffreProcessor(@Nullable class_2960 piece) {
		this.piece = piece;
	}

	@Nullable
	@Override
	public class_3499.class_3501 method_15110(class_4538 monde, class_2338 pos, class_2338 pivot,
			class_3499.class_3501 original, @Nullable class_3499.class_3501 courant, class_3492 donnees) {
		// A null current block means an earlier processor removed it; it stays removed.
		if (courant == null || piece == null) {
			return courant;
		}
		String table = StructuresCoffres.table(piece, courant.comp_1342(), courant.comp_1343(), courant.comp_1341());
		if (table == null) {
			return courant;
		}
		// The existing tag is copied before LootTable is written, so the block info it came from
		// is not changed.
		class_2487 nbt = courant.comp_1343() == null ? new class_2487() : courant.comp_1343().method_10553();
		nbt.method_10582("LootTable", table);
		return new class_3499.class_3501(courant.comp_1341(), courant.comp_1342(), nbt);
	}

	@Override
	protected class_3828<?> method_16772() {
		return TYPE;
	}
}
