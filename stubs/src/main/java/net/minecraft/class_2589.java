// Stand-in for Minecraft 1.20.1's BrewingStandBlockEntity (yarn net.minecraft.block.entity.BrewingStandBlockEntity), written from this mod's calls.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A brewing stand: three bottle slots, an ingredient slot and a fuel slot; brewing takes 400 ticks (the stand-in burns no fuel). */
public class class_2589 extends class_2586 implements class_1263 {
    /** A brewing mix (the game's BrewingRecipeRegistry entries): the brewed stack, or null when it does not apply. */
    @FunctionalInterface
    public interface Mix {
        class_1799 brew(class_1799 ingredient, class_1799 input);
    }

    private static final List<Mix> MIXES = new CopyOnWriteArrayList<>();

    private class_2371<class_1799> field_11882 = class_2371.method_10213(5, class_1799.field_8037);
    int field_11878;

    public class_2589(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    /** Adds a brewing mix. */
    public static void registerMix(Mix mix) { MIXES.add(mix); }

    private static class_1799 brew(class_1799 ingredient, class_1799 input) {
        if (input.method_7960()) return null;
        for (Mix m : MIXES) {
            class_1799 out = m.brew(ingredient, input);
            if (out != null) return out;
        }
        return null;
    }

    @Override public boolean method_5442() {
        for (class_1799 s : field_11882) if (!s.method_7960()) return false;
        return true;
    }

    @Override public class_1799 method_5438(int slot) { return field_11882.get(slot); }

    @Override public void method_5447(int slot, class_1799 stack) { field_11882.set(slot, stack); }

    public static void method_31665(class_1937 world, class_2338 pos, class_2680 state, class_2589 be) {
        boolean canCraft = method_11027(be.field_11882);
        if (be.field_11878 > 0) {
            be.field_11878--;
            if (be.field_11878 == 0 && canCraft) {
                method_11029(world, pos, be.field_11882);
                be.method_5431();
            } else if (!canCraft) {
                be.field_11878 = 0;
                be.method_5431();
            }
        } else if (canCraft) {
            be.field_11878 = 400;
            be.method_5431();
        }
    }

    private static boolean method_11027(class_2371<class_1799> slots) {
        class_1799 ingredient = slots.get(3);
        if (ingredient.method_7960()) return false;
        for (int i = 0; i < 3; i++) {
            if (brew(ingredient, slots.get(i)) != null) return true;
        }
        return false;
    }

    private static void method_11029(class_1937 world, class_2338 pos, class_2371<class_1799> slots) {
        class_1799 ingredient = slots.get(3);
        for (int i = 0; i < 3; i++) {
            class_1799 out = brew(ingredient, slots.get(i));
            if (out != null) slots.set(i, out);
        }
        ingredient.method_7934(1);
        slots.set(3, ingredient);
    }

    /** A player opens the stand (the game's screen handler factory; locks are not modelled). */
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) { return method_5465(syncId, playerInventory); }

    protected class_1703 method_5465(int syncId, class_1661 playerInventory) { return new class_1708(syncId, playerInventory, this); }

    /**
     * Only BrewTime is saved and loaded, unlike the game, which also keeps the slots and fuel.
     */
    @Override public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        field_11878 = nbt.method_10550("BrewTime");
    }

    @Override protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10569("BrewTime", field_11878);
    }
}
