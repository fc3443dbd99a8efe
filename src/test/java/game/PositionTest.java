/*
 * Checks BlockPos3 arithmetic against positions worked out by hand: facing offsets and their
 * opposites, add, subtract and cross, flooring of doubles, the round trip through a packed long,
 * and the order of two box walks. Each test builds its own positions and shares no state with the
 * others.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import client.Vec3;

/**
 * Block positions: offsets along the facings, flooring, packing into a long, and box walks.
 */
class PositionTest {

    @Test
    void neighboursLieOneStepAlongEachFacing() {
        BlockPos3 pos = new BlockPos3(10, 64, -5);
        assertEquals(new BlockPos3(10, 65, -5), pos.up());
        assertEquals(new BlockPos3(10, 61, -5), pos.down(3));
        assertEquals(new BlockPos3(10, 64, -6), pos.north());
        assertEquals(new BlockPos3(10, 64, -4), pos.south());
        assertEquals(new BlockPos3(9, 64, -5), pos.west());
        assertEquals(new BlockPos3(12, 64, -5), pos.east(2));
        for (Direction3 facing : Direction3.values()) {
            // Stepping along a facing and then along its opposite must land on the start for every
            // facing; the facing's name labels any failure.
            assertEquals(pos, pos.offset(facing).offset(facing.getOpposite()), facing.getName());
        }
        assertEquals(new BlockPos3(11, 62, -2), pos.add(1, -2, 3));
        assertEquals(new BlockPos3(9, 66, -8), pos.subtract(new BlockPos3(1, -2, 3)));
        // Cross product of the x and y unit vectors: (0*0-0*1, 0*0-1*0, 1*1-0*0) gives (0, 0, 1).
        assertEquals(new BlockPos3(0, 0, 1), new BlockPos3(1, 0, 0).cross(new BlockPos3(0, 1, 0)));
    }

    @Test
    void positionFromDoublesFloors() {
        // Coordinates are floored, not truncated: -0.5 becomes -1 rather than 0, and 0.99 becomes
        // 0.
        assertEquals(new BlockPos3(-1, 0, 2), new BlockPos3(-0.5D, 0.99D, 2.0D));
        assertEquals(new BlockPos3(-2, 3, 0), new BlockPos3(new Vec3(-1.01D, 3.5D, 0.0D)));
    }

    @Test
    void packedLongKeepsTheCoordinates() {
        // Negative values and the extremes 29999999 and -30000000 across, 0 and 255 upward, test
        // both the sign handling and the width of each packed field.
        BlockPos3[] positions = { BlockPos3.ORIGIN, new BlockPos3(-1, -1, -1), new BlockPos3(29999999, 255, -30000000),
                new BlockPos3(-30000000, 0, 29999999), new BlockPos3(123, 45, -678) };
        for (BlockPos3 pos : positions) {
            assertEquals(pos, BlockPos3.fromLong(pos.toLong()));
        }
    }

    @Test
    void boxWalkVisitsEveryPositionXFirst() {
        List<BlockPos3> seen = new ArrayList<BlockPos3>();
        // The corners are given high first; the walk still spans min to max with x changing
        // fastest, then y, then z, so 2 by 2 by 2 gives 8.
        for (BlockPos3 pos : BlockPos3.getAllInBox(new BlockPos3(2, 1, 1), new BlockPos3(1, 0, 0))) {
            seen.add(pos);
        }
        assertEquals(8, seen.size());
        assertEquals(new BlockPos3(1, 0, 0), seen.get(0));
        assertEquals(new BlockPos3(2, 0, 0), seen.get(1));
        assertEquals(new BlockPos3(1, 1, 0), seen.get(2));
        assertEquals(new BlockPos3(2, 1, 1), seen.get(7));

        int count = 0;
        BlockPos3 last = null;
        for (BlockPos3 pos : BlockPos3.getAllInBoxMutable(new BlockPos3(0, 0, 0), new BlockPos3(2, 2, 2))) {
            ++count;
            // Copied so that last keeps this position's coordinates even if the iterator hands out
            // one object it changes in place.
            last = new BlockPos3(pos);
        }
        // Both corners are inclusive, so 0..2 on each axis gives 3 * 3 * 3 = 27 positions, ending
        // at the max corner.
        assertEquals(27, count);
        assertEquals(new BlockPos3(2, 2, 2), last);
    }
}
