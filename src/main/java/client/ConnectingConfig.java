/*
 * Block settings for non-opaque blocks that can hide faces shared with an identical neighbour. The
 * constructor flag decides whether those shared faces are still drawn.
 */
package client;

import game.BlockAccess;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Material;
import game.Direction3;

public class ConnectingConfig extends Config {
	private boolean flag;

	protected ConnectingConfig(Material material, boolean isVisuallyOpaque) {
		super(material);
		flag = isVisuallyOpaque;
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public boolean shouldSideBeRendered(BlockAccess blockAccess, BlockPos3 pos, Direction3 side) {
		BlockState blockstate = blockAccess.getBlockState(pos);
		Config block = blockstate.getBlock();
		// only these two blocks compare against the neighbouring state first
		if (this == Blocks.GLASS || this == (Config) Blocks.COLORED_GLASS) {
			// For these two blocks, any difference between the state at pos and the state one step
			// back against side draws the face. Equal states of this same block hide it.
			if (blockAccess.getBlockState(pos.offset(side.getOpposite())) != blockstate) {
				return true;
			}
			if (block == this) {
				return false;
			}
		}
		// When flag is false, a face toward this same block is hidden. In every other case the
		// parent decides.
		return !flag && block == this ? false : super.shouldSideBeRendered(blockAccess, pos, side);
	}
}
