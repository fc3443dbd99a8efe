package client;

import com.google.common.base.Predicate;

public class EntityTypePredicate3 implements Predicate {
    final EntityType type;

    public EntityTypePredicate3(EntityType entityType) {
        type = entityType;
    }

    public boolean matches(Entity8 entity) {
        if (entity.getKind() == type.getKind()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean apply(Object obj) {
        return matches((Entity8) obj);
    }
}
