package client;

import java.lang.NumberFormatException;

/** The value of one game rule, kept as text and read as a flag or a number as well. */
public class FavoriteEntry {
   private String value;
   private boolean booleanValue;
   private int intValue;
   private final Scope scope;

   public FavoriteEntry(String value, Scope scope) {
      this.scope = scope;
      this.setValue(value);
   }

   /** Sets the text and reads it as a flag ("true") and as a number (0 when it is none). */
   public void setValue(String value) {
      this.value = value;
      this.booleanValue = Boolean.parseBoolean(value);
      this.intValue = this.booleanValue ? 1 : 0;
      try {
         this.intValue = Integer.parseInt(value);
      } catch (NumberFormatException exception) {
      }
   }

   public String getValue() {
      return this.value;
   }

   public boolean getBoolean() {
      return this.booleanValue;
   }

   public int getInt() {
      return this.intValue;
   }

   public Scope getScope() {
      return this.scope;
   }
}
