package game;

import java.util.Random;
import client.BlockState;
import mod.Items;

/**
 * Potatoes (Blocks.potatoes): a crop whose seed and crop are the potato; a ripe plant sometimes also drops a
 * poisonous potato.
 */
public class PotatoBlock extends AbstractItem {

	@Override
	protected Item4 getSeed() {
		return Items.CROP;
	}

	@Override
	protected Item4 getCrop() {
		return Items.CROP;
	}
	
	public void dropItems(World worldIn, BlockPos3 pos, BlockState state, float chance, int fortune) {
		super.dropItems(worldIn, pos, state, chance, fortune);
		
		// Extra drops are spawned on the server only.
		if (worldIn.isRemote) {
			return;
		}
		
		// Only a fully grown plant (age 7) can give the extra drop.
		if ((Integer)state.getValue(AGE) < 7) {
			return;
		}
		
		Random rand = worldIn.rand;
		// A chance of 1 in 50, that is 2%.
		if (rand.nextInt(50) == 0) {
			spawnAsEntity(worldIn, pos, new ItemStack(Items.RARE_DROP));
		}
	}
	
	
}
