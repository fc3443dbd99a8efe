package client;

import com.google.common.base.Predicate;

public class LivingEntityPredicate implements Predicate {
    public boolean matches(Entity pEntity) {
        boolean living = pEntity instanceof LivingEntity2;
        if (Config.mode == 0) {
            return living && ((LivingEntity2) pEntity).isEntityAlive();
        }
        return living;
    }

    /**
     * Applies this predicate to the given object.
     *
     * @param pObject the object
     * @return {@code true} if the input argument matches the predicate, otherwise {@code false}
     */
    @Override
    public boolean apply(Object pObject) {
        return this.matches((Entity) pObject);
    }
}
