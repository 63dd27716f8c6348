// Stand-in for Minecraft's level targets, not the game: the main target's id alone.
package net.minecraft.client.renderer;

import java.util.Set;

import net.minecraft.resources.Identifier;

public class LevelTargetBundle {
    public static final Set<Identifier> MAIN_TARGETS = Set.of(Identifier.fromNamespaceAndPath("minecraft", "main"));
}
