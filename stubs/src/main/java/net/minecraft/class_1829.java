// Stand-in for Minecraft 1.20.1's SwordItem (yarn net.minecraft.item.SwordItem), written from this mod's calls.
package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.UUID;

/** A sword: in the main hand it adds its attack damage and attack speed, with the game's modifier ids. */
public class class_1829 extends class_1792 {
    private static final UUID ATTACK_DAMAGE_MODIFIER_ID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    private static final UUID ATTACK_SPEED_MODIFIER_ID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    private final Multimap<class_1320, class_1322> attributeModifiers;

    /** {@code attackDamage} is the sword's total bonus (the game adds its material's damage to the base). */
    public class_1829(float attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        // This sword has no durability; the game's sword takes it from its material.
        super(settings);
        this.attributeModifiers = ImmutableMultimap.of(
                class_5134.field_23721, new class_1322(ATTACK_DAMAGE_MODIFIER_ID, "Weapon modifier", attackDamage, class_1322.class_1323.field_6328),
                class_5134.field_23723, new class_1322(ATTACK_SPEED_MODIFIER_ID, "Weapon modifier", attackSpeed, class_1322.class_1323.field_6328));
    }

    @Override public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        return slot == class_1304.field_6173 ? attributeModifiers : super.method_7844(slot);
    }
}
