// Stand-in for Minecraft's button, not the game: a click presses it.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(final Component message, final OnPress onPress) {
        super(0, 0, message);
        this.onPress = onPress;
    }

    public static Builder builder(final Component message, final OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }

    /**
     * Presses wherever mouseX lands; the game presses only when the pointer is within the button.
     */
    @Override
    public void onClick(final double mouseX) {
        this.onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public record Builder(Button button) {
        public Builder bounds(final int x, final int y, final int width, final int height) {
            this.button.x = x;
            this.button.width = width;
            return this;
        }

        public Button build() {
            return this.button;
        }
    }
}
