/*
 * Checks the monster egg block as a pure state mapping, with no world: it drops nothing and
 * accepts only three host blocks. Its metadata values 0 to 5 round-trip through block states. Each
 * state's hatch stage gives back the block state it imitates.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import Lorvilix.Blocks;
import client.BlockState;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The monster egg (Blocks.monsterEgg): a silverfish hides in stone, cobblestone or stone bricks; the egg keeps which
 * one in its metadata, drops nothing, and stands for that block again when the silverfish leaves.
 */
class MonsterEggTest {
    @BeforeAll
    static void boot() {
        TestWorld.boot();
    }

    @Test
    void anEggLooksLikeTheBlockItsMetadataNamesAndDropsNothing() {
        TurtleEggBlock egg = (TurtleEggBlock) Blocks.monsterEgg;
        // Zero for any random source, so breaking the egg leaves no item.
        assertEquals(0, egg.quantityDropped(new Random()));

        assertTrue(TurtleEggBlock.canSpawnOn(Blocks.stone.getDefaultState()));
        assertTrue(TurtleEggBlock.canSpawnOn(Blocks.cobblestone.getDefaultState()));
        assertTrue(TurtleEggBlock.canSpawnOn(Blocks.stonebrick.getDefaultState()));
        // Dirt is rejected; only the three stone-like blocks above can hide a silverfish.
        assertFalse(TurtleEggBlock.canSpawnOn(Blocks.dirt.getDefaultState()));

        // Every metadata value from 0 to 5 must map to a state and back to the same number.
        for (int meta = 0; meta < 6; meta++) {
            BlockState state = egg.getStateFromMeta(meta);
            assertEquals(meta, egg.getMetaFromState(state));
        }
        // Metadata 0 imitates stone's default state, which must be the very same instance.
        assertSame(Blocks.stone.getDefaultState(), ((TurtleEggBlock.HatchStage) egg.getStateFromMeta(0).getValue(TurtleEggBlock.STAGE)).getModelState());
        assertSame(Blocks.cobblestone, TurtleEggBlock.HatchStage.COBBLED.getModelState().getBlock());
        BlockState mossy = ((TurtleEggBlock.HatchStage) egg.getStateFromMeta(3).getValue(TurtleEggBlock.STAGE)).getModelState();
        assertSame(Blocks.stonebrick, mossy.getBlock());
        // Metadata 3 imitates stone bricks with metadata 1; the block and the metadata are checked
        // separately.
        assertEquals(1, Blocks.stonebrick.getMetaFromState(mossy));
    }
}
