/*
 * Stores a world's data under one folder. It creates the folder and a data subfolder, and in mode
 * 0 it can also create a player subfolder and writes a lock file holding the time this object was
 * built. checkSessionLock compares that file with the same time, so when another store rewrites
 * the lock, this one fails its check. World info is written as compressed NBT to a new file; in
 * mode 0 that file is rotated into the current file while the old current file becomes the backup.
 * getWorldInfo reads the current file and in mode 0 falls back to the backup. Player data is kept
 * as one file per player UUID.
 */
package game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import client.ChunkLoader;
import client.CompoundTag;
import client.WorldException;
import client.WorldSettings;
import client.Config;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.NbtIO;
public class FileDataStore implements PlayerDataHandler, FileSystem {
   private static final Logger LOGGER = LogManager.getLogger();
   private final File dir;
   private final File playerDir;
   private final File dataDir;
   /**
    * Captured once when the object is built; this is the value written to the lock file and
    * expected back from it.
    */
   private final long timestamp = Server.getCurrentTimeMillis();
   private final String worldName;
   private static final String[] strings;

   static {
      strings = new String[] {
         decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
         decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
      };
   }

   // The names of the table are hidden and come out empty here. An empty file name would stand for the world folder
   // itself, and a compound tag keeps one value under the empty key: so each empty file name, file suffix and key of
   // the save stands in as its index in the table, and every file keeps a name of its own.
   static {
      for (int index : new int[] {0, 1, 2, 3, 4, 5, 6, 8, 13}) {
         if (strings[index].isEmpty()) {
            strings[index] = "_" + index;
         }
      }
   }

   /** A name of the table: 3 the level file, 1 its previous copy, 2 the level file's root key. */
   static String name(int index) {
      return strings[index];
   }

