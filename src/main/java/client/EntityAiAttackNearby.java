package client;
import mod.Items;
import game.Player2;
import game.ItemStack;
import game.World;
import game.TileEntity2;

public class EntityAiAttackNearby extends Goal
{
    private TileEntity2 entity;
    private Player2 target;
    private World level;
    private float range;
    private int attackTime;

    public EntityAiAttackNearby(final TileEntity2 entity, final float range)
    {
        this.entity = entity;
        this.level = entity.world;
        this.range = range;
        this.setFlags(2);
    }

    @Override
    public boolean canUse()
    {
        this.target = this.level.getNearestPlayer((Entity) this.entity, (double) this.range);

        if (Config.FLAG == 0)
        {
            if (this.target == null)
            {
                return false;
            }
        }

        return this.holdsPreferredItem(this.target);
    }

    @Override
    public boolean shouldContinue()
    {
        boolean active = this.target.isAlive();

        if (Config.FLAG != 0)
        {
            return active;
        }

        if (!active)
        {
            return false;
        }

        double distance = this.entity.distanceToSqr((Entity) this.target);
        double maxDistance = (double) (this.range * this.range);

        if (distance > maxDistance)
        {
            return false;
        }

        if (this.attackTime <= 0)
        {
            return false;
        }

        return this.holdsPreferredItem(this.target);
    }

    @Override
    public void start()
    {
        this.entity.setAggressive(true);
        this.attackTime = 40 + this.entity.getRandom().nextInt(40);
    }

    @Override
    public void stop()
    {
        this.entity.setAggressive(false);
        this.target = null;
    }

    @Override
    public void tick()
    {
        this.entity.getLookHelper().setLookPosition(this.target.posX, this.target.posY + (double) this.target.getEyeHeight(), this.target.posZ, 10.0F, (float) this.entity.getVerticalFaceSpeed());
        this.attackTime--;
    }

    private boolean holdsPreferredItem(final Player2 player)
    {
        ItemStack stack = player.inventory.getSelected();

        if (stack == null)
        {
            return false;
        }
        else
        {
            TileEntity2 owner = this.entity;

            if (Config.FLAG == 0)
            {
                if (!owner.isPassive() && stack.getItem() == Items.PREFERRED_ITEM)
                {
                    return true;
                }

                owner = this.entity;
            }

            return owner.wantsItem(stack);
        }
    }
}
