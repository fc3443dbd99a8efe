package game;

import client.CompoundTag;
import mod.Items;

/** The ocelot: a shy animal that can be tamed into a cat. */
public class Prowler extends MobEntity2 {

	public Prowler(World world) {
		super(world);
		this.setSize(0.6F, 0.7F);
		this.tasks.addTask(2, this.lookHelper);
		this.tasks.addTask(5, new client.NavigateToTargetGoal(this, 1.0D, 10.0F, 2.0F));
		this.tasks.addTask(6, new GuardedMoveGoal(this, 0.8D));
	}

	/** A wild ocelot takes a raw fish and is tamed into a cat one time in three; its owner makes a tame one sit down or stand up. */
	@Override
	public boolean interact(Player2 player) {
		// Read before taming, so a skin is picked only on the interaction that tames it.
		boolean wild = !this.isTamed();
		boolean used = this.interactTaming(player, Items.fish);
		if (wild && this.isTamed()) {
			// 1 + nextInt(3) gives a cat skin from 1 to 3.
			this.setVariant(1 + this.rand.nextInt(3));
		}
		return used;
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Watcher slot 18 holds the skin; it is saved as "CatType".
		this.dataWatcher.define(18, (byte) 0);
	}

	/** Its skin: 0 the wild ocelot, 1 to 3 the cats once tamed. */
	public int getVariant() {
		return this.dataWatcher.getByte(18);
	}

	public void setVariant(int variant) {
		this.dataWatcher.set(18, (byte) variant);
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		super.writeEntityToNBT(tag);
		tag.putInt("CatType", this.getVariant());
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		this.setVariant(tag.getInt("CatType"));
	}

	@Override
	public Prowler createChild(AbstractHorseBase parent) {
		Prowler child = new Prowler(this.world);
		if (this.isTamed()) {
			// A tame parent's child has the same owner and a random cat skin. A wild parent's
			// child keeps skin 0.
			child.setOwnerUuid(this.getOwnerId());
			child.setTamed(true);
			child.setVariant(1 + this.rand.nextInt(3));
		}
		return child;
	}
}
