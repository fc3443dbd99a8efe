/*
 * Defines a tall hostile animal that carries one block state, takes damage when wet, teleports
 * away under bright open sky, and dodges arrow damage by teleporting. The carried block sits in
 * data-watcher slot 16 and the angry flag in slot 18, so both go through the watcher rather than
 * plain fields. The carried block is also saved to and loaded from NBT as an id and a meta short.
 * attackEntityFrom sets anger from non-player damage, and updateAITasks clears it at random or on
 * a daylight teleport. The aggressive field stops the random calm-down. teleportRandomly picks a
 * target and teleportTo drops it onto ground, rolling back on failure.
 */
package game;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.UUID;
import client.AttributeModifier;
import client.Attributes;
import client.BlockState;
import Lorvilix.Blocks;
import client.CompoundTag;
import mod.Items;
import client.ProjectileDamage;
import client.Config;
import client.ParticleType;
import client.DamageSource;
import client.HiddenUuid;

public class BlockCarrierEntity extends AnimalEntity
{
    private static final UUID BOOST_MODIFIER_ID;
    private static final AttributeModifier BOOST_MODIFIER;
    /**
     * Identity-based set, so membership compares block instances by reference rather than by
     * equals.
     */
    private static final Set CARRIABLE_BLOCKS;
    // keeps the entity angry instead of letting it calm down at random
    private boolean aggressive;
    private static final String[] STRINGS;

    static
    {
        // STRINGS must be filled before BOOST_MODIFIER is built, because the modifier's name is
        // STRINGS[7].
        String[] strings = new String[8];

        for (int index = 0; index < strings.length; ++index)
        {
            // decodeChars returns a fresh array from toCharArray on each call, so the in-place XOR
            // in decodeString never alters a shared array.
            strings[index] = decodeString(decodeChars(""));
        }

        STRINGS = strings;
        BOOST_MODIFIER_ID = HiddenUuid.parse(decodeString(decodeChars("")), "BlockCarrierEntity.speedBoost");
        BOOST_MODIFIER = new AttributeModifier(BOOST_MODIFIER_ID, STRINGS[7], 0.15000000596046448D, 0).setSaved(false);
        CARRIABLE_BLOCKS = Sets.newIdentityHashSet();
        CARRIABLE_BLOCKS.add(Blocks.grass);
        CARRIABLE_BLOCKS.add(Blocks.dirt);
        CARRIABLE_BLOCKS.add(Blocks.sand);
        CARRIABLE_BLOCKS.add(Blocks.gravel);
        CARRIABLE_BLOCKS.add(Blocks.yellowFlower);
        CARRIABLE_BLOCKS.add(Blocks.redFlower);
        CARRIABLE_BLOCKS.add(Blocks.brownMushroom);
        CARRIABLE_BLOCKS.add(Blocks.redMushroom);
        CARRIABLE_BLOCKS.add(Blocks.tnt);
        CARRIABLE_BLOCKS.add(Blocks.cactus);
        CARRIABLE_BLOCKS.add(Blocks.clay);
        CARRIABLE_BLOCKS.add(Blocks.pumpkin);
        CARRIABLE_BLOCKS.add(Blocks.melon);
        CARRIABLE_BLOCKS.add(Blocks.mycelium);
    }

    public BlockCarrierEntity(World world)
    {
        super(world);
        // Width 0.6 and height 2.9; getEyeHeight's 2.55 sits below the top of this box.
        this.setSize(0.6F, 2.9F);
        this.stepHeight = 1.0F;
        this.addMonsterGoals(true, false);
    }

