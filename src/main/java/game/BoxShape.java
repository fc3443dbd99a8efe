package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;

public class BoxShape extends Particle {
	
	protected BoxShape(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		super(world, x, y, z, xSpeed, ySpeed, zSpeed);
		xd = xSpeed + (Math.random() * 2D - 1D) * 0.05000000074505806D;
        yd = ySpeed + (Math.random() * 2D - 1D) * 0.05000000074505806D;
        zd = zSpeed + (Math.random() * 2D - 1D) * 0.05000000074505806D;
        float i = random.nextFloat() * 0.3F + 0.7F;
        rCol = i;
        gCol = i;
        bCol = i;
        quadSize = random.nextFloat() * random.nextFloat() * 6F + 1.0F;
        lifetime = (int)(16D / (random.nextFloat() * 0.8D + 0.2D)) + 2;
	}

    @Override
    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        if (age++ >= lifetime) {
            discard();
        }
        setSpriteIndex(7 - (age * 8) / lifetime);
        yd += 0.004D;
        move(xd, yd, zd);
        xd *= 0.8999999761581421D;
        yd *= 0.8999999761581421D;
        zd *= 0.8999999761581421D;
        if (onGround) {
            xd *= 0.699999988079071D;
            zd *= 0.699999988079071D;
        }
    }

}
