/*
 * Direction3 must keep its facing rules: opposites cancel, horizontal facings turn in quarter
 * steps, both index orders and names round-trip, and a yaw angle maps to the facing being looked
 * along.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The facing rules: opposites, quarter turns, the two index orders, names and the facing of a yaw.
 */
class DirectionTest {

    @Test
    void facingsHaveOppositesTurnsAndIndexes() {
        // Checked for every facing: taking the opposite twice gives the facing back, the offsets
        // cancel on each axis, and both the index and the name lead back to the same constant.
        for (Direction3 facing : Direction3.values()) {
            assertSame(facing, facing.getOpposite().getOpposite());
            assertEquals(0, facing.getOffsetX() + facing.getOpposite().getOffsetX());
            assertEquals(0, facing.getOffsetY() + facing.getOpposite().getOffsetY());
            assertEquals(0, facing.getOffsetZ() + facing.getOpposite().getOffsetZ());
            assertSame(facing, Direction3.byIndex(facing.getIndex()));
            assertSame(facing, Direction3.byName(facing.getName()));
        }
        // Four clockwise quarter turns come back to the start, one counter-clockwise turn undoes
        // one clockwise turn, and two turns give the opposite.
        for (Direction3 facing : Plane.HORIZONTAL) {
            assertSame(facing, facing.rotateY().rotateY().rotateY().rotateY());
            assertSame(facing, facing.rotateY().rotateYCCW());
            assertSame(facing.getOpposite(), facing.rotateY().rotateY());
            assertSame(facing, Direction3.byHorizontalIndex(facing.getHorizontalIndex()));
        }
        assertSame(Direction3.EAST, Direction3.NORTH.rotateY());
        // A negative index is accepted and does not throw; -3 must come out as SOUTH.
        assertSame(Direction3.SOUTH, Direction3.byIndex(-3));
        // UP has no quarter turn about the vertical axis, so rotateY throws.
        assertThrows(IllegalStateException.class, () -> Direction3.UP.rotateY());
        // An unknown name gives null rather than an exception.
        assertNull(Direction3.byName("sideways"));
    }

    @Test
    void yawGivesTheFacingLookedAlong() {
        // Yaw 0 looks south and 90 looks west. -170 lies near the half turn, so it counts as
        // north, and -80 gives east. 359 is one degree short of a full turn, so it wraps back to
        // south.
        assertSame(Direction3.SOUTH, Direction3.fromAngle(0.0D));
        assertSame(Direction3.WEST, Direction3.fromAngle(90.0D));
        assertSame(Direction3.NORTH, Direction3.fromAngle(-170.0D));
        assertSame(Direction3.EAST, Direction3.fromAngle(-80.0D));
        assertSame(Direction3.SOUTH, Direction3.fromAngle(359.0D));
    }
}
