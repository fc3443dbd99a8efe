/*
 * Acts as an invisible emitter that sprays bursts of particles of a chosen type from the middle of
 * an entity's bounding box. The constructor fires the first burst at once and each onUpdate fires
 * another. spawnParticles counts the bursts and removes the emitter once the count reaches
 * maxBursts.
 */
package client;

import render.BufferBuilder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.World;

public class ParticleEffect extends Particle
{
    private Entity entity;
    private int burstCount;
    private int maxBursts;
    private ParticleType particleType;

    public ParticleEffect(World world, Entity entity, ParticleType particle)
    {
        super(world, entity.posX, entity.getEntityBoundingBox().minY + (double)(entity.height / 2.0F), entity.posZ, entity.motionX, entity.motionY, entity.motionZ);
        this.entity = entity;
        this.maxBursts = 3;
        this.particleType = particle;
        // With maxBursts at 3 and Config.flag at 0, bursts come at construction and on the next
        // two updates, and the third burst calls remove.
        this.spawnParticles();
    }

    @Override
    public void renderParticle(BufferBuilder bb, Entity entity, float partialTicks, float angleX, float angleZ, float angleYZ, float angleXY, float angleXZ) {}

    public void spawnParticles()
    {
        for (int i = 0; i < 16; ++i)
        {
            // Random points in the cube from -1 to 1 are kept only if they fall inside the unit
            // sphere, so a burst can spawn fewer than 16 particles.
            double offsetX = (double)(this.random.nextFloat() * 2.0F - 1.0F);
            double offsetY = (double)(this.random.nextFloat() * 2.0F - 1.0F);
            double offsetZ = (double)(this.random.nextFloat() * 2.0F - 1.0F);

            if (offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ <= 1.0D)
            {
                // Offsets are scaled to a quarter of the entity's width and height around its
                // centre; for example, width 0.6 moves a particle at most 0.15 from posX.
                double x = this.entity.posX + offsetX * (double)this.entity.width / 4.0D;
                double y = this.entity.getEntityBoundingBox().minY + (double)(this.entity.height / 2.0F) + offsetY * (double)this.entity.height / 4.0D;
                double z = this.entity.posZ + offsetZ * (double)this.entity.width / 4.0D;
                // The same offset becomes the particle's velocity, pushing it outward, with 0.2
                // added upward.
                this.world.spawnParticle(this.particleType, false, x, y, z, offsetX, offsetY + 0.2D, offsetZ, new int[0]);
            }
        }

        ++this.burstCount;

        if (Config.flag != 0 || this.burstCount >= this.maxBursts)
        {
            this.remove();
        }
    }

    @Override
    public int getLayer()
    {
        return 3;
    }

    // Each tick of the emitter spawns one burst.
    @Override
    public void onUpdate()
    {
        this.spawnParticles();
    }
}
