/*
 * Holds one fixed combination of property values for a Config and answers reads and
 * single-property changes from it. getValue and withProperty check the property against the
 * properties map and throw IllegalArgumentException for an unknown property or a value that isn't
 * allowed. Changes are not computed on demand. buildPropertyValueTable must run once first: it
 * fills a table from each property and alternative value to the matching state, taken from a
 * caller-supplied map keyed by full property maps. withProperty then answers any value other than
 * the current one from that table.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import client.BlockState;
import client.Config;
import client.Property2;

class BlockStateImpl extends AbstractKeyedValue {

   /**
    * The owner config: its localized name and registry key go into error messages, and getBlock
    * returns it.
    */
   private final Config config;
   /**
    * Maps each property to its current value; it also supplies hashCode and is the base map that
    * copyWith varies.
    */
   private final ImmutableMap properties;
   // state reached by changing one property to another allowed value
   private ImmutableTable propertyValueTable;
   /**
    * Message fragments for the exception texts built in getValue and withProperty, filled once by
    * the static block.
    */
   private static final String[] STRINGS;


   private BlockStateImpl(Config config, ImmutableMap properties) {
      this.config = config;
      this.properties = properties;
   }

   /**
    * Returns a read-only view, so callers can't remove properties through it.
    */
   @Override
   public Collection getPropertyKeys() {
      return Collections.unmodifiableCollection(this.properties.keySet());
   }

   @Override
   public Comparable getValue(Property2 property) {
      Object value = this.properties;
      // The containment check and the typed cast run only when Config.controlFlag is 0.
      if(Config.controlFlag == 0) {
         if(!((ImmutableMap)value).containsKey(property)) {
            throw new IllegalArgumentException(new StringBuilder(STRINGS[5]).append(property).append(STRINGS[2]).append(this.config.getLocalizedName()).toString());
         }

         // Class.cast throws ClassCastException if the stored value is not of the property's
         // declared value class.
         value = property.getValueClass().cast(this.properties.get(property));
      }

      return (Comparable)value;
   }

   /**
    * With Config.controlFlag at 0, rejects a property this state lacks or a value outside its
    * allowed values, then returns either this or the prebuilt neighbour state.
    */
   @Override
   public BlockState withProperty(Property2 property, Comparable value) {
      int flag = Config.controlFlag;
      boolean known = this.properties.containsKey(property);
      Object current;
      Comparable requested;
      check: {
         if(flag == 0) {
            if(!known) {
               throw new IllegalArgumentException(new StringBuilder(STRINGS[1]).append(property).append(STRINGS[2]).append(this.config.getLocalizedName()).toString());
            }

            current = property.getAllowedValues();
            requested = value;
            if(flag != 0) {
               break check;
            }

            // Reuses known to record whether value is among the allowed values, so the single
            // check below covers both failures.
            known = ((Collection)current).contains(requested);
         }

         if(!known) {
            throw new IllegalArgumentException(new StringBuilder(STRINGS[1]).append(property).append(STRINGS[0]).append(value)
                  .append(STRINGS[3]).append(Config.REGISTRY.getKey(this.config)).append(STRINGS[4]).toString());
         }

         current = this.properties.get(property);
         if(flag != 0) {
            return (BlockState)current;
         }

         requested = value;
      }

      // Reference comparison: asking for the value already held returns this without touching the
      // table, so it works even before buildPropertyValueTable has run.
      if(current == requested) {
         return this;
      }

      // Any other allowed value comes from the prebuilt table; if buildPropertyValueTable hasn't
      // run, propertyValueTable is null and this throws NullPointerException.
      current = this.propertyValueTable.get(property, value);
      return (BlockState)current;
   }

   @Override
   public ImmutableMap getProperties() {
      return this.properties;
   }

   @Override
   public Config getBlock() {
      return this.config;
   }

   @Override
   public boolean equals(Object other) {
      // Two states are equal only when they are the same object; hashCode is still derived from
      // the properties map.
      if(this == other) {
         return true;
      }
      return false;
   }

   @Override
   public int hashCode() {
      return this.properties.hashCode();
   }

   /**
    * Must run once per state; a second call throws IllegalStateException. Keys of values are
    * compared through Map equality, so the HashMap from copyWith finds an entry stored under any
    * map type with the same entries. Example: properties {a=1, b=x}, a allowing {1,2,3} and b
    * allowing {x,y}, give the entries (a,2), (a,3) and (b,y), each pointing at the state stored
    * for that map with one entry replaced.
    */
   public void buildPropertyValueTable(Map values) {
      int flag = Config.controlFlag;
      if(this.propertyValueTable != null) {
         throw new IllegalStateException();
      }

      HashBasedTable table = HashBasedTable.create();
      Iterator keys = this.properties.keySet().iterator();
      int checkKeys;
      // checkKeys set to 1 makes the next pass test keys.hasNext before taking a key.
      if(flag != 0) {
         checkKeys = 0;
      } else {
         checkKeys = 1;
      }

      while(true) {
         Object next;
         if(checkKeys != 0) {
            if(keys.hasNext()) {
               checkKeys = 0;
               continue;
            }

            // Keys exhausted: freeze the table into an immutable copy and stop.
            next = this;
            if(flag == 0) {
               ((BlockStateImpl)next).propertyValueTable = ImmutableTable.copyOf(table);
               return;
            }
         } else {
            next = keys.next();
         }

         Property2 property = (Property2)next;
         Iterator allowed = property.getAllowedValues().iterator();
         int checkValues;
         // checkValues plays the same role for the allowed values of the current property; running
         // out sends the outer loop back to the key check.
         if(flag != 0) {
            checkValues = 0;
         } else {
            checkValues = 1;
         }

         while(true) {
            if(checkValues != 0) {
               if(!allowed.hasNext()) {
                  checkKeys = 1;
                  break;
               }

               checkValues = 0;
               continue;
            }

            Object candidate = allowed.next();
            while(true) {
               Comparable value = (Comparable)candidate;
               // Skips the value this state already holds, compared by reference, so the table
               // holds only real changes.
               if(value == this.properties.get(property)) {
                  checkValues = 1;
                  break;
               }

               // Guava tables reject null values, so a combination missing from values makes this
               // put throw NullPointerException.
               candidate = table.put(property, value, values.get(this.copyWith(property, value)));
               if(flag == 0) {
                  checkValues = 1;
                  break;
               }
            }
         }
      }
   }

   private Map copyWith(Property2 property, Comparable value) {
      // Works on a mutable copy so the stored ImmutableMap stays as it is; put replaces the
      // existing entry, so the key set matches properties.
      HashMap map = Maps.newHashMap(this.properties);
      map.put(property, value);
      return map;
   }

   BlockStateImpl(Config config, ImmutableMap properties, Object unused) {
      // Ignores the third argument and delegates to the private constructor.
      this(config, properties);
   }

   static {
      // Filled once at class load, before any exception text can need the fragments.
      String[] strings = new String[6];
      strings[0] = decode("");
      strings[1] = decode("");
      strings[2] = decode("");
      strings[3] = decode("");
      strings[4] = decode("");
      strings[5] = decode("");
      STRINGS = strings;
   }

   // XORs every character with a repeating five-value key
   private static String decode(String encoded) {
      // toCharArray gives a fresh array, so the argument string itself is not changed.
      char[] chars = encoded.toCharArray();
      int index = 0;
      while(index < chars.length) {
         int key;
         switch(index % 5) {
         case 0:
            key = 77;
            break;
         case 1:
            key = 127;
            break;
         case 2:
            key = 41;
            break;
         case 3:
            key = 40;
            break;
         default:
            key = 26;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      }

      // Interned, so equal results share a single instance.
      return new String(chars).intern();
   }
}
