// Stand-in for Minecraft's shader manager, not the game: it reads post chains from the class path,
// where the game's resources hold them, and compiles no shader.
package net.minecraft.client.renderer;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Set;

import net.minecraft.resources.Identifier;

public class ShaderManager {
    public PostChain getPostChain(final Identifier id, final Set<Identifier> externalTargets) {
        try (InputStream in = ShaderManager.class.getResourceAsStream("/assets/" + id.namespace() + "/post_effect/" + id.path() + ".json")) {
            if (in == null) {
                return null;
            }
            JsonParser.parseReader(new InputStreamReader(in));
            return new PostChain(id);
        } catch (final Exception unparsed) {
            return null;
        }
    }
}
