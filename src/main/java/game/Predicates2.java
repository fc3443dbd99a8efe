/*
 * Guava predicate that accepts a block state whose getBlock() is the very Config object given at
 * creation, compared by reference. of, blockPredicate and forBlock all build the same kind of
 * predicate.
 */
package game;

import com.google.common.base.Predicate;
import client.BlockState;
import client.Config;

public class Predicates2 implements Predicate {
   private final Config config;

   private Predicates2(Config config) {
      this.config = config;
   }

   public static Predicates2 of(Config config) {
      return new Predicates2(config);
   }

   /** The same as of, under the names the generators call. */
   public static Predicates2 blockPredicate(Config config) {
      return of(config);
   }

   public static Predicates2 forBlock(Config config) {
      return of(config);
   }

   public boolean matches(BlockState blockState) {
      BlockState current = blockState;
      if(Config.branchFlag == 0) {
         // Null states are rejected before getBlock is called.
         if(current == null) {
            return false;
         }

         current = blockState;
      }

      if(current.getBlock() == this.config) {
         return true;
      }
      return false;
   }

   @Override
   public boolean apply(Object blockState) {
      return this.matches((BlockState)blockState);
   }
}
