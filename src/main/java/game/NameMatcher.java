/*
 * NameMatcher is a Guava predicate that matches entities by exact, case-sensitive name, or by any
 * other name when negate is set.
 */
package game;

import com.google.common.base.Predicate;
import client.Entity;

class NameMatcher implements Predicate {

    private final String name;
    private final boolean negate;

    NameMatcher(final String name, final boolean negate) {
        this.name = name;
        this.negate = negate;
    }

    public boolean matches(final Entity entity) {
        // XOR with negate flips the result, so a matching name gives false when negated.
        return entity.getName().equals(this.name) ^ this.negate;
    }

    @Override
    public boolean apply(final Object entity) {
        return this.matches((Entity) entity);
    }
}
