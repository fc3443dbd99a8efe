/*
 * A predicate that rejects spectator players and accepts every other entity.
 */
package client;

import com.google.common.base.Predicate;
import game.Player2;

public class VisibilityFilter implements Predicate
{
    public boolean isVisible(Entity entityIn)
    {
        return !(entityIn instanceof Player2) || !((Player2)entityIn).isSpectator();
    }

    @Override
    public boolean apply(Object input)
    {
        // A non-Entity input throws ClassCastException; null is accepted as visible.
        return this.isVisible((Entity)input);
    }
}
