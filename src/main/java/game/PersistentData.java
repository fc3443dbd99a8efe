package game;

import client.CompoundTag;

public abstract class PersistentData {
   public final String name;
   /** The same name under the name the data store reads (the file the data is kept in). */
   public final String id;
   private boolean dirty;

   public PersistentData(String name) {
      this.name = name;
      this.id = name;
   }

   /** Reads the data from its tag; subclasses override one of load / readFromTag / readData. */
   public void load(CompoundTag tag) {
      this.readFromTag(tag);
   }

   public void readFromTag(CompoundTag tag) {
      this.readData(tag);
   }

   public void readData(CompoundTag tag) {
   }

   /** Writes the data to its tag; subclasses override one of save / writeToTag / writeData. */
   public void save(CompoundTag tag) {
      this.writeToTag(tag);
   }

   public void writeToTag(CompoundTag tag) {
      this.writeData(tag);
   }

   public void writeData(CompoundTag tag) {
   }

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
