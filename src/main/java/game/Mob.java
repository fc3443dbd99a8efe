package game;

import client.Attributes;
import client.CompoundTag;
import client.CreatureAttribute;
import client.Attribute;

/**
 * The zombie: an undead monster that burns in daylight, may be a child or a villager zombie, and besieges villages.
 */
public class Mob extends AnimalEntity {

	public Mob(World world) {
		super(world);
		this.setSize(0.6F, 1.95F);
		// Lower priority numbers run first. WaitGoal at 0 goes ahead of every other goal.
		this.tasks.addTask(0, new WaitGoal(this));
		this.tasks.addTask(2, new PursueTargetGoal(this, Player2.class, 1.0D, false));
		this.tasks.addTask(5, new client.MoveToTargetGoal(this, 1.0D));
		this.tasks.addTask(7, new client.SizedEntity(this, Player2.class, 8.0F));
		this.tasks.addTask(8, new client.SmokeEmitterTask(this));
		// This is called from the constructor, so an override runs before the subclass's own field
		// initialisers have run.
		this.registerGoals();
	}

	/**
	 * The zombie's own goals: it keeps out of the sun (and runs for the shade when it burns), fights back, goes for
	 * players and villagers. The zombie pigman has its own (it only fights back).
	 */
	protected void registerGoals() {
		this.tasks.addTask(3, new ControlGoal(this));
		this.tasks.addTask(3, new client.RandomMoveTask(this, 1.0D));
		this.tasks.addTask(4, new PursueTargetGoal(this, Villager.class, 1.0D, true));
		this.targetTasks.addTask(1, new EntityAreaEffect(this, true));
		this.targetTasks.addTask(2, new client.AbstractEntitySearch(this, Player2.class, true));
		this.targetTasks.addTask(2, new client.AbstractEntitySearch(this, Villager.class, false));
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(Attributes.FOLLOW_RANGE).setBaseValue(35.0D);
		this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.23000000417232513D);
		this.getAttributeMap().registerAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(3.0D);
		// Each zombie draws its own reinforcement chance, from 0 up to just under 0.1. The
		// attribute itself allows 0 to 1.
		this.getAttributeMap().registerAttribute(extraAttribute).setBaseValue(this.rand.nextDouble() * 0.10000000149011612D);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Watcher slot 12 holds the child flag and slot 13 the villager flag, each as byte 0 or 1.
		this.dataWatcher.set(12, Byte.valueOf((byte) 0));
		this.dataWatcher.set(13, Byte.valueOf((byte) 0));
	}

	@Override
	public boolean isChild() {
		return this.dataWatcher.getByte(12) == 1;
	}

	public void setChild(boolean child) {
		this.dataWatcher.update(12, Byte.valueOf((byte) (child ? 1 : 0)));
		// A child is half the adult's size, 0.3 by 0.975 against 0.6 by 1.95.
		this.setSize(child ? 0.3F : 0.6F, child ? 0.975F : 1.95F);
	}

	/** Whether this zombie was a villager. */
	/** Whether it shakes while being cured (this zombie is never cured, so it does not). */
	public boolean isShaking() {
		return false;
	}

	// Other name the zombie renderer uses for isVillager (the villager zombie has its own model and texture).
	public boolean isSlim() {
		return this.isVillager();
	}

	public boolean isVillager() {
		return this.dataWatcher.getByte(13) == 1;
	}

	public void setVillager(boolean villager) {
		this.dataWatcher.update(13, Byte.valueOf((byte) (villager ? 1 : 0)));
	}

	/** Burns in daylight when it sees the sky and wears nothing on its head. */
	@Override
	public void onLivingUpdate() {
		// This runs only on the server. Children never burn.
		if (this.world.isDaytime() && !this.world.isRemote && !this.isChild()) {
			float brightness = this.getBrightness(1.0F);
			// Y is rounded, so the sky test uses the block nearest the feet.
			BlockPos3 pos = new BlockPos3(this.posX, Math.round(this.posY), this.posZ);
			// Brightness must pass 0.5. At brightness 0.9 the chance is (0.9 - 0.4) * 2 = 1 in 30
			// per tick. Anything in head slot 4 prevents burning.
			if (brightness > 0.5F && this.rand.nextFloat() * 30.0F < (brightness - 0.4F) * 2.0F && this.world.canSeeSky(pos)
					&& this.getEquipmentInSlot(4) == null) {
				this.setFire(8);
			}
		}
		super.onLivingUpdate();
	}

	@Override
	protected int getExperiencePoints(Player2 player) {
		if (this.isChild()) {
			// This scales experienceValue itself, so a base of 5 becomes 12 before super reads it.
			this.experienceValue = (int) (this.experienceValue * 2.5F);
		}
		return super.getExperiencePoints(player);
	}

	@Override
	public CreatureAttribute getCreatureAttribute() {
		return CreatureAttribute.UNDEAD;
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		super.writeEntityToNBT(tag);
		if (this.isChild()) {
			// Only flags that are set are written; a tag without the key leaves the flag as
			// entityInit set it.
			tag.putBoolean("IsBaby", true);
		}
		if (this.isVillager()) {
			tag.putBoolean("IsVillager", true);
		}
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		// Reading can only set the flags to true; they start false from entityInit.
		if (tag.getBoolean("IsBaby")) {
			this.setChild(true);
		}
		if (tag.getBoolean("IsVillager")) {
			this.setVillager(true);
		}
	}

	@Override
	public float getEyeHeight() {
		// A child's eyes are at 0.465, an adult's at 1.74.
		return this.isChild() ? 0.93F * 0.5F : 1.74F;
	}

	/** The zombie's call for reinforcements (the pigman sets it to none). */
	protected static final Attribute extraAttribute = new client.RangedAttribute(null, "zombie.spawnReinforcements", 0.0D, 0.0D, 1.0D);

	@Override
	public Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Holder2 onInitialSpawn(client.FadeValue difficulty, Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Holder2 data) {
		// Super runs first so its spawn data is passed on. Gear is equipped afterwards.
		data = super.onInitialSpawn(difficulty, data);
		this.equipGear(difficulty);
		return data;
	}
}
