/*
 * Tracks a village as a list of doors: their average position gives the center, and the farthest
 * door, with a floor of 32, gives the radius. Each tick call records the world tick and drops
 * doors that are gone or idle for more than 1200 ticks. It also drops aggressors that are dead or
 * unseen for more than 300 ticks, refreshes the villager count on ticks divisible by 20 and the
 * golem count on ticks divisible by 30, and may then spawn an iron golem. doorSum, center and
 * radius stay in step with the door list through addDoor, updateDoors and updateCenterAndRadius.
 * Player reputations sit in a name-keyed map clamped to -30..10, where -15 or below counts as
 * hostile, and read and write carry all of this state through a CompoundTag under keys held in
 * STRINGS.
 */
package game;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import client.Aggressor;
import client.CompoundTag;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.NbtList;
import client.Entity;
import client.LivingEntity2;
import client.Config;
import client.Vec3;

/**
 * The lists and the map are raw types, so every read from them casts to VillageDoor, Aggressor,
 * String or Integer where it is used.
 */
public class Village {

	/**
	 * Set by the one-argument constructor or setWorld; tick, the spawn search, the counts,
	 * isDoorAt and getNearestReputationPlayer all dereference it, so an instance built with the
	 * no-argument constructor needs setWorld first.
	 */
	private World world;

	/**
	 * addDoor does not check for duplicates, so a door added twice is counted twice in doorSum and
	 * pulls the center toward itself.
	 */
	private final List doors = Lists.newArrayList();
	
	// cache, should be updated along with doors
	private BlockPos3 doorSum = BlockPos3.ORIGIN;
	/**
	 * Integer average of the door positions, reset to the origin when the last door goes.
	 */
	private BlockPos3 center = BlockPos3.ORIGIN;
	/**
	 * At least 32 whenever one door exists and 0 when none do; isWithinRadius and both count boxes
	 * read it.
	 */
	private int radius;
	
	/**
	 * Copied from the last added door's own activity tick rather than from tick, so
	 * getTicksSinceDoor measures against that door's value.
	 */
	private int lastDoorTick;

	/**
	 * The world tick last passed to tick(); door ages, aggressor ages and the siege gap are all
	 * measured against it.
	 */
	private int tick;
	
	/**
	 * Refreshed only on ticks divisible by 20, so between refreshes it can lag behind the real
	 * count.
	 */
	private int villagerCount;
	
	/**
	 * 0 means no siege was ever marked, and isSiegeReady treats that as ready.
	 */
	private int lastSiegeTick;
	
	/**
	 * Name to Integer score; a TreeMap, so iteration and the written list both run in name order.
	 */
	private TreeMap reputations = new TreeMap();
	
	/**
	 * Holds at most one record per entity by identity, because addAggressor refreshes an existing
	 * record instead of adding a second.
	 */
	private List aggressors = Lists.newArrayList();
	
	/**
	 * Refreshed on ticks divisible by 30 and also raised by one after each spawn, so the cap still
	 * holds before the next refresh.
	 */
	private int golemCount;

	public Village() {
		
	}

	public Village(World world) {
		this.world = world;
	}

	public void setWorld(World world) {
		this.world = world;
	}

	/**
	 * Call with the current world tick; updateDoors runs first so the counts and the spawn search
	 * below use a center and radius that already reflect removed doors.
	 */
	public void tick(int tick) {
		this.tick = tick;
		updateDoors();
		removeOldAggressors();

		// For example, tick 40 refreshes and tick 41 does not; tick 0 refreshes too.
		if (tick % 20 == 0) {
			updateVillagerCount();
		}

		if (tick % 30 == 0) {
			updateGolemCount();
		}

		// The cap is one golem per ten villagers by integer division: 25 villagers allow 2 golems,
		// and fewer than 10 allow none.
		int i2 = villagerCount / 10;

		if (golemCount >= i2) {
			return;
		}

		int i3 = doors.size();

		// More than 20 doors are required; exactly 20 returns here.
		if (i3 <= 20) {
			return;
		}

		// One chance in 7000 on each tick that got this far.
		if (world.rand.nextInt(7000) != 0) {
			return;
		}

		// Asks for a clear space 2 wide, 4 tall and 2 deep near the center.
		Vec3 vec3 = findSpawnPos(center, 2, 4, 2);

		if (vec3 != null) {
			IronGolem entity = new IronGolem(world);
			entity.setPosition(vec3.x, vec3.y, vec3.z);
			world.spawnEntity(entity);
			// Counted at once so that later ticks before the next 30-tick refresh see the new
			// golem.
			++golemCount;
		}
	}

