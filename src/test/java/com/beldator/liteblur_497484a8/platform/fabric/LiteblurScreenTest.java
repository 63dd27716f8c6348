package com.beldator.liteblur_497484a8.platform.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beldator.liteblur_497484a8.common.LiteblurSettings;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LiteblurScreenTest {
    @TempDir
    Path gameDirectory;

    private Minecraft minecraft;
    private Screen parent;

    @BeforeEach
    void openFromModMenu() {
        this.minecraft = new Minecraft(this.gameDirectory.toFile());
        new LiteblurClient().onInitializeClient();
        this.parent = new Screen(Component.literal("Mods")) {
        };
        this.minecraft.setScreen(this.parent);
        this.minecraft.setScreen(new LiteblurModMenu().getModConfigScreenFactory().create(this.minecraft.screen));
    }

    @Test
    void eachControlChangesTheSharedSettingsAndTheFileAtOnce() throws IOException {
        final LiteblurSettings settings = LiteblurClient.settings();
        assertEquals(List.of("Enabled: On", "Mode: Balanced", "Minimum FPS: 75", "Adaptive FPS Guard: On",
                "Camera Motion Only: Off", "Hide In Menus: On", "Done"), labels());

        assertEquals("Enabled: Off", click(0, 0.5));
        assertFalse(settings.enabled);
        assertFalse(file().get("enabled").getAsBoolean());

        settings.mode = LiteblurSettings.Mode.LIGHT;
        assertEquals("Mode: Balanced", click(1, 0.5));
        assertEquals("Mode: Strong", click(1, 0.5));
        assertEquals("STRONG", file().get("mode").getAsString());
        assertEquals("Mode: Light", click(1, 0.5));
        assertEquals(LiteblurSettings.Mode.LIGHT, settings.mode);
        assertEquals("LIGHT", file().get("mode").getAsString());

        assertEquals("Minimum FPS: 128", click(2, 0.5));
        assertEquals(128, settings.minFps);
        assertEquals(128, file().get("minFps").getAsInt());

        assertEquals("Adaptive FPS Guard: Off", click(3, 0.5));
        assertFalse(settings.adaptiveFpsGuard || file().get("adaptiveFpsGuard").getAsBoolean());
        assertEquals("Camera Motion Only: On", click(4, 0.5));
        assertTrue(settings.cameraOnly && file().get("cameraOnly").getAsBoolean());
        assertEquals("Hide In Menus: Off", click(5, 0.5));
        assertFalse(settings.hideInMenus || file().get("hideInMenus").getAsBoolean());
    }

    @Test
    void doneAndEscapeSaveAndGoBackToTheParent() throws IOException {
        LiteblurClient.settings().minFps = 100;
        click(6, 0.5);
        assertSame(this.parent, this.minecraft.screen);
        assertEquals(100, file().get("minFps").getAsInt());
        openFromModMenu();
        LiteblurClient.settings().minFps = 50;
        this.minecraft.screen.onClose();
        assertSame(this.parent, this.minecraft.screen);
        assertEquals(50, file().get("minFps").getAsInt());
    }

    private String click(final int index, final double fraction) {
        final AbstractWidget widget = this.minecraft.screen.widgets().get(index);
        widget.onClick(widget.getX() + fraction * widget.getWidth());
        return widget.getMessage().getString();
    }

    private List<String> labels() {
        return this.minecraft.screen.widgets().stream().map(widget -> widget.getMessage().getString()).toList();
    }

    private JsonObject file() throws IOException {
        return JsonParser.parseString(Files.readString(this.gameDirectory.resolve("config/liteblur.json"))).getAsJsonObject();
    }
}
