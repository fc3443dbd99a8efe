/*
 * Animal entity six times its parent's size, with raised health, knockback resistance and follow
 * range, that weights path targets by brightness.
 */
package game;
import client.Attributes;

public class LightAnimal extends AnimalEntity {

	public LightAnimal(World world) {
		super(world);
		this.setSize(this.width * 6.0F, this.height * 6.0F);
	}
	
    @Override
    public float getEyeHeight() {
        return 10.440001F;
    }
	
	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		getAttribute(Attributes.MAX_HEALTH).setBaseValue(100D);
		getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(0.5D);
		getAttribute(Attributes.FOLLOW_RANGE).setBaseValue(50D);
	}
	
	@Override
	public float getPathWeight(BlockPos3 blockpos) {
		// Subtracting 0.5 makes brighter blocks weigh more: brightness 0.8 gives 0.3, and 0.2
		// gives -0.3.
		return this.world.getBrightness(blockpos) - 0.5F;
	}
	
}
