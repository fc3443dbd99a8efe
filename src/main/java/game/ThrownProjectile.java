package game;

public class ThrownProjectile extends Entity2 {
  protected ThrownProjectile(final World world, final double x, final double y, final double z, final double velX, final double velY, final double velZ) {
    super(world, x, y, z);

    this.gravity = 0.04F;
    this.nextTextureIndex();

    // The given velocity is only taken over for purely horizontal motion
    if (velY == 0D && (velX != 0D || velZ != 0D)) {
      this.velocityX = velX;
      this.velocityY = velY + 0.1D;
      this.velocityZ = velZ;
    }
  }
}
