/*
 * Guava predicate that matches block states of one block, with optional checks on property values.
 * of takes the block and its declared properties from a Config's state container. withProperty
 * adds a check for a property the container declares. test accepts a state only if it belongs to
 * that block and every registered check accepts that state's value.
 */
package client;

import com.google.common.base.Predicate;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Set;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

public class BlockStatePredicate implements Predicate {
   private final BlockStateContainer container;
   /**
    * Keyed by property; registering the same property again replaces its earlier predicate.
    */
   private final Map propertyPredicates = Maps.newHashMap();
   private static final String message = decode("");

   private BlockStatePredicate(BlockStateContainer blockState) {
      this.container = blockState;
   }

   public static BlockStatePredicate of(Config config) {
      return new BlockStatePredicate(config.getBlockStates());
   }

   public boolean test(BlockState blockState) {
      // A null state or a different block fails before any property is looked up; with no property
      // checks, every state of the block matches.
      if (blockState == null || !blockState.getBlock().equals(this.container.getBlock())) {
         return false;
      }
      for (Map.Entry entry : (Set<Map.Entry>) this.propertyPredicates.entrySet()) {
         Comparable value = blockState.getValue((Property2) entry.getKey());
         if (!((Predicate) entry.getValue()).apply(value)) {
            return false;
         }
      }
      return true;
   }

   public BlockStatePredicate withProperty(Property2 property, Predicate predicate) {
      if (!this.container.getProperties().contains(property)) {
         // Rejecting an undeclared property when the predicate is built means test never asks a
         // state for a property its block lacks.
         throw new IllegalArgumentException(this.container + message + property);
      } else {
         this.propertyPredicates.put(property, predicate);
         // Returns this so that calls can be chained.
         return this;
      }
   }

   @Override
   public boolean apply(Object object) {
      // The cast means a non-BlockState argument throws ClassCastException instead of returning
      // false.
      return this.test((BlockState) object);
   }

   // Strings are stored XOR-encoded with a five-value repeating key.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         // The key depends only on the character's position: position 7, for example, uses the key
         // for 7 % 5 = 2.
         switch (i % 5) {
            case 0:
               key = 76;
               break;
            case 1:
               key = 83;
               break;
            case 2:
               key = 18;
               break;
            case 3:
               key = 33;
               break;
            default:
               key = 73;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
