package client;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.List;

import game.SaveFolderStorage;
import game.WorldInfo;
import game.WorldSummary;

/**
 * The saves folder as the world list reads it: every world folder in it (the storage it extends lists only its
 * numbered slots, while the new-world screen names a world's folder after the world).
 */
public class WorldFolderStorage extends SaveFolderStorage
{
    public WorldFolderStorage(File saveDir)
    {
        super(saveDir);
    }

    @Override
    public List<WorldSummary> loadWorldSummaries()
    {
        List<WorldSummary> summaries = Lists.<WorldSummary>newArrayList();

        // Every entry of the saves folder is tried, not only numbered slots. A folder is listed
        // only when world info can be read from it.
        for (File folder : this.saveDir.listFiles())
        {
            // Plain files are skipped without being read. A directory whose info comes back null
            // is left out of the list.
            WorldInfo info = folder.isDirectory() ? this.getWorldInfo(folder.getName()) : null;

            if (info != null)
            {
                summaries.add(new WorldSummary(info.getLevelName(), folder.getName(), info.getLastPlayed(), info.getSizeOnDisk(), info.getGameType(), false, info.isHardcore(), info.areCommandsAllowed()));
            }
        }

        return summaries;
    }
}
