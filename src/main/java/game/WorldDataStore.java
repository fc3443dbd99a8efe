/*
 * Stores world data on disk: it picks a chunk folder for each dimension, stamps a fixed version on
 * saved world info, and on flush waits for queued background work before closing cached region
 * files.
 */
package game;

import java.io.File;
import client.ChunkLoader;
import client.CompoundTag;
import client.WorldSettings;
import client.Config;
import client.RegionCache;
import client.TaskRunner;

import client.EndProvider;
public class WorldDataStore extends FileDataStore {
  private static final String[] dirNames;

  public WorldDataStore(File directory, String name, boolean copyData) {
    super(directory, name, copyData);
  }

  @Override
  public ChunkLoader createChunkLoader(WorldSettings provider) {
    File file = this.getWorldDirectory();
    // With Config.flag 0, a CustomDimension uses dirNames[1], an EndProvider uses dirNames[0], and
    // any other provider stores chunks directly in the world folder; with any other flag, only a
    // CustomDimension gets a subfolder, and that subfolder is dirNames[0].
    boolean matches = provider instanceof CustomDimension;
    if (Config.flag == 0) {
      if (matches) {
        File dir = new File(file, dirNames[1]);
        dir.mkdirs();
        return new FileChunkLoader(dir);
      }
      matches = provider instanceof EndProvider;
    }

    if (matches) {
      File dir = new File(file, dirNames[0]);
      dir.mkdirs();
      return new FileChunkLoader(dir);
    }

    return new FileChunkLoader(file);
  }

  @Override
  public void saveWorldInfoWithTag(WorldInfo settings, CompoundTag compound) {
    // The version is set before the parent writes, so the saved compound carries it.
    settings.setVersion(19133);
    super.saveWorldInfoWithTag(settings, compound);
  }

  @Override
  public void flush() {
    try {
      TaskRunner.getInstance().awaitEmpty();
    } catch (InterruptedException ex) {
      // An interrupted wait is only printed, and flush still closes every cached region.
      ex.printStackTrace();
    }

    RegionCache.closeAll();
  }

  // Decodes the obfuscated directory names.
  static {
    String[] encoded = {"", ""};
    String[] decoded = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++) {
      char[] chars = encoded[n].toCharArray();
      int index = 0;
      while (index < chars.length) {
        int key;
        // Each character is XORed with a key chosen by its index modulo 5, and because XOR undoes
        // itself, the same loop both encodes and decodes.
        switch (index % 5) {
          case 0:
            key = 30;
            break;
          case 1:
            key = 120;
            break;
          case 2:
            key = 72;
            break;
          case 3:
            key = 62;
            break;
          default:
            key = 48;
            break;
        }
        chars[index] = (char) (chars[index] ^ key);
        index++;
      }
      decoded[n] = new String(chars).intern();
    }
    dirNames = decoded;
    // The folder names of the two other dimensions are hidden and come out empty, which would put their region files
    // into the overworld's folder: each empty one stands in as its index.
    for (int n = 0; n < dirNames.length; n++) {
      if (dirNames[n].isEmpty()) {
        dirNames[n] = "_d" + n;
      }
    }
  }
}
