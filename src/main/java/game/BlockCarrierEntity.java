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

public class BlockCarrierEntity extends AnimalEntity
{
    private static final UUID BOOST_MODIFIER_ID;
    private static final AttributeModifier BOOST_MODIFIER;
    private static final Set CARRIABLE_BLOCKS;
    // keeps the entity angry instead of letting it calm down at random
    private boolean aggressive;
    private static final String[] STRINGS;

    static
    {
        String[] strings = new String[8];

        for (int index = 0; index < strings.length; ++index)
        {
            strings[index] = decodeString(decodeChars(""));
        }

        STRINGS = strings;
        BOOST_MODIFIER_ID = UUID.fromString(decodeString(decodeChars("")));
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

    @Override
    protected void initAttributes()
    {
        super.initAttributes();
        getAttribute(Attributes.maxHealth).setBaseValue(40.0D);
        getAttribute(Attributes.movementSpeed).setBaseValue(0.30000001192092896D);
        getAttribute(Attributes.attackDamage).setBaseValue(7.0D);
        getAttribute(Attributes.followRange).setBaseValue(64.0D);
    }
    @Override
    protected void defineSynchedData()
    {
        super.defineSynchedData();
        synchedData.define(16, new Short((short)0));
        synchedData.define(17, new Byte((byte)0));
        synchedData.define(18, new Byte((byte)0));
    }
    @Override
    public void addAdditionalSaveData(CompoundTag tag)
    {
        super.addAdditionalSaveData(tag);
        BlockState state = this.getCarriedBlock();
        tag.setShort(STRINGS[0], (short) Block.getIdFromBlock(state.getBlock()));
        tag.setShort(STRINGS[1], (short)state.getBlock().getMetaFromState(state));
    }
    @Override
    public void readAdditionalSaveData(CompoundTag tag)
    {
        super.readAdditionalSaveData(tag);
        Block block;
        // type 8: the block is stored by name
        if (tag.hasKey(STRINGS[0], 8))
        {
            block = Block.getBlockFromName(tag.getString(STRINGS[0]));
        }
        else
        {
            short id = tag.getShort(STRINGS[0]);
            block = Block.getBlockById(id);
        }
        BlockState state = block.getStateFromMeta(tag.getShort(STRINGS[1]) & 65535);
        this.setCarriedBlock(state);
    }
    @Override
    public float getEyeHeight()
    {
        return 2.55F;
    }
    @Override
    public void animateTick()
    {
        int index;
        if (this.world.isRemote)
        {
            for (index = 0; index < 2; ++index)
            {
                double particleX = this.posX + (random.nextDouble() - 0.5D) * width;
                double particleY = this.posY + random.nextDouble() * height - 0.25D;
                double particleZ = this.posZ + (random.nextDouble() - 0.5D) * width;
                double motionX = (random.nextDouble() - 0.5D) * 2.0D;
                double motionY = -random.nextDouble();
                double motionZ = (random.nextDouble() - 0.5D) * 2.0D;
                this.world.spawnParticle(ParticleType.TELEPORT, particleX, particleY, particleZ, motionX, motionY, motionZ, new int[0]);
            }
        }

        this.jumping = false;
        super.animateTick();
    }
    @Override
    protected void customServerAiStep()
    {
        if (this.isDaylight())
        {
            this.hurt(DamageSource.environment, 1.0F);
        }

        if (this.isAngry())
        {
            if (!this.aggressive)
            {
                if (this.random.nextInt(100) == 0)
                {
                    this.setAngry(false);
                }
            }
        }

        if (this.world.isDaytime())
        {
            float brightness = this.getBrightness(1.0F);

            if (brightness > 0.5F && this.world.canSeeSky(new BlockPos3(this)) && this.random.nextFloat() * 30.0F < (brightness - 0.4F) * 2.0F)
            {
                this.setTarget(null);
                this.setAngry(false);
                this.aggressive = false;
                this.teleportRandomly();
            }
        }

        super.customServerAiStep();
    }

    protected boolean teleportRandomly()
    {
        double targetX = this.posX + (random.nextDouble() - 0.5D) * 64.0D;
        double targetY = this.posY + (random.nextInt(64) - 32);
        double targetZ = this.posZ + (random.nextDouble() - 0.5D) * 64.0D;
        return this.teleportTo(targetX, targetY, targetZ);
    }
    protected boolean teleportTo(double x, double y, double z)
    {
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
                BlockPos3 below = pos.down();
                Block block = this.world.getBlockState(below).getBlock();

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
                super.setPositionAndUpdate(this.posX, this.posY, this.posZ);

                if (this.world.getCollidingBoxes(this, this.getBoundingBox()).isEmpty() && !this.world.isAnyLiquid(this.getBoundingBox()))
                {
                    teleported = true;
                }
            }
        }

