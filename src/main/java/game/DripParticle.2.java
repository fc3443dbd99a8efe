/*
 * A tiny bluish drip particle placed an eighth of a block below its spawn point that never moves
 * and lives only while its block is liquid. The constructor zeroes its motion and picks a random
 * lifetime, and onUpdate removes it once it leaves liquid or its counter runs out; when
 * Config.flowFlag is nonzero it is removed on its first update.
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import client.Config;
import client.BlockState;

public class DripParticle extends Particle
{
    protected DripParticle(World world, double par2, double par4, double par6, double par8, double par10, double par12)
    {
        super(world, par2, par4 - 0.125D, par6, par8, par10, par12);
        this.colorRed = 0.4F;
        this.colorGreen = 0.4F;
        this.colorBlue = 0.7F;
        this.setTextureIndex(0);
        this.setSize(0.01F, 0.01F);
        // Multiplies the inherited scale by a random factor in [0.2, 0.8).
        this.scale *= this.Random2.nextFloat() * 0.6F + 0.2F;
        // Multiplying by zero discards the passed velocity, so move() below always shifts by
        // nothing.
        this.motionX = par8 * 0.0D;
        this.motionY = par10 * 0.0D;
        this.motionZ = par12 * 0.0D;
        // The denominator lies in [0.2, 1.0), giving 16 to 80 ticks; a random 0.5 gives 16 / 0.6 =
        // 26.
        this.maxAge = (int)(16.0D / (Math.random() * 0.8D + 0.2D));
    }

    /**
     * Updates the entity.
     */
    @Override
    public void onUpdate()
    {
        int flag = Config.flowFlag;
        this.prevPosX = posX;
        this.prevPosY = posY;
        this.prevPosZ = posZ;
        this.move(this.motionX, this.motionY, this.motionZ);

        if (flag == 0)
        {
            BlockPos3 pos = new BlockPos3(this);
            BlockState state = this.world.getBlockState(pos);
            Config block = state.getBlock();

            if (block.getMaterial() != Material.liquid)
            {
                this.setDead();
            }
        }

        if (flag == 0)
        {
            // Post-decrement compares before counting down, so with maxAge 26 the particle
            // survives 27 updates and then falls through to setDead.
            if (this.maxAge-- > 0)
            {
                return;
            }
        }

        this.setDead();
    }
}
