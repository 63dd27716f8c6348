// Stand-in for Minecraft's slider, not the game: a click sets its value, 0..1, from where it lands.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(final int x, final int y, final int width, final int height, final Component message, final double value) {
        super(x, width, message);
        this.value = value;
    }

    @Override
    public void onClick(final double mouseX) {
        final double old = this.value;
        // Spans the full width here; the game leaves a 4-pixel margin at each end.
        this.value = Math.max(0.0D, Math.min(1.0D, (mouseX - this.x) / this.width));
        if (this.value != old) {
            this.applyValue();
            this.updateMessage();
        }
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();
}
