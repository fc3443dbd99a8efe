package client;

import com.google.common.base.Predicate;
import game.FlowerBlock;
import game.FlowerType;

public class EntityTypePredicate3 implements Predicate {
    final FlowerBlock type;

    public EntityTypePredicate3(FlowerBlock entityType) {
        type = entityType;
    }

    public boolean matches(FlowerType entity) {
        if (entity.getColor() == type.getBlockType()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean apply(Object obj) {
        return matches((FlowerType) obj);
    }
}
