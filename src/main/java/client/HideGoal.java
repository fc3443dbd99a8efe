package client;

import java.util.Random;
import Lorvilix.Blocks;
import game.BlockPos3;
import game.Direction3;
import game.World;
import game.TurtleEggBlock;

/**
 * The silverfish's wandering: now and then, instead of walking off, it slips into the stone, cobblestone or stone
 * brick block beside it, which becomes a monster egg of the same look.
 */
class HideGoal extends MoveToTargetGoal {
	private final SmallMonster silverfish;
	private Direction3 facing;
	private boolean hide;

	HideGoal(SmallMonster silverfish) {
		super(silverfish, 1.0D, 10);
		this.silverfish = silverfish;
		this.setFlags(1);
	}

	@Override
	public boolean canUse() {
		// Never hides or wanders while it has a target or is still following a path.
		if (this.silverfish.getAttackTarget() != null || !this.silverfish.getNavigator().noPath()) {
			return false;
		}
		Random random = this.silverfish.getRandom();
		// One chance in ten picks a side at random. The block tested is the one beside the point
		// half a block above its feet.
		if (random.nextInt(10) == 0) {
			this.facing = Direction3.random(random);
			BlockPos3 pos = new BlockPos3(this.silverfish.posX, this.silverfish.posY + 0.5D, this.silverfish.posZ).offset(this.facing);
			if (looksLike(this.silverfish.world.getBlockState(pos)) != null) {
				this.hide = true;
				return true;
			}
		}
		// Otherwise it falls back to the ordinary wander, and hide is cleared so start and
		// shouldContinue take that route.
		this.hide = false;
		return super.canUse();
	}

	@Override
	public boolean shouldContinue() {
		// Hiding is done whole in start, so it never runs a second tick.
		return this.hide ? false : super.shouldContinue();
	}

	@Override
	public void start() {
		if (!this.hide) {
			super.start();
			return;
		}
		World world = this.silverfish.world;
		BlockPos3 pos = new BlockPos3(this.silverfish.posX, this.silverfish.posY + 0.5D, this.silverfish.posZ).offset(this.facing);
		// The block is read again because it may have changed since canUse.
		TurtleEggBlock.HatchStage type = looksLike(world.getBlockState(pos));
		if (type != null) {
			world.setBlockState(pos, Blocks.monsterEgg.getDefaultState().withProperty(TurtleEggBlock.STAGE, type), 3);
			world.setEntityState(this.silverfish, (byte) 20);
			// The silverfish is removed only after its block has become the egg.
			this.silverfish.setDead();
		}
	}

	/** The monster egg kind that looks like the given block, or null where a silverfish cannot hide. */
	private static TurtleEggBlock.HatchStage looksLike(BlockState state) {
		// Only stone's default state counts, so other stone variants are not hidden in.
		if (state == Blocks.stone.getDefaultState()) {
			return TurtleEggBlock.HatchStage.FRESH;
		}
		if (state.getBlock() == Blocks.cobblestone) {
			return TurtleEggBlock.HatchStage.COBBLED;
		}
		if (state.getBlock() == Blocks.stonebrick) {
			// The stage is BRICK's ordinal plus the brick's metadata. The enum must list the brick
			// kinds in metadata order, right after BRICK.
			return TurtleEggBlock.HatchStage.values()[TurtleEggBlock.HatchStage.BRICK.ordinal() + Blocks.stonebrick.getMetaFromState(state)];
		}
		return null;
	}
}
