/*
 * Loads the settings when the client starts and hands that same instance to every caller, so edits
 * made in the config screen reach the renderer directly.
 */
package com.beldator.liteblur_497484a8.platform.fabric;

import com.beldator.liteblur_497484a8.common.LiteblurSettings;

import net.fabricmc.api.ClientModInitializer;

public final class LiteblurClient implements ClientModInitializer {
    public static final String MOD_ID = "liteblur_497484a8";

    private static LiteblurSettings settings;

    @Override
    public void onInitializeClient() {
        settings = LiteblurSettings.load();
    }

    public static LiteblurSettings settings() {
        if (settings == null) {
            settings = LiteblurSettings.load();
        }
        return settings;
    }
}
