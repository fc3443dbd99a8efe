/*
 * Block-entity ticker. When Config.branchFlag is 0, it acts only on the server side and only when
 * the world time is a multiple of 20. It then looks up its block and, if that block is a
 * PowerLevelBlock, asks it to recompute power at this position.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.PowerLevelBlock;
import game.TileEntity;
import client.Config;

import game.Ticker;
public class EntityTypeX1 extends TileEntity implements Ticker {
	@Override
	public void tick() {
		int flag = Config.branchFlag;
		if (flag == 0) {
			if (world == null) return;
			if (world.isRemote) return;
			// only acts once every 20 ticks
			long tick = world.getTime() % 20L;
			if (tick != 0L) return;
			cachedBlock = getBlock();
			if (!(cachedBlock instanceof PowerLevelBlock)) return;
		} else if (!world.isRemote) {
			return;
		}

		((PowerLevelBlock) cachedBlock).updatePower(world, pos);
	}
}
