package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Entity2;

public class ThrownProjectile extends Entity2 {
  public ThrownProjectile(final World world, final double x, final double y, final double z, final double velX, final double velY, final double velZ) {
    super(world, x, y, z);

    this.particleGravity = 0.04F;
    this.nextTextureIndex();

    // The given velocity is only taken over for purely horizontal motion
    if (velY == 0D && (velX != 0D || velZ != 0D)) {
      this.motionX = velX;
      this.motionY = velY + 0.1D;
      this.motionZ = velZ;
    }
  }
}
