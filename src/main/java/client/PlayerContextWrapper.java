package client;

import game.BlockPos3;
import game.World;
import game.MobSpawner;

class PlayerContextWrapper extends MobSpawner {
    final ControlledEntity entity;

    PlayerContextWrapper(ControlledEntity entity2) {
        this.entity = entity2;
    }

    @Override
    public void broadcastEvent(int i) {
        this.entity.world.setEntityState(this.entity, (byte) i);
    }

    @Override
    public World getWorld() {
        return this.entity.world;
    }

    @Override
    public BlockPos3 getPos() {
        return new BlockPos3(this.entity);
    }
}
