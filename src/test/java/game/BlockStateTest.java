/*
 * Checks block state behaviour on a bed, a ladder and a hand-built state container. It covers
 * setting a single value, cycling a value, the round trip through metadata, the order in which
 * properties are kept, and refusing a property the block does not have.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Iterator;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import client.BlockState;
import client.BooleanProperty;
import client.Config;
import client.IntegerProperty;
import client.Property2;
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
        // Asking twice for the same value returns the identical object, and going back to FALSE
        // returns the default state itself.
        assertSame(occupied, state.withProperty(BedBlock.OCCUPIED, Boolean.TRUE));
        assertSame(state, occupied.withProperty(BedBlock.OCCUPIED, Boolean.FALSE));

        // PART has two values, FOOT and HEAD, so cycling once gives HEAD and cycling again returns
        // to the original state.
        BlockState head = state.cycleProperty(BedBlock.PART);
        assertSame(BedBlock.Part.HEAD, head.getValue(BedBlock.PART));
        assertSame(state, head.cycleProperty(BedBlock.PART));

        BlockState east = head.withProperty(BedBlock.FACING, Direction3.EAST).withProperty(BedBlock.OCCUPIED, Boolean.TRUE);
        // The state's metadata, read back, must give the very same state object.
        assertSame(east, bed.getStateFromMeta(bed.getMetaFromState(east)));
    }

    /** A ladder's metadata is its facing's index, as the structures (a stronghold room's ladder) write it. */
    @Test
    void aLaddersMetadataIsItsFacingsIndex() {
        // The ladder comes from Lorvilix.Blocks, so the registry is booted first.
        TestWorld.boot();
        BlockState south = Lorvilix.Blocks.LADDER.getStateFromMeta(Direction3.SOUTH.getIndex());
        assertSame(Direction3.SOUTH, south.getValue(client.WallMountedBlock.FACING));
        assertEquals(Direction3.SOUTH.getIndex(), Lorvilix.Blocks.LADDER.getMetaFromState(south));
    }

    @Test
    void aBlocksPropertiesAreKeptInNameOrder() {
        // "zeta" is given first, yet the container hands "alpha" back first.
        BlockStateContainer container = new BlockStateContainer(new Config(Material.ROCK),
                new Property2[] {IntegerProperty.create("zeta", 0, 1), BooleanProperty.create("alpha")});
        Iterator<?> properties = container.getProperties().iterator();
        assertEquals("alpha", ((Property2) properties.next()).getName());
        assertEquals("zeta", ((Property2) properties.next()).getName());
    }

    @Test
    void aPropertyTheBlockDoesNotHaveIsRefused() {
        BlockState state = new BedBlock().getDefaultState();
        // NODROP belongs to SkullBlock, not to the bed, so withProperty throws.
        assertThrows(IllegalArgumentException.class, () -> state.withProperty(SkullBlock.NODROP, Boolean.TRUE));
    }
}
