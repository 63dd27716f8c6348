/*
 * Tests the client side the way the game would drive it: each test builds a new Minecraft over a
 * temporary game directory and starts LiteblurClient, then checks the shared LiteblurSettings,
 * config/liteblur.json, the Mod Menu settings screen and what LiteblurRenderer.apply draws. Time
 * comes from a static clock read through Util.getNanos, so each frame's length is exactly the span
 * frames is given. Drawing is judged by the chain ids added to the main render target's drawn
 * list.
 */
package com.beldator.liteblur_497484a8.platform.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beldator.liteblur_497484a8.common.LiteblurSettings;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.resource.CrossFrameResourcePool;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LiteblurTest {
    // The renderer keeps its last frame time across tests, so the clock only moves on.
    private static long clock;

    @TempDir
    Path gameDirectory;

    private final Screen parent = new Screen(Component.literal("Mods")) {
    };
    private final Entity camera = new Entity();
    private Minecraft minecraft;
    /**
     * Read again after each start; tests set its fields directly to steer the screen and the
     * renderer.
     */
    private LiteblurSettings settings;

    @BeforeEach
    void startTheClient() {
        Util.timeSource = () -> clock;
        this.minecraft = new Minecraft(this.gameDirectory.toFile());
        new LiteblurClient().onInitializeClient();
        this.settings = LiteblurClient.settings();
    }

    @Test
    void loadsTheSettingsAtClientStart() throws IOException {
        assertEquals("true BALANCED 75", this.settings.enabled + " " + this.settings.mode + " " + this.settings.minFps);
        // The first start has already written the file, and it holds the defaults.
        assertFileMatchesTheSettings();
        final Path file = this.gameDirectory.resolve("config/liteblur.json");
        // Each pair is file text and the settings it loads as: minFps 300 comes back as 240 and
        // the unknown mode FAST as BALANCED, while enabled false is kept; empty or broken JSON
        // gives the defaults.
        for (final String[] loaded : new String[][] {{"{\"enabled\": false, \"minFps\": 300, \"mode\": \"FAST\"}", "false BALANCED 240"},
                {"", "true BALANCED 75"}, {"not json {", "true BALANCED 75"}}) {
            Files.writeString(file, loaded[0]);
            startTheClient();
            assertEquals(loaded[1], this.settings.enabled + " " + this.settings.mode + " " + this.settings.minFps);
            // Loading leaves the file as written, even where values were corrected.
            assertEquals(loaded[0], Files.readString(file));
        }
    }

    private void openSettingsFromModMenu() {
        this.minecraft.setScreen(this.parent);
        // The parent is opened first so the settings screen gets it as the screen that Done and
        // Escape return to.
        this.minecraft.setScreen(new LiteblurModMenu().getModConfigScreenFactory().create(this.minecraft.screen));
    }

    private String click(final int index) throws IOException {
        final AbstractWidget widget = this.minecraft.screen.widgets().get(index);
        // Clicking the middle gives a slider the value 0.5.
        widget.onClick(widget.x + widget.width / 2.0);
        // Every click must already be saved, not only on closing.
        assertFileMatchesTheSettings();
        return widget.getMessage().getString();
    }

    private void assertFileMatchesTheSettings() throws IOException {
        // Compared as JSON trees, so spacing and field order in the file do not matter.
        assertEquals(new Gson().toJsonTree(LiteblurClient.settings()),
                JsonParser.parseString(Files.readString(this.gameDirectory.resolve("config/liteblur.json"))));
    }

    @Test
    void eachControlChangesTheSharedSettingsAndTheFileAtOnce() throws IOException {
        openSettingsFromModMenu();
        assertEquals(List.of("Enabled: On", "Mode: Balanced", "Minimum FPS: 75", "Adaptive FPS Guard: On",
                "Camera Motion Only: Off", "Hide In Menus: On", "Done"),
                this.minecraft.screen.widgets().stream().map(widget -> widget.getMessage().getString()).toList());
        // Changed behind the screen: the first click steps from LIGHT, not from the Balanced label
        // shown, so the button reads the settings when pressed; the cycle runs Light, Balanced,
        // Strong, Light.
        this.settings.mode = LiteblurSettings.Mode.LIGHT;
        // The minimum FPS slider clicked at its middle reads 128.
        assertEquals(List.of("Enabled: Off", "Mode: Balanced", "Mode: Strong", "Mode: Light", "Minimum FPS: 128",
                "Adaptive FPS Guard: Off", "Camera Motion Only: On", "Hide In Menus: Off"),
                List.of(click(0), click(1), click(1), click(1), click(2), click(3), click(4), click(5)));
    }

    @Test
    void doneAndEscapeSaveAndGoBackToTheParent() throws IOException {
        openSettingsFromModMenu();
        this.settings.minFps = 100;
        // Index 6 is Done.
        click(6);
        assertSame(this.parent, this.minecraft.screen);
        openSettingsFromModMenu();
        // Changed after opening and closed with Escape, so the file must hold 50: closing saves
        // too.
        this.settings.minFps = 50;
        this.minecraft.screen.onClose();
        assertSame(this.parent, this.minecraft.screen);
        assertFileMatchesTheSettings();
    }

    private void joinWorld() {
        this.minecraft.level = new ClientLevel();
        this.minecraft.setCameraEntity(this.camera);
        // An unguarded slow frame ends any pause that another test left.
        this.settings.adaptiveFpsGuard = false;
        frames(1000);
        this.settings.adaptiveFpsGuard = true;
    }

    // A frame after each span of milliseconds: + where a chain was drawn, - where none.
    private String frames(final long... spans) {
        final List<Identifier> drawn = this.minecraft.getMainRenderTarget().drawn;
        drawn.clear();
        final StringBuilder marks = new StringBuilder();
        for (final long span : spans) {
            // drawn is cleared once per call, not per frame, so a frame counts as drawn only if it
            // grew the list.
            final int before = drawn.size();
            clock += span * 1_000_000L;
            LiteblurRenderer.apply(this.minecraft, new CrossFrameResourcePool());
            marks.append(drawn.size() > before ? '+' : '-');
        }
        return marks.toString();
    }

    @Test
    void eachModeDrawsItsOwnChainIntoTheMainTarget() {
        joinWorld();
        for (final LiteblurSettings.Mode mode : LiteblurSettings.Mode.values()) {
            this.settings.mode = mode;
            frames(10, 10);
            // frames cleared the list, so index 0 is the first chain drawn under this mode, e.g.
            // liteblur_balanced for BALANCED.
            assertEquals(Identifier.fromNamespaceAndPath(LiteblurClient.MOD_ID, "liteblur_" + mode.name().toLowerCase()),
                    this.minecraft.getMainRenderTarget().drawn.get(0));
        }
    }

    @Test
    void rulesThatHoldTheBlurBack() {
        joinWorld();
        this.settings.minFps = 15;
        // With minFps 15, the 100 ms frame (10 fps) is not drawn, and the blur stays off through
        // four 50 ms frames (20 fps) before coming back on the fifth.
        assertEquals("+-----+", frames(10, 100, 50, 50, 50, 50, 50));
        this.settings.mode = LiteblurSettings.Mode.LIGHT;
        // LIGHT draws every other frame; which phase it starts in depends on the frames before, so
        // both +-+- and -+-+ pass.
        assertTrue("+-+-+".contains(frames(10, 10, 10, 10)));
        this.settings.mode = LiteblurSettings.Mode.BALANCED;
        this.settings.cameraOnly = true;
        String marks = frames(10);
        for (int turn = 0; turn < 4; turn++) {
            this.camera.setYRot(this.camera.getYRot() + 0.05F);
            marks += frames(10);
        }
        // With cameraOnly, a still frame and the frames after the first two 0.05-degree turns give
        // -, the third turn gives +, and the fourth gives - again.
        assertEquals("---+-", marks);
        this.settings.cameraOnly = false;
        // Frames that stop early are not timed, so the next one would look slow.
        this.settings.adaptiveFpsGuard = false;
        this.settings.enabled = false;
        marks = frames(10);
        this.settings.enabled = true;
        this.minecraft.level = null;
        marks += frames(10);
        this.minecraft.level = new ClientLevel();
        this.minecraft.setScreen(this.parent);
        marks += frames(10);
        this.settings.hideInMenus = false;
        // Turned off, with no level, or with a screen open while hideInMenus is set, nothing is
        // drawn; with hideInMenus cleared, the same open screen draws.
        assertEquals("---+", marks + frames(10));
    }
}
