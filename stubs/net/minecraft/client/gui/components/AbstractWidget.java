// Stand-in for Minecraft's widget base, not the game: a message, where it lies across, and a click.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int x;
    protected int width;
    private Component message;

    protected AbstractWidget(final int x, final int width, final Component message) {
        this.x = x;
        this.width = width;
        this.message = message;
    }

    public int getX() {
        return this.x;
    }

    public int getWidth() {
        return this.width;
    }

    public Component getMessage() {
        return this.message;
    }

    public void setMessage(final Component message) {
        this.message = message;
    }

    public abstract void onClick(double mouseX);
}
