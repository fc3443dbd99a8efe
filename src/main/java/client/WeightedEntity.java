/*
 * Builds a SizedEntity from the given entity, class and size, then sets its flags to 3.
 */
package client;

public class WeightedEntity extends SizedEntity {
    public WeightedEntity(Entity3 entity, Class entityClass, float width, float height) {
        super(entity, entityClass, width, height);
        setFlags(3);
    }
}
