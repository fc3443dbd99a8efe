/*
 * Keeps a stand's five equipment stacks and six limb rotations and carries them across saves.
 * writeEntityToNBT stores an Equipment list, the two display flags and a Pose compound.
 * readEntityFromNBT restores each part only where the tag holds it, so anything absent keeps its
 * current value. The collision and push overrides are empty or false, so the stand neither moves
 * itself nor pushes others.
 */
package client;

import game.ItemStack;
import game.World;

/**
 * A stand that shows armour and held items: it does not move by itself, keeps the pose of its head, body, arms and
 * legs, and can hide its arms or its base plate.
 */
public class FloatingEntity extends LivingEntity2 {
	/**
	 * Slot 0 is the held item and slots 1 to 4 are the armour, which is why getCurrentArmor adds
	 * one; a slot outside 0 to 4 throws ArrayIndexOutOfBoundsException from any accessor here.
	 */
	private final ItemStack[] contents = new ItemStack[5];
	private FloatVec3 headRotation = new FloatVec3(0.0F, 0.0F, 0.0F);
	private FloatVec3 bodyRotation = new FloatVec3(0.0F, 0.0F, 0.0F);
	/**
	 * The arms and legs start slightly tilted, mirrored on x and z between the two sides, while
	 * the head and body start straight.
	 */
	private FloatVec3 leftArmRotation = new FloatVec3(-10.0F, 0.0F, -10.0F);
	private FloatVec3 rightArmRotation = new FloatVec3(-15.0F, 0.0F, 10.0F);
	private FloatVec3 leftLegRotation = new FloatVec3(-1.0F, 0.0F, -1.0F);
	private FloatVec3 rightLegRotation = new FloatVec3(1.0F, 0.0F, 1.0F);
	/**
	 * Arms start hidden; the tag stores the opposite as ShowArms, so a saved true means the arms
	 * are visible.
	 */
	private boolean armsHidden = true;
	private boolean skirtHidden;

	public FloatingEntity(World world) {
		super(world);
		this.setSize(0.5F, 1.975F);
	}

	public FloatingEntity(World world, double x, double y, double z) {
		this(world);
		this.setPosition(x, y, z);
	}

	@Override
	public ItemStack getHeldItem() {
		return this.contents[0];
	}

	@Override
	public ItemStack getEquipmentInSlot(int slot) {
		return this.contents[slot];
	}

	@Override
	public ItemStack getCurrentArmor(int slot) {
		// Armour slot 0 maps to contents[1] and slot 3 to contents[4].
		return this.contents[slot + 1];
	}

	@Override
	public void setCurrentItemOrArmor(int slot, ItemStack stack) {
		this.contents[slot] = stack;
	}

	@Override
	public ItemStack[] getInventory() {
		// Returns the backing array itself, so a caller writing into it changes the stand's
		// equipment directly.
		return this.contents;
	}

	@Override
	public boolean canBePushed() {
		return false;
	}

	/** The stand is moved only by what pushes it, and does not push back. */
	@Override
	protected void collideWithEntity(Entity entity) {
	}

