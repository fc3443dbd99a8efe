/*
 * Guava predicate that accepts only entities which are shearable and report they are ready to
 * shear.
 */
package client;

import com.google.common.base.Predicate;

class ShearablePredicate implements Predicate {
    public boolean isShearable(Entity entity)
    {
        // A null entity fails the instanceof test and yields false.
        return (entity instanceof ShearableEntity && ((ShearableEntity)entity).isReadyToShear());
    }

    @Override
    public boolean apply(Object object)
    {
        // Any argument that is not an Entity throws ClassCastException here.
        return this.isShearable((Entity)object);
    }
}
