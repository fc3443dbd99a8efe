package client;

public class TagEntry {
   private final int key;
   private final int id;
   private Object value;
   boolean enabled;

   public TagEntry(int key, int id, Object value) {
      this.id = id;
      this.value = value;
      this.key = key;
      this.enabled = true;
   }

   public int getId() {
      return this.id;
   }

   public void setValue(Object value) {
      this.value = value;
   }

   public Object getValue() {
      return this.value;
   }

   public int getKey() {
      return this.key;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   // Other names callers use: the flag marks a value changed since it was last sent; the key is the value's type.

   public void setDirty(boolean dirty) {
      this.setEnabled(dirty);
   }

   public boolean isDirty() {
      return this.isEnabled();
   }

   public int getType() {
      return this.getKey();
   }
}
