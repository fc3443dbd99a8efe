/*
 * Factory that builds a tile entity for a world and metadata value.
 */
package client;

import game.TileEntity;
import game.World;

public interface TileEntityProvider
{
    TileEntity createTileEntity(World worldIn, int meta);
}
