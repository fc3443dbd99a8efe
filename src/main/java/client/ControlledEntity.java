package client;

import Lorvilix.Blocks;
import game.World;

public class ControlledEntity extends ItemEntity
{
    private final ContextWrapper wrapper = new PlayerContextWrapper(this);

    public ControlledEntity(final World world, final double x, final double y, final double z) {
        super(world, x, y, z);
    }
    
    @Override
    public EntityType getKind() {
        return EntityType.CONTROLLED;
    }
    
    @Override
    public BlockState getDisplayState() {
        return Blocks.controlBlock.getDefaultState();
    }
    
    @Override
    protected void readTag(final CompoundTag compoundTag) {
        super.readTag(compoundTag);
        this.wrapper.readTag(compoundTag);
    }
    
    @Override
    protected void writeTag(final CompoundTag compoundTag) {
        super.writeTag(compoundTag);
        this.wrapper.writeTag(compoundTag);
    }
    
    @Override
    public void handleStatus(final byte b) {
        this.wrapper.handleStatus(b);
    }
    
    @Override
    public void update() {
        super.update();
        this.wrapper.update();
    }
    
    public ContextWrapper wrapper() {
        return this.wrapper;
    }
}
