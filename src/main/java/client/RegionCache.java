/*
 * Keeps one open RegionFile per region-file path in a static map, guarded by the class lock in
 * getFile and closeAll. Chunk coordinates pick a region by an arithmetic shift right of five bits
 * and a slot inside it by masking with 31. The stream helpers combine both steps to reach one
 * chunk's data. Once 256 files are cached, all of them are closed and the map emptied before the
 * next file opens.
 */
package client;

import com.google.common.collect.Maps;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;

public class RegionCache {
    private static final Map<File, RegionFile> cache = Maps.<File, RegionFile>newHashMap();

    public static synchronized RegionFile getFile(File saveDir, int chunkX, int chunkZ) {
        File dimensionDir = new File(saveDir, strings[0]);
        // one region file covers 32x32 chunks
        File regionFileName = new File(dimensionDir, strings[1] + (chunkX >> 5) + "." + (chunkZ >> 5) + strings[2]);
        RegionFile regionfile = cache.get(regionFileName);

        if (regionfile != null) {
            return regionfile;
        } else {
            if (!dimensionDir.exists()) {
                dimensionDir.mkdirs();
            }

            // The whole cache is closed and emptied rather than one entry evicted, so the count
            // never passes 256; closeAll re-enters the class lock this thread already holds.
            if (cache.size() >= 256) {
                closeAll();
            }

            RegionFile regionfile1 = new RegionFile(regionFileName);
            cache.put(regionFileName, regionfile1);
            return regionfile1;
        }
    }

    public static synchronized void closeAll() {
        for (RegionFile regionfile : cache.values()) {
            try {
                if (regionfile != null) {
                    regionfile.close();
                }
            } catch (IOException ioexception) {
                // A failed close is printed and the loop goes on, so the remaining files are still
                // closed and the map is still cleared.
                ioexception.printStackTrace();
            }
        }

        cache.clear();
    }

    /**
     * This helper is not synchronized itself; only the lookup inside getFile holds the class lock.
     */
    public static DataInputStream getInputStream(File saveDir, int chunkX, int chunkZ) {
        RegionFile regionfile = getFile(saveDir, chunkX, chunkZ);
        // Masking with 31 gives slot 0 to 31 within the region; chunk -1 maps to region -1 at slot
        // 31, and chunk 33 to region 1 at slot 1.
        return regionfile.getChunkDataInputStream(chunkX & 31, chunkZ & 31);
    }

    public static DataOutputStream getOutputStream(File saveDir, int chunkX, int chunkZ) {
        RegionFile regionfile = getFile(saveDir, chunkX, chunkZ);
        return regionfile.getChunkDataOutputStream(chunkX & 31, chunkZ & 31);
    }

    private static final String[] strings;

    static {
        strings = new String[3];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
    }

    // Unmasks an encrypted string literal with a repeating five-character XOR key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 80;
                    break;
                case 1:
                    key = 49;
                    break;
                case 2:
                    key = 118;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 6;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
