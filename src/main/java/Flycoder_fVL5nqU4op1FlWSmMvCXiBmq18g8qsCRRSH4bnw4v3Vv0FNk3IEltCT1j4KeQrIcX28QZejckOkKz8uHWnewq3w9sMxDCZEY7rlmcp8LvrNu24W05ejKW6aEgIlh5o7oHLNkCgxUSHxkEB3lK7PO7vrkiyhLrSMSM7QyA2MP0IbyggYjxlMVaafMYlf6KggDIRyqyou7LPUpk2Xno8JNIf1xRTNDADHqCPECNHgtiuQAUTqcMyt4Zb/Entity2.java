package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.BlockState;
import game.BlockPos3;
import game.LiquidBlock;
import game.Material;
import game.World;

/**
 * A drop of rain: a small blue-white speck that falls under its gravity, and is gone soon after it lands, or as
 * soon as it is inside water, lava or a solid block (ThrownProjectile, the splash, is the same drop thrown up).
 */
public class Entity2 extends Particle {

	public Entity2(World world, double x, double y, double z) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.motionX *= 0.3D;
		this.motionY = Math.random() * 0.2D + 0.1D;
		this.motionZ *= 0.3D;
		this.particleRed = 1.0F;
		this.particleGreen = 1.0F;
		this.particleBlue = 1.0F;
		this.setParticleTextureIndex(19 + this.rand.nextInt(4));
		this.setSize(0.01F, 0.01F);
		this.particleGravity = 0.06F;
		this.particleMaxAge = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
	}

	@Override
	public void onUpdate() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		this.motionY -= this.particleGravity;
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		this.motionX *= 0.98D;
		this.motionY *= 0.98D;
		this.motionZ *= 0.98D;

		if (this.particleMaxAge-- <= 0) {
			this.setDead();
		}

		if (this.onGround) {
			if (Math.random() < 0.5D) {
				this.setDead();
			}
			this.motionX *= 0.7D;
			this.motionZ *= 0.7D;
		}

		// inside a liquid or a solid block the drop is gone, below the liquid's surface or the block's top
		BlockPos3 pos = new BlockPos3(this);
		BlockState state = this.world.getBlockState(pos);
		Material material = state.getBlock().getMaterial();
		if (material.isLiquid() || material.isSolid()) {
			double top = 1.0D;
			if (state.getBlock() instanceof LiquidBlock) {
				top = 1.0F - LiquidBlock.getLiquidHeightPercent((Integer) state.getValue(LiquidBlock.LEVEL));
			}
			if (this.posY < MathHelper.floor(this.posY) + top) {
				this.setDead();
			}
		}
	}
}
