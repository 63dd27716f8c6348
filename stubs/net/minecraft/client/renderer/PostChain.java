// Stand-in for Minecraft's post chain, not the game: drawing is recorded on the target, not done.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.resource.GraphicsResourceAllocator;

import net.minecraft.resources.Identifier;

public record PostChain(Identifier id) {
    public void process(final RenderTarget target, final GraphicsResourceAllocator allocator) {
        target.drawn.add(this.id);
    }
}
