/*
 * Guava predicate that accepts only entities that are alive and neither ride nor carry another
 * entity; apply casts its argument, so anything that is not an Entity throws ClassCastException.
 */
package client;

import com.google.common.base.Predicate;

public class TargetPredicate implements Predicate
{
    public boolean isTarget(Entity entity)
    {
        int flag = Config.FLAG;
        boolean result = entity.isAlive();
        if (flag == 0)
        {
            if (result)
            {
                Entity vehicle = entity.ridingEntity;
                if (vehicle == null && entity.riddenByEntity == null)
                {
                    return true;
                }
            }

            result = false;
        }

        return result;
    }

    @Override
    public boolean apply(Object object)
    {
        return this.isTarget((Entity)object);
    }
}
