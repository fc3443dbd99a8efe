/*
 * Particle that starts with jittered motion and a random grey shade, size and lifetime. Each tick
 * it ages, steps its sprite frame down, drifts upward and slows by drag, with extra friction on
 * the ground.
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;

public class BoxShape extends Particle {
	
	public BoxShape(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		super(world, x, y, z, xSpeed, ySpeed, zSpeed);
		// Each axis gets up to ±0.05 of random jitter added to the given speed.
		motionX = xSpeed + (Math.random() * 2D - 1D) * 0.05000000074505806D;
        motionY = ySpeed + (Math.random() * 2D - 1D) * 0.05000000074505806D;
        motionZ = zSpeed + (Math.random() * 2D - 1D) * 0.05000000074505806D;
        float i = random.nextFloat() * 0.3F + 0.7F;
        particleRed = i;
        particleGreen = i;
        particleBlue = i;
        particleScale = random.nextFloat() * random.nextFloat() * 6F + 1.0F;
        // Lifetime is 16 divided by a value in [0.2, 1.0), truncated, plus 2: a draw of 0 gives 82
        // ticks, and a draw near 1 gives 18.
        particleMaxAge = (int)(16D / (random.nextFloat() * 0.8D + 0.2D)) + 2;
	}

    @Override
    public void tick() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        if (particleAge++ >= particleMaxAge) {
            discard();
        }
        // The frame counts down as the particle ages: for a max age of 18, age 9 gives 7 - 72/18 =
        // 3.
        setSpriteIndex(7 - (particleAge * 8) / particleMaxAge);
        motionY += 0.004D;
        move(motionX, motionY, motionZ);
        motionX *= 0.8999999761581421D;
        motionY *= 0.8999999761581421D;
        motionZ *= 0.8999999761581421D;
        if (onGround) {
            motionX *= 0.699999988079071D;
            motionZ *= 0.699999988079071D;
        }
    }

}
