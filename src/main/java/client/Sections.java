/*
 * Builds and carries a chunk-data packet made of chunk coordinates, a full-chunk flag, and a
 * payload with a section bitmask produced by encode. The constructor picks the sky-light setting
 * and calls encode, which selects sections, sizes the buffer with sizeFor and fills it in a fixed
 * order. write and read move the same fields in the same order.
 */
package client;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import game.PacketListener;

public class Sections implements Packet
{

    private int chunkX;
    private int chunkZ;
    private ByteSlice data;
    private boolean fullChunk;

    public Sections()
    {
    }

    public Sections(Chunk4 chunk, boolean full, int mask)
    {
        chunkX = chunk.x;
        chunkZ = chunk.z;
        fullChunk = full;
        // When ControlFlow.flag is 0 the hasNoSky result is inverted, so sky light is encoded only
        // for providers that report having sky.
        boolean skyLight = chunk.getWorld().provider.hasNoSky();
        if (ControlFlow.flag == 0) {
        	skyLight = !skyLight;
        }
        data = encode(chunk, full, skyLight, mask);
    }

    @Override
    public void read(PacketBuffer buffer)
    {
        chunkX = buffer.readInt();
        chunkZ = buffer.readInt();
        fullChunk = buffer.readBoolean();
        data = new ByteSlice();
        data.size = buffer.readShort();
        data.data = buffer.readByteArray();
    }

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeInt(chunkX);
        buffer.writeInt(chunkZ);
        buffer.writeBoolean(fullChunk);
        // Only the low 16 bits of the mask are sent, so sections above index 15 are not
        // represented on the wire.
        buffer.writeShort(data.size & 0xffff);
        buffer.writeByteArray(data.data);
    }

    public void handle(PacketVisitor handler)
    {
        handler.handleChunkData(this);
    }

    public byte[] getChunkBytes()
    {
        return data.data;
    }

    protected static int sizeFor(int sectionCount, boolean skyLight, boolean biomes)
    {
        // Per section this counts two bytes for each of 16×16×16 block ids and half a byte each
        // for block light. With flag 0, sky light adds as much again as block light, and biomes
        // add 256. Example: 2 sections with sky light and biomes give 16384 + 4096 + 4096 + 256 =
        // 24832 bytes.
        int size = sectionCount * 2 * 16 * 16 * 16 + sectionCount * 16 * 16 * 16 / 2;
        int skyLightSize = skyLight ? 1 : 0;
        if (ControlFlow.flag == 0) {
        	 skyLightSize = skyLight ? sectionCount * 16 * 16 * 16 / 2 : 0;
        }
        int biomeSize = biomes ? 1 : 0;
        if (ControlFlow.flag == 0) {
	        biomeSize = biomes ? 256 : 0;
        }
        return size + skyLightSize + biomeSize;
    }

    public static ByteSlice encode(Chunk4 chunk, boolean full, boolean skyLight, int mask)
    {
        ChunkSection sections[] = chunk.getSections();
        ByteSlice payload = new ByteSlice();
        ArrayList list = Lists.newArrayList();
        if (ControlFlow.flag == 0) {
        for (int index = 0; index < sections.length; index++)
        {
        		ChunkSection section = sections[index];
        		// A section is kept only if it is present and its bit is set in mask, and for a
        		// full chunk only if it is not empty. Its index bit goes into payload.size, which
        		// becomes the packet's bitmask.
        		if (section != null && (!full || !section.isEmpty()) && (mask & (1 << index)) != 0)
                {
                    payload.size |= 1 << index;
                    list.add(section);
                }
        }
        }
        // The buffer is sized before any writing, so the writes below must fit the sizes sizeFor
        // assumes. Longer section arrays make the index writes or arraycopy throw.
        payload.data = new byte[sizeFor(Integer.bitCount(payload.size), skyLight, full)];
        int offset = 0;

        if (ControlFlow.flag == 0) {
		 Iterator iterator = list.iterator();
         
	        while (iterator.hasNext())
	        {
	            ChunkSection section = (ChunkSection)iterator.next();
	            char blocks[] = section.getBlockIds();
	            int length = blocks.length;
	            for (int i = 0; i < length; i++)
	            {
	                char c = blocks[i];
	                // Each id becomes two bytes, low byte first, and all ids of every kept section
	                // come before any light data.
	                payload.data[offset++] = (byte)(c & 0xff);
	                payload.data[offset++] = (byte)(c >> 8 & 0xff);
	            }
	
	        }

	        Iterator lightIterator = list.iterator();
	        while (lightIterator.hasNext())
	        {
	            ChunkSection section = (ChunkSection)lightIterator.next();
	            // Block light for every section follows, then sky light and biomes, all in the
	            // same section order that sizeFor's layout counts.
	            offset = copy(section.getBlockLightStorage().getData(), payload.data, offset);
	        }
	
	        if (skyLight)
	        {
	            Iterator skyIterator = list.iterator();
	            do
	            {
	                if (!skyIterator.hasNext())
	                {
	                    break;
	                }
	                ChunkSection section = (ChunkSection)skyIterator.next();
	                offset = copy(section.getSkyLightStorage().getData(), payload.data, offset);
	            } while (true);
	        }
	
	        if (full)
	        {
	            copy(chunk.getBiomeArray(), payload.data, offset);
	        }
        }
        
        return payload;

    }

    private static int copy(byte source[], byte target[], int offset)
    {
        System.arraycopy(source, 0, target, offset, source.length);
        return offset + source.length;
    }

    public int getChunkX()
    {
        return chunkX;
    }

    public int getChunkZ()
    {
        return chunkZ;
    }

    public int getBitMask()
    {
        // payload.size holds the bitmask of encoded sections, not a byte count.
        return data.size;
    }

    public boolean isFullChunk()
    {
        return fullChunk;
    }

    @Override
    public void handle(Visitable listener)
    {
        handle((PacketVisitor)listener);
    }

    public byte[] getData() {
        return this.getChunkBytes();
    }

    public int getPrimaryMask() {
        return this.getBitMask();
    }
}
