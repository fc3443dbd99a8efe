/*
 * Reuses the forward-armed biped pose at scale 0 with the 64×32 texture.
 */
package client;

public class SmallZombieModel extends BoxSize {
    protected SmallZombieModel() {
        super(0.0F, true);
    }
}
