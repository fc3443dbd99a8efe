/*
 * Defines a small flapping mob that registers eight AI tasks, animates its wings each tick and
 * slows its own fall while airborne. On the server side only, it drops an egg when a random
 * countdown runs out; children and jockeys skip this. The jockey flag and the egg countdown are
 * saved and loaded through tag keys taken from STRINGS, which also supplies every sound name.
 */
package game;

import client.Attributes;
import client.CompoundTag;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ItemEntity2;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Shape2;
import client.SizedEntity;
import client.LivingEntity2;
import client.Config;
import client.EntityAiIgniteTnt;
import client.SmokeEmitterTask;
import client.MoveToTargetGoal;

public class ChickenEntity extends ItemEntity2 {

    public float wings;
    public float flapSpeed;
    public float oFlapSpeed;
    public float oWings;
    public float flapScale = 1.0F;
    public int timeUntilNextEgg;
    public boolean chickenJockey;

    private static final String[] STRINGS;

    public ChickenEntity(World world) {
        super(world);
        setSize(0.4F, 0.7F);
        // The countdown starts between 6000 and 11999 ticks inclusive, because nextInt(6000)
        // yields 0..5999.
        timeUntilNextEgg = rand.nextInt(6000) + 6000;
        // The tasks get priorities 0 through 7, in the order they are added.
        tasks.addTask(0, new WaitGoal(this));
        tasks.addTask(1, new Shape2(this, 1.4D));
        tasks.addTask(2, new EntityAiIgniteTnt(this, 1.0D));
        tasks.addTask(3, new TemptGoal(this, 1.0D, Items.SEEDS, false));
        tasks.addTask(4, new FollowParentGoal(this, 1.1D));
        tasks.addTask(5, new MoveToTargetGoal(this, 1.0D));
        tasks.addTask(6, new SizedEntity(this, Player2.class, 6F));
        tasks.addTask(7, new SmokeEmitterTask(this));
    }

