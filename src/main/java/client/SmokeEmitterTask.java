/*
 * Goal that, with a 2% chance each time it is checked, makes the entity look in a random
 * horizontal direction for 20 to 39 ticks. start picks the angle and the duration, tick counts
 * down and re-aims, and shouldContinue ends the goal once the timer drops below zero.
 */
package client;

public class SmokeEmitterTask extends Goal {
    private Entity3 entity;
    private double cos;
    private double sin;
    private int timer;

    public SmokeEmitterTask(final Entity3 entity) {
        this.entity = entity;
        this.setControlFlags(3);
    }

    @Override
    public boolean canUse() {
        return this.entity.getRandom().nextFloat() < 0.02f;
    }

    @Override
    public boolean shouldContinue() {
        return this.timer >= 0;
    }

    @Override
    public void start() {
        final double theta = 6.283185307179586 * this.entity.getRandom().nextDouble();
        this.cos = Math.cos(theta);
        this.sin = Math.sin(theta);
        this.timer = 20 + this.entity.getRandom().nextInt(20);
    }

    @Override
    public void tick() {
        --this.timer;
        // The look target lies one block from the entity along the unit vector (cos, sin), at eye
        // height.
        this.entity.getLookHelper().setLookPosition(this.entity.posX + this.cos, this.entity.posY + this.entity.getEyeHeight(), this.entity.posZ + this.sin, 10.0f, this.entity.getVerticalFaceSpeed());
    }
}
