/*
 * Accepts only non-null, alive entities at a block position the stored world reports valid; apply
 * casts its argument to LivingEntity2 before testing.
 */
package game;

import com.google.common.base.Predicate;
import client.LivingEntity2;

import client.World2;
class LivingEntityFilter implements Predicate
{
    final World2 world;

    LivingEntityFilter(World2 w)
    {
        this.world = w;
    }

    public boolean test(LivingEntity2 entity)
    {
        return entity != null && entity.isAlive() && world.isPositionValid(entity.getBlockPos());
    }

    @Override
    public boolean apply(Object obj)
    {
        return test((LivingEntity2) obj);
    }
}
