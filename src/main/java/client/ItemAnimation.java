/*
 * Mirrors an item entity on each update by copying its position and setting scaleX from its
 * horizontal speed.
 */
package client;

import game.MathUtil;

public class ItemAnimation extends AbstractToggleable {

    private final ItemEntity item;
    private float spin = 0;

    public ItemAnimation(ItemEntity item) {
        super(new ResourceLocation(""));
        this.item = item;
        this.active = true;
        this.mode = 0;
    }

    @Override
    public void update() {
        // A dead item leaves position and scaleX at their last values; only enabled is set.
        if (this.item.isDead) {
            this.enabled = true;
            return;
        }
        this.x = (float) this.item.posX;
        this.y = (float) this.item.posY;
        this.z = (float) this.item.posZ;
        float horizontalSpeed = MathUtil.sqrt(this.item.motionX * this.item.motionX + this.item.motionZ * this.item.motionZ);
        // Volume follows the horizontal speed of the item; it goes silent once it nearly stops.
        if (horizontalSpeed >= 0.01) {
            spin = MathUtil.clamp(spin + 0.0025f, 0, 1);
            // Speed is capped at 0.5, so scaleX spans 0 to 0.35; speed 0.2 gives 0.14.
            this.scaleX = 0 + MathUtil.clamp(horizontalSpeed, 0, 0.5f) * 0.7f;
        } else {
            spin = 0;
            this.scaleX = 0;
        }
    }
}
