/*
 * A thrown projectile that, on impact, damages any entity it hits with thrown damage credited to
 * itself and its thrower, shows eight impact particles where it is, then removes itself.
 */
package game;

import client.FloatingAnimal;
import client.LivingEntity2;
import client.ParticleType;
import client.DamageSource;

public class Bat extends AbstractArrowEntity
{
    /** Made by its id when read back from a saved world (the saved fields then fill it in). */
    public Bat(World world) {
        super(world);
    }

    public Bat(World world, LivingEntity2 thrower)
    {
        super(world, thrower);
    }
    
    public Bat(World world, double x, double y, double z)
    {
        super(world, x, y, z);
    }
    
    @Override
    protected void onHit(HitResult hitResult)
    {
        if (hitResult.entityHit != null)
        {
            // Only FloatingAnimal targets take real damage (3); any other entity is still hit, but
            // for 0.
            int amount = 0;
            if (hitResult.entityHit instanceof FloatingAnimal)
            {
                amount = 3;
            }
            hitResult.entityHit.damage(DamageSource.causeThrownDamage(this, getThrower()), amount);
        }
        for(int i = 0; i < 8; ++i) {
            this.world.spawnParticle(ParticleType.IMPACT,
                    this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
         }

         // Only the server side removes the entity; clients just show particles.
         if (!this.world.isRemote) {
            this.setDead();
         }
    }
}
