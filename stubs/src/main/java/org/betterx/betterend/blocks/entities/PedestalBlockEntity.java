// Stand-in for Better End's PedestalBlockEntity (org.betterx.betterend.blocks.entities.PedestalBlockEntity), written from this mod's calls.
package org.betterx.betterend.blocks.entities;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import org.betterx.betterend.rituals.EternalRitual;

/** A pedestal's one-slot inventory and the ritual it belongs to (none until it is found). */
public class PedestalBlockEntity extends class_2586 implements class_1263 {

    private class_1799 stack = class_1799.field_8037;
    private EternalRitual ritual;

    public PedestalBlockEntity(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    public EternalRitual getRitual() {
        return ritual;
    }

    public void linkRitual(EternalRitual ritual) {
        this.ritual = ritual;
    }

    @Override
    public boolean method_5442() {
        return stack.method_7960();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot == 0 ? stack : class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot == 0) this.stack = stack;
    }
}
