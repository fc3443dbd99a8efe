package game;

/** The spawning logic of a mob-spawner block: its world and place are the tile entity's; events go as block events. */
public class DefaultBlockLogic extends MobSpawner {
    private final LogicBlockEntity spawner;

    public DefaultBlockLogic(LogicBlockEntity spawner) {
        this.spawner = spawner;
    }

    @Override
    public void broadcastEvent(int eventId) {
        this.spawner.getWorld().addBlockEvent(this.spawner.getPos(), Lorvilix.Blocks.mob_spawner, eventId, 0);
    }

    @Override
    public World getWorld() {
        return this.spawner.getWorld();
    }

    @Override
    public BlockPos3 getPos() {
        return this.spawner.getPos();
    }

    @Override
    public void setSpawnData(WeightedTagEntry data) {
        super.setSpawnData(data);
        if (this.getWorld() != null) {
            this.getWorld().markBlockForUpdate(this.spawner.getPos());
        }
    }
}
