// Stand-in for Mod Menu's ConfigScreenFactory (com.terraformersmc.modmenu.api.ConfigScreenFactory), written from this mod's calls.
package com.terraformersmc.modmenu.api;

import net.minecraft.class_437;

/** Builds a mod's config screen, given the screen to go back to. */
@FunctionalInterface
public interface ConfigScreenFactory<S extends class_437> {
    S create(class_437 parent);
}
