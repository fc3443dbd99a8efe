/*
 * Collects a property, a text and extra properties through chained setters, then hands them to a
 * LabelBuilder.
 */
package client;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class LabelSpec {
   private Property2 property;
   private String text;
   private final List properties = Lists.newArrayList();

   public LabelSpec setProperty(Property2 property) {
      this.property = property;
      return this;
   }

   public LabelSpec setText(String text) {
      this.text = text;
      return this;
   }

   public LabelSpec addProperties(Property2[] properties) {
      // Properties are appended in array order, repeated calls accumulate, and duplicates are
      // kept. A null array throws NullPointerException.
      Collections.addAll(this.properties, properties);
      return this;
   }

   public LabelBuilder build() {
      // A property or text that was never set is passed as null.
      return new LabelBuilder(this.property, this.text, this.properties, null);
   }
}
