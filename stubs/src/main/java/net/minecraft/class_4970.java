// Stand-in for Minecraft 1.20.1's AbstractBlock (yarn net.minecraft.block.AbstractBlock), written from this mod's calls.
package net.minecraft;

import java.util.Map;

/** What every block shares: its settings, and the per-state behaviour read through its states. */
public abstract class class_4970 {
    protected final class_2251 field_23155;

    protected class_4970(class_2251 settings) {
        this.field_23155 = settings;
    }

    /** The fluid in a state of this block: none unless a block says otherwise. */
    public class_3610 method_9545(class_2680 state) {
        return class_3610.EMPTY;
    }

    /**
     * What the block drops when broken (the game reads its loot table): by default one of the item
     * registered under the block's id, nothing when there is none.
     */
    public java.util.List<class_1799> drops(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity) {
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        class_1792 item = class_7923.field_41178.method_10223(id);
        if (item == null || item == class_1802.field_8162 || !id.equals(class_7923.field_41178.method_10221(item))) return java.util.List.of();
        return java.util.List.of(new class_1799(item));
    }

    /** A player uses the block (right click): nothing by default. */
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** A projectile hit the block: nothing by default. */
    public void method_19286(class_1937 world, class_2680 state, class_3965 hit, class_1676 projectile) {}

    /** Block settings: air, collision, random ticks. */
    public static class class_2251 {
        boolean air;
        boolean collidable = true;
        boolean randomTicks;

        public static class_2251 method_9637() { return new class_2251(); }

        public class_2251 method_26250() { air = true; collidable = false; return this; }

        public class_2251 method_9634() { collidable = false; return this; }
    }

    /** The state-level view of a block. */
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        public class_2248 method_26204() { return field_24739; }

        public boolean method_27852(class_2248 block) { return field_24739 == block; }

        public boolean method_26164(class_6862<class_2248> tag) {
            return class_7923.field_41175.method_29113(field_24739).flatMap(class_7923.field_41175::method_40264)
                    .map(e -> e.method_40220(tag)).orElse(false);
        }

        public boolean method_26215() { return field_24739.field_23155.air; }

        public class_3610 method_26227() { return field_24739.method_9545((class_2680) this); }

        /**
         * Any collidable block gives a full cube here, where the game returns each block's own
         * collision shape.
         */
        public class_265 method_26220(class_1922 world, class_2338 pos) {
            return field_24739.field_23155.collidable ? class_259.method_1077() : class_259.method_1073();
        }

        /**
         * Any collidable block counts as solid on every side here, where the game tests the shape
         * of that face.
         */
        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) {
            return field_24739.field_23155.collidable && !field_24739.field_23155.air;
        }
    }
}
