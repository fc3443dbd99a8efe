/*
 * A particle that starts offset from its spawn point by its initial speed and, over its lifetime,
 * returns toward that point while sinking and brightening. The constructor stores the spawn point
 * and places the particle at spawn plus speed. onUpdate then recomputes the position each tick
 * from the fraction of life remaining, instead of adding motion to the previous position. Both
 * brightness overrides use the fourth power of age over max age, so brightness changes little
 * until late in life.
 */
package mod;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.World;

/**
 * Particle that moves from its offset position back toward its origin while sinking,
 * brightening as it ages.
 */
public class GravityParticle extends Particle
{
    private float scale;
    private double startX;
    private double startY;
    private double startZ;

    public GravityParticle(World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn)
    {
        super(worldIn, xCoordIn, yCoordIn, zCoordIn, xSpeedIn, ySpeedIn, zSpeedIn);
        
        this.motionX = xSpeedIn;
        this.motionY = ySpeedIn;
        this.motionZ = zSpeedIn;
        
        startX = xCoordIn;
        startY = yCoordIn;
        startZ = zCoordIn;
        
        // Setting prev equal to pos keeps the first frame from interpolating between the spawn
        // point and the offset position.
        this.posX = this.prevPosX = xCoordIn + xSpeedIn;
        this.posY = this.prevPosY = yCoordIn + ySpeedIn;
        this.posZ = this.prevPosZ = zCoordIn + zSpeedIn;
        
        float f = rand.nextFloat() * 0.6F + 0.4F;
        scale = this.particleScale = rand.nextFloat() * 0.5F + 0.2F;
        this.particleBlue = this.particleGreen = this.particleRed = (1 * f);
        this.particleGreen *= 0.9F;
        this.particleBlue *= 0.9F;
        // (int)(Math.random() * 10) gives 0 to 9, so the lifetime is 30 to 39 ticks.
        this.particleMaxAge = (int)(Math.random() * 10) + 30;
    	this.canCollide = true;
        // Math.random() * 26 + 225 lies in [225, 251), so the cast gives an index from 225 to 250.
        this.setTextureIndex((int)(Math.random() * 26 + 1 + 224));
    }

    @Override
    public int getBrightnessForRender(float partialTicks)
    {
    	int i = super.getBrightnessForRender(partialTicks);
        float f = (float)this.particleAge / (float)this.particleMaxAge;
        f = f * f;
        f = f * f;
        int j = i & 255;
        int k = i >> 16 & 255;
        // Raises the upper channel by up to 240, capped at 240. At half life f is 0.0625, which
        // adds 15; at full age it adds 240.
        k = k + (int)(f * 15.0F * 16.0F);

        k = (k > 240)? 240: k;
        
        return j | k << 16;
    }

    @Override
    public float getBrightness(float partialTicks)
    {
        float f = super.getBrightness(partialTicks);
        float f1 = (float)this.particleAge / (float)this.particleMaxAge;
        f1 = f1 * f1;
        f1 = f1 * f1;
        // Blends linearly from the base brightness toward 1. Halfway through life f1 is 0.0625, so
        // a base of 0.5 becomes 0.53125.
        return f * (1.0F - f1) + f1;
    }

    @Override
    public void onUpdate()
    {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		// f is the fraction of life left, so age 0 puts the particle at start plus motion and full
		// age puts it at start. The fourth-power term drops y by up to 1.2; at half life the drop
		// is only 0.075.
		float f = (float)this.particleAge / (float)this.particleMaxAge;
		f = 1 - f;
		float f2 = 1 - f;
		f2 = f2*f2*f2*f2;
		this.posX = startX + motionX * f;
		this.posY = startY + motionY * f - f2 * 1.2f;
		this.posZ = startZ + motionZ * f;

        // The comparison uses the age before the increment, so the particle expires on the tick
        // its age reaches particleMaxAge, after one last position update.
        if (this.particleAge++ >= this.particleMaxAge)
        {
            this.setExpired();
        }
    }
}
