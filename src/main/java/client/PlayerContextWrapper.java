package client;

import game.BlockPos3;
import game.World;

class PlayerContextWrapper extends PlayerContext {
    final ControlledEntity entity;

    PlayerContextWrapper(ControlledEntity entity2) {
        this.entity = entity2;
    }

    @Override
    public void sendStatus(int i) {
        this.entity.world.setEntityState(this.entity, (byte) i);
    }

    @Override
    public World getWorld() {
        return this.entity.world;
    }

    @Override
    public BlockPos3 getPosition() {
        return new BlockPos3(this.entity);
    }
}
