// Stand-in for Minecraft's text component, not the game: plain text.
package net.minecraft.network.chat;

public record Component(String getString) {
    public static Component literal(final String text) {
        return new Component(text);
    }
}
