/*
 * Entity that a player mounts by interacting with it. When it is activated with power, it throws
 * off its rider and, if it is not already rolling, reverses its rolling direction and takes a
 * 50-point hit.
 */
package client;

import game.Player2;
import game.World;

public class RideableEntity extends ItemEntity {

    /** Made by its id when read back from a saved world (the saved fields then fill it in). */

    public RideableEntity(World world) {

        super(world);

    }


    public RideableEntity(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public boolean interact(Player2 player) {
        // If another player is riding, it returns true without mounting. If a non-player entity is
        // riding, it returns false. Otherwise the player mounts, but only when the world is not
        // remote, and the call returns true.
        if (this.riddenByEntity != null && this.riddenByEntity instanceof Player2 && this.riddenByEntity != player) {
            return true;
        } else {
            if (this.riddenByEntity != null && this.riddenByEntity != player) {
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
            if (this.riddenByEntity != null) {
                this.riddenByEntity.mount(null);
            }

            // A nonzero amplitude means an earlier hit is still recorded, so a repeat pulse only
            // dismounts the rider; setting the amplitude to 10 below blocks further hits while it
            // stays nonzero.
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
    public EntityType getType() {
        return EntityType.RIDEABLE;
    }
}
