package game;

import client.Attributes;
import client.BlockState;
import client.CompoundTag;
import client.Config;

/** The enderman: carries a block, and screams (turns aggressive) when a player looks at it. */
public class EntityLiving extends AnimalEntity {

	public EntityLiving(World world) {
		super(world);
		this.setSize(0.6F, 2.9F);
		this.stepHeight = 1.0F;
		this.addMonsterGoals(true, false);
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(40.0D);
		this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.30000001192092896D);
		this.getAttributeMap().registerAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(7.0D);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.set(16, Short.valueOf((short) 0));
		this.dataWatcher.set(18, Byte.valueOf((byte) 0));
	}

	/** The block it carries (air when none). */
	public BlockState getCarriedState() {
		return Config.getStateById(this.dataWatcher.getShort(16) & 65535);
	}

	public void setCarriedState(BlockState state) {
		this.dataWatcher.update(16, Short.valueOf((short) (Config.getStateId(state) & 65535)));
	}

	/** Whether it screams at a player who looked at it. */
	public boolean isAggressive() {
		return this.dataWatcher.getByte(18) > 0;
	}

	public void setAggressive(boolean screaming) {
		this.dataWatcher.update(18, Byte.valueOf((byte) (screaming ? 1 : 0)));
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		super.writeEntityToNBT(tag);
		BlockState state = this.getCarriedState();
		tag.putShort("carried", (short) Config.getIdFromBlock(state.getBlock()));
		tag.putShort("carriedData", (short) state.getBlock().getMetaFromState(state));
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		this.setCarriedState(Config.getBlockById(tag.getShort("carried")).getStateFromMeta(tag.getShort("carriedData") & 65535));
	}

	@Override
	public float getEyeHeight() {
		return 2.55F;
	}
}
