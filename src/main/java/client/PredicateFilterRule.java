/*
 * Defines a filter rule that carries a Guava Predicate as well as the priority, name and enabled
 * flag stored by the base class.
 */
package client;

import com.google.common.base.Objects;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

public class PredicateFilterRule extends BaseFilterRule {
   private final Predicate predicate;

   public PredicateFilterRule(int priority, String name, boolean enabled, Predicate predicate) {
      super(priority, name, enabled);
      // A null predicate is replaced by alwaysTrue, so getPredicate never returns null.
      this.predicate = Objects.firstNonNull(predicate, Predicates.alwaysTrue());
   }

   public Predicate getPredicate() {
      return this.predicate;
   }
}
