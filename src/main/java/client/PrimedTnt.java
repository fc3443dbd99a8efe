/*
 * Simulates a lit explosive entity. Each tick, onUpdate applies gravity, movement and drag, counts
 * down the fuse and, on the non-remote side, creates a strength-4 explosion once the fuse runs
 * out. The fuse and bounce branch in onUpdate and the result of canBeCollidedWith both depend on
 * Config.flag being 0. The fuse is saved and restored under fuseKey, and the owner passed at
 * construction is returned by getOwner.
 */
package client;

import game.World;

public class PrimedTnt extends Entity {
    public int fuse;
    private LivingEntity2 owner;
    private static final String fuseKey;

    static {
        fuseKey = decode("");
    }

    // Strings are stored XOR-encoded with a repeating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 95;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 19;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public PrimedTnt(World world) {
        super(world);
        this.preventEntitySpawning = true;
        this.setSize(0.98F, 0.98F);
    }

    public PrimedTnt(World world, double x, double y, double z, LivingEntity2 owner) {
        this(world);
        this.setPosition(x, y, z);
        // A random angle in [0, 2π) gives a horizontal push of 0.02 in a random direction, plus an
        // upward push of 0.2.
        float angle = (float)(Math.random() * 3.141592653589793D * 2.0D);
        this.motionX = (double)(-((float)Math.sin((double)angle)) * 0.02F);
        this.motionY = 0.20000000298023224D;
        this.motionZ = (double)(-((float)Math.cos((double)angle)) * 0.02F);
        this.fuse = 80;
        // Setting the previous position to the start makes prev and current positions agree before
        // the first tick.
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
        this.owner = owner;
    }

    @Override
    protected void entityInit() {
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    public boolean canBeCollidedWith() {
        // Returns !isDead when Config.flag is 0 and isDead otherwise.
        boolean result = this.isDead;
        if(Config.flag == 0){
            result = !result;
        }
        return result;
    }

    @Override
    public void onUpdate() {
        int flag = Config.flag;
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // Gravity of 0.04 is applied before moving, then every axis is damped by 0.98.
        this.motionY -= 0.03999999910593033D;
        this.move(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.9800000190734863D;
        this.motionY *= 0.9800000190734863D;
        this.motionZ *= 0.9800000190734863D;
        // Read after move, so it reflects the collision of this tick's movement.
        boolean onGround = this.onGround;
        if(flag == 0){
            if(onGround) {
                this.motionX *= 0.699999988079071D;
                this.motionZ *= 0.699999988079071D;
                // On the ground, horizontal speed drops to 70% and vertical speed is reversed and
                // halved, so it bounces; a motionY of -0.2 becomes 0.1.
                this.motionY *= -0.5D;
            }
            // the fuse value before this tick's decrement decides the explosion
            int fuse = this.fuse--;
            // From 80, the values 80 down to 1 keep it alive, so with flag 0 the explosion comes
            // on the 81st tick.
            if(fuse > 0) {
                this.updateSmoke();
            }else{
                this.setDead();
                // Both sides mark the entity dead, but only the non-remote world creates the
                // explosion.
                if(!this.world.isRemote) {
                    this.explode();
                }
                // Returning skips the smoke particle on the tick it explodes.
                return;
            }
        }
        // Runs on every live tick, and on every tick when Config.flag is not 0, because the fuse
        // branch is then skipped.
        this.world.spawnParticle(ParticleType.FUSE_SMOKE,
                this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
    }

    private void explode() {
        // Centred vertically at half the entity's height, with strength 4.
        this.world.createExplosion(this, this.posX, this.posY + (double)(this.height / 2.0F), this.posZ, 4.0F, true);
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
        // Stored as a single byte under fuseKey.
        tag.setByte(fuseKey, (byte)this.fuse);
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
        // Read back under the same key that writeEntityToNBT uses.
        this.fuse = tag.getInt(fuseKey);
    }

    public LivingEntity2 getOwner() {
        return this.owner;
    }

    @Override
    public float getEyeHeight() {
        return 0.0F;
    }

    /** Each tick of the fuse: keeps the water state up to date (the name onUpdate calls). */
    private void updateSmoke() {
        this.handleWaterMovement();
    }
}
