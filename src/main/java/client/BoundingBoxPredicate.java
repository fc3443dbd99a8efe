/*
 * Tests whether an entity's position lies inside a box, for use as a Guava Predicate.
 */
package client;

import com.google.common.base.Predicate;
import game.BoundingBox;

public class BoundingBoxPredicate implements Predicate
{
    private final BoundingBox box;

    public BoundingBoxPredicate(final BoundingBox box) {
        this.box = box;
    }

    /**
     * Minimum edges are inclusive and maximum edges exclusive: with minX 0 and maxX 16, posX 0
     * matches and posX 16 does not.
     */
    public boolean matches(final Entity entity) {
        return entity.posX >= this.box.minX && entity.posY >= this.box.minY && entity.posZ >= this.box.minZ && entity.posX < this.box.maxX && entity.posY < this.box.maxY && entity.posZ < this.box.maxZ;
    }

    @Override
    public boolean apply(final Object o) {
        return this.matches((Entity)o);
    }
}
