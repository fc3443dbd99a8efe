package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import client.Vec3;

/**
 * Block positions and facings: offsets, packing into a long, box walks, and the facing rules
 * (opposites, turns, indexes, yaw).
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
            assertEquals(pos, pos.offset(facing).offset(facing.getOpposite()), facing.getName());
        }
        assertEquals(new BlockPos3(11, 62, -2), pos.add(1, -2, 3));
        assertEquals(new BlockPos3(9, 66, -8), pos.subtract(new BlockPos3(1, -2, 3)));
        assertEquals(new BlockPos3(0, 0, 1), new BlockPos3(1, 0, 0).cross(new BlockPos3(0, 1, 0)));
    }

    @Test
    void positionFromDoublesFloors() {
        assertEquals(new BlockPos3(-1, 0, 2), new BlockPos3(-0.5D, 0.99D, 2.0D));
        assertEquals(new BlockPos3(-2, 3, 0), new BlockPos3(new Vec3(-1.01D, 3.5D, 0.0D)));
    }

    @Test
    void packedLongKeepsTheCoordinates() {
        BlockPos3[] positions = { BlockPos3.ORIGIN, new BlockPos3(-1, -1, -1), new BlockPos3(29999999, 255, -30000000),
                new BlockPos3(-30000000, 0, 29999999), new BlockPos3(123, 45, -678) };
        for (BlockPos3 pos : positions) {
            assertEquals(pos, BlockPos3.fromLong(pos.toLong()));
        }
    }

    @Test
    void boxWalkVisitsEveryPositionXFirst() {
        List<BlockPos3> seen = new ArrayList<BlockPos3>();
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
            last = new BlockPos3(pos);
        }
        assertEquals(27, count);
        assertEquals(new BlockPos3(2, 2, 2), last);
    }

    @Test
    void facingsHaveOppositesTurnsAndIndexes() {
        for (Direction3 facing : Direction3.values()) {
            assertSame(facing, facing.getOpposite().getOpposite());
            assertEquals(0, facing.getOffsetX() + facing.getOpposite().getOffsetX());
            assertEquals(0, facing.getOffsetY() + facing.getOpposite().getOffsetY());
            assertEquals(0, facing.getOffsetZ() + facing.getOpposite().getOffsetZ());
            assertSame(facing, Direction3.byIndex(facing.getIndex()));
            assertSame(facing, Direction3.byName(facing.getName()));
        }
        for (Direction3 facing : Plane.HORIZONTAL) {
            assertSame(facing, facing.rotateY().rotateY().rotateY().rotateY());
            assertSame(facing, facing.rotateY().rotateYCCW());
            assertSame(facing.getOpposite(), facing.rotateY().rotateY());
            assertSame(facing, Direction3.byHorizontalIndex(facing.getHorizontalIndex()));
        }
        assertSame(Direction3.EAST, Direction3.NORTH.rotateY());
        assertSame(Direction3.SOUTH, Direction3.byIndex(-3));
        assertThrows(IllegalStateException.class, () -> Direction3.UP.rotateY());
        assertNull(Direction3.byName("sideways"));
    }

    @Test
    void yawGivesTheFacingLookedAlong() {
        assertSame(Direction3.SOUTH, Direction3.fromAngle(0.0D));
        assertSame(Direction3.WEST, Direction3.fromAngle(90.0D));
        assertSame(Direction3.NORTH, Direction3.fromAngle(-170.0D));
        assertSame(Direction3.EAST, Direction3.fromAngle(-80.0D));
        assertSame(Direction3.SOUTH, Direction3.fromAngle(359.0D));
    }
}