   // Strings are stored XOR-masked and unmasked when the class loads.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int index = 0; index < chars.length; index++) {
         int mask;
         switch (index % 5) {
            case 0:
               mask = 75;
               break;
            case 1:
               mask = 30;
               break;
            case 2:
               mask = 1;
               break;
            case 3:
               mask = 30;
               break;
            default:
               mask = 19;
               break;
         }
         chars[index] = (char) (chars[index] ^ mask);
      }
      return new String(chars).intern();
   }

   public FileDataStore(File parent, String name, boolean createPlayerDir) {
      this.dir = new File(parent, name);
      this.dir.mkdirs();
      // The data folder is always created. The player folder is created only in mode 0, and only
      // when the caller asks for it.
      this.playerDir = new File(this.dir, strings[4]);
      this.dataDir = new File(this.dir, strings[5]);
      this.dataDir.mkdirs();
      this.worldName = name;
      if (Config.MODE == 0) {
         if (createPlayerDir) {
            this.playerDir.mkdirs();
         }

         // Writing the lock here is what later lets checkSessionLock notice another store that
         // took over the folder.
         this.writeTimestamp();
      }

   }

   private void writeTimestamp() {
      try {
         File lockFile = new File(this.dir, strings[8]);
         DataOutputStream stream = new DataOutputStream(new FileOutputStream(lockFile));

         try {
            stream.writeLong(this.timestamp);
         } finally {
            // Closed in finally so the file handle is released even if writeLong fails. Any
            // IOException is printed and rethrown unchecked, so construction fails.
            stream.close();
         }

      } catch (IOException exception) {
         exception.printStackTrace();
         throw new RuntimeException(strings[7]);
      }
   }

   @Override
   public File getWorldDirectory() {
      return this.dir;
   }

   @Override
   public void checkSessionLock() throws WorldException {
      try {
         File lockFile = new File(this.dir, strings[8]);
         DataInputStream stream = new DataInputStream(new FileInputStream(lockFile));

         try {
            // A different stored time means another store wrote the lock after this one. A missing
            // or too-short file raises IOException and is reported as a WorldException too.
            // Outside mode 0 the value is read but not compared.
            if (Config.MODE == 0 && stream.readLong() != this.timestamp) {
               throw new WorldException(strings[9]);
            }
         } finally {
            stream.close();
         }

      } catch (IOException exception) {
         throw new WorldException(strings[7]);
      }
   }

   @Override
   public ChunkLoader createChunkLoader(WorldSettings settings) {
      // This store has no chunk loader, so every call throws.
      throw new RuntimeException(strings[10]);
   }

   @Override
   public WorldInfo getWorldInfo() {
      File file = new File(this.dir, strings[3]);
      boolean exists = file.exists();
      // In mode 0 the current file is tried first; if reading it fails, the error is printed and
      // the backup at index 1 is tried. Outside mode 0 only the current file is read.
      if (Config.MODE == 0) {
         if (exists) {
            try {
               CompoundTag data = NbtIO.readCompressed(new FileInputStream(file)).getCompoundTag(strings[2]);
               return new WorldInfo(data);
            } catch (Exception exception) {
               exception.printStackTrace();
            }
         }

         file = new File(this.dir, strings[1]);
         exists = file.exists();
      }

      if (exists) {
         try {
            CompoundTag data = NbtIO.readCompressed(new FileInputStream(file)).getCompoundTag(strings[2]);
            return new WorldInfo(data);
         } catch (Exception exception) {
            exception.printStackTrace();
            // If the chosen file is missing or unreadable the result is null, so callers must
            // handle having no world info.
            return null;
         }
      } else {
         return null;
      }
   }

   @Override
   public void saveWorldInfoWithTag(WorldInfo info, CompoundTag playerTag) {
      // Same write-and-rotate sequence as saveWorldInfo, except the tag is built together with the
      // given player tag.
      CompoundTag data = info.writeTagWithPlayer(playerTag);
      CompoundTag root = new CompoundTag();
      root.setTag(strings[2], data);

      try {
         File newFile = new File(this.dir, strings[6]);
         File oldFile = new File(this.dir, strings[1]);
         File currentFile = new File(this.dir, strings[3]);
         NbtIO.writeCompressed(root, new FileOutputStream(newFile));
         boolean exists = oldFile.exists();
         if (Config.MODE == 0) {
            if (exists) {
               oldFile.delete();
            }

            currentFile.renameTo(oldFile);
            exists = currentFile.exists();
         }

         if (Config.MODE == 0) {
            if (exists) {
               currentFile.delete();
            }

            newFile.renameTo(currentFile);
            exists = newFile.exists();
         }

         if (Config.MODE == 0 && exists) {
            newFile.delete();
         }
      } catch (Exception exception) {
         exception.printStackTrace();
      }

   }

   @Override
   public void saveWorldInfo(WorldInfo info) {
      CompoundTag data = info.writeTag();
      CompoundTag root = new CompoundTag();
      root.setTag(strings[2], data);

      try {
         File newFile = new File(this.dir, strings[6]);
         File oldFile = new File(this.dir, strings[1]);
         File currentFile = new File(this.dir, strings[3]);
         // The tag goes to a separate new file first, so the current file stays untouched until
         // the new one is fully written.
         NbtIO.writeCompressed(root, new FileOutputStream(newFile));
         boolean exists = oldFile.exists();
         // Rotation in mode 0: delete the old backup, rename current to backup, delete any current
         // file the rename left behind, rename new to current, then delete the new file if it is
         // still there. The renames' results are ignored; the exists checks decide what to delete.
         if (Config.MODE == 0) {
            if (exists) {
               oldFile.delete();
            }

            currentFile.renameTo(oldFile);
            exists = currentFile.exists();
         }

         if (Config.MODE == 0) {
            if (exists) {
               currentFile.delete();
            }

            newFile.renameTo(currentFile);
            exists = newFile.exists();
         }

         if (Config.MODE == 0 && exists) {
            newFile.delete();
         }
      } catch (Exception exception) {
         exception.printStackTrace();
      }

   }

   @Override
   public void savePlayerData(Player2 player) {
      try {
         CompoundTag tag = new CompoundTag();
         player.writeToNBT(tag);
         // The player is written under a temporary suffix first, and only in mode 0 is it renamed
         // over the file named by the UUID plus the suffix at index 0.
         File newFile = new File(this.playerDir, player.getUniqueID().toString() + strings[13]);
         File file = new File(this.playerDir, player.getUniqueID().toString() + strings[0]);
         NbtIO.writeCompressed(tag, new FileOutputStream(newFile));
         boolean exists = file.exists();
         if (Config.MODE == 0) {
            if (exists) {
               file.delete();
            }

            newFile.renameTo(file);
         }
      } catch (Exception exception) {
         // Failures are only logged with the player's name and are not rethrown.
         LOGGER.warn(strings[12] + player.getName());
      }

   }

   @Override
   public CompoundTag loadPlayerData(Player2 player) {
      CompoundTag tag = null;

      try {
         File file = new File(this.playerDir, player.getUniqueID().toString() + strings[0]);
         boolean exists = file.exists();
         if (Config.MODE == 0) {
            // In mode 0 a directory that carries the player's file name is not read.
            exists = exists && file.isFile();
         }

         if (exists) {
            tag = NbtIO.readCompressed(new FileInputStream(file));
         }
      } catch (Exception exception) {
         LOGGER.warn(strings[11] + player.getName());
      }

      // The loaded tag is applied to the player only in mode 0, but it is returned in every mode,
      // and it is null when no file was read.
      if (Config.MODE == 0 && tag != null) {
         player.readFromNBT(tag);
      }

      return tag;
   }

   @Override
   public PlayerDataHandler getPlayerNBTManager() {
      return this;
   }

   @Override
   public String[] getAvailablePlayerDat() {
      String[] names = this.playerDir.list();
      // File.list returns null when the folder is missing or unreadable; in mode 0 that becomes an
      // empty array.
      if (Config.MODE == 0 && names == null) {
         names = new String[0];
      }

      for (int index = 0; index < names.length; index++) {
         if (Config.MODE != 0 || names[index].endsWith(strings[0])) {
            // Names ending in the suffix at index 0 lose their last four characters; outside mode
            // 0 every entry is cut this way, whatever it ends with.
            names[index] = names[index].substring(0, names[index].length() - 4);
         }
      }

      return names;
   }

   @Override
   public void flush() {
   }

   @Override
   public File getFile(String name) {
      // Data files live in the data folder, named by the given name plus the suffix at index 0.
      return new File(this.dataDir, name + strings[0]);
   }

   @Override
   public String getWorldName() {
      return this.worldName;
   }
}
