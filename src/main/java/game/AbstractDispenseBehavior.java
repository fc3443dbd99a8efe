/*
 * Implements a dispenser's default action: one item is split off the given stack and thrown as an
 * item entity from the dispenser's settings position toward its facing. Then a sound event and a
 * facing-keyed effect event fire at the block's position. dispense runs dispenseStack,
 * playDispenseSound and playEffect in that order and returns what dispenseStack returned, so a
 * subclass can override any single step. spawnItem is static and can eject a stack from any
 * settings position.
 */
package game;

import client.BlockSource;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.DispenseBehavior;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.GenSettings;
import Lanbelia.ItemEntity3;
import client.Config;

public class AbstractDispenseBehavior implements DispenseBehavior {

	@Override
	public ItemStack dispense(BlockSource source, ItemStack stack) {
		// The returned stack is the caller's stack after split(1) has taken one item, so the
		// caller keeps the remainder.
		ItemStack resultStack = this.dispenseStack(source, stack);
		this.playDispenseSound(source);
		this.playEffect(source, DispenserUtil.getFacing(source.getBlockState()));
		return resultStack;
	}

	protected ItemStack dispenseStack(BlockSource source, ItemStack stack) {
		Direction3 rotatorFacing = DispenserUtil.getFacing(source.getBlockState());
		// split(1) removes one item from the caller's stack, and the spawned entity carries only
		// that single item.
		ItemStack spawnStack = stack.split(1);
		// The speed of 6 scales only the random jitter added in spawnItem, not the base throw.
		spawnItem(source.getWorld(), spawnStack, 6, rotatorFacing, DispenserUtil.getSettings(source));
		return stack;
	}

	public static void spawnItem(World world, ItemStack stack, int speed, Direction3 side, GenSettings settings) {
		double d0 = settings.getX();
		double d1 = settings.getY();
		double d2 = settings.getZ();
		// When Config.flowGuard is 0 the drop point is lowered by 0.15625 for horizontal facings
		// and by 0.125 for up or down; any other value always lowers it by 0.15625.
		switch (Config.flowGuard) {
			case 0:
				d1 -= side.getAxis() != Axis.Y
					? 0.15625 : 0.125;
				break;
			default:
				d1 -= 0.15625;
				break;
		}
		ItemEntity3 entityitem = new ItemEntity3(world, d0, d1, d2, stack);
		// Horizontal speed is uniform in [0.2, 0.3); the facing's X and Z offsets (-1, 0 or 1)
		// pick the direction, so a north or south facing gets no X push.
		double d7 = world.rand.nextDouble() * 0.1 + 0.2;
		entityitem.motionX = side.getOffsetX() * d7;
		entityitem.motionY = 0.200000002980232238769531250D;
		entityitem.motionZ = side.getOffsetZ() * d7;
		// Each axis gets Gaussian noise with standard deviation of about 0.0075 times speed, e.g.
		// 0.045 for the speed 6 passed by dispenseStack.
		entityitem.motionX += world.rand.nextGaussian() * 0.0074999998323619366D * speed;
		entityitem.motionY += world.rand.nextGaussian() * 0.0074999998323619366D * speed;
		entityitem.motionZ += world.rand.nextGaussian() * 0.0074999998323619366D * speed;
		world.spawnEntity(entityitem);
	}

	protected void playDispenseSound(BlockSource source) {
		this.playSound(source);
	}

	/** The sound of a dispense (what {@link #playDispenseSound} plays; the click by default). */
	protected void playSound(BlockSource source) {
		source.getWorld().levelEvent(1000, source.getPos(), 0);
	}

	protected void playEffect(BlockSource source, Direction3 dir) {
		source.getWorld().levelEvent(2000, source.getPos(), this.getEffectData(dir));
	}

	/**
	 * Packs the facing's X and Z offsets into 0..8 as (x+1) + (z+1)*3; x=1, z=0 gives 2 + 3 = 5,
	 * and up or down gives 1 + 3 = 4.
	 */
	private int getEffectData(Direction3 dir) {
		return (dir.getOffsetX() + 1)
				+ (dir.getOffsetZ() + 1) * 3;
	}
}
