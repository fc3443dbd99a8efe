/*
 * Sand-material block in the solid creative tab. Its collision box is a full cube trimmed by 0.125
 * at the top. It cuts an entity's horizontal speed while the entity touches it.
 */
package client;

import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ClientState;
import game.CreativeTabs;
import game.Material;
import game.BoundingBox;
import game.World;

public class HoneyBlock extends Config
{
    public HoneyBlock()
    {
        super(Material.SAND);
        this.setCreativeTab(CreativeTabs.SOLID);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state)
    {
        // Only the top is lowered: for a block at y = 64 the box runs from 64 to 64.875, and x and
        // z span the full block.
        return new BoundingBox((double)pos.getX(), (double)pos.getY(), (double)pos.getZ(), (double)(pos.getX() + 1), (double)((float)(pos.getY() + 1) - 0.125F), (double)(pos.getZ() + 1));
    }

    @Override
    public void onEntityCollidedWithBlock(World world, BlockPos3 pos, BlockState state, Entity entity)
    {
    	// Runs on every collision, before the check that may skip the slowdown.
    	FontRenderer.update();
        // The slowdown is skipped when Config.flag is nonzero or the ClientState.state36 toggle is
        // enabled.
        if (Config.flag != 0 || ClientState.state36.isEnabled()) {return;}
        // Each call multiplies X and Z motion by 0.4, so the speed drops further on each contact;
        // vertical motion is left alone.
        entity.motionX *= 0.4D;
        entity.motionZ *= 0.4D;
    }
}
