/*
 * Gives Mod Menu a factory that opens the settings screen, taking the screen to return to as its
 * parent.
 */
package com.beldator.liteblur_497484a8.platform.fabric;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class LiteblurModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return LiteblurScreen::new;
    }
}
