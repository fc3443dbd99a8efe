/*
 * Manages worlds kept as subfolders of one save directory: it lists world summaries, reads and
 * renames level data, deletes world folders and hands out per-world data stores. Log text and the
 * level file and tag names all come from a string table decoded once when the class loads, so
 * every method depends on that table. getWorldInfo is the shared reader: loadWorldSummaries calls
 * it for each candidate folder, and it tries a primary level file before a second one. Flushing
 * and conversion do nothing here.
 */
package game;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import client.CompoundTag;
import client.ResourceStore;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.NbtIO;
public class SaveFolderStorage implements ResourceStore
{
    private static final Logger LOGGER;
    protected File saveDir;
    /**
     * Slot 0 is the world folder prefix, 5 and 6 are tag keys, 7 and 9 are level file names, and
     * the other slots are log text.
     */
    private static final String[] STRINGS;

    static
    {
        // Encoded string table, decoded once when the class loads
        String[] strings = new String[] {"", "", "", "", "", "", "", "", "", "", "", "", ""};

        for (int index = 0; index < strings.length; ++index)
        {
            strings[index] = decode(strings[index]);
        }

        STRINGS = strings;
        LOGGER = LogManager.getLogger();
        // The level files and keys are hidden names (empty here): read them under the stand-ins the world folder's own
        // store writes them with.
        if (STRINGS[7].isEmpty())
        {
            STRINGS[7] = FileDataStore.name(3);
        }
        if (STRINGS[9].isEmpty())
        {
            STRINGS[9] = FileDataStore.name(1);
        }
        if (STRINGS[5].isEmpty())
        {
            STRINGS[5] = FileDataStore.name(2);
        }
        if (STRINGS[6].isEmpty())
        {
            STRINGS[6] = WorldInfo.levelNameKey();
        }
    }

    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();

        for (int index = 0; index < chars.length; ++index)
        {
            int mask;

            // The mask cycles through five values by position, so one character can be XORed
            // differently at different offsets; XOR is its own inverse, so applying decode twice
            // returns the input.
            switch (index % 5)
            {
                case 0:
                    mask = 99;
                    break;
                case 1:
                    mask = 6;
                    break;
                case 2:
                    mask = 85;
                    break;
                case 3:
                    mask = 12;
                    break;
                default:
                    mask = 79;
                    break;
            }

            chars[index] = (char) (chars[index] ^ mask);
        }

