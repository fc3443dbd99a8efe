/*
 * Tests cocoa placement, growth and drops on a TestWorld whose spawnEntityInWorld keeps the item
 * stacks of spawned item entities in a list. Each test lays a log at a fixed position, puts the
 * pod on its east face, and checks the pod's state, support and drops.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import Lanbelia.ItemEntity3;
import Lorvilix.Blocks;
import client.BlockState;
import client.Entity;
import client.LeafBlock;
import mod.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Cocoa (the block brown dye places, Blocks.PLACEABLE): it hangs on the side of a jungle log, grows twice with bone
 * meal, drops three beans when grown and one before; without its jungle log it falls off.
 */
class CocoaPodTest {
    /**
     * Filled by the world's spawnEntityInWorld; JUnit 5 makes a new instance for each test, so
     * each test starts with an empty list.
     */
    private final List<ItemStack> drops = new ArrayList<ItemStack>();
    /**
     * Item entities are not added to the world; only their stacks are recorded, and every spawn
     * reports success.
     */
    private final TestWorld world = new TestWorld() {
        @Override
        public boolean spawnEntityInWorld(Entity entity) {
            if (entity instanceof ItemEntity3) {
                CocoaPodTest.this.drops.add(((ItemEntity3) entity).getEntityItem());
            }
            return true;
        }

        @Override
        public BlockPos3 getSpawnPoint() {
            return new BlockPos3(0, 64, 0);
        }
    };
    /**
     * The log and the block just east of it, where the pod goes.
     */
    private final BlockPos3 log = new BlockPos3(0, 64, 0);
    private final BlockPos3 pod = this.log.east();

    /**
     * Static, so boot runs once before any test in the class.
     */
    @BeforeAll
    static void boot() {
        TestWorld.boot();
    }

    /** A log of the kind at the log position, and a pod placed the way brown dye places it on the log's east face. */
    private FruitBlock placePod(WoodType wood) {
        this.world.setBlockState(this.log, Blocks.LOG.getDefaultState().withProperty(LeafBlock.VARIANT, wood));
        // Placed on the EAST face, hit at the face centre, with metadata 0 and no placer; the
        // state is then set with flag 2.
        BlockState state = Blocks.PLACEABLE.onBlockPlaced(this.world, this.pod, Direction3.EAST, 0.5F, 0.5F, 0.5F, 0, null);
        this.world.setBlockState(this.pod, state, 2);
        return (FruitBlock) Blocks.PLACEABLE;
    }

    @Test
    void podOnJungleLogGrowsWithBoneMealAndDropsThreeBeans() {
        FruitBlock cocoa = this.placePod(WoodType.JUNGLE);
        BlockState state = this.world.getBlockState(this.pod);
        // The pod faces WEST, back toward the log it hangs on.
        assertEquals(Direction3.WEST, state.getValue(BaseBlock6.FACING));
        assertEquals(0, state.getValue(FruitBlock.AGE));
        assertTrue(cocoa.hasSupport(this.world, this.pod, state));

        // The state is read again on each pass because grow changes it: age 0 to 1 to 2, after
        // which canGrow is false.
        for (int i = 0; i < 2; i++) {
            state = this.world.getBlockState(this.pod);
            assertTrue(cocoa.canGrow(this.world, this.pod, state, false));
            cocoa.grow(this.world, this.world.rand, this.pod, state);
        }
        state = this.world.getBlockState(this.pod);
        assertEquals(2, state.getValue(FruitBlock.AGE));
        assertFalse(cocoa.canGrow(this.world, this.pod, state, false));

        // With its jungle log still there, a neighbour change leaves the pod in place.
        cocoa.onNeighborChanged(this.world, this.pod, state, Blocks.AIR);
        assertSame(cocoa, this.world.getBlockState(this.pod).getBlock());
        // Dropping at age 2 with fortune 0 spawns three item entities, each caught by the world
        // override.
        cocoa.dropBlockAsItem(this.world, this.pod, state, 0);
        assertEquals(3, this.drops.size());
        for (ItemStack bean : this.drops) {
            assertSame(Items.DYE, bean.getItem());
            assertEquals(DyeColor.BROWN.getDyeDamage(), bean.getMetadata());
        }
    }

    @Test
    void podWithoutJungleLogFallsOffAsOneBean() {
        FruitBlock cocoa = this.placePod(WoodType.OAK);
        BlockState state = this.world.getBlockState(this.pod);
        // On an oak log the pod has no support.
        assertFalse(cocoa.hasSupport(this.world, this.pod, state));

        // The neighbour change removes the unsupported pod and drops a single bean.
        cocoa.onNeighborChanged(this.world, this.pod, state, Blocks.AIR);
        assertSame(Blocks.AIR, this.world.getBlockState(this.pod).getBlock());
        assertEquals(1, this.drops.size());
        assertEquals(DyeColor.BROWN.getDyeDamage(), this.drops.get(0).getMetadata());
    }

    @Test
    void brownDyeUsedOnAJungleLogPlacesAPod() {
        this.world.setBlockState(this.log, Blocks.LOG.getDefaultState().withProperty(LeafBlock.VARIANT, WoodType.JUNGLE));
        ItemStack dye = new ItemStack(Items.DYE, 2, DyeColor.BROWN.getDyeDamage());
        // The dye is used on the log's east face at hit x 1.0; it must report success and leave a
        // pod in the block east of the log.
        assertTrue(dye.onItemUse(MobGoalsTest.player(this.world), this.world, this.log, Direction3.EAST, 1.0F, 0.5F, 0.5F));
        assertSame(Blocks.PLACEABLE, this.world.getBlockState(this.pod).getBlock());
    }

    @Test
    void aSurvivalPlayerSpendsTheBrownDyeThePodIsPlacedWith() {
        this.world.setBlockState(this.log, Blocks.LOG.getDefaultState().withProperty(LeafBlock.VARIANT, WoodType.JUNGLE));
        ItemStack dye = new ItemStack(Items.DYE, 2, DyeColor.BROWN.getDyeDamage());
        dye.onItemUse(MobGoalsTest.player(this.world), this.world, this.log, Direction3.EAST, 1.0F, 0.5F, 0.5F);
        // The player from MobGoalsTest spends one dye from the stack of 2.
        assertEquals(1, dye.stackSize);
    }
}
