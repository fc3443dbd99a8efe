/*
 * Checks the block-state to model map after the game is set up: every jukebox state must map to
 * one and the same model.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.GameBootstrap;
import Lorvilix.Blocks;

/** The model each block state is drawn with: a property the block's mapper leaves out doesn't change the model. */
class BlockModelNamesTest {

    @Test
    void theJukeboxDrawsTheSameModelWithOrWithoutARecord() {
        // The blocks must be registered before the model registry is built from them.
        GameBootstrap.init();
        Map locations = new Helper(null).getRegistry().getLocations();

        Set<Object> jukeboxModels = new HashSet<Object>();
        int jukeboxStates = 0;
        for (Object entry : locations.entrySet()) {
            Map.Entry location = (Map.Entry) entry;
            if (((BlockState) location.getKey()).getBlock() == Blocks.JUKEBOX) {
                ++jukeboxStates;
                jukeboxModels.add(location.getValue());
            }
        }

        // Needs at least two jukebox states, or the single-model check below would pass trivially.
        assertTrue(jukeboxStates >= 2, "states: " + jukeboxStates);
        // One distinct model across all jukebox states means the record property does not affect
        // the model.
        assertEquals(1, jukeboxModels.size(), jukeboxModels.toString());
    }
}
