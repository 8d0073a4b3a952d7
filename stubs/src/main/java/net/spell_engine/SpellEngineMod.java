// Stand-in for Spell Engine's main entrypoint, written from this mod's calls.
package net.spell_engine;

import net.fabricmc.api.ModInitializer;
import net.spell_engine.fx.SpellEngineSounds;

/** Spell Engine's {@code main} entrypoint: registers its sounds (where the mod's FIX-12 mixin hooks in). */
public class SpellEngineMod implements ModInitializer {
    @Override
    public void onInitialize() {
        SpellEngineSounds.register();
    }
}
