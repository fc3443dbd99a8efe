/*
 * Orders ResourceLocations by their string form. The untyped compare casts both arguments, so any
 * other type throws ClassCastException.
 */
package client;

import java.util.Comparator;

class ModelResourceComparator implements Comparator {

   final ModelBakery owner;


   ModelResourceComparator(ModelBakery owner) {
      this.owner = owner;
   }

   public int compareIds(ResourceLocation first, ResourceLocation second) {
      // A lexicographic comparison of UTF-16 units.
      return first.toString().compareTo(second.toString());
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareIds((ResourceLocation)first, (ResourceLocation)second);
   }
}