	/**
	 * Tries 10 random offsets around pos, -8..7 on x and z and -3..2 on y, and returns the first
	 * spot that is inside the radius and passes isSpaceClear. It returns null if all 10 fail; the
	 * Vec3 uses the block coordinates unchanged.
	 */
	private Vec3 findSpawnPos(BlockPos3 pos, int i, int i1, int i2) {
		for (int i3 = 0; i3 < 10; ++i3) {
			BlockPos3 pos1 = pos.offset(world.rand.nextInt(16) - 8, world.rand.nextInt(6) - 3, world.rand.nextInt(16) - 8);

			if (!isWithinRadius(pos1)) {
				continue;
			}

			if (!isSpaceClear(new BlockPos3(i, i1, i2), pos1)) {
				continue;
			}

			return new Vec3(pos1.getX(), pos1.getY(), pos1.getZ());
		}
		return null;
	}

	/**
	 * pos holds the box size, not a place, and pos2 is the candidate foot block; the block under
	 * pos2 must be a solid surface before the box is scanned.
	 */
	private boolean isSpaceClear(BlockPos3 pos, BlockPos3 pos2) {

		if (!World.isSolidSurface(world, pos2.down())) {
			return false;
		}

		// The box is centered on pos2 in x and z and rises from pos2's y; with width 2 and pos2 x
		// = 10, the start is 10 - 1 = 9, so columns 9 and 10 are checked.
		int i2 = pos2.getX() - pos.getX() / 2;
		int i3 = pos2.getZ() - pos.getZ() / 2;

		for (int i4 = i2; i4 < i2 + pos.getX(); ++i4) {
			for (int i5 = pos2.getY(); i5 < pos2.getY() + pos.getY(); ++i5) {
				for (int i6 = i3; i6 < i3 + pos.getZ(); ++i6) {
					// A single solid block anywhere in the box rejects the spot.
					if (world.getBlockState(new BlockPos3(i4, i5, i6)).getBlock().isSolid()) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Counts inside a box reaching radius each way on x and z but only 4 blocks each way on y,
	 * which is a different shape from the sphere isWithinRadius tests.
	 */
	private void updateGolemCount() {
		golemCount = world.getEntitiesWithinBox(IronGolem.class, new BoundingBox(center.getX() - radius, center.getY() - 4,
				center.getZ() - radius, center.getX() + radius, center.getY() + 4, center.getZ() + radius)).size();
	}

	private void updateVillagerCount() {
		villagerCount = world.getEntitiesWithinBox(Villager.class, new BoundingBox(center.getX() - radius, center.getY() - 4,
				center.getZ() - radius, center.getX() + radius, center.getY() + 4, center.getZ() + radius)).size();
		// With no villagers left in the box, every player's reputation is wiped.
		if (villagerCount == 0) {
			reputations.clear();
		}
	}

	public BlockPos3 getCenter() {
		return center;
	}

	public int getRadius() {
		return radius;
	}

	public int getDoorCount() {
		return doors.size();
	}

	/**
	 * For example, tick 5000 against a last door activity of 4200 gives 800.
	 */
	public int getTicksSinceDoor() {
		return tick - lastDoorTick;
	}

	public int getVillagerCount() {
		return villagerCount;
	}

	public boolean isWithinRadius(BlockPos3 pos) {
		double distSq = center.distanceSq(pos);
		double rSq = radius * radius;
		// Strict less-than, so a spot exactly radius away counts as outside; radius * radius is
		// int math before it is widened to double.
		return distSq < rSq;
	}

	/**
	 * Returns the live list, so changes made through it bypass doorSum, center and radius.
	 */
	public List getDoors() {
		return doors;
	}

	/**
	 * Linear scan with strict less-than, so ties keep the earlier door; returns null when there
	 * are no doors.
	 */
	public VillageDoor getNearestDoor(BlockPos3 pos) {
		VillageDoor bestDoor = null;
		int bestDist = Integer.MAX_VALUE;

		for (VillageDoor door : (List<VillageDoor>) doors) {
			int i = door.distanceSq(pos);
			if (i < bestDist) {
				bestDist = i;
				bestDoor = door;
			}
		}

		return bestDoor;
	}

	public VillageDoor getBestDoor(BlockPos3 pos) {
		VillageDoor bestDoor = null;
		int bestScore = Integer.MAX_VALUE;

		for (VillageDoor door : (List<VillageDoor>) doors) {
			int dist = door.distanceSq(pos);
			// Doors within squared distance 256 (16 blocks) score by occupancy, and farther ones
			// score by squared distance times 1000. A door at squared distance 300 therefore
			// scores 300000, so a near door wins unless its occupancy reaches 257000.
			int score = dist > 256 ? dist * 1000 : door.getOccupancy();
			if (score < bestScore) {
				bestScore = score;
				bestDoor = door;
			}
		}

		return bestDoor;
	}

	public VillageDoor getDoorAt(BlockPos3 pos) {
		// Positions beyond the radius return null without scanning; this test uses greater-than,
		// so a spot exactly radius away is still scanned.
		if (center.distanceSq(pos) > radius * radius) {
			return null;
		}

		for (VillageDoor door : (List<VillageDoor>) doors) {
			// x and z must match exactly, while y may differ by one, so the blocks directly above
			// and below a stored door position also find it.
			if (door.getPos().getX() == pos.getX() && (door.getPos().getZ() == pos.getZ() && Math.abs(door.getPos().getY() - pos.getY()) <= 1)) {
				return door;
			}
		}

		return null;
	}

	/**
	 * Keeps doorSum, center and radius in step with the list; lastDoorTick takes the added door's
	 * activity tick.
	 */
	public void addDoor(VillageDoor door) {
		doors.add(door);
		doorSum = doorSum.add(door.getPos());
		updateCenterAndRadius();
		lastDoorTick = door.getLastActivityTick();
	}

	public boolean hasNoDoors() {
		return doors.isEmpty();
	}

	/**
	 * Matches by identity (==); a known entity only has its lastTick moved to the current tick.
	 */
	public void addAggressor(LivingEntity2 entity) {
		for (Object agg2 : aggressors) {
			Aggressor aggressor = ((Aggressor) agg2);
			if (aggressor.entity == entity) {
				aggressor.lastTick = tick;
				return;
			}
		}

		aggressors.add(new Aggressor(this, entity, tick));
	}

	/**
	 * Uses <=, so among equal distances the later record wins; returns null when no aggressors are
	 * recorded.
	 */
	public LivingEntity2 getNearestAggressor(LivingEntity2 entity) {
		double bestDist = Double.MAX_VALUE;
		Aggressor bestAgg = null;

		for (int i1 = 0; i1 < aggressors.size(); ++i1) {
			Aggressor agg = (Aggressor) aggressors.get(i1);
			double dist = agg.entity.getDistanceSq((Entity) entity);
			if (dist <= bestDist) {
				bestAgg = agg;
				bestDist = dist;
			}
		}

		if (bestAgg == null) {
			return null;
		} else {
			return bestAgg.entity;
		}
	}

	/**
	 * Considers only players with a score of -15 or lower whom getPlayerByName finds; with <=,
	 * ties go to the later name in TreeMap order, and the result is null if none qualify.
	 */
	public Player2 getNearestReputationPlayer(LivingEntity2 entity) {
		double bestDist = Double.MAX_VALUE;
		Player2 bestPlayer = null;

		Iterator it = reputations.keySet().iterator();
		while (it.hasNext()) {
			String player = (String) it.next();

			if (!isHostile(player)) {
				continue;
			}

			Player2 player2 = world.getPlayerByName(player);

			if (player2 == null) {
				continue;
			}

			double dist = player2.getDistanceSq((Entity) entity);

			if (dist <= bestDist) {
				bestPlayer = player2;
				bestDist = dist;
			}
		}

		return bestPlayer;
	}

	/**
	 * Removes records whose entity is dead or whose lastTick is more than 300 ticks from tick in
	 * either direction; removal goes through the iterator so the list can shrink mid-walk.
	 */
	private void removeOldAggressors() {
		Iterator it = aggressors.iterator();
		do {
			if (!it.hasNext()) {
				break;
			}
			Aggressor aggressor = (Aggressor) it.next();
			if (!aggressor.entity.isAlive() || Math.abs(tick - aggressor.lastTick) > 300) {
				it.remove();
			}
		} while (true);
	}

	/**
	 * On one tick in 50 every door's occupancy is also reset. A door is dropped when its block no
	 * longer reads as a door or its activity tick is more than 1200 ticks from tick. Its position
	 * is subtracted from doorSum and it is flagged removed, so objects still holding it can tell.
	 */
	private void updateDoors() {
		boolean cleanAggressors = world.rand.nextInt(50) == 0;
		Iterator it = doors.iterator();

		boolean modified = false;

		do {
			if (!it.hasNext()) {
				break;
			}

			VillageDoor door = (VillageDoor) it.next();
			if (cleanAggressors) {
				door.resetOccupancy();
			}
			boolean doorExists = isDoorAt(door.getPos());
			if (!doorExists || Math.abs(tick - door.getLastActivityTick()) > 1200) {
				doorSum = doorSum.add(door.getPos().scale(-1));
				modified = true;
				door.setRemoved(true);
				it.remove();
			}
		} while (true);

		// Center and radius are recomputed once, after all removals, and only if at least one door
		// went.
		if (modified) {
			updateCenterAndRadius();
		}
	}

	/**
	 * Both checks must pass: the block must be a DoorBlock and its material must be DOOR.
	 */
	private boolean isDoorAt(BlockPos3 pos) {
		Config block = world.getBlockState(pos).getBlock();
		if (!(block instanceof DoorBlock)) {
			return false;
		} else {
			return block.getMaterial() == Material.DOOR;
		}
	}

	/**
	 * Example: doors at x 0 and x 10 give a doorSum x of 10 and a center x of 5; the farthest
	 * squared distance is 25, so radius = max(32, 5 + 1) = 32.
	 */
	private void updateCenterAndRadius() {

		int doorCount = doors.size();

		if (doorCount == 0) {
			center = new BlockPos3(0, 0, 0);
			radius = 0;
			return;
		}

		// Int division truncates toward zero, so a negative sum rounds toward zero, e.g. -7 / 2 =
		// -3.
		center = new BlockPos3(doorSum.getX() / doorCount, doorSum.getY() / doorCount, doorSum.getZ() / doorCount);
		int bestDist = 0;

		VillageDoor door;
		// The update clause runs after each next(), so every door's squared distance to the new
		// center feeds the maximum.
		for (Iterator it = doors.iterator(); it.hasNext(); bestDist = Math.max(door.distanceSq(center), bestDist)) {
			door = (VillageDoor) it.next();
		}

		// Adding 1 to the truncated root keeps the farthest door strictly inside isWithinRadius: a
		// squared distance of 2000 gives 44 + 1 = 45, and 45 squared is 2025.
		radius = Math.max(32, (int) Math.sqrt(bestDist) + 1);
	}

	/**
	 * Names with no entry read as 0.
	 */
	public int getReputation(String player) {
		Integer score = (Integer) reputations.get(player);
		if (score == null) {
			return 0;
		} else {
			return score.intValue();
		}
	}

	public int addReputation(String player, int points) {
		// Clamped to -30..10, e.g. 8 + 5 stores 10 and -28 - 5 stores -30; an entry is written
		// even when the result is 0.
		int value = MathHelper.clamp(getReputation(player) + points, -30, 10);
		reputations.put(player, value);
		return value;
	}

	public boolean isHostile(String player) {
		// -15 and below is hostile; the default of 0 for unknown names is not.
		return getReputation(player) <= -15;
	}

	/**
	 * Appends the stored doors to whatever the list already holds and takes center, radius and
	 * doorSum as stored rather than recomputing them. Reputation entries with a name already
	 * present are overwritten.
	 */
	public void read(CompoundTag tag) {
		
		this.villagerCount = tag.getInt(STRINGS[5]);
		this.radius = tag.getInt(STRINGS[14]);
		this.golemCount = tag.getInt(STRINGS[7]);
		this.lastDoorTick = tag.getInt(STRINGS[16]);
		this.tick = tag.getInt(STRINGS[0]);
		this.lastSiegeTick = tag.getInt(STRINGS[8]);
		this.center = new BlockPos3(tag.getInt(STRINGS[9]), tag.getInt(STRINGS[12]), tag.getInt(STRINGS[13]));
		this.doorSum = new BlockPos3(tag.getInt(STRINGS[15]), tag.getInt(STRINGS[1]), tag.getInt(STRINGS[3]));
		
		NbtList doorList = tag.getList(STRINGS[10], 10);
		for (int i1 = 0; i1 < doorList.size(); ++i1) {
			CompoundTag doorTag = doorList.getCompound(i1);

			VillageDoor door = new VillageDoor(new BlockPos3(doorTag.getInt(""), doorTag.getInt(""), doorTag.getInt("")),
					doorTag.getInt(STRINGS[2]), doorTag.getInt(STRINGS[4]), doorTag.getInt(STRINGS[6]));
			doors.add(door);
		}

		NbtList reputationList = tag.getList(STRINGS[17], 10);
		for (int i2 = 0; i2 < reputationList.size(); ++i2) {
			CompoundTag repTag = reputationList.getCompound(i2);
			reputations.put(repTag.getString(STRINGS[11]), repTag.getInt(""));
		}
	}

	/**
	 * Mirrors read field for field, so each STRINGS index must carry the same field on both sides;
	 * a key change has to be made in both methods.
	 */
	public void write(CompoundTag tag) {
		
		tag.setInt(STRINGS[5], villagerCount);
		tag.setInt(STRINGS[14], radius);
		tag.setInt(STRINGS[7], golemCount);
		tag.setInt(STRINGS[16], lastDoorTick);
		tag.setInt(STRINGS[0], tick);
		tag.setInt(STRINGS[8], lastSiegeTick);
		tag.setInt(STRINGS[9], center.getX());
		tag.setInt(STRINGS[12], center.getY());
		tag.setInt(STRINGS[13], center.getZ());
		tag.setInt(STRINGS[15], doorSum.getX());
		tag.setInt(STRINGS[1], doorSum.getY());
		tag.setInt(STRINGS[3], doorSum.getZ());
		
		NbtList doorList = new NbtList();
		Iterator it = doors.iterator();
		while (it.hasNext()) {
			VillageDoor door = (VillageDoor) it.next();
			CompoundTag doorTag = new CompoundTag();
			doorTag.setInt("", door.getPos().getX());
			doorTag.setInt("", door.getPos().getY());
			doorTag.setInt("", door.getPos().getZ());
			doorTag.setInt(STRINGS[2], door.getDirectionX());
			doorTag.setInt(STRINGS[4], door.getDirectionZ());
			doorTag.setInt(STRINGS[6], door.getLastActivityTick());
			doorList.add(doorTag);
		}
		
		tag.setTag(STRINGS[10], doorList);
		NbtList reputationList = new NbtList();
		// Reputations are written in TreeMap name order.
		Iterator it1 = reputations.keySet().iterator();
		while (it1.hasNext()) {
			String key = (String) it1.next();
			CompoundTag entry = new CompoundTag();
			entry.setString(STRINGS[11], key);
			entry.setInt("", ((Integer) reputations.get(key)).intValue());
			reputationList.add(entry);
		}
		
		tag.setTag(STRINGS[17], reputationList);
	}

	/**
	 * Records the current tick; isSiegeReady then stays false for the next 3600 ticks.
	 */
	public void markSiegeTick() {
		lastSiegeTick = tick;
	}

	/**
	 * For example, marked at 1000, it is ready again at 4600; a stored 0 means never marked, so a
	 * siege marked at tick 0 does not block anything.
	 */
	public boolean isSiegeReady() {
		if (lastSiegeTick == 0) {
			return true;
		}
		int i = tick - lastSiegeTick;
		return i >= 3600;
	}

	/**
	 * Each score goes through addReputation and is clamped to -30..10; only names already in the
	 * map change, and put only replaces values of existing keys, so the key set being iterated
	 * stays the same.
	 */
	public void adjustAllReputations(int delta) {
		Iterator it = reputations.keySet().iterator();
		do {
			if (!it.hasNext()) {
				break;
			}
			String key = (String) it.next();
			addReputation(key, delta);
		} while (true);
	}

    /**
     * Key names read and write use for CompoundTag fields, filled once by the static initializer
     * before any instance exists.
     */
    private static final String[] STRINGS;

    // XOR-decodes the key strings one after another
    static {
        String[] arr = new String[18];

        {
            String[] target = arr;
            int tgtIdx = 0;
            String buf = "";
            // phase picks the next case; each case decodes buf into arr[tgtIdx], then sets the
            // next index and phase, so slots 0 through 17 are filled in order and case 16 leaves
            // the loop after slot 17.
            int phase = -1;

            decodeBlock: while (true) {
                switch (phase) {
                    case -1: {
                        char[] chars = buf.toCharArray();

                        for (int i = 0; i < chars.length; i++) {
                            int offset;
                            // The XOR key repeats every five characters: character i uses the
                            // entry for i % 5.
                            switch (i % 5) {
                                case 0: offset = 52; break;
                                case 1: offset = 34; break;
                                case 2: offset = 64; break;
                                case 3: offset = 7; break;
                                default: offset = 117; break;
                            }

                            chars[i] = (char) (chars[i] ^ offset);
                        }

                        // Interned so that each key is the shared canonical String instance.
                        String result = new String(chars).intern();

                        target[tgtIdx] = result;
                        target = arr;
                        tgtIdx = 1;
                        buf = "";
                        phase = 0;
                        continue decodeBlock;
                    }
                    case 0: {
                        char[] chars = buf.toCharArray();

                        for (int i = 0; i < chars.length; i++) {
                            int offset;
                            switch (i % 5) {
                                case 0: offset = 52; break;
                                case 1: offset = 34; break;
                                case 2: offset = 64; break;
                                case 3: offset = 7; break;
                                default: offset = 117; break;
                            }

                            chars[i] = (char) (chars[i] ^ offset);
                        }

                        String result = new String(chars).intern();

                        target[tgtIdx] = result;
                        target = arr;
                        tgtIdx = 2;
                        buf = "";
                        phase = 1;
                        continue decodeBlock;
                    }
                    case 1: {
                        char[] chars = buf.toCharArray();

                        for (int i = 0; i < chars.length; i++) {
                            int offset;
                            switch (i % 5) {
                                case 0: offset = 52; break;
                                case 1: offset = 34; break;
                                case 2: offset = 64; break;
                                case 3: offset = 7; break;
                                default: offset = 117; break;
                            }

                            chars[i] = (char) (chars[i] ^ offset);
                        }

                        String result = new String(chars).intern();

                        target[tgtIdx] = result;
                        target = arr;
                        tgtIdx = 3;
                        buf = "";
                        phase = 2;
                        continue decodeBlock;
                    }
                    case 2: {
                        char[] chars = buf.toCharArray();

                        for (int i = 0; i < chars.length; i++) {
                            int offset;
                            switch (i % 5) {
                                case 0: offset = 52; break;
                                case 1: offset = 34; break;
                                case 2: offset = 64; break;
                                case 3: offset = 7; break;
                                default: offset = 117; break;
                            }

                            chars[i] = (char) (chars[i] ^ offset);
                        }

                        String result = new String(chars).intern();

                        target[tgtIdx] = result;
                        target = arr;
                        tgtIdx = 4;
                        buf = "";
                        phase = 3;
                        continue decodeBlock;
                    }
                    case 3: {
                        char[] chars = buf.toCharArray();

                        for (int i = 0; i < chars.length; i++) {
                            int offset;
                            switch (i % 5) {
                                case 0: offset = 52; break;
                                case 1: offset = 34; break;
                                case 2: offset = 64; break;
                                case 3: offset = 7; break;
                                default: offset = 117; break;
                            }

                            chars[i] = (char) (chars[i] ^ offset);
                        }

                        String result = new String(chars).intern();

                        target[tgtIdx] = result;
                        target = arr;
                        tgtIdx = 5;
                        buf = "";
                        phase = 4;
                        continue decodeBlock;
                    }
                    case 4: {
                        char[] chars = buf.toCharArray();

                        for (int i = 0; i < chars.length; i++) {
                            int offset;
                            switch (i % 5) {
                                case 0: offset = 52; break;
                                case 1: offset = 34; break;
                                case 2: offset = 64; break;
                                case 3: offset = 7; break;
                                default: offset = 117; break;
                            }

                            chars[i] = (char) (chars[i] ^ offset);
                        }

                        String result = new String(chars).intern();

                        target[tgtIdx] = result;
                        target = arr;
                        tgtIdx = 6;
                        buf = "";
                        phase = 5;
                        continue decodeBlock;
                    }
                    case 5: {
                        char[] chars = buf.toCharArray();

                        for (int i = 0; i < chars.length; i++) {
                            int offset;
                            switch (i % 5) {
                                case 0: offset = 52; break;
                                case 1: offset = 34; break;
                                case 2: offset = 64; break;
                                case 3: offset = 7; break;
                                default: offset = 117; break;
                            }

                            chars[i] = (char) (chars[i] ^ offset);
                        }

                        String result = new String(chars).intern();

                        target[tgtIdx] = result;
                        target = arr;
                        tgtIdx = 7;
                        buf = "";
                        phase = 6;
                        continue decodeBlock;
                    }
                    case 6: {
                        char[] chars = buf.toCharArray();

                        for (int i = 0; i < chars.length; i++) {
                            int offset;
                            switch (i % 5) {
                                case 0: offset = 52; break;
                                case 1: offset = 34; break;
                                case 2: offset = 64; break;
                                case 3: offset = 7; break;
                                default: offset = 117; break;
                            }

                            chars[i] = (char) (chars[i] ^ offset);
                        }

                        String result = new String(chars).intern();

                        target[tgtIdx] = result;
                        target = arr;
                        tgtIdx = 8;
                        buf = "";
                        phase = 7;
                        continue decodeBlock;
                    }
                    case 7: {
                        char[] chars = buf.toCharArray();

                        for (int i = 0; i < chars.length; i++) {
                            int offset;
                            switch (i % 5) {
                                case 0: offset = 52; break;
                                case 1: offset = 34; break;
                                case 2: offset = 64; break;
                                case 3: offset = 7; break;
                                default: offset = 117; break;
                            }

                            chars[i] = (char) (chars[i] ^ offset);
                        }

                        String result = new String(chars).intern();

                        target[tgtIdx] = result;
                        target = arr;
                        tgtIdx = 9;
                        buf = "";
                        phase = 8;
                        continue decodeBlock;
                    }
                    case 8: {
                        char[] chars = buf.toCharArray();

                        for (int i = 0; i < chars.length; i++) {
                            int offset;
                            switch (i % 5) {
                                case 0: offset = 52; break;
                                case 1: offset = 34; break;
                                case 2: offset = 64; break;
                                case 3: offset = 7; break;
                                default: offset = 117; break;
                            }

                            chars[i] = (char) (chars[i] ^ offset);
                        }

                        String result = new String(chars).intern();

                        target[tgtIdx] = result;
                        target = arr;
                        tgtIdx = 10;
                        buf = "";
                        phase = 9;
                        continue decodeBlock;
                    }
                    case 9: {
                        char[] chars = buf.toCharArray();

                        for (int i = 0; i < chars.length; i++) {
                            int offset;
                            switch (i % 5) {
                                case 0: offset = 52; break;
                                case 1: offset = 34; break;
                                case 2: offset = 64; break;
                                case 3: offset = 7; break;
                                default: offset = 117; break;
                            }

                            chars[i] = (char) (chars[i] ^ offset);
                        }

                        String result = new String(chars).intern();

                        target[tgtIdx] = result;
                        target = arr;
                        tgtIdx = 11;
                        buf = "";
                        phase = 10;
                        continue decodeBlock;
                    }
                    case 10: {
                        char[] chars = buf.toCharArray();

                        for (int i = 0; i < chars.length; i++) {
                            int offset;
                            switch (i % 5) {
                                case 0: offset = 52; break;
                                case 1: offset = 34; break;
                                case 2: offset = 64; break;
                                case 3: offset = 7; break;
                                default: offset = 117; break;
                            }

                            chars[i] = (char) (chars[i] ^ offset);
                        }

                        String result = new String(chars).intern();

                        target[tgtIdx] = result;
                        target = arr;
                        tgtIdx = 12;
                        buf = "";
                        phase = 11;
                        continue decodeBlock;
                    }
                    case 11: {
                        char[] chars = buf.toCharArray();

                        for (int i = 0; i < chars.length; i++) {
                            int offset;
                            switch (i % 5) {
                                case 0: offset = 52; break;
                                case 1: offset = 34; break;
                                case 2: offset = 64; break;
                                case 3: offset = 7; break;
                                default: offset = 117; break;
                            }

                            chars[i] = (char) (chars[i] ^ offset);
                        }

                        String result = new String(chars).intern();

                        target[tgtIdx] = result;
                        target = arr;
                        tgtIdx = 13;
                        buf = "";
                        phase = 12;
                        continue decodeBlock;
                    }
                    case 12: {
                        char[] chars = buf.toCharArray();

                        for (int i = 0; i < chars.length; i++) {
                            int offset;
                            switch (i % 5) {
                                case 0: offset = 52; break;
                                case 1: offset = 34; break;
                                case 2: offset = 64; break;
                                case 3: offset = 7; break;
                                default: offset = 117; break;
                            }

                            chars[i] = (char) (chars[i] ^ offset);
                        }

                        String result = new String(chars).intern();

                        target[tgtIdx] = result;
                        target = arr;
                        tgtIdx = 14;
                        buf = "";
                        phase = 13;
                        continue decodeBlock;
                    }
                    case 13: {
                        char[] chars = buf.toCharArray();

                        for (int i = 0; i < chars.length; i++) {
                            int offset;
                            switch (i % 5) {
                                case 0: offset = 52; break;
                                case 1: offset = 34; break;
                                case 2: offset = 64; break;
                                case 3: offset = 7; break;
                                default: offset = 117; break;
                            }

                            chars[i] = (char) (chars[i] ^ offset);
                        }

                        String result = new String(chars).intern();

                        target[tgtIdx] = result;
                        target = arr;
                        tgtIdx = 15;
                        buf = "";
                        phase = 14;
                        continue decodeBlock;
                    }
                    case 14: {
                        char[] chars = buf.toCharArray();

                        for (int i = 0; i < chars.length; i++) {
                            int offset;
                            switch (i % 5) {
                                case 0: offset = 52; break;
                                case 1: offset = 34; break;
                                case 2: offset = 64; break;
                                case 3: offset = 7; break;
                                default: offset = 117; break;
                            }

                            chars[i] = (char) (chars[i] ^ offset);
                        }

                        String result = new String(chars).intern();

                        target[tgtIdx] = result;
                        target = arr;
                        tgtIdx = 16;
                        buf = "";
                        phase = 15;
                        continue decodeBlock;
                    }
                    case 15: {
                        char[] chars = buf.toCharArray();

                        for (int i = 0; i < chars.length; i++) {
                            int offset;
                            switch (i % 5) {
                                case 0: offset = 52; break;
                                case 1: offset = 34; break;
                                case 2: offset = 64; break;
                                case 3: offset = 7; break;
                                default: offset = 117; break;
                            }

                            chars[i] = (char) (chars[i] ^ offset);
                        }

                        String result = new String(chars).intern();

                        target[tgtIdx] = result;
                        target = arr;
                        tgtIdx = 17;
                        buf = "";
                        phase = 16;
                        continue decodeBlock;
                    }
                    case 16: {
                        char[] chars = buf.toCharArray();

                        for (int i = 0; i < chars.length; i++) {
                            int offset;
                            switch (i % 5) {
                                case 0: offset = 52; break;
                                case 1: offset = 34; break;
                                case 2: offset = 64; break;
                                case 3: offset = 7; break;
                                default: offset = 117; break;
                            }

                            chars[i] = (char) (chars[i] ^ offset);
                        }

                        String result = new String(chars).intern();

                        target[tgtIdx] = result;

                        break decodeBlock;
                    } // case 16
                } // switch
            } // loop

            // Assigned only after all 18 slots are filled.
            STRINGS = arr;
        } // block
    } // static

	// Other names the village collection and the villagers' goals use.

	public boolean isAbandoned() {
		// True exactly when the door list is empty.
		return this.hasNoDoors();
	}

	public void readFromNbt(CompoundTag tag) {
		this.read(tag);
	}

	public void writeToNbt(CompoundTag tag) {
		this.write(tag);
	}

	/** The aggressor an iron golem goes for first. */
	public LivingEntity2 findTarget(LivingEntity2 golem) {
		// The recorded aggressor nearest to the golem by squared distance, or null when none are
		// recorded.
		return this.getNearestAggressor(golem);
	}

	/** A player the village dislikes, for an iron golem with no aggressor to fight. */
	public Player2 findFallbackTarget(LivingEntity2 golem) {
		// The nearest player found by name with a score of -15 or below, or null.
		return this.getNearestReputationPlayer(golem);
	}

	/** Villagers breed while no aggressor threatens the village and the season ended long enough ago. */
	public boolean isMatingSeason() {
		// True only when no aggressor records remain and isSiegeReady holds, so any aggressor seen
		// within the last 300 ticks blocks it.
		return this.aggressors.isEmpty() && this.isSiegeReady();
	}

	public boolean contains(BlockPos3 pos) {
		// Same strict radius test as isWithinRadius.
		return this.isWithinRadius(pos);
	}

	public int getTicksSinceLastDoor() {
		return this.getTicksSinceDoor();
	}
}
