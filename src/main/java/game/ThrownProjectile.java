package game;

import client.DripParticle;

public class ThrownProjectile extends DripParticle {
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
