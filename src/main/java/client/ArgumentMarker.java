/*
 * Predicate over entities that accepts only Player2 instances; any other entity, and null, gives
 * false.
 */
package client;

import com.google.common.base.Predicate;
import game.Player2;

public class ArgumentMarker implements Predicate<Entity> {
    public boolean isPlayer(Entity entity) {
        return entity instanceof Player2;
    }

    @Override
    public boolean apply(Entity entity) {
        return isPlayer(entity);
    }
}