	@Override
	protected void collideWithNearbyEntities() {
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		super.writeEntityToNBT(tag);
		// Every slot adds a compound, an empty one for a null stack, so the list always has five
		// entries and each entry's position is its slot.
		NbtList items = new NbtList();
		for (int i = 0; i < this.contents.length; ++i) {
			CompoundTag item = new CompoundTag();
			if (this.contents[i] != null) {
				this.contents[i].writeToNBT(item);
			}
			items.add(item);
		}
		tag.put("Equipment", items);
		tag.putBoolean("ShowArms", !this.armsHidden);
		tag.putBoolean("NoBasePlate", this.skirtHidden);
		CompoundTag pose = new CompoundTag();
		pose.put("Head", this.headRotation.toTag());
		pose.put("Body", this.bodyRotation.toTag());
		pose.put("LeftArm", this.leftArmRotation.toTag());
		pose.put("RightArm", this.rightArmRotation.toTag());
		pose.put("LeftLeg", this.leftLegRotation.toTag());
		pose.put("RightLeg", this.rightLegRotation.toTag());
		tag.put("Pose", pose);
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		// Equipment is read only when the tag holds it with the expected type; otherwise the
		// current stacks stay.
		if (tag.hasType("Equipment", 9)) {
			NbtList items = tag.getList("Equipment", 10);
			// Stops at the shorter of the array and the list, so a short list leaves later slots
			// as they were and extra entries are ignored.
			for (int i = 0; i < this.contents.length && i < items.size(); ++i) {
				this.contents[i] = ItemStack.loadItemStackFromNBT(items.getCompound(i));
			}
		}
		// Inverts ShowArms back into armsHidden, matching writeEntityToNBT.
		this.armsHidden = !tag.getBoolean("ShowArms");
		this.skirtHidden = tag.getBoolean("NoBasePlate");
		CompoundTag pose = tag.getCompound("Pose");
		// Each limb is replaced only when its key holds a list, so a partial pose keeps the
		// defaults or earlier values for the other limbs.
		if (pose.hasType("Head", 9)) {
			this.headRotation = new FloatVec3(pose.getList("Head", 5));
		}
		if (pose.hasType("Body", 9)) {
			this.bodyRotation = new FloatVec3(pose.getList("Body", 5));
		}
		if (pose.hasType("LeftArm", 9)) {
			this.leftArmRotation = new FloatVec3(pose.getList("LeftArm", 5));
		}
		if (pose.hasType("RightArm", 9)) {
			this.rightArmRotation = new FloatVec3(pose.getList("RightArm", 5));
		}
		if (pose.hasType("LeftLeg", 9)) {
			this.leftLegRotation = new FloatVec3(pose.getList("LeftLeg", 5));
		}
		if (pose.hasType("RightLeg", 9)) {
			this.rightLegRotation = new FloatVec3(pose.getList("RightLeg", 5));
		}
	}

	public FloatVec3 getHeadRotation() {
		return this.headRotation;
	}

	public FloatVec3 getBodyRotation() {
		return this.bodyRotation;
	}

	public FloatVec3 getLeftArmRotation() {
		return this.leftArmRotation;
	}

	public FloatVec3 getRightArmRotation() {
		return this.rightArmRotation;
	}

	public FloatVec3 getLeftLegRotation() {
		return this.leftLegRotation;
	}

	public FloatVec3 getRightLegRotation() {
		return this.rightLegRotation;
	}

	public void setHeadRotation(FloatVec3 rotation) {
		this.headRotation = rotation;
	}

	public void setBodyRotation(FloatVec3 rotation) {
		this.bodyRotation = rotation;
	}

	/** The pose the second model of the stand takes for its sleeves and belt (the body's). */
	public FloatVec3 getRotation() {
		return this.bodyRotation;
	}

	/** The two ends the belt of that model spans: the legs. */
	public FloatVec3 getStart() {
		return this.leftLegRotation;
	}

	public FloatVec3 getEnd() {
		return this.rightLegRotation;
	}

	public boolean isArmsHidden() {
		return this.armsHidden;
	}

	public void setArmsHidden(boolean hidden) {
		this.armsHidden = hidden;
	}

	public boolean isSkirtHidden() {
		return this.skirtHidden;
	}

	public void setSkirtHidden(boolean hidden) {
		this.skirtHidden = hidden;
	}

	/** Drawn unless it is invisible. */
	public boolean shouldRender() {
		return !this.isInvisible();
	}

	// Other names callers use for the poses above.

	public void setPosition(FloatVec3 rotation) {
		// Overloads the entity position setter by parameter type: given a FloatVec3 it sets the
		// head rotation and does not move the stand.
		this.setHeadRotation(rotation);
	}

	/**
	 * Returns the body rotation, not a velocity; setMotion likewise sets the body rotation.
	 */
	public FloatVec3 getMotion() {
		return this.getBodyRotation();
	}

	public void setMotion(FloatVec3 rotation) {
		this.setBodyRotation(rotation);
	}
}
