/*
 * Declares one attribute's base value and its modifiers, which can be looked up by UUID or by
 * operation number, along with calls to add, remove or apply modifiers and two further double
 * getters.
 */
package client;

import java.util.Collection;
import java.util.UUID;

public interface AttributeInstance2 {
   Attribute getAttribute();

   double getBaseValue();

   void setBaseValue(double value);

   Collection getModifiersByOperation(int operation);

   Collection getModifiers();

   boolean hasModifier(AttributeModifier modifier);

   AttributeModifier getModifier(UUID id);

   void addModifier(AttributeModifier modifier);

   void removeModifier(AttributeModifier modifier);

   void removeAllModifiers();

   double getValue();

   void applyModifier(AttributeModifier modifier);

   double getAttributeValue();
}
