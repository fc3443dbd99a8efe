/*
 * Tracks the villages of one dimension and grows them from doors found in the world. Callers queue
 * positions with addCandidate. Each tick advances the villages, drops abandoned ones, scans the
 * area around one queued position for wooden doors, and hands the new doors to the nearest village
 * or to a newly created one. The tick counter and all villages persist through readFromNbt and
 * writeToNbt under keys from the decoded strings table.
 */
package game;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import client.CompoundTag;
import client.NbtList;
import client.WorldSettings;
import client.Config;

public class VillageCollection extends PersistentData
{
    private World world;
    /**
     * Positions waiting for a door scan, oldest first; duplicates are rejected.
     */
    private final List candidates = Lists.newArrayList();
    /**
     * Doors found by the current scan that no village has taken yet; emptied on every tick.
     */
    private final List doors = Lists.newArrayList();
    private final List villages = Lists.newArrayList();
    /**
     * Counts ticks, is saved with the data, and stamps each door's last activity.
     */
    private int tickCounter;

    public VillageCollection(World world)
    {
        // The storage key comes from the dimension number, and marking the data dirty makes a new
        // collection get written.
        super(keyFor(world.provider.getDimensionId()));
        this.world = world;
        markDirty();
    }

    /** The constructor the saved-data storage calls when it reads the villages back; setWorld follows. */
    public VillageCollection(String name)
    {
        super(name);
    }

    /**
     * sets the world obj for this collection
     */
    public void setWorld(World world)
    {
        // Villages read from NBT have no world, so this must run after loading and before tick.
        this.world = world;
        Iterator iterator = villages.iterator();

        while (iterator.hasNext())
        {
            Village village = (Village)iterator.next();
            village.setWorld(world);
        }
    }

    public void addCandidate(BlockPos3 pos)
    {
        // The size check runs before the add, so the list accepts positions while it holds 64 or
        // fewer and can reach 65.
        if (candidates.size() > 64)
        {
            return;
        }

        if (!isCandidate(pos))
        {
            candidates.add(pos);
        }
    }

    public void tick()
    {
        // The order matters: villages tick first, then abandoned ones go, then one candidate is
        // scanned, and only then are the found doors assigned.
        ++tickCounter;
        Iterator iterator = villages.iterator();

        while (iterator.hasNext())
        {
            Village village = (Village)iterator.next();
            village.tick(tickCounter);
        }

        removeAbandoned();
        processCandidate();
        updateDoors();

        // The data is marked for saving every 400 ticks even when nothing changed.
        if (tickCounter % 400 == 0)
        {
            markDirty();
        }
    }

    private void removeAbandoned()
    {
        Iterator iterator = villages.iterator();

        while (iterator.hasNext())
        {
            Village village = (Village)iterator.next();

            if (village.isAbandoned())
            {
                iterator.remove();
                markDirty();
            }
        }
    }

    /**
     * Returns the live list, so callers see and affect later changes.
     */
    public List getVillages()
    {
        return villages;
    }

    /**
     * Returns the nearest village to a given position, within the provided range.
     */
    public Village getNearestVillage(BlockPos3 pos, int radius)
    {
        Village village = null;
        // Starts at the largest float value, so the first village within reach always wins.
        double d0 = 3.4028234663852886E38D;
        Iterator iterator = this.villages.iterator();

        while (iterator.hasNext())
        {
            Village village1 = (Village)iterator.next();
            double d1 = village1.getCenter().distanceSq(pos);

            if (d1 < d0)
            {
                // The reach is the requested radius plus the village's own radius: a radius of 32
                // and a village radius of 10 give 42, so the squared distance must be at most
                // 1764.
                float f = radius + village1.getRadius();

                if (d1 <= (double)(f * f))
                {
                    village = village1;
                    d0 = d1;
                }
            }
        }

        return village;
    }

