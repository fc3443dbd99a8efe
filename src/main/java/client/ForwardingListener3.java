/*
 * Area effect that runs the base effect first, then hands each affected target to the acting
 * entity when that entity is a SpawnTypeB.
 */
package client;

import game.EntityAreaEffect;
import game.PathAwareEntity;

class ForwardingListener3 extends EntityAreaEffect {
    final SpawnTypeB spawnType;

    public ForwardingListener3(final SpawnTypeB spawnType) {
        // Passes true and an empty class array to the base constructor.
        super(spawnType, " ".length() != 0, new Class["".length()]);
        this.spawnType = spawnType;
    }

    @Override
    protected void affect(final PathAwareEntity entity, final LivingEntity2 target) {
        // The base effect always runs, even for entities that are not SpawnTypeB.
        super.affect(entity, target);
        PathAwareEntity checked = entity;
        if (Config.MODE == 0) {
            if (!(checked instanceof SpawnTypeB)) {
                return;
            }
            checked = entity;
        }
        ((SpawnTypeB) checked).onAffected(target);
    }
}
