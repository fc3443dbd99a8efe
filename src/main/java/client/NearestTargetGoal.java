/*
 * Targeting goal for a mob. canUse gathers entities of the given class that pass the filter inside
 * the mob's box, grown by the follow range sideways and by 4 up and down. It sorts them with a
 * comparator built on the mob and keeps the first, and start then makes that entity the mob's
 * attack target. shouldContinue drops the target once it is gone, dead, out of follow range or has
 * damage disabled, and stop clears it.
 */
package client;

import com.google.common.base.Predicate;

import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import game.Entity6;
import game.PathAwareEntity;

public class NearestTargetGoal extends Goal
{
    private static final Logger LOGGER;
    Entity3 mob;
    private Predicate targetPredicate;
    private DistanceComparator3 distanceSorter;
    private LivingEntity2 target;
    private Class targetClass;
    private static final String warningMessage;

    static 
    {
        final char[] chars= "".toCharArray();
        final int length= chars.length;
        int index= 0;

        // XOR-decodes the message with a five-value repeating key
        while (index < length) {
            int key;

            // The key repeats every five characters: index 7 gives 7 % 5 = 2, and so 120.
            switch ((index % 5))
            {
                case 0:
                    key= 64;
                    break;

                case 1:
                    key= 13;
                    break;

                case 2:
                    key= 120;
                    break;

                case 3:
                    key= 31;
                    break;

                default:
                    key= 27;
            }

            chars[index]= (char)(chars[index] ^ key);
            ++index;
        }

        warningMessage= (new String(chars)).intern();
        // The message is set before the logger in this block, and both exist before any
        // constructor logs.
        LOGGER= LogManager.getLogger();
    }

    public NearestTargetGoal(final Entity3 mdIn, final Class targetClass)
    {
        this.mob= mdIn;
        this.targetClass= targetClass;

        if ((mdIn instanceof PathAwareEntity))
        {
            LOGGER.warn(warningMessage);
        }

        this.targetPredicate= new EntityTargetFilter(this);
        this.distanceSorter= new DistanceComparator3(mdIn);
    }

    @Override
    public boolean canUse()
    {
        final double range= this.getFollowRange();
        final List entities= this.mob.world.getEntitiesWithinBox(this.targetClass, this.mob.getBoundingBox().expand(range, 4.0D, range), this.targetPredicate);
        Collections.sort(entities, this.distanceSorter);

        if ((entities.isEmpty()))
        {
            return false;
        }
        else
        {
            // The target is stored for start, so start relies on a preceding canUse that returned
            // true.
            this.target= (LivingEntity2)entities.get(0);
            return true;
        }
    }

    @Override
    public boolean shouldContinue()
    {
        final LivingEntity2 attackTarget= this.mob.getAttackTarget();

        if ((attackTarget== null))
        {
            return false;
        }
        else if ((!attackTarget.isEntityAlive()))
        {
            return false;
        }
        else
        {
            final double range= this.getFollowRange();

            // Squared distances avoid a square root: with the default range 16, a target 17 away
            // gives 289 > 256 and ends the goal.
            if ((this.mob.getDistanceSq((Entity)attackTarget)> range * range))
            {
                return false;
            }
            else
            {
                return !(attackTarget instanceof Entity6) || !((Entity6)attackTarget).capabilities.isDamageDisabled();
            }
        }
    }

    @Override
    public void start()
    {
        this.mob.setAttackTarget(this.target);
        super.start();
    }

    @Override
    public void stop()
    {
        this.mob.setAttackTarget(null);
        super.start();
    }

    protected double getFollowRange()
    {
        final AttributeInstance2 attribute= this.mob.getAttribute(Attributes.FOLLOW_RANGE);
        // Falls back to 16 when the mob has no follow-range attribute.
        return attribute== null ? 16.0D : attribute.getValue();
    }
}