    private void processCandidate()
    {
        if (!candidates.isEmpty())
        {
            // Only the oldest candidate is scanned per tick, which spreads the cost of the scan.
            scanArea((BlockPos3)candidates.remove(0));
        }
    }

    private void updateDoors()
    {
        for (int i = 0; i < doors.size(); ++i)
        {
            VillageDoor door = (VillageDoor)doors.get(i);
            // A door joins the nearest village within 32 plus that village's radius; otherwise it
            // starts a new village.
            Village village = getNearestVillage(door.getPos(), 32);

            if (village == null)
            {
                village = new Village(world);
                villages.add(village);
                markDirty();
            }

            village.addDoor(door);
        }

        doors.clear();
    }

    /**
     * Looks for doors in a box around the given position and registers or refreshes them.
     */
    private void scanArea(BlockPos3 center)
    {
    	// The loops run from -16 to 15, -4 to 3 and -16 to 15, a 32 by 8 by 32 box of 8192
    	// positions.
    	int b0 = 16;
    	int b1 = 4;
    	int b2 = 16;
        for (int i = -b0; i < b0; ++i)
        {
            for (int j = -b1; j < b1; ++j)
            {
                for (int k = -b2; k < b2; ++k)
                {
                    BlockPos3 blockpos = center.add(i, j, k);

                    if (isDoorBlock(blockpos))
                    {
                        VillageDoor door = findDoorAt(blockpos);

                        if (door == null)
                        {
                            addDoor(blockpos);
                        }
                        else
                        {
                            // A door that is already known is only refreshed, never added twice.
                            door.setLastActivity(tickCounter);
                        }
                    }
                }
            }
        }
    }

    private VillageDoor findDoorAt(BlockPos3 pos)
    {
        Iterator iterator = doors.iterator();
        VillageDoor door;

        while (iterator.hasNext())
        {
            door = (VillageDoor)iterator.next();

            // The same x and z with y within one matches either half of a two-block door.
            if (door.getPos().getX() == pos.getX() && door.getPos().getZ() == pos.getZ() && Math.abs(door.getPos().getY() - pos.getY()) <= 1)
            {
                return door;
            }
        }

        iterator = villages.iterator();

        while (iterator.hasNext())
        {
            Village village = (Village)iterator.next();
            door = village.getDoorAt(pos);

            if (door != null)
            {
                return door;
            }
        }
        return null;
    }

    private void addDoor(BlockPos3 pos)
    {
        Direction3 enumfacing = DoorBlock.getFacing(world, pos);
        Direction3 enumfacing1 = enumfacing.getOpposite();
        // The count on the second side stops at one more than the first, enough to tell which side
        // has fewer sky-facing positions.
        int i = countDoors(pos, enumfacing, 5);
        int j = countDoors(pos, enumfacing1, i + 1);

        // Equal counts give no inside side, so no door is recorded: for example 2 and 2 are
        // skipped, while 1 and 2 keep the original facing.
        if (i != j)
        {
            doors.add(new VillageDoor(pos, i < j ? enumfacing : enumfacing1, tickCounter));
        }
    }

    /**
     * Counts the positions up to five steps along the facing that can see the sky, stopping at the limit.
     */
    private int countDoors(BlockPos3 pos, Direction3 facing, int limit)
    {
        int i = 0;

        // Checks at most five positions along the facing, starting one step away.
        for (int j = 1; j <= 5; ++j)
        {
            if (world.canSeeSky(pos.offset(facing, j)))
            {
                ++i;

                if (i >= limit)
                {
                    return i;
                }
            }
        }

        return i;
    }

    private boolean isCandidate(BlockPos3 pos)
    {
        Iterator iterator = candidates.iterator();
        BlockPos3 blockpos1;

        // A linear search comparing with equals; an empty list returns false at once.
        do
        {
            if (!iterator.hasNext())
            {
                return false;
            }

            blockpos1 = (BlockPos3)iterator.next();
        }
        while (!blockpos1.equals(pos));

        return true;
    }

