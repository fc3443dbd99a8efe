package game;

import client.DamageSource;
import client.Entity3;
import client.Hopper;

/** A creature of the water: breathes in it, drowns in the air, spawns where nothing collides, and is not pushed by the flow. */
public abstract class WaterMob extends Entity3 implements Hopper {

    public WaterMob(World world) {
        super(world);
    }

    @Override
    public boolean canBreatheUnderwater() {
        return true;
    }

    @Override
    public boolean getCanSpawnHere() {
        return true;
    }

    @Override
    public boolean isNotColliding() {
        return world.hasNoCollisions(getBoundingBox(), this);
    }

    @Override
    public int getTalkInterval() {
        return 120;
    }

    @Override
    protected boolean canDespawn() {
        return true;
    }

    @Override
    protected int getExperiencePoints(Player2 entityplayer) {
        return 1 + world.rand.nextInt(3);
    }

    @Override
    public void onEntityUpdate() {
        // Air is read before super.onEntityUpdate, so the drain below starts from that value and
        // overwrites any change made there.
        int air = getAir();
        super.onEntityUpdate();
        // Out of water the air supply drains; at -20 the entity takes damage and the supply restarts.
        if (isAlive() && !isInWater()) {
            --air;
            setAir(air);
            // Out of water, the air drops by one each tick. From -20 it restarts at 0, so after
            // the first run down the mob takes 2 damage every 20 ticks.
            if (getAir() == -20) {
                setAir(0);
                damage(DamageSource.DROWN, 2.0F);
            }
        } else {
            // In water, or once dead, the supply is refilled to 300 every tick.
            setAir(300);
        }
    }

    @Override
    public boolean isPushedByWater() {
        // handleMaterialAcceleration adds no push to it.
        return false;
    }
}
