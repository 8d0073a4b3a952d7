// Stand-in for Minecraft 1.20.1's LivingEntity (yarn net.minecraft.entity.LivingEntity), written from this mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A creature: attributes, health, status effects and equipment. */
public abstract class class_1309 extends class_1297 {
    private final class_5131 attributes;
    private final Map<class_1291, class_1293> activeStatusEffects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private boolean fallFlying;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        Map<class_1320, Double> defaults = new LinkedHashMap<>();
        defaultAttributes(defaults);
        this.attributes = new class_5131(defaults.keySet());
        defaults.forEach((a, base) -> attributes.method_26842(a).method_6192(base));
        this.health = method_6063();
    }

    /**
     * The attributes this kind of entity has, with their base values (the game keeps them per
     * entity type in DefaultAttributeRegistry); subclasses add theirs after calling super.
     */
    protected void defaultAttributes(Map<class_1320, Double> builder) {
        builder.put(class_5134.field_23716, 20.0);
        builder.put(class_5134.field_23719, 0.7);
        builder.put(class_5134.field_23724, 0.0);
        builder.put(class_5134.field_23725, 0.0);
    }

    public class_5131 method_6127() { return attributes; }

    public class_1324 method_5996(class_1320 attribute) { return attributes.method_26842(attribute); }

    public double method_26825(class_1320 attribute) { return attributes.method_26852(attribute); }

    public double method_45325(class_6880<class_1320> attribute) { return method_26825(attribute.comp_349()); }

    public float method_6032() { return health; }

    public void method_6033(float health) { this.health = Math.max(0.0F, Math.min(health, method_6063())); }

    public final float method_6063() { return (float) method_26825(class_5134.field_23716); }

    public boolean method_29504() { return health <= 0.0F; }

    @Override public boolean method_5805() { return !method_31481() && health > 0.0F; }

    public int method_6096() { return (int) Math.floor(method_26825(class_5134.field_23724)); }

    public boolean method_6109() { return false; }

    public boolean method_6128() { return fallFlying; }

    protected void setFallFlying(boolean fallFlying) { this.fallFlying = fallFlying; }

    // --- status effects ---

    public Collection<class_1293> method_6026() { return activeStatusEffects.values(); }

    public class_1293 method_6112(class_1291 effect) { return activeStatusEffects.get(effect); }

    /** Adds (or replaces) the effect and applies its attribute modifiers. */
    public boolean method_6092(class_1293 effect) {
        // Unlike the game, the new instance always replaces the old one, even a stronger one, and
        // the result is always true.
        class_1293 old = activeStatusEffects.put(effect.method_5579(), effect);
        if (old != null) old.method_5579().method_5562(this, attributes, old.method_5578());
        effect.method_5579().method_5555(this, attributes, effect.method_5578());
        return true;
    }

    // --- equipment ---

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }

    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }

    /** Feet, legs, chest, head. */
    @Override public Iterable<class_1799> method_5661() {
        List<class_1799> armor = new ArrayList<>();
        for (class_1304 slot : new class_1304[] {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169}) {
            armor.add(method_6118(slot));
        }
        return armor;
    }

    /** Each tick's movement and AI (the game moves the creature here; subclasses add what they do). */
    public void method_6007() {}

    /** Dies: on the server its loot drops (the game also counts the kill and plays the death effects). */
    public void method_6078(class_1282 source) {
        if (!method_37908().field_9236) method_16080(source);
        method_31472();
    }

    /** Drops the loot (the game rolls the entity's loot table, not modelled here). */
    protected void method_16080(class_1282 source) {}

    /** Ticks the status effects: each is applied when due, counted down, and removed when it runs out. */
    @Override public void method_5773() {
        super.method_5773();
        method_6007();
        Iterator<class_1293> it = activeStatusEffects.values().iterator();
        while (it.hasNext()) {
            class_1293 e = it.next();
            // This stub passes an empty callback and drops effects on both sides, while the game
            // drops them only on the server.
            if (!e.method_5585(this, () -> {})) {
                it.remove();
                e.method_5579().method_5562(this, attributes, e.method_5578());
            }
        }
    }

    /**
     * Only health is written in this stub. The game also writes effects, attributes and more.
     */
    @Override protected void method_5652(class_2487 nbt) { nbt.method_10549("Health", health); }

    @Override protected void method_5749(class_2487 nbt) {
        // Set directly here, without the game's clamp to max health.
        if (nbt.method_10573("Health", 99)) health = (float) nbt.method_10574("Health");
    }
}
