// Stand-in for Minecraft's entity, not the game: only the camera's angles, in degrees.
package net.minecraft.world.entity;

public class Entity {
    private float yRot;
    private float xRot;

    public float getYRot() {
        return this.yRot;
    }

    public void setYRot(final float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return this.xRot;
    }

    public void setXRot(final float xRot) {
        this.xRot = xRot;
    }
}
