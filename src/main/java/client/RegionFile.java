/*
 * Stores up to 32×32 chunks in one file of 4096-byte sectors. Sector 0 holds one offset int per
 * chunk (start sector shifted left 8, OR sector count), and sector 1 holds one timestamp int per
 * chunk. The constructor reads both tables and marks the sectors they use in sectorFree. Reads
 * decompress a chunk by its version byte. The synchronized write method takes compressed bytes and
 * either rewrites them in place, moves them to the first free run of sectors, or appends new
 * sectors.
 */
package client;

import com.google.common.collect.Lists;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import game.Server;
public class RegionFile {
  /**
   * One sector of zeros, written once for each sector the file grows by when a chunk is appended.
   */
  private static final byte[] ZERO_SECTOR = new byte[4096];
  private final File file;
  private RandomAccessFile raf;
  /**
   * Indexed by x + z*32; an entry of 0 means no chunk is stored.
   */
  private final int[] offsets = new int[1024];
  private final int[] timestamps = new int[1024];
  /**
   * One Boolean per sector of the file, true when free; sectors 0 and 1 hold the header and stay
   * false.
   */
  private List sectorFree;
  /**
   * Counts the bytes this instance has added to the file.
   */
  private int sizeDelta;
  private long lastModified;
  private static final String MODE = decode("");

  // XOR-decodes an embedded string with a repeating five-value key.
  private static String decode(String s) {
    char[] cs = s.toCharArray();
    for (int i = 0; i < cs.length; ++i) {
      int key;
      switch (i % 5) {
        case 0:
          key = 4;
          break;
        case 1:
          key = 41;
          break;
        case 2:
          key = 117;
          break;
        case 3:
          key = 67;
          break;
        default:
          key = 106;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }

  public RegionFile(File file) {
    this.file = file;
    this.sizeDelta = 0;
    try {
      boolean exists = file.exists();
      if (exists) {
        this.lastModified = file.lastModified();
      }
      this.raf = new RandomAccessFile(file, MODE.isEmpty() ? "rw" : MODE);
      long len = this.raf.length();
      // A file shorter than one sector gets a fresh 8192-byte header of zero ints, offsets first,
      // then timestamps, written from position 0.
      if (len < 4096L) {
        for (int i = 0; i < 1024; ++i) {
          this.raf.writeInt(0);
        }
        for (int i = 0; i < 1024; ++i) {
          this.raf.writeInt(0);
        }
        this.sizeDelta += 8192;
      }
      if ((this.raf.length() & 0xFFFL) != 0L) {
        // pad the file up to a whole sector at its end
        this.raf.seek(this.raf.length());
        for (int i = 0; i < (this.raf.length() & 0xFFFL); ++i) {
          this.raf.write(0);
        }
      }
      // E.g. a 12288-byte file gives 3 sectors.
      int sectors = (int)this.raf.length() / 4096;
      this.sectorFree = Lists.newArrayListWithCapacity(sectors);
      for (int i = 0; i < sectors; ++i) {
        this.sectorFree.add(Boolean.valueOf(true));
      }
      this.sectorFree.set(0, false);
      this.sectorFree.set(1, false);
      this.raf.seek(0L);
      for (int i = 0; i < 1024; ++i) {
        int offset = this.raf.readInt();
        this.offsets[i] = offset;
        // An entry pointing past the end of the file stays in offsets but marks no sectors; e.g.
        // offset 515 (2<<8 | 3) marks sectors 2, 3 and 4 as used.
        if (offset != 0 && (offset >> 8) + (offset & 0xFF) <= this.sectorFree.size()) {
          for (int sectorNum = 0; sectorNum < (offset & 0xFF); ++sectorNum) {
            this.sectorFree.set((offset >> 8) + sectorNum, false);
          }
        }
      }
      // The file pointer is now at 4096, right after the 1024 offsets, so these reads fill the
      // timestamp table.
      for (int i = 0; i < 1024; ++i) {
        int lastModValue = this.raf.readInt();
        this.timestamps[i] = lastModValue;
      }
    }
    catch (IOException e)
    {
      // The error is printed, not rethrown, so the object may be left with tables that were only
      // partly read.
      e.printStackTrace();
    }
  }

  /**
   * Returns null for coordinates outside 0..31, an absent chunk, an offset past the file end, a
   * stored length that is too large or not positive, an unknown version, or an I/O error.
   */
  public synchronized DataInputStream getChunkDataInputStream(int x, int z) {
    if (isInvalidChunk(x, z)) {
      return null;
    }
    try
    {
      int offset = getOffset(x, z);
      if (offset == 0) {
        return null;
      }
      int sectorNumber = offset >> 8;
      int numSectors = offset & 0xFF;
      if (sectorNumber + numSectors > this.sectorFree.size()) {
        return null;
      }
      this.raf.seek(sectorNumber * 4096);
      // The stored length counts the version byte plus the data, so length - 1 data bytes follow
      // that byte.
      int length = this.raf.readInt();
      if (length > 4096 * numSectors) {
        return null;
      }
      if (length <= 0) {
        return null;
      }
      int version = this.raf.readByte();
      byte[] data;
      // Version 1 is read as GZIP and version 2 as zlib; writeChunk always writes version 2.
      if (version == 1) {
        data = new byte[length - 1];
        this.raf.read(data);
        return new DataInputStream(new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(data))));
      }
      if (version == 2) {
        data = new byte[length - 1];
        this.raf.read(data);
        return new DataInputStream(new BufferedInputStream(new InflaterInputStream(new ByteArrayInputStream(data))));
      }
    }
    catch (IOException e) {
      return null;
    }
    return null;
  }

