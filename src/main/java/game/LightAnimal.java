package game;
import client.Attributes;

public class LightAnimal extends AnimalEntity {
	
    @Override
    public float getEyeHeight() {
        return 10.440001F;
    }
	
	@Override
	protected void registerAttributes() {
		super.registerAttributes();
		getAttribute(Attributes.MAX_HEALTH).setBaseValue(100D);
		getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(0.5D);
		getAttribute(Attributes.FOLLOW_RANGE).setBaseValue(50D);
	}
	
	@Override
	public float getWalkTargetValue(BlockPos3 blockpos) {
		return this.level.getBrightness(blockpos) - 0.5F;
	}
	
}
