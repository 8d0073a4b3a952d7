package dev.melvoza.lrmfixes.dkcompat;

import net.spell_engine.api.event.CombatEvents;
import net.spell_engine.api.event.Event;

/**
 * Holder of the legacy spell cast event. The {@code CombatEvents.SPELL_CAST} field grafted by
 * {@link dev.melvoza.lrmfixes.dkcompat.mixin.DkCompatPlugin} is initialized from it, and
 * {@link DkCompat} feeds it from Spell Engine's own event.
 */
public final class DkCompatEvents {

    /**
     * Must stay initialized before CombatEvents, whose grafted static initializer copies this
     * reference, so both names share one listener list.
     */
    public static final Event<CombatEvents.SpellCast> SPELL_CAST = new Event<>();

    private DkCompatEvents() {
    }
}
