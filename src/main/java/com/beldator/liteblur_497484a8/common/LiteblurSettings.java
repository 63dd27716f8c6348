/*
 * Holds the blur options as public mutable fields and stores them as pretty-printed JSON in
 * config/liteblur.json under the game directory. Both load and save run the values through
 * clamped, which keeps minFps in 15 to 240 and replaces a null mode with BALANCED.
 */
package com.beldator.liteblur_497484a8.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;

public final class LiteblurSettings {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public boolean enabled = true;
    public Mode mode = Mode.BALANCED;
    public boolean adaptiveFpsGuard = true;
    public int minFps = 75;
    public boolean cameraOnly = false;
    public boolean hideInMenus = true;

    private LiteblurSettings() {
    }

    public enum Mode {
        LIGHT("Light"),
        BALANCED("Balanced"),
        STRONG("Strong");

        private final String label;

        Mode(final String label) {
            this.label = label;
        }

        public String label() {
            return this.label;
        }

        /**
         * Wraps around: STRONG is ordinal 2, and (2 + 1) % 3 = 0 gives LIGHT.
         */
        public Mode next() {
            final Mode[] modes = values();
            return modes[(this.ordinal() + 1) % modes.length];
        }
    }

    public static LiteblurSettings load() {
        final Path path = configPath();
        // A missing file yields defaults that are written out at once.
        if (!Files.isRegularFile(path)) {
            final LiteblurSettings settings = new LiteblurSettings();
            settings.save();
            return settings;
        }

        try (Reader reader = Files.newBufferedReader(path)) {
            final LiteblurSettings settings = GSON.fromJson(reader, LiteblurSettings.class);
            // An empty file parses to null; that case and any exception give defaults without
            // rewriting the file.
            return settings == null ? new LiteblurSettings() : settings.clamped();
        } catch (final Exception ignored) {
            return new LiteblurSettings();
        }
    }

    public void save() {
        try {
            final Path path = configPath();
            // The config folder must exist before the writer opens; IO errors are dropped, so only
            // the in-memory values change.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(this.clamped(), writer);
            }
        } catch (final IOException ignored) {
        }
    }

    public float effectiveStrength() {
        return switch (this.mode) {
            case LIGHT -> 0.10F;
            case BALANCED -> 0.18F;
            case STRONG -> 0.26F;
        };
    }

    /**
     * LIGHT gives 2, so the renderer draws only on every second eligible frame.
     */
    public int frameStep() {
        return this.mode == Mode.LIGHT ? 2 : 1;
    }

    /**
     * Changes this instance in place and returns it: a minFps of 300 becomes 240, and 5 becomes
     * 15.
     */
    public LiteblurSettings clamped() {
        if (this.mode == null) {
            this.mode = Mode.BALANCED;
        }
        this.minFps = Math.max(15, Math.min(240, this.minFps));
        return this;
    }

    private static Path configPath() {
        return Minecraft.getInstance().gameDirectory.toPath().resolve("config").resolve("liteblur.json");
    }
}
