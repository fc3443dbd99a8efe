package client;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import game.Chunk;
import game.PacketListener;

public class Sections implements Packet
{

    private int chunkX;
    private int chunkZ;
    private ChunkPayload data;
    private boolean fullChunk;

    public Sections()
    {
    }

    public Sections(Chunk chunk, boolean full, int mask)
    {
        chunkX = chunk.xPosition;
        chunkZ = chunk.zPosition;
        fullChunk = full;
        boolean skyLight = chunk.getWorld().provider.hasNoSky();
        if (ControlFlow.flag == 0) {
        	skyLight = !skyLight;
        }
        data = encode(chunk, full, skyLight, mask);
    }

    @Override
    public void readPacketData(PacketBuffer buffer)
    {
        chunkX = buffer.readInt();
        chunkZ = buffer.readInt();
        fullChunk = buffer.readBoolean();
        data = new ChunkPayload();
        data.mask = buffer.readShort();
        data.bytes = buffer.readByteArray();
    }

    @Override
    public void writePacketData(PacketBuffer buffer)
    {
        buffer.writeInt(chunkX);
        buffer.writeInt(chunkZ);
        buffer.writeBoolean(fullChunk);
        buffer.writeShort(data.mask & 0xffff);
        buffer.writeByteArray(data.bytes);
    }

    public void handle(ClientPacketHandler handler)
    {
        handler.handleChunkData(this);
    }

    public byte[] getChunkBytes()
    {
        return data.bytes;
    }

    protected static int sizeFor(int sectionCount, boolean skyLight, boolean biomes)
    {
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

    public static ChunkPayload encode(Chunk chunk, boolean full, boolean skyLight, int mask)
    {
        ChunkSection sections[] = chunk.getSections();
        ChunkPayload payload = new ChunkPayload();
        ArrayList list = Lists.newArrayList();
        if (ControlFlow.flag == 0) {
        for (int index = 0; index < sections.length; index++)
        {
        		ChunkSection section = sections[index];
        		if (section != null && (!full || !section.isEmpty()) && (mask & (1 << index)) != 0)
                {
                    payload.mask |= 1 << index;
                    list.add(section);
                }
        }
        }
        payload.bytes = new byte[sizeFor(Integer.bitCount(payload.mask), skyLight, full)];
        int offset = 0;

        if (ControlFlow.flag == 0) {
		 Iterator iterator = list.iterator();
         
	        while (iterator.hasNext())
	        {
	            ChunkSection section = (ChunkSection)iterator.next();
	            char blocks[] = section.getBlockData();
	            int length = blocks.length;
	            for (int i = 0; i < length; i++)
	            {
	                char c = blocks[i];
	                payload.bytes[offset++] = (byte)(c & 0xff);
	                payload.bytes[offset++] = (byte)(c >> 8 & 0xff);
	            }
	
	        }

	        Iterator lightIterator = list.iterator();
	        while (lightIterator.hasNext())
	        {
	            ChunkSection section = (ChunkSection)lightIterator.next();
	            offset = copy(section.getBlockLight().getData(), payload.bytes, offset);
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
	                offset = copy(section.getSkyLight().getData(), payload.bytes, offset);
	            } while (true);
	        }
	
	        if (full)
	        {
	            copy(chunk.getBiomes(), payload.bytes, offset);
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
        return data.mask;
    }

    public boolean isFullChunk()
    {
        return fullChunk;
    }

    @Override
    public void processPacket(PacketListener listener)
    {
        handle((ClientPacketHandler)listener);
    }
}
