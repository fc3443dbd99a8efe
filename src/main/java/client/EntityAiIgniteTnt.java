package client;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import game.CowEntity;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ItemEntity2;
import game.Player2;
import game.AbstractHorseBase;
import game.World;
import game.CategoryTables;
import game.Effects;

public class EntityAiIgniteTnt extends Goal
{
    private ItemEntity2 entity;
    World world;
    private ItemEntity2 mate;
    int timer;
    double speed;
    private static final String GAME_RULE;

    // Decodes the XOR-masked rule name.
    static
    {
        char[] chars = "".toCharArray();

        for (int index = 0; index < chars.length; index++)
        {
            int key;

            switch (index % 5)
            {
                case 0:
                    key = 11;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 7;
                    break;
                default:
                    key = 16;
                    break;
            }

            chars[index] = (char) (chars[index] ^ key);
        }

        GAME_RULE = new String(chars).intern();
    }

    public EntityAiIgniteTnt(final ItemEntity2 entity, final double speed)
    {
        this.entity = entity;
        this.world = entity.world;
        this.speed = speed;
        this.setFlags(3);
    }

    @Override
    public boolean canUse()
    {
        ItemEntity2 candidate = this.entity;

        if (Config.FLAG == 0)
        {
            if (!candidate.isInLove())
            {
                return false;
            }

            this.mate = this.findMate();
            candidate = this.mate;
        }

        return candidate != null;
    }

    @Override
    public boolean shouldContinue()
    {
        boolean active = this.mate.isAlive();

        if (Config.FLAG == 0)
        {
            if (active)
            {
                active = this.mate.isInLove();

                if (active && this.timer < 60)
                {
                    return true;
                }
            }

            active = false;
        }

        return active;
    }

    @Override
    public void stop()
    {
        this.mate = null;
        this.timer = 0;
    }

    @Override
    public void tick()
    {
        int flag = Config.FLAG;

        this.entity.getLookControl().setLookAt(this.mate, 10.0F, this.entity.getMoveSpeed());
        this.entity.getNavigation().moveTo(this.mate, this.speed);
        this.timer++;

        if (flag == 0)
        {
            if (this.timer < 60)
            {
                return;
            }

            if (this.entity.getDistanceSqToEntity((Entity) this.mate) < 9.0D)
            {
                this.breed();
            }

            return;
        }

        if (this.timer < 0)
        {
            this.breed();
        }
    }

    private ItemEntity2 findMate()
    {
        int flag = Config.FLAG;
        float radius = 8.0F;
        List candidates = this.world.getEntitiesWithinAABB(this.entity.getClass(), this.entity.getEntityBoundingBox().expand(radius, radius, radius));
        double closest = Double.MAX_VALUE;
        ItemEntity2 best = null;
        Iterator iterator = candidates.iterator();

        while (iterator.hasNext())
        {
            ItemEntity2 candidate = (ItemEntity2) iterator.next();

            while (this.entity.canMate(candidate))
            {
                double distance = this.entity.distanceToSqr((Entity) candidate);

                if (flag != 0)
                {
                    if (distance == closest)
                    {
                        return best;
                    }

                    candidate = (ItemEntity2) iterator.next();
                    continue;
                }

                if (distance < closest)
                {
                    best = candidate;
                    closest = this.entity.distanceToSqr((Entity) candidate);
                }

                break;
            }
        }

        return best;
    }

    private void breed()
    {
        int flag = Config.FLAG;
        AbstractHorseBase child = this.entity.getBreedOffspring((AbstractHorseBase) this.mate);

        if (child != null)
        {
            Player2 player = this.entity.getLoveCause();

            if (flag == 0)
            {
                if (player == null)
                {
                    if (this.mate.getLoveCause() != null)
                    {
                        player = this.mate.getLoveCause();
                    }
                }

                if (player != null)
                {
                    player.award(CategoryTables.ANIMALS_BRED);

                    if (this.entity instanceof CowEntity)
                    {
                        player.award(Effects.LOVE_HEARTS);
                    }
                }

                this.entity.setAge(6000);
                this.mate.setAge(6000);
                this.entity.resetLove();
                this.mate.resetLove();
                child.setAge(-24000);
                child.setLocationAndAngles(this.entity.posX, this.entity.posY, this.entity.posZ, 0.0F, 0.0F);
                this.world.addFreshEntity(child);
            }
            else
            {
                player.award(CategoryTables.ANIMALS_BRED);
            }

            Random random = this.entity.getRandom();

            for (int count = 0; count < 7; ++count)
            {
                double xSpeed = random.nextGaussian() * 0.02D;
                double ySpeed = random.nextGaussian() * 0.02D;
                double zSpeed = random.nextGaussian() * 0.02D;
                this.world.addParticle(ParticleType.HEART,
                        this.entity.posX + random.nextFloat() * this.entity.width * 2.0F - this.entity.width,
                        this.entity.posY + 0.5D + random.nextFloat() * this.entity.height,
                        this.entity.posZ + random.nextFloat() * this.entity.width * 2.0F - this.entity.width,
                        xSpeed, ySpeed, zSpeed, new int[0]);
            }

            boolean ruleEnabled = this.world.getGameRules().getBoolean(GAME_RULE);

            if (flag == 0 && ruleEnabled)
            {
                this.world.spawnEntityInWorld(new ExperienceOrb(this.world, this.entity.posX, this.entity.posY, this.entity.posZ, random.nextInt(7) + 1));
            }
        }
    }
}
