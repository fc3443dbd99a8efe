package client;

import java.util.List;

import game.FileSystem;
import game.ProgressListener;

import game.WorldInfo;
import game.WorldSummary;

/**
 * The saved worlds in the game directory: listing, reading, renaming and deleting them, and opening one
 * for the built-in server.
 */
public interface ResourceStore
{
    List<WorldSummary> loadWorldSummaries();

    void flush();

    WorldInfo getWorldInfo(String worldName);

    void setWorldName(String worldName, String newName);

    boolean deleteWorld(String worldName);

    /**
     * createPlayerDir reaches this method unchanged through openWorld.
     */
    FileSystem getFileSystem(String worldName, boolean createPlayerDir);

    boolean needsConversion(String worldName);

    /**
     * The listener is told the progress of the conversion that needsConversion asks about.
     */
    boolean convertWorld(String worldName, ProgressListener listener);

    boolean isWorldFolder(String worldName);

    /** The same operations under the names the world list screen uses. */
    default List<WorldSummary> getWorldList() throws LoadException2
    {
        return this.loadWorldSummaries();
    }

    default FileSystem openWorld(String worldName, boolean createPlayerDir)
    {
        return this.getFileSystem(worldName, createPlayerDir);
    }

    default boolean canLoadWorld(String worldName)
    {
        return this.isWorldFolder(worldName);
    }

    /** A save's world info, and renaming a save (the rename screen's names). */
    default WorldInfo get(String worldName)
    {
        return this.getWorldInfo(worldName);
    }

    default void set(String worldName, String newName)
    {
        this.setWorldName(worldName, newName);
    }

    /**
     * Same as flush; the name is the one the world list screen uses.
     */
    default void flushCache()
    {
        this.flush();
    }
}
