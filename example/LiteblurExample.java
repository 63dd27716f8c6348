// The start: plays the host's part over stubs/, as the game, Fabric Loader and Mod Menu cannot run here.
import com.beldator.liteblur_497484a8.platform.fabric.LiteblurRenderer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.resource.CrossFrameResourcePool;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Scanner;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.entity.Entity;

/**
 * Reads commands from standard input until it ends, one per line, and prints what each leaves
 * behind: the chains drawn into the main target after a frame, or the screen's title and numbered
 * widgets after a menu action.
 */
public final class LiteblurExample {
    /**
     * Nanoseconds that Util.getNanos returns once main sets the time source; only the frame
     * command moves it, so frame durations come from the typed numbers, not from real time.
     */
    private static long clock;

    public static void main(final String[] args) throws Exception {
        // The first argument, or "run" when none is given, is the game directory the settings file
        // is kept under.
        final Minecraft minecraft = new Minecraft(new File(args.length > 0 ? args[0] : "run"));
        Util.timeSource = () -> clock;
        // As Fabric Loader does: start each client entrypoint of fabric.mod.json, and keep the modmenu one.
        final JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(LiteblurExample.class
                .getResourceAsStream("/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints");
        // Client entrypoints start in the order listed; a missing client array or a listed class
        // that isn't a ClientModInitializer ends the run with an exception.
        for (final JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) make(name)).onInitializeClient();
        }
        // Only the first modmenu entry is used, built once here and asked for a fresh screen on
        // each menu command.
        final ModMenuApi modMenu = (ModMenuApi) make(entrypoints.getAsJsonArray("modmenu").get(0));
        // One pool for the whole run, as the game's GameRenderer keeps.
        final CrossFrameResourcePool pool = new CrossFrameResourcePool();
        final Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            final String line = input.nextLine();
            // An empty line trims to one empty word and falls to the unknown-command branch.
            final String[] words = line.trim().split("\\s+");
            switch (words[0]) {
                case "world" -> {
                    // Each world command replaces the level and the camera, so turns from earlier
                    // frames start again from zero.
                    minecraft.level = new ClientLevel();
                    minecraft.setCameraEntity(new Entity());
                    System.out.println("joined a world");
                }
                case "frame" -> {
                    // The first word after frame is milliseconds: "frame 16" moves the clock by
                    // 16,000,000 ns; with no number the run stops with an exception.
                    clock += Long.parseLong(words[1]) * 1_000_000L;
                    final Entity camera = minecraft.getCameraEntity();
                    // A turn needs both angles; with one extra word, or before any world is
                    // joined, the camera stays as it was.
                    if (words.length > 3 && camera != null) {
                        camera.setYRot(camera.getYRot() + Float.parseFloat(words[2]));
                        camera.setXRot(camera.getXRot() + Float.parseFloat(words[3]));
                    }
                    final List<Identifier> drawn = minecraft.getMainRenderTarget().drawn;
                    // Cleared first so the printout holds only this frame's chains.
                    drawn.clear();
                    // What GameRendererMixin calls at the end of renderLevel: weaving it is Fabric Loader's part.
                    LiteblurRenderer.apply(minecraft, pool);
                    System.out.println(drawn.isEmpty() ? "no blur" : "drawn: " + drawn);
                }
                case "menu" -> {
                    // The screen that is open now becomes the parent, so with no screen open, Done
                    // or esc return to the world.
                    minecraft.setScreen(modMenu.getModConfigScreenFactory().create(minecraft.screen));
                    show(minecraft);
                }
                case "click" -> {
                    // The index is the number show printed; with no screen open this throws.
                    final AbstractWidget widget = minecraft.screen.widgets().get(Integer.parseInt(words[1]));
                    // The optional fraction picks where across the widget the click lands, 0.5 by
                    // default; a slider takes it as its value, so "click 2 0.25" sets the third
                    // widget to a quarter.
                    widget.onClick(widget.x + widget.width * (words.length > 2 ? Double.parseDouble(words[2]) : 0.5));
                    show(minecraft);
                }
                case "esc" -> {
                    minecraft.screen.onClose();
                    show(minecraft);
                }
                default -> System.out.println("unknown command: " + line);
            }
        }
    }

    /**
     * Each named class needs a public constructor with no arguments.
     */
    private static Object make(final JsonElement name) throws ReflectiveOperationException {
        return Class.forName(name.getAsString()).getConstructor().newInstance();
    }

    private static void show(final Minecraft minecraft) {
        // With no screen open, only "the world" is printed; widget numbers are list indices, the
        // same ones click takes.
        final List<AbstractWidget> widgets = minecraft.screen == null ? List.of() : minecraft.screen.widgets();
        System.out.println(minecraft.screen == null ? "the world" : "screen: " + minecraft.screen.getTitle().getString());
        for (int i = 0; i < widgets.size(); i++) {
            System.out.println(i + ": " + widgets.get(i).getMessage().getString());
        }
    }
}
