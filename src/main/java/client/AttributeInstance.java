/*
 * Holds one attribute's base value and its modifiers for one AttributeMap, and works out the final
 * value on demand. Each modifier is indexed three ways: by operation 0 to 2, by name and by UUID.
 * Adding or removing a modifier keeps all three indexes in step. Any change to the base value or
 * the modifiers sets the dirty flag and tells the map, and getAttributeValue recomputes only while
 * that flag is set. The computation also takes in modifiers held by instances of the attribute's
 * parent chain in the same map.
 */
package client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AttributeInstance implements AttributeInstance2 {
	private final AttributeMap attributeMap;
	private final Attribute attribute;
	/**
	 * Keys 0, 1 and 2, each given an empty set by the constructor, so a modifier's operation must
	 * be one of these.
	 */
	private final Map modifiersByOperation = Maps.newHashMap();
	private final Map modifiersByName = Maps.newHashMap();
	private final Map modifiersByUuid = Maps.newHashMap();
	private double baseValue;
	private boolean dirty = true;
	private double cachedValue;
	private static final String ALREADY_APPLIED_MESSAGE = decode("");

   public AttributeInstance(AttributeMap map, Attribute attribute) {
      this.attributeMap = map;
      this.attribute = attribute;
      this.baseValue = attribute.getDefaultValue();

      // one modifier set for each of the three operations
      for (int operation = 0; operation < 3; ++operation) {
         this.modifiersByOperation.put(operation, Sets.newHashSet());
      }
   }

   // XOR-decodes an obfuscated string constant
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();

      for (int i = 0; i < chars.length; ++i) {
         int key;
         switch (i % 5) {
            case 0:
               key = 20;
               break;
            case 1:
               key = 96;
               break;
            case 2:
               key = 9;
               break;
            case 3:
               key = 65;
               break;
            default:
               key = 127;
               break;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      return new String(chars).intern();
   }

   @Override
   public Attribute getAttribute() {
      return this.attribute;
   }

   @Override
   public double getBaseValue() {
      return this.baseValue;
   }

   /**
    * Notifies only when the value differs, so setting the same value keeps the cache; a NaN
    * argument always counts as a change because NaN never equals itself.
    */
   @Override
   public void setBaseValue(double d0) {
      if (d0 != this.getBaseValue()) {
         this.baseValue = d0;
         this.onAttributeModified();
      }
   }

   /**
    * Returns the live set rather than a copy, so callers see later changes; an operation outside 0
    * to 2 yields null.
    */
   @Override
   public Collection getModifiersByOperation(int i) {
      return (Collection)this.modifiersByOperation.get(i);
   }

   @Override
   public Collection getModifiers() {
      HashSet set = Sets.newHashSet();

      for (int i = 0; i < 3; ++i) {
         set.addAll(this.getModifiersByOperation(i));
      }

      return set;
   }

   @Override
   public AttributeModifier getModifier(UUID uuid) {
      return (AttributeModifier)this.modifiersByUuid.get(uuid);
   }

   /**
    * Matches by UUID alone, so a different modifier object with the same id counts as present.
    */
   @Override
   public boolean hasModifier(AttributeModifier attributemodifier) {
      return this.modifiersByUuid.get(attributemodifier.getId()) != null;
   }

   /**
    * A modifier whose UUID is already held is rejected before any index is touched, so that
    * failure leaves all three maps unchanged.
    */
   @Override
   public void applyModifier(AttributeModifier attributemodifier) {
      AttributeModifier attributemodifier1 = this.getModifier(attributemodifier.getId());
      if (attributemodifier1 != null) {
         throw new IllegalArgumentException(ALREADY_APPLIED_MESSAGE);
      }

      Set<AttributeModifier> set = (Set)this.modifiersByName.get(attributemodifier.getName());
      if (set == null) {
         set = Sets.newHashSet();
         this.modifiersByName.put(attributemodifier.getName(), set);
      }

      ((Set)this.modifiersByOperation.get(attributemodifier.getOperation())).add(attributemodifier);
      set.add(attributemodifier);
      this.modifiersByUuid.put(attributemodifier.getId(), attributemodifier);

      this.onAttributeModified();
   }

   protected void onAttributeModified() {
      this.dirty = true;
      this.attributeMap.onAttributeModified(this);
   }

   /**
    * Removes by equality from every operation set, then from the name and UUID indexes, and
    * notifies the map even when the modifier was not present.
    */
   @Override
   public void removeModifier(AttributeModifier attributemodifier) {
      for (int i = 0; i < 3; ++i) {
         Set set = (Set)this.modifiersByOperation.get(i);
         set.remove(attributemodifier);
      }

      Set set = (Set)this.modifiersByName.get(attributemodifier.getName());
      if (set != null) {
         set.remove(attributemodifier);
         if (set.isEmpty()) {
            this.modifiersByName.remove(attributemodifier.getName());
         }
      }

      this.modifiersByUuid.remove(attributemodifier.getId());
      this.onAttributeModified();
   }

   @Override
   public void removeAllModifiers() {
      Collection<AttributeModifier> collection = this.getModifiers();
      if (collection == null) {
         return;
      }

      // Walks a list copy because each removeModifier call edits the sets being read; the map is
      // notified once per modifier removed.
      Iterator iterator = Lists.newArrayList(collection).iterator();

      while (iterator.hasNext()) {
         this.removeModifier((AttributeModifier)iterator.next());
      }
   }

   @Override
   public double getAttributeValue() {
      if (this.dirty) {
         this.cachedValue = this.computeValue();
         this.dirty = false;
      }
      return this.cachedValue;
   }

   /**
    * Applies the three operations in order. Example: base 10 with an operation-0 amount of 2 gives
    * 12; two operation-1 amounts of 0.5 each add 12 × 0.5, giving 24; one operation-2 amount of
    * 0.5 multiplies by 1.5, giving 36, which clampValue then bounds.
    */
   private double computeValue() {
      double d0 = this.getBaseValue();

      Iterator iterator = this.getAllModifiers(0).iterator();

      while (iterator.hasNext()) {
         AttributeModifier attributemodifier = (AttributeModifier)iterator.next();
         d0 += attributemodifier.getAmount();
      }

      double d1 = d0;
      iterator = this.getAllModifiers(1).iterator();

      while (iterator.hasNext()) {
         AttributeModifier attributemodifier1 = (AttributeModifier)iterator.next();
         // Scales by the total after operation 0, not the running total, so operation-1 amounts
         // add up rather than compound.
         d1 += d0 * attributemodifier1.getAmount();
      }

      d0 = d1;
      iterator = this.getAllModifiers(2).iterator();

      while (iterator.hasNext()) {
         AttributeModifier attributemodifier2 = (AttributeModifier)iterator.next();
         d0 *= 1.0D + attributemodifier2.getAmount();
      }

      return this.attribute.clampValue(d0);
   }

   /**
    * Copies this instance's set for the operation and adds those of each parent attribute that has
    * an instance in the map, skipping parents without one; a modifier found at two levels counts
    * once because the result is a set.
    */
   private Collection getAllModifiers(int i) {
      HashSet set = Sets.newHashSet(this.getModifiersByOperation(i));

      for (Attribute iattribute = this.attribute.getParent(); iattribute != null; iattribute = iattribute.getParent()) {
         AttributeInstance2 attributeinstance2 = this.attributeMap.getAttributeInstance(iattribute);
         if (attributeinstance2 != null) {
            set.addAll(attributeinstance2.getModifiersByOperation(i));
         }
      }

      return set;
   }

   // Other names callers use for the members above.

   @Override
   public void addModifier(AttributeModifier modifier) {
      this.applyModifier(modifier);
   }

   @Override
   public double getValue() {
      return this.getAttributeValue();
   }

   /** The value is computed again on its next read (a parent attribute changed). */
   public void markDirty() {
      this.dirty = true;
   }
}
