// Stand-in for Minecraft's screen, not the game: it draws nothing and keeps its widgets for the host.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private final Component title;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    protected Minecraft minecraft;
    public int width;
    public int height;

    protected Screen(final Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return this.title;
    }

    public List<AbstractWidget> widgets() {
        return this.widgets;
    }

    public final void init(final Minecraft minecraft, final int width, final int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        this.widgets.clear();
        this.init();
    }

    protected void init() {
    }

    public void onClose() {
        this.minecraft.setScreen(null);
    }

    /**
     * One list here; the game adds the widget to both its renderables and its children, which take
     * input.
     */
    protected <T extends AbstractWidget> T addRenderableWidget(final T widget) {
        this.widgets.add(widget);
        return widget;
    }
}
