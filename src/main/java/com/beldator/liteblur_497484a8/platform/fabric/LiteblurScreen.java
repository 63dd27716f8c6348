/*
 * Builds the settings screen as a centred column of 208-pixel-wide controls that edit the shared
 * settings instance in place. Every toggle, the mode button and the slider save the file on each
 * change, and leaving by Done or Escape saves once more before going back to the parent screen.
 * Because the renderer reads the same object, changes apply on its next frame.
 */
package com.beldator.liteblur_497484a8.platform.fabric;

import com.beldator.liteblur_497484a8.common.LiteblurSettings;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class LiteblurScreen extends Screen {
    private final Screen parent;
    private final LiteblurSettings settings;

    public LiteblurScreen(final Screen parent) {
        super(Component.literal("Liteblur"));
        this.parent = parent;
        this.settings = LiteblurClient.settings();
    }

    @Override
    protected void init() {
        final int centerX = this.width / 2;
        // Starts the column 86 pixels above centre but no higher than y = 32: a height of 240
        // gives 34, and a height of 200 gives 32.
        final int top = Math.max(32, this.height / 2 - 86);

        // Each toggle flips its field, relabels itself from the new value and saves.
        this.addRenderableWidget(Button.builder(bool("Enabled", this.settings.enabled), button -> {
            this.settings.enabled = !this.settings.enabled;
            button.setMessage(bool("Enabled", this.settings.enabled));
            this.settings.save();
        }).bounds(centerX - 104, top, 208, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Mode: " + this.settings.mode.label()), button -> {
            // Cycles LIGHT, BALANCED, STRONG and back to LIGHT.
            this.settings.mode = this.settings.mode.next();
            button.setMessage(Component.literal("Mode: " + this.settings.mode.label()));
            this.settings.save();
        }).bounds(centerX - 104, top + 24, 208, 20).build());

        this.addRenderableWidget(new FpsSlider(centerX - 104, top + 48, 208, 20, this.settings));

        this.addRenderableWidget(Button.builder(bool("Adaptive FPS Guard", this.settings.adaptiveFpsGuard), button -> {
            this.settings.adaptiveFpsGuard = !this.settings.adaptiveFpsGuard;
            button.setMessage(bool("Adaptive FPS Guard", this.settings.adaptiveFpsGuard));
            this.settings.save();
        }).bounds(centerX - 104, top + 72, 208, 20).build());

        this.addRenderableWidget(Button.builder(bool("Camera Motion Only", this.settings.cameraOnly), button -> {
            this.settings.cameraOnly = !this.settings.cameraOnly;
            button.setMessage(bool("Camera Motion Only", this.settings.cameraOnly));
            this.settings.save();
        }).bounds(centerX - 104, top + 96, 208, 20).build());

        this.addRenderableWidget(Button.builder(bool("Hide In Menus", this.settings.hideInMenus), button -> {
            this.settings.hideInMenus = !this.settings.hideInMenus;
            button.setMessage(bool("Hide In Menus", this.settings.hideInMenus));
            this.settings.save();
        }).bounds(centerX - 104, top + 120, 208, 20).build());

        // Done sits 32 pixels below the last toggle instead of the usual 24.
        this.addRenderableWidget(Button.builder(Component.literal("Done"), button -> {
            this.settings.save();
            this.minecraft.setScreen(this.parent);
        }).bounds(centerX - 104, top + 152, 208, 20).build());
    }

    @Override
    public void onClose() {
        // Runs when Escape closes the screen, so edits are saved even without Done.
        this.settings.save();
        this.minecraft.setScreen(this.parent);
    }

    private static Component bool(final String label, final boolean value) {
        return Component.literal(label + ": " + (value ? "On" : "Off"));
    }

    /**
     * Maps the slider position, 0 to 1, linearly onto 15 to 240 frames per second.
     */
    private static final class FpsSlider extends AbstractSliderButton {
        private final LiteblurSettings settings;

        private FpsSlider(final int x, final int y, final int width, final int height, final LiteblurSettings settings) {
            super(x, y, width, height, Component.literal("Minimum FPS: " + settings.minFps), valueFromFps(settings.minFps));
            this.settings = settings;
            // Relabels once settings is assigned, since updateMessage reads it.
            this.updateMessage();
        }

        @Override
        protected void updateMessage() {
            this.setMessage(Component.literal("Minimum FPS: " + this.settings.minFps));
        }

        @Override
        protected void applyValue() {
            // Writes to disk on every value change while dragging.
            this.settings.minFps = fpsFromValue(this.value);
            this.settings.save();
        }

        private static double valueFromFps(final int fps) {
            final int clamped = Math.max(15, Math.min(240, fps));
            // Example: 75 fps gives (75 - 15) / 225 ≈ 0.267; out-of-range values are clamped first
            // so the position stays within 0 to 1.
            return (clamped - 15) / 225.0D;
        }

        private static int fpsFromValue(final double value) {
            // Example: 0.5 gives 15 + round(112.5) = 15 + 113 = 128, while 0 and 1 give 15 and
            // 240.
            return 15 + (int) Math.round(value * 225.0D);
        }
    }
}
