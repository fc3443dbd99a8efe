/*
 * A lever switched on next to a dispenser must make it schedule one update, and running that
 * update fires an arrow from the dispenser's stock out of its face. The test world serves the
 * dispenser's tile entity only at its position. It records scheduled blocks instead of running
 * them and collects spawned entities, so the test runs the tick by hand and checks the arrow.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import Lorvilix.Blocks;
import client.BlockState;
import client.Config;
import client.Entity;
import mod.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A dispenser powered by a lever shoots an arrow out of its face. */
class DispenserShotTest {
    private final BlockPos3 pos = new BlockPos3(0, 64, 0);
    private final DispenserBlockEntity dispenser = new DispenserBlockEntity();
    private final List<Entity> spawned = new ArrayList<Entity>();
    private final List<Config> scheduled = new ArrayList<Config>();
    /**
     * The world hands the single dispenser to lookups at its own position only, and null
     * everywhere else.
     */
    private final TestWorld world = new TestWorld() {
        @Override
        public TileEntity getTileEntity(BlockPos3 at) {
            return at.equals(DispenserShotTest.this.pos) ? DispenserShotTest.this.dispenser : null;
        }

        /** No chunks to mark. */
        @Override
        public void markChunkDirty(BlockPos3 at, TileEntity tile) {
        }

        @Override
        public void scheduleUpdate(BlockPos3 at, Config block, int delay) {
            // Only the block is kept; the position and delay are dropped, because the test runs
            // the tick itself at pos.
            DispenserShotTest.this.scheduled.add(block);
        }

        @Override
        public boolean spawnEntityInWorld(Entity entity) {
            DispenserShotTest.this.spawned.add(entity);
            return true;
        }
    };

    @BeforeAll
    static void boot() {
        TestWorld.boot();
    }

    @Test
    void aDispenserPoweredByALeverShootsAnArrowOutOfItsFace() {
        // The state comes from meta 5; the last assertion expects the face it gives to point east.
        this.world.setBlockState(this.pos, Blocks.dispenser.getStateFromMeta(5));
        this.dispenser.setWorld(this.world);
        this.dispenser.setPos(this.pos);
        this.dispenser.setStack(0, new ItemStack(Items.arrow, 5));
        // The lever goes in the block north of the dispenser, and the stone placed under it is at
        // 0,63,-1.
        BlockPos3 leverPos = this.pos.north();
        this.world.set(0, 63, -1, Blocks.stone);
        this.world.setBlockState(leverPos, Blocks.lever.getStateFromMeta(5));

        BlockState lever = this.world.getBlockState(leverPos);
        // There is no player doing the clicking; a null player is passed.
        lever.getBlock().onBlockActivated(this.world, leverPos, lever, null, Direction3.UP, 0.5F, 0.5F, 0.5F);
        // Switching the lever on must schedule exactly one update rather than firing at once.
        assertEquals(1, this.scheduled.size());
        // Running that one scheduled update by hand is what shoots the arrow.
        this.scheduled.get(0).updateTick(this.world, this.pos, this.world.getBlockState(this.pos), this.world.rand);

        // One arrow taken from five leaves four.
        assertEquals(4, this.dispenser.getStack(0).stackSize);
        assertEquals(1, this.spawned.size());
        BlockEntity3 arrow = (BlockEntity3) this.spawned.get(0);
        // The arrow starts 0.7 east of the block centre (0.5 + 0.7 = 1.2), at the centre's height
        // and depth (64.5, 0.5).
        assertEquals(1.2D, arrow.posX, 0.01D);
        assertEquals(64.5D, arrow.posY, 0.01D);
        assertEquals(0.5D, arrow.posZ, 0.01D);
        assertTrue(arrow.motionX > 0.5D, "flies east, out of the dispenser's face: " + arrow.motionX);
    }
}
