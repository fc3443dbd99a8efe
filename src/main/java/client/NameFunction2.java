/*
 * Guava Function adapter that casts each input to ResourcePack and maps it to its pack name; any
 * other input type fails with ClassCastException.
 */
package client;

import com.google.common.base.Function;

class NameFunction2 implements Function {
   final MultiResourceManager source;

   NameFunction2(MultiResourceManager source) {
      this.source = source;
   }

   public String name(ResourcePack resourcePack) {
      return resourcePack.getPackName();
   }

   @Override
   public Object apply(Object o) {
      return this.name((ResourcePack)o);
   }
}
