/*
 * A Guava predicate that accepts every direction except Direction3.EXCLUDED. apply casts its
 * argument, so input of another type throws ClassCastException.
 */
package client;

import com.google.common.base.Predicate;
import game.Direction3;

class ObjectTypePredicate implements Predicate
{
    public boolean test(Direction3 object)
    {
        return object != Direction3.EXCLUDED;
    }

    @Override
    public boolean apply(Object object)
    {
        return this.test((Direction3)object);
    }
}