    @Override
    protected void applyEntityAttributes()
    {
        super.applyEntityAttributes();
        getAttribute(Attributes.maxHealth).setBaseValue(40.0D);
        getAttribute(Attributes.movementSpeed).setBaseValue(0.30000001192092896D);
        getAttribute(Attributes.attackDamage).setBaseValue(7.0D);
        getAttribute(Attributes.followRange).setBaseValue(64.0D);
    }
    @Override
    protected void entityInit()
    {
        super.entityInit();
        // Slot 16 holds the carried state id as a short, read back by getCarriedBlock; slot 18
        // holds the angry byte.
        dataWatcher.define(16, new Short((short)0));
        dataWatcher.define(17, new Byte((byte)0));
        dataWatcher.define(18, new Byte((byte)0));
    }
    @Override
    public void writeEntityToNBT(CompoundTag tag)
    {
        super.writeEntityToNBT(tag);
        BlockState state = this.getCarriedBlock();
        // The block id and its meta go under the keys STRINGS[0] and STRINGS[1], which
        // readEntityFromNBT reads back in the same order.
        tag.setShort(STRINGS[0], (short) Config.getIdFromBlock(state.getBlock()));
        tag.setShort(STRINGS[1], (short)state.getBlock().getMetaFromState(state));
    }
    @Override
    public void readEntityFromNBT(CompoundTag tag)
    {
        super.readEntityFromNBT(tag);
        Config block;
        // type 8: the block is stored by name
        if (tag.hasKey(STRINGS[0], 8))
        {
            block = Config.getBlockFromName(tag.getString(STRINGS[0]));
        }
        else
        {
            // Falls back to a numeric id when the tag does not hold a name under that key.
            short id = tag.getShort(STRINGS[0]);
            block = Config.getBlockById(id);
        }
        // Masking with 65535 turns a negative stored short into its unsigned value, so (short)-1
        // becomes meta 65535 rather than -1.
        BlockState state = block.getStateFromMeta(tag.getShort(STRINGS[1]) & 65535);
        this.setCarriedBlock(state);
    }
    @Override
    public float getEyeHeight()
    {
        return 2.55F;
    }
    @Override
    public void onLivingUpdate()
    {
        int index;
        // Client side only: two particles each update, spread within half a width on X and Z and
        // from posY-0.25 up to posY+height-0.25, with downward-or-zero Y motion.
        if (this.world.isRemote)
        {
            for (index = 0; index < 2; ++index)
            {
                double particleX = this.posX + (rand.nextDouble() - 0.5D) * width;
                double particleY = this.posY + rand.nextDouble() * height - 0.25D;
                double particleZ = this.posZ + (rand.nextDouble() - 0.5D) * width;
                double motionX = (rand.nextDouble() - 0.5D) * 2.0D;
                double motionY = -rand.nextDouble();
                double motionZ = (rand.nextDouble() - 0.5D) * 2.0D;
                this.world.spawnParticle(ParticleType.TELEPORT, particleX, particleY, particleZ, motionX, motionY, motionZ, new int[0]);
            }
        }

        // Cleared before the base update runs, so the base logic never sees a pending jump from
        // this entity.
        this.isJumping = false;
        super.onLivingUpdate();
    }
    @Override
    protected void updateAITasks()
    {
        if (this.isWet())
        {
            // Wetness costs 1 point of drown damage on every AI tick it lasts.
            this.hurt(DamageSource.drown, 1.0F);
        }

        if (this.isAngry())
        {
            if (!this.aggressive)
            {
                // Without aggressive set, anger has a 1-in-100 chance per AI tick of wearing off.
                if (this.rand.nextInt(100) == 0)
                {
                    this.setAngry(false);
                }
            }
        }

        if (this.world.isDaytime())
        {
            float brightness = this.getBrightness(1.0F);

            // Needs brightness above 0.5, open sky, and a roll: at brightness 1.0 the right side
            // is 1.2, giving 1.2/30 = 4% per tick; at 0.6 it is 0.4/30, about 1.3%.
            if (brightness > 0.5F && this.world.canSeeSky(new BlockPos3(this)) && this.rand.nextFloat() * 30.0F < (brightness - 0.4F) * 2.0F)
            {
                // Drops the target, the anger and the aggressive pin before leaving, so it arrives
                // calm.
                this.setTarget(null);
                this.setAngry(false);
                this.aggressive = false;
                this.teleportRandomly();
            }
        }

        super.updateAITasks();
    }

