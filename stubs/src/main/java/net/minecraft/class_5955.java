// Stand-in for Minecraft 1.20.1's Oxidizable (yarn net.minecraft.block.Oxidizable), written from this mod's calls.
package net.minecraft;

import com.google.common.base.Suppliers;
import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;

import java.util.Optional;
import java.util.function.Supplier;

/** A copper block that oxidises towards its next stage. */
public interface class_5955 extends class_5547<class_5955.class_5811> {
    /** Each vanilla copper block and its next stage; the stand-in registers no copper blocks, so it is empty. */
    Supplier<BiMap<class_2248, class_2248>> field_29564 = Suppliers.memoize(ImmutableBiMap::of);

    static Optional<class_2248> method_34737(class_2248 block) {
        return Optional.ofNullable(field_29564.get().get(block));
    }

    @Override default Optional<class_2680> method_31639(class_2680 state) {
        return method_34737(state.method_26204()).map(class_2248::method_9564);
    }

    enum class_5811 { field_28704, field_28705, field_28706, field_28707 }
}
