package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ItemEntity2;
import client.Attributes;
import client.CompoundTag;
import client.EntityAiIgniteTnt;
import client.MoveToTargetGoal;
import client.Shape2;
import client.SizedEntity;
import client.SmokeEmitterTask;
import client.SquidSwimGoal;
import mod.Items;

/** The pig: can wear a saddle (then it can be ridden and steered with a carrot on a stick). */
public class PolarBearLikeEntity extends ItemEntity2 {
	/** Moves the pig the way its rider looks while the rider holds a carrot on a stick; a used stick boosts it. */
	private final SquidSwimGoal rideController;

	public PolarBearLikeEntity(World world) {
		super(world);
		this.setSize(0.9F, 0.9F);
		// The numbers are the goals' priorities. The two tempt goals share 4, so either the stick
		// or a carrot tempts the pig.
		this.tasks.addTask(0, new WaitGoal(this));
		this.tasks.addTask(1, new Shape2(this, 1.25D));
		// Kept in a field so getRideController can hand it out.
		this.tasks.addTask(2, this.rideController = new SquidSwimGoal(this, 0.3F));
		this.tasks.addTask(3, new EntityAiIgniteTnt(this, 1.0D));
		this.tasks.addTask(4, new TemptGoal(this, 1.2D, Items.carrotOnAStick, false));
		this.tasks.addTask(4, new TemptGoal(this, 1.2D, Items.carrot, false));
		this.tasks.addTask(5, new FollowParentGoal(this, 1.1D));
		this.tasks.addTask(6, new MoveToTargetGoal(this, 1.0D));
		this.tasks.addTask(7, new SizedEntity(this, Player2.class, 6.0F));
		this.tasks.addTask(8, new SmokeEmitterTask(this));
	}

	public SquidSwimGoal getRideController() {
		return this.rideController;
	}

	/** A ridden pig goes where its rider steers it while the rider holds a carrot on a stick. */
	@Override
	public boolean canBeSteered() {
		// Only a player rider can steer. Any other rider, or none, gives false.
		if (!(this.riddenByEntity instanceof Player2)) {
			return false;
		}
		ItemStack held = ((Player2) this.riddenByEntity).getHeldItem();
		return held != null && held.getItem() == Items.carrotOnAStick;
	}

	/** Pigs are bred with carrots. */
	@Override
	public boolean isFoodItem(ItemStack stack) {
		return stack != null && stack.getItem() == Items.carrot;
	}

	/** A saddled pig is mounted by the player who uses it (when nothing else rides it). */
	@Override
	public boolean interact(Player2 player) {
		// The super class gets the first chance to use the interaction. Mounting happens only if
		// it declines.
		if (super.interact(player)) {
			return true;
		}
		// Mounting happens on the server only. A pig ridden by another entity cannot be taken
		// over.
		if (this.isEquipped() && !this.world.isRemote && (this.riddenByEntity == null || this.riddenByEntity == player)) {
			player.mountEntity(this);
			return true;
		}
		return false;
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(10.0D);
		this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.25D);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Watcher slot 16 holds the saddle in bit 0. setEquipped writes the whole byte, so any
		// other bits are cleared.
		this.dataWatcher.set(16, Byte.valueOf((byte) 0));
	}

	/** Whether it wears a saddle. */
	public boolean isEquipped() {
		return (this.dataWatcher.getByte(16) & 1) != 0;
	}

	public void setEquipped(boolean saddled) {
		this.dataWatcher.update(16, Byte.valueOf((byte) (saddled ? 1 : 0)));
	}

	/** The saddle is drawn only on a saddled pig. */
	public boolean isRenderable() {
		return this.isEquipped();
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		super.writeEntityToNBT(tag);
		// The saddle is saved under "Saddle" and read back into the watcher.
		tag.putBoolean("Saddle", this.isEquipped());
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		this.setEquipped(tag.getBoolean("Saddle"));
	}

	@Override
	public PolarBearLikeEntity createChild(AbstractHorseBase parent) {
		// The child is always unsaddled, whatever the parent.
		return new PolarBearLikeEntity(this.world);
	}
}
