// Stand-in for Minecraft's client, not the game: it holds what the mod reads and what the host sets.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.ShaderManager;
import net.minecraft.world.entity.Entity;

import com.mojang.blaze3d.pipeline.RenderTarget;

public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public ClientLevel level;
    public Screen screen;
    private Entity cameraEntity;
    private final RenderTarget mainRenderTarget = new RenderTarget();

    public Minecraft(final File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Entity getCameraEntity() {
        return this.cameraEntity;
    }

    public void setCameraEntity(final Entity cameraEntity) {
        this.cameraEntity = cameraEntity;
    }

    public ShaderManager getShaderManager() {
        return new ShaderManager();
    }

    public RenderTarget getMainRenderTarget() {
        return this.mainRenderTarget;
    }

    /**
     * Null just clears the screen here, unlike the game, which opens the title screen when no
     * world is loaded.
     */
    public void setScreen(final Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 854, 480);
        }
    }
}
