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

    FileSystem getFileSystem(String worldName, boolean createPlayerDir);

    boolean needsConversion(String worldName);

    boolean convertWorld(String worldName, ProgressListener listener);

    boolean isWorldFolder(String worldName);
}
