/*
 * A short-lived flying entity launched from an item stack. The full constructor stores the stack
 * in data slot 8 and derives a lifetime from a byte in its tag. Each onUpdate then speeds it up
 * horizontally and upward, turns it toward its motion and counts ticks. When the server's count
 * passes maxTimer, it broadcasts status 17 and dies, and clients that receive 17 spawn particles
 * from the stored stack's sub-tag. timer, maxTimer and the stack are saved and restored through
 * the NBT methods.
 */
package game;

import client.CompoundTag;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Entity;
import client.ParticleType;

public class Boat extends Entity {

    /**
     * Ticks lived so far; zero means the first update has not run yet.
     */
    private int timer = 0;
    private int maxTimer;

    private static final String[] NAMES = {decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};

    @Override
    protected void entityInit() {
        // Data slot 8 carries the launching item stack.
        dataWatcher.addObjectByDataType(8, 5);
    }

    @Override
    public boolean isInRangeToRenderDist(double distanceSq) {
        // 4096 is 64 squared, so the entity renders within 64 units.
        return distanceSq < 4096.0D;
    }

    /** Made by its id when read back from a saved world (the saved fields then fill it in). */

    public Boat(World world) {

        // maxTimer stays 0 here until readEntityFromNBT sets it.
        super(world);

        this.setSize(0.25F, 0.25F);

    }


    public Boat(World world, double x, double y, double z, ItemStack itemstack) {
        super(world);
        setSize(0.25F, 0.25F);
        setPosition(x, y, z);
        int color = 1;

        // Without a tagged stack, slot 8 is left unset and color stays 1.
        if (itemstack != null && itemstack.hasTag()) {
            dataWatcher.set(8, itemstack);
            // getCompound may return null, hence the check below.
            CompoundTag tag = itemstack.getTag().getCompound(NAMES[1]);

            if (tag != null) {
                color += tag.getByte(NAMES[5]);
            }
        }

        this.motionX = (rand.nextGaussian() * 0.001D);
        this.motionZ = (rand.nextGaussian() * 0.001D);
        this.motionY = 0.05D;

        // Lifetime is 10 per color step plus 0–5 plus 0–6 ticks; color 1 gives 10–21, and a tag
        // byte of 2 gives color 3 and 30–41.
        this.maxTimer = (10 * color + rand.nextInt(6) + rand.nextInt(7));
    }

