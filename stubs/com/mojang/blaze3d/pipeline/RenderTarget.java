// Stand-in for Minecraft's render target, not the game: no pixels, the ids of the chains drawn into it.
package com.mojang.blaze3d.pipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class RenderTarget {
    public final List<Identifier> drawn = new ArrayList<>();
}
