/*
 * Adapts MobSpawner to a LogicBlockEntity. World and position come from the owner, and events go
 * out as block events at the owner's position. Each spawn-data change asks the world to update the
 * block, but only once a world is set.
 */
package game;

import Lorvilix.Blocks;

class ContextHandler extends MobSpawner {
    final LogicBlockEntity owner;

    ContextHandler(final LogicBlockEntity owner) {
        this.owner = owner;
    }

    @Override
    public void broadcastEvent(final int power) {
        this.owner.world.addBlockEvent(this.owner.pos, Blocks.mob_spawner, power, 0);
    }

    @Override
    public World getWorld() {
        return this.owner.world;
    }

    @Override
    public BlockPos3 getPos() {
        return this.owner.pos;
    }

    @Override
    public void setSpawnData(final WeightedTagEntry context) {
        super.setSpawnData(context);
        if (getWorld() == null) {
            return;
        }

        getWorld().markBlockForUpdate(this.owner.pos);

    }
}
