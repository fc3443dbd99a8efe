/*
 * Draws a drip particle tinted by its material: blue for water, otherwise red fading toward dark.
 * When FlowGuard.state is zero, it hangs almost still for its first 40 ticks, then falls under
 * gravity. On landing, a water drip splashes and expires, while other drips change texture and
 * slide with friction. It also expires once its lifetime runs out or it sinks below the surface of
 * a liquid or solid block.
 */
package client;

import game.Material;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.BlockPos3;
import game.World;
import game.MathUtil;
import game.HeightBlock;

public class MaterialParticle extends Particle {
	private Material	material;
	private int		age;

	@SuppressWarnings("unused")
	public MaterialParticle(final World world, final double x, final double y, final double z, final Material material) {
		super(world, x, y, z, 0, 0, 0);
		this.motionZ = this.motionY = this.motionX = 0.0D;
		if (FlowGuard.state == 0) {
			if (material == Material.WATER) {
				this.particleRed = 0;
				this.particleGreen = 0;
				this.particleBlue = 1;
			} else {
				this.particleRed = 1;
				this.particleGreen = 0;
				this.particleBlue = 0;
			}
		} else {
			this.particleBlue = 0;
		}
		setTextureIndex(113);
		setSize(0.01F, 0.01F);
		this.particleGravity = 0.06F;
		this.material = material;
		this.age = 40;
		// Lifetime is 64 divided by a random value in [0.2, 1.0), so it ranges from 64 to 320
		// ticks. For example, a random value of 0.5 gives 64 / 0.6, which is 106.
		this.particleMaxAge = (int) (64.0D / (Math.random() * 0.8D + 0.2D));
		this.motionZ = this.motionY = this.motionX = 0.0D;
	}

	@SuppressWarnings("unused")
	@Override
	public int getBrightnessForRender(final float tick) {
		if ((FlowGuard.state == 0) && (this.material != Material.WATER))
			return 257;
		return super.getBrightnessForRender(tick);
	}

	@SuppressWarnings("unused")
	@Override
	public float getBrightness(final float tick) {
		if ((FlowGuard.state == 0) && (this.material != Material.WATER))
			return 1.0F;
		return super.getBrightness(tick);
	}

	@SuppressWarnings("unused")
	@Override
	public void onUpdate() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		if (FlowGuard.state == 0) {
			if (this.material == Material.WATER) {
				this.particleRed = 0.2F;
				this.particleGreen = 0.3F;
				this.particleBlue = 1;
			} else {
				this.particleRed = 1;
				// The colour darkens as age counts down. At age 40, green is 16/16 = 1 and blue is
				// 4/8 = 0.5. At age 0, they fall to 16/56 ≈ 0.29 and 4/48 ≈ 0.08.
				this.particleGreen = 16.0F / (40 - this.age + 16);
				this.particleBlue = 4.0F / (40 - this.age + 8);
			}
		} else {
			this.particleBlue = 4.0F / (40 - this.age + 8);
		}
		this.motionY -= this.particleGravity;
		if (FlowGuard.state == 0) {
			// While age is above zero, motion is scaled by 0.02 after gravity is applied. A tick's
			// fall is then about -0.06 × 0.02 = -0.0012, so the drip appears to hang.
			if (this.age-- > 0) {
				this.motionX *= 0.02D;
				this.motionY *= 0.02D;
				this.motionZ *= 0.02D;
				setTextureIndex(113);
			} else {
				setTextureIndex(112);
			}
		} else {
			setTextureIndex(this.age);
		}
		move(this.motionX, this.motionY, this.motionZ);
		// Air drag keeps 98% of the velocity each tick.
		this.motionX *= 0.9800000190734863D;
		this.motionY *= 0.9800000190734863D;
		this.motionZ *= 0.9800000190734863D;
		// Post-decrement keeps the old counter value, so expiry is checked against the value
		// before this tick.
		final int previousMaxAge = this.particleMaxAge--;
		boolean landed;
		if (FlowGuard.state == 0) {
			if (previousMaxAge <= 0)
				setExpired();
			landed = this.onGround;
		} else {
			landed = previousMaxAge != 0;
		}
		if (landed) {
			if ((FlowGuard.state == 0) && (this.material == Material.WATER)) {
				setExpired();
				this.world.spawnParticle(ParticleType.WATER_SPLASH, this.posX, this.posY,
						this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
			} else {
				setTextureIndex(114);
			}
			// Ground friction keeps 70% of horizontal speed after landing.
			this.motionX *= 0.699999988079071D;
			this.motionZ *= 0.699999988079071D;
		}
		// The block at the particle's own position decides whether it has sunk into liquid, or
		// into a solid block when FlowGuard.state is zero.
		BlockPos3 mutablePos = new BlockPos3(this);
		BlockState state = this.world.getBlockState(mutablePos);
		Material material = state.getBlock().getMaterial();
		boolean inBlock = material.isLiquid();
		if ((FlowGuard.state == 0) && (!inBlock))
			inBlock = material.isSolid();
		if (!inBlock)
			return;
		double yOffset = 0.0D;
		double ceil;
		if (FlowGuard.state == 0) {
			if (state.getBlock() instanceof HeightBlock)
				yOffset = HeightBlock.getLiquidHeightPercent((Integer) state.getValue(HeightBlock.LEVEL));
			ceil = MathUtil.floor(this.posY) + 1;
		} else {
			ceil = state.getBlock() instanceof HeightBlock ? 1 : 0;
		}
		if ((FlowGuard.state == 0) && (!(this.posY < ceil - yOffset)))
			return;
		setExpired();
	}
}
