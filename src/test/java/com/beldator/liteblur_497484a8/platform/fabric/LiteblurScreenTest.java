package com.beldator.liteblur_497484a8.platform.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.beldator.liteblur_497484a8.common.LiteblurSettings;
import com.google.gson.Gson;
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
    private final Screen parent = new Screen(Component.literal("Mods")) {
    };

    @BeforeEach
    void openFromModMenu() {
        this.minecraft = new Minecraft(this.gameDirectory.toFile());
        new LiteblurClient().onInitializeClient();
        this.minecraft.setScreen(this.parent);
        this.minecraft.setScreen(new LiteblurModMenu().getModConfigScreenFactory().create(this.minecraft.screen));
    }

    @Test
    void eachControlChangesTheSharedSettingsAndTheFileAtOnce() throws IOException {
        final LiteblurSettings settings = LiteblurClient.settings();
        assertEquals(List.of("Enabled: On", "Mode: Balanced", "Minimum FPS: 75", "Adaptive FPS Guard: On",
                "Camera Motion Only: Off", "Hide In Menus: On", "Done"),
                this.minecraft.screen.widgets().stream().map(widget -> widget.getMessage().getString()).toList());
        settings.mode = LiteblurSettings.Mode.LIGHT;
        assertEquals(List.of("Enabled: Off", "Mode: Balanced", "Mode: Strong", "Mode: Light", "Minimum FPS: 128",
                "Adaptive FPS Guard: Off", "Camera Motion Only: On", "Hide In Menus: Off"),
                List.of(click(0), click(1), click(1), click(1), click(2), click(3), click(4), click(5)));
    }

    @Test
    void doneAndEscapeSaveAndGoBackToTheParent() throws IOException {
        LiteblurClient.settings().minFps = 100;
        click(6);
        assertSame(this.parent, this.minecraft.screen);
        openFromModMenu();
        LiteblurClient.settings().minFps = 50;
        this.minecraft.screen.onClose();
        assertSame(this.parent, this.minecraft.screen);
        assertFileMatchesTheSettings();
    }

    private String click(final int index) throws IOException {
        final AbstractWidget widget = this.minecraft.screen.widgets().get(index);
        widget.onClick(widget.getX() + widget.getWidth() / 2.0);
        assertFileMatchesTheSettings();
        return widget.getMessage().getString();
    }

    private void assertFileMatchesTheSettings() throws IOException {
        assertEquals(new Gson().toJsonTree(LiteblurClient.settings()),
                JsonParser.parseString(Files.readString(this.gameDirectory.resolve("config/liteblur.json"))));
    }
}