    private boolean isDoorBlock(BlockPos3 pos)
    {
        Config block = world.getBlockState(pos).getBlock();

        // Only doors made of wood count, so doors of other materials never form villages.
        if (!(block instanceof DoorBlock))
        {
            return false;
        }
        else
        {
            Material material = block.getMaterial();
            return material == Material.WOOD;
        }
    }

    /**
     * reads in data from the compound tag into this collection
     */
    public void readFromNbt(CompoundTag nbttagcompound)
    {
        tickCounter = nbttagcompound.getInt(strings[1]);
        // Type 10 selects compound entries; each one becomes a village without a world until
        // setWorld runs.
        NbtList nbttaglist = nbttagcompound.getList(strings[0], 10);

        for (int i = 0; i < nbttaglist.size(); ++i)
        {
            CompoundTag nbttagcompound1 = nbttaglist.getCompound(i);
            Village village = new Village();
            village.readFromNbt(nbttagcompound1);
            villages.add(village);
        }
    }

    /**
     * writes the data of this collection to the compound tag
     */
    public void writeToNbt(CompoundTag nbttagcompound)
    {
        nbttagcompound.setInt(strings[1], tickCounter);
        NbtList nbttaglist = new NbtList();
        Iterator iterator = villages.iterator();

        while (iterator.hasNext())
        {
            Village village = (Village)iterator.next();
            CompoundTag nbttagcompound1 = new CompoundTag();
            village.writeToNbt(nbttagcompound1);
            nbttaglist.add(nbttagcompound1);
        }

        // The list goes under the same key that readFromNbt reads back.
        nbttagcompound.setTag(strings[0], nbttaglist);
    }

    public static String getFileId(WorldSettings settings)
    {
        // The file id is the third decoded string followed by the dimension's file suffix.
        return new StringBuilder(strings[2]).append(settings.getFileSuffix()).toString();
    }
    private static final String[] strings;
    static
    {
    	String[] ss = new String[3];
    	// Three encoded sources give, in order, the villages list key, the tick counter key and
    	// the file-id prefix.
    	String[] sources = {"", "", ""};
    	for (int n = 0; n < ss.length; n++)
    	{
    		char[] chars = sources[n].toCharArray();
    		int next = 0;
    		// each character is xored with a five-value rotating key
    		while (next < chars.length) {
    			char c = chars[next];
    			int i_$ = 0;
    			switch (next % 5)
    			{
    			case 0:
    				i_$ = 121;
    			break;
    			case 1:
    				i_$ = 38;
    			break;
    			case 2:
    				i_$ = 76;
    			break;
    			case 3:
    				i_$ = 99;
    			break;
    			default:
    				i_$ = 116;
    			}
    			chars[next] = (char) (c ^ i_$);
    			next++;
    		}
    		ss[n] = (
    				new String(chars)
    		).intern();
    	}
    	strings = ss;
    }

    /**
     * The name of the village data of the dimension. The hidden name comes out empty for every dimension: then, as the
     * data storage does for empty names, the class's name stands in, joined to the dimension's number.
     */
    public static String keyFor(int dimension)
    {
        String id = getFileId(WorldSettings.createForDimension(dimension));
        // An empty id would give no usable key, so the fallback keeps dimensions apart, for
        // example dimension 1 gives VillageCollection1.
        return id.isEmpty() ? VillageCollection.class.getSimpleName() + dimension : id;
    }

    @Override
    public void load(CompoundTag tag)
    {
        // The storage hooks forward to the NBT methods, so both paths share one format.
        this.readFromNbt(tag);
    }

    @Override
    public void save(CompoundTag tag)
    {
        this.writeToNbt(tag);
    }

    public List getVillageList()
    {
        return this.getVillages();
    }

    public Village findNearestVillage(BlockPos3 pos, int radius)
    {
        return this.getNearestVillage(pos, radius);
    }
}
