// Stand-in for Minecraft's client world, not the game: only its type is used.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
