/*
 * A goal entry that also requires the matched value to exceed 5.
 */
package game;

public class ClassFilter extends GoalEntry {
   public ClassFilter(Class entryClass, int weight, int count) {
      super(entryClass, weight, count);
   }
 
   @Override
   public boolean matches(int value) {
      return super.matches(value) && value > 5;
   }
}
