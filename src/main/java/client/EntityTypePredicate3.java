/*
 * Guava predicate that accepts a flower type exactly when its colour equals the owner of the head
 * block it was built with.
 */
package client;

import com.google.common.base.Predicate;
import game.AbstractHeadBlock;
import game.FlowerType;

public class EntityTypePredicate3 implements Predicate {
    final AbstractHeadBlock type;

    public EntityTypePredicate3(AbstractHeadBlock entityType) {
        type = entityType;
    }

    public boolean matches(FlowerType entity) {
        if (entity.getColor() == type.getOwner()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean apply(Object obj) {
        // Any argument that is not a FlowerType fails this cast with a ClassCastException.
        return matches((FlowerType) obj);
    }
}
