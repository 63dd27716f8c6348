/*
 * Runs one of three post-processing chains on the main render target per call, after checks that
 * can skip the frame: settings off, an earlier failure, no level, an open menu, a low-frame-rate
 * pause, a still camera, or LIGHT's frame skipping. Static fields carry timing, a frame count and
 * the last camera angles between calls.
 */
package com.beldator.liteblur_497484a8.platform.fabric;

import com.mojang.blaze3d.resource.CrossFrameResourcePool;
import com.beldator.liteblur_497484a8.common.LiteblurSettings;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelTargetBundle;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.entity.Entity;

public final class LiteblurRenderer {
    private static final Identifier LIGHT = Identifier.fromNamespaceAndPath(LiteblurClient.MOD_ID, "liteblur_light");
    private static final Identifier BALANCED = Identifier.fromNamespaceAndPath(LiteblurClient.MOD_ID, "liteblur_balanced");
    private static final Identifier STRONG = Identifier.fromNamespaceAndPath(LiteblurClient.MOD_ID, "liteblur_strong");

    private static long lastFrameNs;
    private static int frameCounter;
    private static float lastYaw = Float.NaN;
    private static float lastPitch = Float.NaN;
    /**
     * Nanosecond time before which the frame-rate guard keeps the effect paused.
     */
    private static long disabledUntilNs;
    private static boolean shaderFailed;

    private LiteblurRenderer() {
    }

    public static void apply(final Minecraft minecraft, final CrossFrameResourcePool resourcePool) {
        final LiteblurSettings settings = LiteblurClient.settings().clamped();
        if (!settings.enabled || shaderFailed || minecraft.level == null) {
            rememberCamera(minecraft);
            return;
        }
        if (settings.hideInMenus && minecraft.screen != null) {
            rememberCamera(minecraft);
            return;
        }

        // Pause the effect for a quarter second whenever the frame rate drops below the minimum.
        final long now = Util.getNanos();
        if (lastFrameNs != 0L) {
            // Example: 20 ms between frames gives 1,000,000,000 / 20,000,000 = 50 fps, below the
            // default 75, so the effect pauses for the next 250 ms. Math.max turns a zero gap into
            // 1 ns so the division cannot fail.
            final long frameNs = Math.max(1L, now - lastFrameNs);
            final int fps = (int) (1_000_000_000L / frameNs);
            if (settings.adaptiveFpsGuard && fps < settings.minFps) {
                disabledUntilNs = now + 250_000_000L;
            }
        }
        // Updated only on frames that pass the earlier checks, so the first frame after a menu
        // measures the whole gap and can start a pause.
        lastFrameNs = now;

        if (now < disabledUntilNs) {
            rememberCamera(minecraft);
            return;
        }

        // Returns without storing the camera, so slow turns add up against the last stored angle
        // until they cross the threshold.
        if (settings.cameraOnly && !cameraMoved(minecraft)) {
            return;
        }

        frameCounter++;
        // With a step of 2, only even counts draw; skipped frames still store the camera.
        if (settings.frameStep() > 1 && frameCounter % settings.frameStep() != 0) {
            rememberCamera(minecraft);
            return;
        }

        final Identifier chainId = switch (settings.mode) {
            case LIGHT -> LIGHT;
            case BALANCED -> BALANCED;
            case STRONG -> STRONG;
        };

        try {
            final PostChain chain = minecraft.getShaderManager().getPostChain(chainId, LevelTargetBundle.MAIN_TARGETS);
            if (chain != null) {
                chain.process(minecraft.getMainRenderTarget(), resourcePool);
            }
        } catch (final RuntimeException ignored) {
            // Once the chain throws, the effect stays off for the rest of the session, because
            // nothing resets shaderFailed.
            shaderFailed = true;
        } finally {
            rememberCamera(minecraft);
        }
    }

    private static boolean cameraMoved(final Minecraft minecraft) {
        final Entity entity = minecraft.getCameraEntity();
        if (entity == null) {
            return false;
        }
        final float yaw = entity.getYRot();
        final float pitch = entity.getXRot();
        if (Float.isNaN(lastYaw) || Float.isNaN(lastPitch)) {
            return true;
        }
        // Sums the absolute yaw and pitch changes. Turning 0.05 in yaw and 0.10 in pitch gives
        // 0.15, which counts as moved, and no stored angles also count as moved.
        return Math.abs(yaw - lastYaw) + Math.abs(pitch - lastPitch) > 0.12F;
    }

    private static void rememberCamera(final Minecraft minecraft) {
        final Entity entity = minecraft.getCameraEntity();
        if (entity == null) {
            // NaN marks that no angles are stored, which cameraMoved treats as movement.
            lastYaw = Float.NaN;
            lastPitch = Float.NaN;
            return;
        }
        lastYaw = entity.getYRot();
        lastPitch = entity.getXRot();
    }
}
