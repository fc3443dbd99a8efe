package client;

import Lorvilix.Blocks;
import game.World;
import game.MobSpawner;

public class ControlledEntity extends ItemEntity
{
    private final MobSpawner wrapper = new PlayerContextWrapper(this);

    /** Made by its id when read back from a saved world (the saved fields then fill it in). */

    public ControlledEntity(World world) {

        super(world);

    }


    public ControlledEntity(final World world, final double x, final double y, final double z) {
        super(world, x, y, z);
    }
    
    @Override
    public EntityType getType() {
        return EntityType.CONTROLLED;
    }
    
    @Override
    public BlockState getDisplayState() {
        return Blocks.controlBlock.getDefaultState();
    }
    
    @Override
    protected void readEntityFromNBT(final CompoundTag compoundTag) {
        super.readEntityFromNBT(compoundTag);
        this.wrapper.readTag(compoundTag);
    }
    
    @Override
    protected void writeEntityToNBT(final CompoundTag compoundTag) {
        super.writeEntityToNBT(compoundTag);
        this.wrapper.writeTag(compoundTag);
    }
    
    @Override
    public void handleStatusUpdate(final byte b) {
        this.wrapper.handleStatus(b);
    }
    
    @Override
    public void onUpdate() {
        super.onUpdate();
        this.wrapper.update();
    }
    
    /** = {@link #wrapper()}: the spawner logic (its renderer draws the spinning mob). */
    public MobSpawner getSpawnerLogic() {
        return this.wrapper();
    }

    public MobSpawner wrapper() {
        return this.wrapper;
    }
}