    @Override
    public void setVelocity(double x, double y, double z) {
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
        // Rotation is seeded only while both previous angles are still zero, so later velocity
        // changes do not snap the stored angles.
        if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
            float horizontal = MathHelper.sqrt(x * x + z * z);

            this.prevRotationYaw = (this.rotationYaw = (float) (Math.atan2(x, z) * 180.0D / 3.141592653589793D));
            this.prevRotationPitch = (this.rotationPitch = (float) (Math.atan2(y, horizontal) * 180.0D / 3.141592653589793D));
        }
    }

    @Override
    public void onUpdate() {
        this.lastTickPosX = this.posX;
        this.lastTickPosY = this.posY;
        this.lastTickPosZ = this.posZ;
        super.onUpdate();
        // Horizontal motion grows 15% per tick and upward motion gains 0.04, after the base update
        // and before moving.
        this.motionX *= 1.15D;
        this.motionZ *= 1.15D;
        this.motionY += 0.04D;
        move(this.motionX, this.motionY, this.motionZ);
        float horizontal = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);

        // atan2 results are turned from radians into degrees.
        this.rotationYaw = (float) (Math.atan2(this.motionX, this.motionZ) * 180.0D / 3.141592653589793D);
        this.rotationPitch = (float) (Math.atan2(this.motionY, horizontal) * 180.0D / 3.141592653589793D);

        // These loops shift the previous angles by whole turns so each difference lies in [-180,
        // 180); e.g. previous yaw 170 and new yaw -170 give -340, so previous becomes -190 and the
        // difference is 20.
        do {
            if (!(this.rotationPitch - this.prevRotationPitch < -180.0F)) {
                break;
            }

            this.prevRotationPitch -= 360.0F;
        } while (true);

        while (this.rotationPitch - this.prevRotationPitch >= 180.0F) {
            this.prevRotationPitch += 360.0F;
        }

        while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
            this.prevRotationYaw -= 360.0F;
        }

        while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
            this.prevRotationYaw += 360.0F;
        }

        // Each tick moves only 20% of the way toward the new angle; with the example above, yaw
        // becomes -190 + 4 = -186.
        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;

        // The sound plays once, on the first update, unless the entity is silent.
        if (this.timer == 0 && !isSilent()) {
            this.world.playSound(this, NAMES[0], 3.0F, 1.0F);
        }

        ++this.timer;
        if (this.world.isRemote && this.timer % 2 < 2) {
            this.world.spawnParticle(ParticleType.TRAIL, this.posX, this.posY - 0.3D, this.posZ, rand.nextGaussian() * 0.05D, -this.motionY * 0.5D, rand.nextGaussian() * 0.05D, new int[0]);
        }

        // Only the server ends the entity; clients learn of it through status 17.
        if (!this.world.isRemote && this.timer > this.maxTimer) {
            this.world.broadcastEntityStatus(this, (byte) 17);
            setDead();
        }
    }

    @Override
    public void handleStatusUpdate(byte status) {
        // The client spawns the effect from the stack's sub-tag, or passes null when there is no
        // tagged stack.
        if (status == 17 && this.world.isRemote) {
            ItemStack itemstack = this.dataWatcher.getItemStack(8);

            this.world.spawnParticle(this.posX, this.posY, this.posZ, this.motionX, this.motionY, this.motionZ, itemstack != null && itemstack.hasTagCompound() ? itemstack.getTagCompound().getCompound(NAMES[1]) : null);
        }

        super.handleStatusUpdate(status);
    }

    /**
     * Hitting this entity with an item does not count as an attack.
     */
    @Override
    public boolean canAttackWithItem() {
        return false;
    }

    @Override
    public void writeEntityToNBT(CompoundTag nbttagcompound) {
        // Fields are written under NAMES[2], NAMES[4] and NAMES[3], the same keys
        // readEntityFromNBT uses.
        nbttagcompound.putInt(NAMES[2], this.timer);
        nbttagcompound.putInt(NAMES[4], this.maxTimer);
        ItemStack itemstack = this.dataWatcher.getItemStack(8);

        // The stack entry is omitted when slot 8 holds no stack.
        if (itemstack != null) {
            CompoundTag nbttagcompound1 = new CompoundTag();

            itemstack.writeToTag(nbttagcompound1);
            nbttagcompound.putCompound(NAMES[3], nbttagcompound1);
        }

    }

    @Override
    public void readEntityFromNBT(CompoundTag nbttagcompound) {
        this.timer = nbttagcompound.getInt(NAMES[2]);
        this.maxTimer = nbttagcompound.getInt(NAMES[4]);
        CompoundTag nbttagcompound1 = nbttagcompound.getCompound(NAMES[3]);

        // Slot 8 is updated only if the compound exists and parses to a stack.
        if (nbttagcompound1 != null) {
            ItemStack itemstack = ItemStack.fromTag(nbttagcompound1);

            if (itemstack != null) {
                this.dataWatcher.set(8, itemstack);
            }
        }

    }

    @Override
    public float getBrightness(float f) {
        return super.getBrightness(f);
    }

    @Override
    public int getBrightnessForRender(float f) {
        return super.getBrightnessForRender(f);
    }

    // String constants are stored XOR-ed with a repeating five-value key.
    private static String decode(String encoded) {
        // XOR is its own inverse, so the same pass encodes and decodes; index mod 5 picks the key,
        // and the result is interned.
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 122;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 60;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }
}
