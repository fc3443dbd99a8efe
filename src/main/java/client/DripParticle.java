/*
 * Simulates a small white drop that rises briefly and then falls: the constructor sets a random
 * upward speed, gravity and a short random lifetime, and onUpdate moves it each tick, damps it,
 * and kills it when it ages out, lands, or sinks below the surface of the block it is in. Each
 * tick reads Config.flowFlag; with zero, the normal aging, landing and surface rules apply,
 * otherwise other branches are taken.
 */
package client;

import game.BlockAccess;
import game.BlockPos3;
import game.Material;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.World;
import game.HeightBlock;

/**
 * DripParticle - Drip particle that falls and disappears on impact.
 */
public class DripParticle extends Particle {

    public DripParticle(World worldIn, double x, double y, double z) {
        super(worldIn, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.30000001192092896D;
        // Starting upward speed lies between 0.1 and 0.3, and gravity of 0.06 per tick soon turns
        // it downward.
        this.motionY = Math.random() * 0.20000000298023224D + 0.10000000149011612D;
        this.motionZ *= 0.30000001192092896D;
        this.particleRed = 1.0F;
        this.particleGreen = 1.0F;
        this.particleBlue = 1.0F;
        this.setParticleTextureIndex(19 + this.rand.nextInt(4));
        this.setSize(0.01F, 0.01F);
        this.particleGravity = 0.06F;
        // Lifetime is 8 divided by a value in [0.2, 1.0), so about 8 to 40 ticks; for example, a
        // random 0.5 gives 8 / 0.6 = 13.
        this.particleMaxAge = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
    }

    @Override
    public void onUpdate() {
        int flowFlag = Config.flowFlag;
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= (double) this.particleGravity;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.9800000190734863D;
        this.motionY *= 0.9800000190734863D;
        this.motionZ *= 0.9800000190734863D;
        // age is the counter before this tick's decrement; with flowFlag zero the drop dies once
        // that value is 0 or less, so a lifetime of 13 ends on the 14th update.
        int age = this.particleMaxAge--;

        if (flowFlag == 0 && age <= 0) {
            this.setDead();
        }

        if (flowFlag != 0 || this.onGround) {
            // With flowFlag zero, a grounded drop has a 50% chance each tick to vanish, and in
            // either case its horizontal speed drops to 70%.
            if (flowFlag != 0 ? age < 0 : Math.random() < 0.5D) {
                this.setDead();
            }
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
        }

        BlockPos3 blockpos = new BlockPos3(this);
        BlockState iblockstate = this.world.getBlockState(blockpos);
        Config block = iblockstate.getBlock();
        block.updateBounds((BlockAccess) this.world, blockpos);
        Material material = iblockstate.getBlock().getMaterial();

        // Liquid always counts as a hit, while solid material counts only when flowFlag is zero.
        boolean hit = material.isLiquid();
        if (flowFlag == 0 && !hit) {
            hit = material.isSolid();
        }

        if (hit) {
            double d0 = 0.0D;
            if (flowFlag == 0 && (iblockstate.getBlock() instanceof HeightBlock)) {
                // For a HeightBlock the surface is 1 minus the height percent of its level, so a
                // drop above a partly filled block survives; other blocks use the max Y set by
                // updateBounds.
                d0 = (double) (1.0F - HeightBlock.getHeightPercent((Integer) iblockstate.getValue(HeightBlock.LEVEL)));
            } else {
                d0 = block.getMaxY();
            }

            // The fraction becomes an absolute height by adding the floored Y; for example, posY
            // 64.3 with surface 0.5 gives 64.5, and the drop dies because 64.3 < 64.5.
            d0 = (double) MathHelper.floor(this.posY) + d0;
            if (flowFlag != 0 || this.posY < d0) {
                this.setDead();
            }
        }
    }
}
