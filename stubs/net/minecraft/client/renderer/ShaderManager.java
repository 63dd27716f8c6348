// Stand-in for Minecraft's shader manager, not the game: it reads post chains as the game's
// resources hold them, from the class path, and compiles no shader.
package net.minecraft.client.renderer;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import net.minecraft.resources.Identifier;

public class ShaderManager {
    public PostChain getPostChain(final Identifier id, final Set<Identifier> externalTargets) {
        final String name = "/assets/" + id.namespace() + "/post_effect/" + id.path() + ".json";
        try (InputStream in = ShaderManager.class.getResourceAsStream(name)) {
            if (in == null) {
                return null;
            }
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new PostChain(id);
        } catch (final Exception ignored) {
            return null;
        }
    }
}
