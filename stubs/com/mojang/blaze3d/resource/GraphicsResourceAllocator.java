// Stand-in for Minecraft's graphics resource allocator, not the game: no GPU, so nothing to allocate.
package com.mojang.blaze3d.resource;

public interface GraphicsResourceAllocator {
}
