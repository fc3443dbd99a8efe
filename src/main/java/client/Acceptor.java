/*
 * Interface that supplies a world and accepts damage, with its source and amount, from a dragon
 * part.
 */
package client;

import game.World;

public interface Acceptor {
   World getWorld();

   boolean attackFromPart(DragonPart part, DamageSource source, float damage);
}