        // Interned so that equal decoded names share one instance.
        return new String(chars).intern();
    }

    public SaveFolderStorage(File saveDir)
    {
        this.saveDir = saveDir;

        // Creates the save directory and any missing parents up front, so later world folders have
        // somewhere to live.
        if (!saveDir.exists())
        {
            saveDir.mkdirs();
        }
    }

    @Override
    public List<WorldSummary> loadWorldSummaries()
    {
        List<WorldSummary> summaries = Lists.<WorldSummary>newArrayList();

        // Only five fixed slots are probed: index 2 gives the prefix followed by 3, and folders
        // without readable level data are skipped.
        for (int index = 0; index < 5; ++index)
        {
            String worldName = STRINGS[0] + (index + 1);
            WorldInfo info = this.getWorldInfo(worldName);

            if (info != null)
            {
                summaries.add(new WorldSummary(worldName, "", info.getLastPlayed(), info.getSizeOnDisk(), info.getGameType(), false, info.isHardcore(), info.areCommandsAllowed()));
            }
        }

        return summaries;
    }

    @Override
    public void flush()
    {
    }

    @Override
    public WorldInfo getWorldInfo(String worldName)
    {
        File worldDir = new File(this.saveDir, worldName);

        // A missing folder returns null, the same result as a folder whose level files are absent
        // or unreadable.
        if (!worldDir.exists())
        {
            return null;
        }
        else
        {
            File levelFile = new File(worldDir, STRINGS[7]);

            if (levelFile.exists())
            {
                try
                {
                    CompoundTag root = NbtIO.readCompressed(new FileInputStream(levelFile));
                    // The world data lives in a nested compound under the root tag, not in the
                    // root itself.
                    CompoundTag data = root.getCompound(STRINGS[5]);
                    return new WorldInfo(data);
                }
                catch (Exception exception)
                {
                    // A read failure is logged and falls through to the second file instead of
                    // propagating.
                    LOGGER.error(STRINGS[8] + levelFile, exception);
                }
            }

            levelFile = new File(worldDir, STRINGS[9]);

            if (levelFile.exists())
            {
                try
                {
                    CompoundTag root = NbtIO.readCompressed(new FileInputStream(levelFile));
                    CompoundTag data = root.getCompound(STRINGS[5]);
                    return new WorldInfo(data);
                }
                catch (Exception exception)
                {
                    LOGGER.error(STRINGS[8] + levelFile, exception);
                }
            }

            return null;
        }
    }

    @Override
    public void setWorldName(String worldName, String newName)
    {
        File worldDir = new File(this.saveDir, worldName);

        // Does nothing when the folder or the primary level file is missing; unlike getWorldInfo,
        // the second file is never tried.
        if (worldDir.exists())
        {
            File levelFile = new File(worldDir, STRINGS[7]);

            if (levelFile.exists())
            {
                try
                {
                    CompoundTag root = NbtIO.readCompressed(new FileInputStream(levelFile));
                    CompoundTag data = root.getCompound(STRINGS[5]);
                    data.putString(STRINGS[6], newName);
                    // The whole root read above is written back to the same file, with only the
                    // name key in the nested compound changed.
                    NbtIO.writeCompressed(root, new FileOutputStream(levelFile));
                }
                catch (Exception exception)
                {
                    // Failures are only printed, so the caller gets no sign that the rename did
                    // not happen.
                    exception.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean deleteWorld(String worldName)
    {
        File worldDir = new File(this.saveDir, worldName);

        // An absent folder counts as already deleted.
        if (!worldDir.exists())
        {
            return true;
        }
        else
        {
            LOGGER.info(STRINGS[4] + worldName);

            // Up to five passes over the folder's contents, with a 500 ms pause after each failed
            // pass except the last; an interrupt only cuts that pause short.
            for (int attempt = 1; attempt <= 5; ++attempt)
            {
                LOGGER.info(STRINGS[2] + attempt + STRINGS[3]);

                if (deleteRecursively(worldDir.listFiles()))
                {
                    break;
                }

                LOGGER.warn(STRINGS[1]);

                if (attempt < 5)
                {
                    try
                    {
                        Thread.sleep(500L);
                    }
                    catch (InterruptedException exception)
                    {
                        ;
                    }
                }
            }

            // The result depends only on removing the folder itself, which fails if the passes
            // left any entries inside it.
            return worldDir.delete();
        }
    }

    /**
     * Depth first: a directory's children go before the directory itself, and the first failure
     * stops the walk with false, leaving later entries in place.
     */
    protected static boolean deleteRecursively(File[] files)
    {
        File[] entries = files;
        int count = files.length;

        for (int index = 0; index < count; ++index)
        {
            File file = entries[index];
            LOGGER.debug(STRINGS[12] + file);

            if (file.isDirectory() && !deleteRecursively(file.listFiles()))
            {
                LOGGER.warn(STRINGS[11] + file);
                return false;
            }

            if (!file.delete())
            {
                LOGGER.warn(STRINGS[10] + file);
                return false;
            }
        }

        return true;
    }

    @Override
    public FileSystem getFileSystem(String worldName, boolean createPlayerDir)
    {
        // A new store is created on each call, with the player directory flag passed through
        // unchanged.
        return new WorldDataStore(this.saveDir, worldName, createPlayerDir);
    }

    @Override
    public boolean needsConversion(String worldName)
    {
        return false;
    }

    @Override
    public boolean convertWorld(String worldName, ProgressListener listener)
    {
        return false;
    }

    @Override
    public boolean isWorldFolder(String worldName)
    {
        File worldDir = new File(this.saveDir, worldName);
        // Only an existing directory counts, so a plain file of that name gives false.
        return worldDir.isDirectory();
    }
}
