package client;

import game.AbstractDispenseBehavior;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.GenSettings;
import game.ItemStack;
import game.Direction3;
import game.World;
import game.DispenserUtil;
import game.BlockEntity4;

/**
 * Abstract dispenser behavior that spawns an entity in front of the dispenser.
 */
public abstract class AbstractCreatureBehavior extends AbstractDispenseBehavior
{
	/**
	 * Spawn the entity in front of the source, launch it along the facing direction and consume one item.
	 */
	@Override
	public ItemStack dispense(BlockSource source, ItemStack stack)
	{
		World world = source.getWorld();
		GenSettings cod = DispenserUtil.getGenSettings(source);
		Direction3 enumfacing = DispenserUtil.getDirection(source.getBlockMetadata());
		BlockEntity4 entity = this.createEntity(world, cod);
		entity.shoot(enumfacing.getX(), (float) enumfacing.getY() + 1F / 10f, enumfacing.getZ(), this.getSpawnSpread(), this.getSpawnSpeed());
		world.addEntity((Entity) entity);
		--stack.stackSize;
		return stack;
	}

	/**
	 * Play the dispense sound from the specified block.
	 */
	@Override
	protected void playDispenseSound(BlockSource source)
	{
		source.getWorld().playEvent(1002, source.getBlockPos(), 0);
	}

	/**
	 * Create the entity to spawn at the given position.
	 */
	protected abstract BlockEntity4 createEntity(World world, GenSettings cod);

	protected float getSpawnSpeed()
	{
		return 6f;
	}

	protected float getSpawnSpread()
	{
		return 1.1f;
	}
}
