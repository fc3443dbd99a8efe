/*
 * Defines a fully lit, thin, non-solid block that drops nothing, renders only its underside and
 * gives off smoke. It sends entities that touch it to dimension 1 on the server. The bounds and
 * side-rendering overrides shape how it looks, while the collision hook carries its behaviour.
 */
package game;

import java.util.List;
import java.util.Random;
import client.BlockState;
import client.Entity;
import client.Config;
import client.ParticleType;
import client.BasicTileEntity;

public class PlaceholderBlock extends BaseBlock
{
    public PlaceholderBlock(final Material material) {
        super(material);
        this.setLightLevel(1.0f);
    }
    
    @Override
    public TileEntity createNewTileEntity(final World worldIn, final int meta) {
        return new BasicTileEntity();
    }
    
    @Override
    public void setBlockBoundsBasedOnState(final BlockAccess worldIn, final BlockPos3 pos) {
        // The bounds cover the full footprint but are only one sixteenth of a block high (0.0625).
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.0625f, 1.0f);
    }
    
    @Override
    public boolean shouldSideBeRendered(final BlockAccess world, final BlockPos3 pos, final Direction3 side) {
        return side == Direction3.DOWN ? super.shouldSideBeRendered(world, pos, side) : false;
    }
    
    /**
     * Left empty so no collision boxes are added for this block.
     */
    @Override
    public void addCollisionBoxesToList(final World worldIn, final BlockPos3 pos, final BlockState state, final BoundingBox mask, final List list, final Entity collidingEntity) {
    }
    
    @Override
    public Item4 getItem(final World worldIn, final BlockPos3 pos) {
        return null;
    }
    
    @Override
    public boolean isOpaqueCube() {
        return false;
    }
    
    @Override
    public boolean isFullCube() {
        return false;
    }
    
    @Override
    public int quantityDropped(final Random random) {
        return 0;
    }
    
    @Override
    public void onEntityCollidedWithBlock(final World world, final BlockPos3 pos, final BlockState state, final Entity entityIn) {
        Entity entity = entityIn.riddenByEntity;
        // With flowFlag 0, an entity carrying a rider is skipped, and an entity riding something
        // is skipped by the null check below; with any other flowFlag, only a rider stops the
        // transfer.
        if (Config.flowFlag == 0) {
            if (entity != null) {
                return;
            }
            entity = entityIn.ridingEntity;
        }
        // The dimension change happens only when isRemote is false.
        if (entity == null && !world.isRemote) {
            entityIn.changeDimension(1);
        }
    }
    
    @Override
    public void randomDisplayTick(final World worldIn, final BlockPos3 pos, final BlockState state, final Random rand) {
        // Places one smoke particle at a random x and z inside the block, 0.8 above its base, with
        // zero velocity.
        final double d0 = pos.getX() + rand.nextFloat();
        final double d2 = pos.getY() + 0.8f;
        final double d3 = pos.getZ() + rand.nextFloat();
        worldIn.spawnParticle(ParticleType.SMOKE, d0, d2, d3, 0.0, 0.0, 0.0, new int[0]);
    }
    
    @Override
    public AgentState getMapColor(final BlockState state) {
        return AgentState.COLOR_INDEX_34;
    }
}
