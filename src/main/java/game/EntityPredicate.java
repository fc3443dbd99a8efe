/*
 * Guava predicate that, with Config.mode 0, accepts an entity only if it is an ExplosiveMob with
 * explosion power above zero; in other modes any ExplosiveMob passes. apply casts its argument to
 * Entity, so other objects throw ClassCastException.
 */
package game;

import com.google.common.base.Predicate;
import client.Entity;
import client.Config;

class EntityPredicate implements Predicate
{
    final AnimalEntity animal;

    EntityPredicate(AnimalEntity animal)
    {
        this.animal = animal;
    }

    public boolean matches(Entity entity)
    {
        int mode = Config.mode;
        boolean matches = entity instanceof ExplosiveMob;

        if (mode == 0)
        {
            matches = matches && ((ExplosiveMob)entity).getExplosionPower() > 0;
        }

        return matches;
    }

    @Override
    public boolean apply(Object object)
    {
        return this.matches((Entity)object);
    }
}
