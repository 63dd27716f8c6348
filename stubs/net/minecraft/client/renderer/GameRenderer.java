// Stand-in for Minecraft's game renderer, not the game: the two fields that GameRendererMixin shadows.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.resource.CrossFrameResourcePool;

import net.minecraft.client.Minecraft;

public class GameRenderer {
    private Minecraft minecraft;
    private CrossFrameResourcePool resourcePool;
}
