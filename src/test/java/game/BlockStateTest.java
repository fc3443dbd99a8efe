package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import client.BlockState;
import org.junit.jupiter.api.Test;

/**
 * A block state's properties changed: withProperty gives the state with the new value (the same object each time, as
 * every state of a block is made once), cycleProperty steps through the allowed values, and the metadata follows.
 */
class BlockStateTest {

    @Test
    void withPropertyAndCyclePropertyChangeOneValue() {
        BedBlock bed = new BedBlock();
        BlockState state = bed.getDefaultState();
        assertEquals(Boolean.FALSE, state.getValue(BedBlock.OCCUPIED));
        assertSame(BedBlock.Part.FOOT, state.getValue(BedBlock.PART));

        BlockState occupied = state.withProperty(BedBlock.OCCUPIED, Boolean.TRUE);
        assertNotSame(state, occupied);
        assertEquals(Boolean.TRUE, occupied.getValue(BedBlock.OCCUPIED));
        assertSame(BedBlock.Part.FOOT, occupied.getValue(BedBlock.PART));
        assertSame(occupied, state.withProperty(BedBlock.OCCUPIED, Boolean.TRUE));
        assertSame(state, occupied.withProperty(BedBlock.OCCUPIED, Boolean.FALSE));

        BlockState head = state.cycleProperty(BedBlock.PART);
        assertSame(BedBlock.Part.HEAD, head.getValue(BedBlock.PART));
        assertSame(state, head.cycleProperty(BedBlock.PART));

        BlockState east = head.withProperty(BedBlock.FACING, Direction3.EAST).withProperty(BedBlock.OCCUPIED, Boolean.TRUE);
        assertSame(east, bed.getStateFromMeta(bed.getMetaFromState(east)));
    }

    @Test
    void aPropertyTheBlockDoesNotHaveIsRefused() {
        BlockState state = new BedBlock().getDefaultState();
        assertThrows(IllegalArgumentException.class, () -> state.withProperty(SkullBlock.NODROP, Boolean.TRUE));
    }
}
