/*
 * Abstraction over a saved world's storage: its info, the session lock check, a chunk loader, the
 * player data handler and files. getPlayerDataStorage is a default alias for getPlayerNBTManager,
 * so implementers supply only the latter.
 */
package game;

import java.io.File;
import client.ChunkLoader;
import client.CompoundTag;
import client.WorldException;
import client.WorldSettings;

public interface FileSystem {
	WorldInfo getWorldInfo();
	void checkSessionLock() throws WorldException;
	ChunkLoader createChunkLoader(WorldSettings settings);
	void saveWorldInfoWithTag(WorldInfo info, CompoundTag tag);
	void saveWorldInfo(WorldInfo info);
	PlayerDataHandler getPlayerNBTManager();
	void flush();

	File getWorldDirectory();

	File getFile(String path);

	String getWorldName();

	default PlayerDataHandler getPlayerDataStorage() {
		return this.getPlayerNBTManager();
	}
}
