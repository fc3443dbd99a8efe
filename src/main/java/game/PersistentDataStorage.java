package game;

import com.google.common.collect.Maps;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import client.CompoundTag;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.NbtIO;

/**
 * A world's saved data (maps, villages): each piece is kept under its name, read once from the file of that name
 * in the save folder, and written back when it is dirty. It also hands out numbers per key (map ids).
 */
public class PersistentDataStorage {
   private static final Logger LOGGER = LogManager.getLogger();
   private static final String ID_COUNTS = "idcounts";
   private final FileSystem saveHandler;
   /**
    * Keyed by key(type, name), the same string that names the file.
    */
   private final Map<String, PersistentData> loaded = Maps.newHashMap();
   /**
    * The last number handed out per key; a key missing here has handed out none yet.
    */
   private final Map<String, Short> idCounts = Maps.newHashMap();

   public PersistentDataStorage(FileSystem saveHandler) {
      this.saveHandler = saveHandler;
      // Read at once, so getUniqueDataId goes on from the saved numbers and does not start again
      // at 0.
      this.loadIdCounts();
   }

   /** The data of that name: the one in memory, else read from its file, else null. */
   public PersistentData load(Class<? extends PersistentData> type, String name) {
      PersistentData data = this.loaded.get(key(type, name));
      // With no save handler, data lives only in memory and load only finds what save put there.
      if (data == null && this.saveHandler != null) {
         File file = this.saveHandler.getFile(key(type, name));
         if (file != null && file.exists()) {
            try {
               // Each data class needs a public constructor that takes the name. A failing
               // constructor, a read error or bad data all land in the catch.
               data = type.getConstructor(String.class).newInstance(name);
               InputStream input = new FileInputStream(file);
               try {
                  // The data sits under "data" in the file's root compound, where write puts it.
                  data.load(NbtIO.read(input).getCompound("data"));
               } finally {
                  input.close();
               }
            } catch (Exception exception) {
               LOGGER.error(name, exception);
               // A file that fails to load gives null, as if it were missing. Nothing is cached,
               // so the next call tries the file again.
               data = null;
            }
         }
         if (data != null) {
            this.loaded.put(key(type, name), data);
         }
      }
      return data;
   }

   /** Keeps the data under the name (to be written with the world). */
   public void save(String name, PersistentData data) {
      // Replaces whatever was held under the same key. It reaches the disk only while it is dirty,
      // through saveAll.
      this.loaded.put(key(data.getClass(), name), data);
   }

   /**
    * The key a piece of data is kept and filed under: its name; the names are hidden and come out empty here, so an
    * empty name stands in as the data's class (village data and structure data keep files of their own).
    */
   private static String key(Class<?> type, String name) {
      return name.isEmpty() ? type.getSimpleName() : name;
   }

   /** Writes every piece of data that changed. */
   public void saveAll() {
      for (PersistentData data : this.loaded.values()) {
         if (data.isDirty()) {
            this.write(data);
            // write logs IO errors itself, so the flag is cleared even when the file could not be
            // written.
            data.setDirty(false);
         }
      }
   }

   private void write(PersistentData data) {
      if (this.saveHandler == null) {
         return;
      }
      try {
         // The same key load reads from, so the data is found again when the world is next loaded.
         File file = this.saveHandler.getFile(key(data.getClass(), data.name));
         if (file != null) {
            CompoundTag tag = new CompoundTag();
            data.save(tag);
            CompoundTag root = new CompoundTag();
            root.put("data", tag);
            OutputStream output = new FileOutputStream(file);
            try {
               NbtIO.write(root, output);
            } finally {
               output.close();
            }
         }
      } catch (IOException exception) {
         LOGGER.error(data.name, exception);
      }
   }

   private void loadIdCounts() {
      if (this.saveHandler == null) {
         return;
      }
      File file = this.saveHandler.getFile(ID_COUNTS);
      if (file == null || !file.exists()) {
         return;
      }
      try {
         InputStream input = new FileInputStream(file);
         try {
            CompoundTag tag = NbtIO.read(input);
            for (Object key : tag.getAllKeys()) {
               this.idCounts.put((String) key, Short.valueOf(tag.getShort((String) key)));
            }
         } finally {
            input.close();
         }
      } catch (IOException exception) {
         LOGGER.error(ID_COUNTS, exception);
      }
   }

   /** The next free number under the key (0, 1, 2 …), remembered in the save folder. */
   public int getUniqueDataId(String key) {
      Short last = this.idCounts.get(key);
      // A new key starts at 0. The short wraps: after 32767 comes -32768.
      short next = last == null ? 0 : (short) (last.shortValue() + 1);
      this.idCounts.put(key, Short.valueOf(next));
      if (this.saveHandler != null) {
         // The whole table is rewritten on every call, before the number is returned. A failed
         // write is only logged, and the number is still handed out.
         File file = this.saveHandler.getFile(ID_COUNTS);
         if (file != null) {
            try {
               CompoundTag tag = new CompoundTag();
               for (Map.Entry<String, Short> entry : this.idCounts.entrySet()) {
                  // This file holds one short per key at its root, with no "data" wrapper, unlike
                  // write.
                  tag.putShort(entry.getKey(), entry.getValue().shortValue());
               }
               OutputStream output = new FileOutputStream(file);
               try {
                  NbtIO.write(tag, output);
               } finally {
                  output.close();
               }
            } catch (IOException exception) {
               LOGGER.error(ID_COUNTS, exception);
            }
         }
      }
      return next;
   }
}
