package dev.melvoza.lrmfixes.tune;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * FIX-05 - Mod Menu entry point, opening the tuning config screen.
 */
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // A constructor reference: a new screen is built, with the parent screen passed in, each
        // time the config screen is opened from Mod Menu.
        return TuneConfigScreen::new;
    }
}