  public DataOutputStream getChunkDataOutputStream(int x, int z) {
    if (isInvalidChunk(x, z)) {
      return null;
    }
    // Bytes written to the returned stream are compressed with a Deflater before they reach
    // ChunkDataStream.
    return new DataOutputStream(new DeflaterOutputStream(new ChunkDataStream(this, x, z)));
  }

  protected synchronized void write(int x, int z, byte[] data, int length) {
    try
    {
      int offset = getOffset(x, z);
      int sectorNumber = offset >> 8;
      int numSectors = offset & 0xFF;
      // Adds 4 bytes for the length and 1 for the version; e.g. length 4090 needs 1 sector and
      // length 4091 needs 2.
      int neededSectors = (length + 5) / 4096 + 1;
      // The sector count must fit in the low 8 bits of an offset; larger chunks are dropped and
      // their timestamp is left unchanged.
      if (neededSectors >= 256) {
        return;
      }
      // A chunk that already has exactly the needed number of sectors is overwritten in place.
      if ((sectorNumber != 0) && (numSectors == neededSectors)) {
        writeChunk(sectorNumber, data, length);
      } else {
        // Frees the chunk's old sectors first, so the search below may reuse them; a new chunk has
        // a count of 0 and frees nothing.
        for (int j = 0; j < numSectors; ++j) {
          this.sectorFree.set(sectorNumber + j, true);
        }
        // First-fit search for a run of neededSectors consecutive free sectors.
        int startSector = this.sectorFree.indexOf(true);
        int foundSectors = 0;
        if (startSector != -1)
          for (int chunkNumber = startSector; chunkNumber < this.sectorFree.size(); ++chunkNumber) {
            if (foundSectors != 0) {
              if (((Boolean)this.sectorFree.get(chunkNumber)).booleanValue()) {
                foundSectors++;
              }
              else {
                foundSectors = 0;
              }
            } else if (((Boolean)this.sectorFree.get(chunkNumber)).booleanValue()) {
              startSector = chunkNumber;
              foundSectors = 1;
            }
            if (foundSectors >= neededSectors) {
              break;
            }
          }
        if (foundSectors >= neededSectors)
        {
          sectorNumber = startSector;
          setOffset(x, z, startSector << 8 | neededSectors);
          for (int i = 0; i < neededSectors; ++i) {
            this.sectorFree.set(sectorNumber + i, false);
          }
          writeChunk(sectorNumber, data, length);
        } else {
          // No run is large enough, so zeroed sectors are appended at the end of the file.
          this.raf.seek(this.raf.length());
          sectorNumber = this.sectorFree.size();
          for (int i = 0; i < neededSectors; ++i) {
            this.raf.write(ZERO_SECTOR);
            this.sectorFree.add(false);
          }
          this.sizeDelta += 4096 * neededSectors;

          writeChunk(sectorNumber, data, length);
          // In this branch the data are written before the offset entry; in the reuse branch the
          // offset is written first.
          setOffset(x, z, sectorNumber << 8 | neededSectors);
        }
      }
      // Stored in whole seconds.
      setTimestamp(x, z, (int)(Server.currentMillis() / 1000L));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void writeChunk(int sectorNumber, byte[] data, int length) throws IOException
  {
    this.raf.seek(sectorNumber * 4096);
    this.raf.writeInt(length + 1);
    this.raf.writeByte(2);
    this.raf.write(data, 0, length);
  }

  private boolean isInvalidChunk(int cx, int cz) {
    // Chunk coordinates are valid only in the range 0..31.
    int j = ((cx < 0) || (cx >= 32) || (cz < 0) || (cz >= 32)) ? 1 : 0; if (j != 0) return true; return false;
  }

  private int getOffset(int cx, int cz) {
    // E.g. chunk (3, 2) maps to entry 67.
    return this.offsets[(cx + cz * 32)];
  }

  public boolean hasChunk(int cx, int cz) {
    if (getOffset(cx, cz) != 0) return true; return false;
  }

  private void setOffset(int cx, int cz, int offset) throws IOException {
    this.offsets[(cx + cz * 32)] = offset;
    // Each offset entry is 4 bytes from the start of the file; timestamp entries start at byte
    // 4096.
    this.raf.seek((cx + cz * 32) * 4);
    this.raf.writeInt(offset);
  }

  private void setTimestamp(int cx, int cz, int timestamp)
    throws IOException
  {
    this.timestamps[(cx + cz * 32)] = timestamp;
    this.raf.seek(4096 + (cx + cz * 32) * 4);
    this.raf.writeInt(timestamp);
  }

  public void close() throws IOException {
    // raf is null only if the constructor failed before the file was opened.
    if (this.raf == null) return; this.raf.close();
  }
}
