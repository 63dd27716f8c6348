// Stand-in for Minecraft's widget base, not the game: a message, where it lies across, and a click.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public int x;
    public int width;
    private Component message;

    protected AbstractWidget(final int x, final int width, final Component message) {
        this.x = x;
        this.width = width;
        this.message = message;
    }

    public Component getMessage() {
        return this.message;
    }

    public void setMessage(final Component message) {
        this.message = message;
    }

    public abstract void onClick(double mouseX);
}