        if (!teleported)
        {
            this.teleportFailed(startX, startY, startZ);
            return false;
        }
        else
        {
            int particleCount = 128;

            for (int index = 0; index < particleCount; ++index)
            {
                double progress = index / (particleCount - 1.0D);
                float motionX = (random.nextFloat() - 0.5F) * 0.2F;
                float motionY = (random.nextFloat() - 0.5F) * 0.2F;
                float motionZ = (random.nextFloat() - 0.5F) * 0.2F;
                double particleX = startX + (this.posX - startX) * progress + (random.nextDouble() - 0.5D) * width * 2.0D;
                double particleY = startY + (this.posY - startY) * progress + random.nextDouble() * height;
                double particleZ = startZ + (this.posZ - startZ) * progress + (random.nextDouble() - 0.5D) * width * 2.0D;
                this.world.spawnParticle(ParticleType.TELEPORT, particleX, particleY, particleZ, motionX, motionY, motionZ, new int[0]);
            }

            this.world.playSoundAt(startX, startY, startZ, STRINGS[4], 1.0F, 1.0F);
            this.playSound(STRINGS[4], 1.0F, 1.0F);
            return true;
        }
    }
    @Override
    protected String getAmbientSound()
    {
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
    protected void dropDeathLoot(boolean recentlyHit, int lootingLevel)
    {
        Item4 item = this.getDropItem();

        if (item != null)
        {
            int count = this.random.nextInt(2 + lootingLevel);

            for (int index = 0; index < count; ++index)
            {
                this.dropItem(item, 1);
            }
        }
    }
    public void setCarriedBlock(BlockState state)
    {
        synchedData.set(16, Short.valueOf((short)(Block.getStateId(state) & 65535)));
    }
    public BlockState getCarriedBlock()
    {
        return Block.getStateById(synchedData.getShort(16) & 65535);
    }
    @Override
    public boolean hurt(DamageSource source, float amount)
    {
        if (this.isInvulnerableTo(source))
        {
            return false;
        }

        boolean damaged;

        if (source.getSource() != null && source.getSource() instanceof IgnoredAttacker)
        {
            damaged = super.hurt(source, amount);
        }
        else
        {
            if (!this.world.isRemote)
            {
                this.setAngry(true);
            }

            boolean projectile = source instanceof ProjectileDamage;

            if (projectile && source.getSource() instanceof PlayerEntity)
            {
                if (source.getSource() instanceof Entity6 && ((Entity6)source.getSource()).gameMode.isCreative())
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

            damaged = super.hurt(source, amount);
        }

        if (source.isUnblockable() && this.random.nextInt(10) != 0)
        {
            this.teleportRandomly();
        }

        return damaged;
    }
    public boolean isAngry()
    {
        return this.synchedData.getByte(18) > 0;
    }
    public void setAngry(boolean angry)
    {
        this.synchedData.set(18, Byte.valueOf((byte)(angry ? 1 : 0)));
    }

    // XOR-decodes a string from the obfuscated constant pool
    private static String decodeString(char[] chars) {
        for (int i = 0; i < chars.length; i = i + 1) {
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
        return new String(chars).intern();
    }

    private static char[] decodeChars(String text) {
        char[] chars = text.toCharArray();
        // an empty string never leaves this loop
        while (chars.length < 2) {
            if (chars.length == 0) continue;
            chars[0] ^= '\u0062';
            break;
        }
        return chars;
    }


}
