// Stand-in for Minecraft's resource pool, not the game: no GPU, so nothing to keep across frames.
package com.mojang.blaze3d.resource;

public class CrossFrameResourcePool implements GraphicsResourceAllocator {
}
