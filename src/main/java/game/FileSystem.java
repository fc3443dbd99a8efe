package game;

import java.io.File;
import client.ChunkLoader;
import client.CompoundTag;
import client.WorldException;
import client.WorldSettings;

public interface FileSystem {
	WorldInfo getWorldInfo();
	void save() throws WorldException;
	ChunkLoader createChunkLoader(WorldSettings settings);
	void saveWorldInfoWithTag(WorldInfo info, CompoundTag tag);
	void saveWorldInfo(WorldInfo info);
	PlayerDataManager getPlayerDataManager();
	void flush();

	File getWorldDirectory();

	File getFile(String path);

	String getWorldName();
}
