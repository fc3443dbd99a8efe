/*
 * Decides whether a block should join up with the connector block, and holds the connector's
 * render model. A block qualifies when isConnectable accepts its type and state and hasSupport
 * finds a connector on a horizontal side. init must run once the game's block renderer exists,
 * since getRenderer returns null until then.
 */
package game;

import client.ConnectingConfig;
import client.Log;

import client.BaseBlock2;
import client.BlockSmokeVent;
import client.BlockState;
import Lorvilix.Blocks;
import client.PaneBlock;
import client.Renderer3;
import client.SpreadingPlant;
import client.Config;

public class BlockRules
{
    /**
     * Null until init runs; it is then set from the model shapes for the connector's state.
     */
    private static Renderer3 renderer = null;

    public static void init()
    {
        renderer = Log.getGame().getBlockRenderer().getModelShapes().getModel(Blocks.connector.getState());
    }
    
    public static Renderer3 getRenderer()
    {
        return renderer;
    }

    public static BlockState getState()
    {
        return Blocks.connector.getState();
    }
    
    public static boolean shouldConnect(BlockAccess blockAccess, Config block, BlockState state, BlockPos3 blockPos)
    {
        boolean b = isConnectable(block, state);
        
        // The type test runs first, so the neighbour lookups are skipped for rejected blocks.
        if(!b) return false;
        
        return hasSupport(blockAccess, blockPos); //Needs a connector beside it and an opaque block above
    }
    
    private static boolean hasSupport(BlockAccess blockAccess, BlockPos3 blockPos)
    {
        
        // Sides are tried west, north, east, south, but every branch returns the same opacity test
        // on the block above, so the order does not change the result; diagonal positions and the
        // block below are not checked.
        if(blockAccess.getBlockState(blockPos.west()).getBlock() == Blocks.connector) return blockAccess.getBlockState(blockPos.up()).getBlock().isOpaque();
        if(blockAccess.getBlockState(blockPos.north()).getBlock() == Blocks.connector) return blockAccess.getBlockState(blockPos.up()).getBlock().isOpaque();
        if(blockAccess.getBlockState(blockPos.east()).getBlock() == Blocks.connector) return blockAccess.getBlockState(blockPos.up()).getBlock().isOpaque();
        if(blockAccess.getBlockState(blockPos.south()).getBlock() == Blocks.connector) return blockAccess.getBlockState(blockPos.up()).getBlock().isOpaque();
        return false;
    }
    
    private static boolean isConnectable(Config block, BlockState state)
    {
        // These rejections come before the type list, so an opaque stair or pane is still refused.
        if(block.isAir()) return false;
        
        if(block.isOpaque()) return false;
        
        if(block instanceof BlockProperties) return false;
        
        // Other BaseBlock2 subclasses are not rejected here; they fall through to the checks
        // below.
        if(block instanceof BaseBlock2)
        {
            if(block instanceof TwoPartBlock) return true;
            
            if(block instanceof DoublePlantBlock) return true;
            
            if(block instanceof SpreadingPlant) return true;
            
            if(block instanceof MushroomBlock) return true;
            
            if(block instanceof ShrubBlock) return true;
        }
        
        if(block instanceof PaneBlock) return true;
        
        if(block instanceof WallBlock) return true;
        
        if(block instanceof BlockProperty) return true;
        
        if(block instanceof ConnectingConfig) return true;
        
        if(block instanceof SlabBlock) return true;
        
        if(block instanceof StairsBlock) return true;
        
        if(block instanceof BlockSmokeVent)
        {
            // Only the bottom part of a smoke vent connects.
            if(state.getValue(BlockBase.PART) == BlockPart.BOTTOM) return true;
        }
        
        if(block instanceof BlockDataFactory)
        {
            // FACING is compared by reference with UP and DOWN, so only vertical facings connect.
            Comparable<?> currentValue = state.getValue(BlockDataFactory.FACING);
            Direction3 expectedFacing = Direction3.UP;
            if(currentValue == expectedFacing) return true;
            
            expectedFacing = Direction3.DOWN;
        
            if(currentValue == expectedFacing) return true;
        }
        
        return false;
    }
}
