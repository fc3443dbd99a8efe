package game;

import client.Hopper;
import client.Entity3;
import client.DamageSource;

public abstract class HopperMinecart extends Entity3 implements Hopper {

    @Override
    public boolean canBreatheUnderwater() {
        return true;
    }

    @Override
    public boolean canSpawn() {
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
        int air = getAir();
        super.onEntityUpdate();
        // Out of water the air supply drains; at -20 the entity takes damage and the supply restarts.
        if (isAlive() && !isInWater()) {
            --air;
            setAir(air);
            if (getAir() == -20) {
                setAir(0);
                damage(DamageSource.DROWN, 2.0F);
            }
        } else {
            setAir(300);
        }
    }

    @Override
    public boolean isPushedByWater() {
        return false;
    }
}