    protected boolean teleportRandomly()
    {
        // X and Z land within ±32 of the current spot; the Y offset is an integer from -32 to 31.
        double targetX = this.posX + (rand.nextDouble() - 0.5D) * 64.0D;
        double targetY = this.posY + (rand.nextInt(64) - 32);
        double targetZ = this.posZ + (rand.nextDouble() - 0.5D) * 64.0D;
        return this.teleportTo(targetX, targetY, targetZ);
    }
    protected boolean teleportTo(double x, double y, double z)
    {
        // The start is kept so a failed attempt can restore it, and so the trail and start sound
        // can use it after success.
        double startX = this.posX;
        double startY = this.posY;
        double startZ = this.posZ;
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        boolean teleported = false;
        BlockPos3 pos = new BlockPos3(this.posX, this.posY, this.posZ);

        if (this.world.isBlockLoaded(pos)) //Check Chunk Loaded
        {
            boolean foundGround = false;

            // sink until the block below is solid
            while (!foundGround && pos.getY() > 0)
            {
                // posY and pos go down one step together; starting at y 70 over air with the first
                // solid block at 64, the loop stops with the feet at 65. Reaching y 0 without
                // ground fails the attempt.
                BlockPos3 below = pos.down();
                Config block = this.world.getBlockState(below).getBlock();

                if (block.getMaterial().isSolid())
                {
                    foundGround = true;
                }
                else
                {
                    --this.posY;
                    pos = below;
                }
            }

            if (foundGround)
            {
                // The position is committed first because the checks below read the bounding box
                // at the new spot.
                super.setPositionAndUpdate(this.posX, this.posY, this.posZ);

                // The landing only counts if the box overlaps no block collision box and no
                // liquid.
                if (this.world.getCollidingBoxes(this, this.getBoundingBox()).isEmpty() && !this.world.isAnyLiquid(this.getBoundingBox()))
                {
                    teleported = true;
                }
            }
        }

        if (!teleported)
        {
            // setPosition puts the entity back where it started, undoing the move made by
            // setPositionAndUpdate.
            this.setPosition(startX, startY, startZ);
            return false;
        }
        else
        {
            int particleCount = 128;

            for (int index = 0; index < particleCount; ++index)
            {
                // progress runs from 0 at index 0 to 1 at index 127, so the 128 particles trace a
                // line from the start to the landing spot.
                double progress = index / (particleCount - 1.0D);
                float motionX = (rand.nextFloat() - 0.5F) * 0.2F;
                float motionY = (rand.nextFloat() - 0.5F) * 0.2F;
                float motionZ = (rand.nextFloat() - 0.5F) * 0.2F;
                double particleX = startX + (this.posX - startX) * progress + (rand.nextDouble() - 0.5D) * width * 2.0D;
                double particleY = startY + (this.posY - startY) * progress + rand.nextDouble() * height;
                double particleZ = startZ + (this.posZ - startZ) * progress + (rand.nextDouble() - 0.5D) * width * 2.0D;
                this.world.spawnParticle(ParticleType.TELEPORT, particleX, particleY, particleZ, motionX, motionY, motionZ, new int[0]);
            }

            // The same sound plays at the old spot and again at the entity's new position.
            this.world.playSoundAt(startX, startY, startZ, STRINGS[4], 1.0F, 1.0F);
            this.playSound(STRINGS[4], 1.0F, 1.0F);
            return true;
        }
    }
    @Override
    protected String getLivingSound()
    {
        // The idle sound switches to STRINGS[6] while the angry flag is set.
        return this.isAngry() ? STRINGS[6] : STRINGS[5];
    }
    @Override
    protected String getHurtSound()
    {
        return STRINGS[3];
    }
    @Override
    protected String getDeathSound()
    {
        return STRINGS[2];
    }
    @Override
    protected Item4 getDropItem()
    {
        return Items.pearl;
    }
    @Override
    protected void dropFewItems(boolean recentlyHit, int lootingLevel)
    {
        Item4 item = this.getDropItem();

        if (item != null)
        {
            // nextInt(2 + lootingLevel) gives 0 or 1 pearls with no looting, and 0 to 4 with
            // looting level 3.
            int count = this.rand.nextInt(2 + lootingLevel);

            for (int index = 0; index < count; ++index)
            {
                this.dropItem(item, 1);
            }
        }
    }
    public void setCarriedBlock(BlockState state)
    {
        // Only the low 16 bits of the state id fit, so an id of 70000 is stored as 4464.
        dataWatcher.set(16, Short.valueOf((short)(Config.getStateId(state) & 65535)));
    }
    public BlockState getCarriedBlock()
    {
        // Masking reads the signed short back as 0 to 65535, matching what setCarriedBlock stored.
        return Config.getStateById(dataWatcher.getShort(16) & 65535);
    }
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount)
    {
        if (this.isInvulnerableTo(source))
        {
            return false;
        }

        boolean damaged;

        // Damage whose source entity is a PlayerEntity goes straight to the base handling, with no
        // anger change.
        if (source.getSource() != null && source.getSource() instanceof PlayerEntity)
        {
            damaged = super.attackEntityFrom(source, amount);
        }
        else
        {
            // Anger is only set on the server; client copies get it through slot 18.
            if (!this.world.isRemote)
            {
                this.setAngry(true);
            }

            boolean projectile = source instanceof ProjectileDamage;

            if (projectile && source.getSource() instanceof Player2)
            {
                // A creative Entity6 clears the anger just set; any other Player2 projectile pins
                // it through aggressive.
                if (source.getSource() instanceof Entity6 && ((Entity6)source.getSource()).interactionManager.isCreative())
                {
                    this.setAngry(false);
                }
                else
                {
                    this.aggressive = true;
                }
            }

            if (source instanceof Arrow2)
            {
                // An Arrow2 hit takes no damage: up to 64 teleport tries, returning true on the
                // first success and false if all 64 fail.
                this.aggressive = false;

                for (int attempt = 0; attempt < 64; ++attempt)
                {
                    if (this.teleportRandomly())
                    {
                        return true;
                    }
                }

                return false;
            }

            damaged = super.attackEntityFrom(source, amount);
        }

        // After unblockable damage there is a 9-in-10 chance of a random teleport; the damage
        // result is returned either way.
        if (source.isUnblockable() && this.rand.nextInt(10) != 0)
        {
            this.teleportRandomly();
        }

        return damaged;
    }
    public boolean isAngry()
    {
        // Any positive byte counts as angry; setAngry only writes 1 or 0.
        return this.dataWatcher.getByte(18) > 0;
    }
    public void setAngry(boolean angry)
    {
        this.dataWatcher.set(18, Byte.valueOf((byte)(angry ? 1 : 0)));
    }

    // XOR-decodes a string from the obfuscated constant pool
    private static String decodeString(char[] chars) {
        for (int i = 0; i < chars.length; i = i + 1) {
            // The XOR key depends on the position mod 5, so a seven-char string uses the keys for
            // positions 0–4 and then those for 0–1 again.
            switch (i % 5) {
                case 0: {
                    int key = 11;
                    chars[i] = (char) (chars[i] ^ key);
                    break;
                }
                case 1: {
                    int key = 4;
                    chars[i] = (char) (chars[i] ^ key);
                    break;
                }
                case 2: {
                    int key = 28;
                    chars[i] = (char) (chars[i] ^ key);
                    break;
                }
                case 3: {
                    int key = 84;
                    chars[i] = (char) (chars[i] ^ key);
                    break;
                }
                default: {
                    int key = 98;
                    chars[i] = (char) (chars[i] ^ key);
                }
            }
        }
        // intern returns the pooled instance, so equal decoded strings share one object.
        return new String(chars).intern();
    }

    private static char[] decodeChars(String text) {
        char[] chars = text.toCharArray();
        // The loop runs at most once and acts as an if: only a one-char array has its first char
        // XORed with 0x62, while empty and longer arrays are returned unchanged.
        while (chars.length < 2) {
            if (chars.length == 0) break;
            chars[0] ^= '\u0062';
            break;
        }
        return chars;
    }


}
