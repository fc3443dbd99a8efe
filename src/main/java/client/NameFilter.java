/*
 * Guava predicate that matches living entities whose team name equals the given name, with the
 * result optionally inverted.
 */
package client;

import com.google.common.base.Predicate;
import registry.Team;

public class NameFilter implements Predicate {
   private final String name;
   private final boolean invert;

   public NameFilter(String name, boolean invert) {
      this.name = name;
      this.invert = invert;
   }

   public boolean matches(Entity value) {
      if (Config.FLAG != 0 || value instanceof LivingEntity2) {
         LivingEntity2 living = (LivingEntity2)value;
         Team team = living.getTeam();
         String teamName = team == null && Config.FLAG == 0?"":team.getName();

         // XOR with invert flips the match: with invert set, an entity on the named team gives
         // false, and a teamless entity compares the empty string with the name.
         return teamName.equals(this.name) ^ this.invert;
      } else {
         return false;
      }
   }

   @Override
   public boolean apply(Object o) {
      return this.matches((Entity)o);
   }
}
