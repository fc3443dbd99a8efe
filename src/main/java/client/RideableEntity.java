package client;

import game.Player2;
import game.World;

public class RideableEntity extends ItemEntity {

    public RideableEntity(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public boolean interact(Player2 player) {
        if (this.rider != null && this.rider instanceof Player2 && this.rider != player) {
            return true;
        } else {
            if (this.rider != null && this.rider != player) {
                return false;
            }

            if (!this.world.isRemote) {
                player.mount(this);
            }
        }

        return true;
    }

    @Override
    public void onActivated(int x, int y, int z, boolean powered) {
        if (powered) {
            if (this.rider != null) {
                this.rider.mount(null);
            }

            if (this.getRollingAmplitude() != 0) {
                return;
            }

            this.setRollingDirection(-this.getRollingDirection());
            this.setRollingAmplitude(10);
            this.setDamage(50.0F);
            this.setBeenAttacked();
        }

    }

    @Override
    public EntityType getEntityType() {
        return EntityType.RIDEABLE;
    }
}
