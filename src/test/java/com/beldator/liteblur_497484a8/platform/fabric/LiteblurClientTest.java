package com.beldator.liteblur_497484a8.platform.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beldator.liteblur_497484a8.common.LiteblurSettings;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LiteblurClientTest {
    @TempDir
    Path gameDirectory;

    private Path file;

    private LiteblurSettings start(final String content) throws IOException {
        new Minecraft(this.gameDirectory.toFile());
        this.file = this.gameDirectory.resolve("config/liteblur.json");
        if (content != null) {
            Files.createDirectories(this.file.getParent());
            Files.writeString(this.file, content);
        }
        new LiteblurClient().onInitializeClient();
        return LiteblurClient.settings();
    }

    @Test
    void missingFileGivesTheDefaultsAndWritesThem() throws IOException {
        final LiteblurSettings settings = start(null);
        assertDefaults(settings);
        assertEquals(75, JsonParser.parseString(Files.readString(this.file)).getAsJsonObject().get("minFps").getAsInt());
    }

    @Test
    void outOfRangeValuesAreClamped() throws IOException {
        final LiteblurSettings settings = start("{\"minFps\": 300, \"mode\": \"FAST\"}");
        assertEquals(240, settings.minFps);
        assertEquals(LiteblurSettings.Mode.BALANCED, settings.mode);
    }

    @Test
    void emptyOrUnreadableFileGivesTheDefaultsAndIsLeftAsItWas() throws IOException {
        assertDefaults(start(""));
        assertEquals("", Files.readString(this.file));
        assertDefaults(start("not json {"));
        assertEquals("not json {", Files.readString(this.file));
    }

    private static void assertDefaults(final LiteblurSettings settings) {
        assertTrue(settings.enabled && settings.adaptiveFpsGuard && settings.hideInMenus && !settings.cameraOnly);
        assertEquals(LiteblurSettings.Mode.BALANCED, settings.mode);
        assertEquals(75, settings.minFps);
    }
}
