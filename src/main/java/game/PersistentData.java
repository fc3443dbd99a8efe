package game;

import client.CompoundTag;

public abstract class PersistentData {
   public final String name;
   private boolean dirty;

   public PersistentData(String name) {
      this.name = name;
   }

   public abstract void load(CompoundTag tag);

   public abstract void save(CompoundTag tag);

   /** The same as setDirty(), under the name the structure data calls. */
   public void markDirty() {
      this.setDirty();
   }

   public void setDirty() {
      this.setDirty(true);
   }

   public void setDirty(boolean dirty) {
      this.dirty = dirty;
   }

   public boolean isDirty() {
      return this.dirty;
   }
}