    @Override
    public float getEyeHeight() {
        return height;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(4D);
        getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.25D);
    }

    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
        oWings = wings;
        oFlapSpeed = flapSpeed;
        // The compound assignment casts the double back to float. Airborne it adds 1.2, so one
        // tick reaches the clamp at 1. Grounded it subtracts 0.3, so from 1 it goes 0.7, 0.4, 0.1,
        // then clamps to 0.
        flapSpeed += (onGround ? -1D : 4D) * 0.29999999999999999D;
        flapSpeed = MathHelper.clamp(flapSpeed, 0.0F, 1.0F);
        // Airborne, the scale is reset to 1 before the decay below, so it holds at 0.9. Grounded,
        // it shrinks geometrically: 1, 0.9, 0.81, and so on.
        if (!onGround && flapScale < 1.0F) {
            flapScale = 1.0F;
        }
        flapScale *= 0.90000000000000002D;
        // Multiplying downward speed by 0.6 every tick keeps the fall slow.
        if (!onGround && motionY < 0.0D) {
            motionY *= 0.59999999999999998D;
        }
        // The wing phase keeps growing without bound and advances 1.8 per tick while airborne.
        wings += flapScale * 2.0F;
        // The client returns here, so the egg countdown only runs on the server.
        if (world.isRemote) {
            return;
        }
        if (isChild()) {
            return;
        }
        if (isChickenJockey()) {
            return;
        }
        // The countdown is decremented before the test, so a timer of 6000 lays its egg on the
        // 6000th eligible tick.
        if (--timeUntilNextEgg > 0) {
            return;
        } else {
            // lay an egg and restart the timer
            playSound(STRINGS[5], 1.0F, (rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F);
            dropItem(Items.EGG, 1);
            timeUntilNextEgg = rand.nextInt(6000) + 6000;
            return;
        }
    }

    /**
     * The empty override means no fall damage or fall handling at all.
     */
    @Override
    public void fall(float distance, float multiplier) {
    }

    @Override
    protected String getLivingSound() {
        return STRINGS[4];
    }

    @Override
    protected String getHurtSound() {
        return STRINGS[3];
    }

    @Override
    protected String getDeathSound() {
        // The death sound reuses the hurt sound at index 3.
        return STRINGS[3];
    }

    @Override
    protected void playStepSound(BlockPos3 pos, Config state) {
        playSound(STRINGS[0], 0.15F, 1.0F);
    }

    @Override
    protected Item4 getDropItem() {
        return Items.FEATHER;
    }

    @Override
    protected void dropFewItems(boolean recentlyHit, int looting) {
        // Feathers range from 0 to 2 plus 0 to looting. With looting 2 that is 0 to 4 feathers.
        // One piece of meat always drops as well.
        int count = rand.nextInt(3) + rand.nextInt(1 + looting);
        for (int j = 0; j < count; j++) {
            dropItem(Items.FEATHER, 1);
        }
        if (isBurning()) {
            dropItem(Items.COOKED_CHICKEN, 1);
        } else {
            dropItem(Items.RAW_CHICKEN, 1);
        }
    }

    public ChickenEntity createChild(AbstractHorseBase parent) {
        return new ChickenEntity(world);
    }

    @Override
    public boolean isFoodItem(ItemStack itemstack) {
        // A null stack counts as not food.
        if (itemstack == null) {
            return false;
        }
        return itemstack.getItem() == Items.SEEDS;
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        chickenJockey = tag.getBoolean(STRINGS[2]);
        // The countdown is only overwritten when the key exists. Otherwise it keeps the random
        // value set in the constructor.
        if (tag.hasKey(STRINGS[1])) {
            timeUntilNextEgg = tag.getInteger(STRINGS[1]);
        }
    }

    @Override
    protected int getExperiencePoints(Player2 player) {
        // A jockey always gives a fixed 10 points, whatever the player.
        if (isChickenJockey()) {
            return 10;
        } else {
            return super.getExperiencePoints(player);
        }
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.setBoolean(STRINGS[2], chickenJockey);
        tag.setInteger(STRINGS[1], timeUntilNextEgg);
    }

    @Override
    protected boolean canDespawn() {
        // Only a jockey with no rider may despawn. Ordinary chickens never do.
        return isChickenJockey() && riddenByEntity == null;
    }

    @Override
    public void updateRiderPosition() {
        super.updateRiderPosition();
        // Converts the yaw from degrees to radians for the trig calls.
        float sin = MathHelper.sin((bodyYaw * 3.1415927F) / 180F);
        float cos = MathHelper.cos((bodyYaw * 3.1415927F) / 180F);
        float offset = 0.1F;
        // Expects a rider to be present, since riddenByEntity is dereferenced. The rider is placed
        // 0.1 blocks forward along the body yaw, at half the chicken's height plus the rider's own
        // Y offset.
        riddenByEntity.setPosition(posX + (double) (offset * sin), posY + (double) (height * 0.5F) + riddenByEntity.getYOffset() + 0.0D, posZ - (double) (offset * cos));
        if (riddenByEntity instanceof LivingEntity2) {
            ((LivingEntity2) riddenByEntity).bodyYaw = bodyYaw;
        }
    }

    public boolean isChickenJockey() {
        return chickenJockey;
    }

    public void setChickenJockey(boolean flag) {
        chickenJockey = flag;
    }

    @Override
    public AbstractHorseBase createOffspring(AbstractHorseBase parent) {
        // Delegates to createChild, which ignores the parent and creates a new chicken in the same
        // world.
        return createChild(parent);
    }

    // decodes the XOR-masked string table
    static {
        // Indices as the getters use them: 0 is the step sound, 1 the egg-timer key, 2 the jockey
        // key, 3 the hurt and death sound, 4 the idle sound and 5 the egg-laying sound.
        String[] encoded = { "", "", "", "", "", "" };
        String[] strings = new String[6];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                char c = chars[pos];
                // The XOR key cycles through five values by position modulo 5. Each result is
                // interned.
                switch (pos % 5) {
                    case 0:
                        c ^= 3;
                        break;
                    case 1:
                        c ^= 4;
                        break;
                    case 2:
                        c ^= 73;
                        break;
                    case 3:
                        c ^= 44;
                        break;
                    default:
                        c ^= 125;
                        break;
                }
                chars[pos] = c;
            }
            strings[index] = (new String(chars)).intern();
        }
        STRINGS = strings;
    }
}
