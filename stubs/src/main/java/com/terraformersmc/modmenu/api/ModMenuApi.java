// Stand-in for Mod Menu's ModMenuApi (com.terraformersmc.modmenu.api.ModMenuApi), written from this mod's calls.
package com.terraformersmc.modmenu.api;

/** The {@code modmenu} entrypoint of a mod. */
public interface ModMenuApi {
    /** The factory of the mod's config screen; by default the mod has none (the factory builds null). */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
