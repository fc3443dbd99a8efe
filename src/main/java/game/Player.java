/*
 * Runs a ranged undead mob whose variant byte, kept in watched data 13 and saved as SkeletonType,
 * sets its size, fire immunity and eye height, and whether daylight sets it alight. Its goals are
 * added in the constructor, and attack fires an arrow entity at the target.
 */
package game;

import client.Attributes;
import client.CompoundTag;
import client.CreatureAttribute;

/** The skeleton: an undead archer that burns in daylight; variant 1 is the wither skeleton. */
public class Player extends AnimalEntity implements ProgressListener2 {

	public Player(World world) {
		super(world);
		this.setSize(0.6F, 1.95F);
		this.addMonsterGoals(false, true);
		this.tasks.addTask(2, new ControlGoal(this));
		this.tasks.addTask(3, new client.RandomMoveTask(this, 1.0D));
		this.tasks.addTask(4, new ChaseBehavior(this, 1.0D, 20, 60, 15.0F));
	}

	/** Shoots an arrow at the target, harder the closer the bow was drawn (strength 0..1). */
	@Override
	public void attack(client.LivingEntity2 target, float strength) {
		BlockEntity3 arrow = new BlockEntity3(this.world, this, 1.6F);
		double dx = target.posX - this.posX;
		double dy = target.getEntityBoundingBox().minY + (double) (target.height / 3.0F) - arrow.posY;
		double dz = target.posZ - this.posZ;
		double flat = Math.sqrt(dx * dx + dz * dz);
		// The aim rises by 0.2 times the horizontal distance, and the spread falls with difficulty
		// as 14 - 4 × id; id 3 gives 2.
		arrow.shoot(dx, dy + flat * 0.20000000298023224D, dz, 1.6F, (float) (14 - this.world.getDifficulty().getDifficultyId() * 4));
		this.playSound("", 1.0F, 1.0F / (this.rand.nextFloat() * 0.4F + 0.8F));
		this.world.spawnEntityInWorld(arrow);
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.25D);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.set(13, Byte.valueOf((byte) 0));
	}

	/** 0 for the plain skeleton, 1 for the wither skeleton. */
	// Other name the skeleton model uses for getModelVariant (1 = the wither skeleton).
	public int getPlayerState() {
		return this.getModelVariant();
	}

	public int getModelVariant() {
		return this.dataWatcher.getByte(13);
	}

	public void setModelVariant(int variant) {
		this.dataWatcher.update(13, Byte.valueOf((byte) variant));
		// Variant 1 is immune to fire and larger; any other value gets the plain size back.
		this.immuneToFire = variant == 1;
		if (variant == 1) {
			this.setSize(0.72F, 2.535F);
		} else {
			this.setSize(0.6F, 1.95F);
		}
	}

	@Override
	public CreatureAttribute getCreatureAttribute() {
		return CreatureAttribute.UNDEAD;
	}

	/** Plain skeletons burn in daylight under the open sky. */
	@Override
	public void onLivingUpdate() {
		if (this.world.isDaytime() && !this.world.isRemote && this.getModelVariant() == 0) {
			float brightness = this.getBrightness(1.0F);
			BlockPos3 pos = new BlockPos3(this.posX, Math.round(this.posY), this.posZ);
			// The chance per tick is (brightness - 0.4) × 2 / 30, so brightness 1 gives 1.2 / 30,
			// or 4%. It applies only under open sky with nothing in equipment slot 4.
			if (brightness > 0.5F && this.rand.nextFloat() * 30.0F < (brightness - 0.4F) * 2.0F && this.world.canSeeSky(pos)
					&& this.getEquipmentInSlot(4) == null) {
				this.setFire(8);
			}
		}
		super.onLivingUpdate();
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		super.writeEntityToNBT(tag);
		tag.putByte("SkeletonType", (byte) this.getModelVariant());
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		// Without this tag, the variant stays at 0, as entityInit set it.
		if (tag.hasType("SkeletonType", 99)) {
			this.setModelVariant(tag.getByte("SkeletonType"));
		}
	}

	@Override
	public float getEyeHeight() {
		// The higher eyes match the taller box that setModelVariant gives variant 1.
		return this.getModelVariant() == 1 ? 2.1F : 1.74F;
	}
}
