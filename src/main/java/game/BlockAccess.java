/*
 * Queries a world by block position: tile entity, light, block state, air, biome, strong power
 * toward a direction, and world type.
 */
package game;

import client.BiomeType;
import client.BlockState;

public interface BlockAccess
{
	TileEntity getTileEntity(BlockPos3 pos);

	int getLight(BlockPos3 pos, int lightValue);

	BlockState getBlockState(BlockPos3 pos);

	boolean isAir(BlockPos3 pos);

	Biome getBiome(BlockPos3 pos);

	int getStrongPower(BlockPos3 pos, Direction3 direction);

	BiomeType getWorldType();
}
