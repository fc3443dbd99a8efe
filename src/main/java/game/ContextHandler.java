package game;

import Lorvilix.Blocks;

class ContextHandler extends WorldLogic {
    final BlockOwner owner;

    ContextHandler(final BlockOwner owner) {
        this.owner = owner;
    }

    @Override
    public void sendBlockEvent(final int power) {
        this.owner.world.addBlockEvent(this.owner.pos, Blocks.eventBlock, power, 0);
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
    public void execute(final LogicContext context) {
        super.execute(context);
        if (getWorld() == null) {
            return;
        }

        getWorld().markBlockForUpdate(this.owner.pos);

    }
}
