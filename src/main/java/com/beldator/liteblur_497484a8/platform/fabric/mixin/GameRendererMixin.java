/*
 * Hooks the tail of GameRenderer.renderLevel so the blur runs once each time the world has been
 * drawn, passing LiteblurRenderer the renderer's own client and resource pool. Both are read
 * through shadowed fields of the GameRenderer instance being hooked, not looked up elsewhere.
 */
package com.beldator.liteblur_497484a8.platform.fabric.mixin;

import com.beldator.liteblur_497484a8.platform.fabric.LiteblurRenderer;
import com.mojang.blaze3d.resource.CrossFrameResourcePool;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public abstract class GameRendererMixin {
    /**
     * Shadowed names must match the fields of GameRenderer, or the mixin cannot be applied.
     */
    @Shadow
    @Final
    private Minecraft minecraft;

    @Shadow
    @Final
    private CrossFrameResourcePool resourcePool;

    // The world is drawn by then and the screens are not, so only the world is blurred.
    @Inject(method = "renderLevel", at = @At("TAIL"))
    private void liteblur$afterRenderLevel(final CallbackInfo callback) {
        LiteblurRenderer.apply(this.minecraft, this.resourcePool);
    }
}
