/*
 * A dispenser block that, when fired, first tries to push one item from a random slot into an
 * inventory in front of its facing. If there is no inventory there, it hands the stack to a single
 * shared dispense behavior; an empty dispenser only plays event 1001.
 */
package client;

import game.DispenserBlock;

import game.AbstractDispenseBehavior;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.DispenseBehavior;
import game.DispenserBlockEntity;
import game.ItemStack;
import game.Direction3;
import game.World;
import game.HopperTileEntity;
import game.DispenserUtil;

public class ShapeBlockRenderer extends DispenserBlock {

	/**
	 * One instance serves every stack, so any state it holds is shared across all dispenses from
	 * this block.
	 */
	private final DispenseBehavior behavior = new AbstractDispenseBehavior();

	@Override
	protected DispenseBehavior getBehavior(final ItemStack stack) {
		return behavior;
	}

	@Override
	public DisplayNamed createNewTileEntity(final World world, final int i) {
		return new DisplayNamed();
	}

	@Override
	protected void dispense(final World world, final BlockPos3 pos) {
		final WorldPosition2 position = new WorldPosition2(world, pos);
		final DispenserBlockEntity tileentitydispenser = (DispenserBlockEntity) position.getBlockEntity();

		if (tileentitydispenser != null) {
			final int slot = tileentitydispenser.findRandomFilledSlot();

			// A negative slot means no slot holds items.
			if (slot < 0) {
				world.playEvent(1001, pos, 0);
			} else {
				final ItemStack stack = tileentitydispenser.getStackInSlot(slot);

				if (stack != null) {
					final Direction3 facing = (Direction3) world.getBlockState(pos).getValue(FACING);
					final BlockPos3 position2 = pos.offset(facing);
					// The inventory is looked up at the block the dispenser faces.
					Container2 ichmap = HopperTileEntity.getInventory(world, position2.getX(), position2.getY(), position2.getZ());
					ItemStack stack2;

					if (ichmap == null) {
						stack2 = behavior.dispense(position, stack);

						// A returned stack with zero items empties the slot.
						if (stack2 != null && stack2.stackSize == 0)
							stack2 = null;
					} else {
						// Only a one-item split is offered, inserted from the side opposite the
						// facing.
						stack2 = HopperTileEntity.insertItems(ichmap, stack.copy().splitStack(1), facing.getOpposite());

						// A null return is taken as accepted: the slot keeps the stack minus one
						// item. For example, one item leaves the slot empty. Any other return puts
						// back a full-count copy.
						if (stack2 == null) {
							stack2 = stack.copy();

							if (--stack2.stackSize == 0)
								stack2 = null;
						} else
							stack2 = stack.copy();
					}

					tileentitydispenser.setInventorySlotContents(slot, stack2);
				}
			}
		}
	}
}
