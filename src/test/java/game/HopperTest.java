/*
 * Drives a hopper's block entity through its window, its block's breakBlock and its tryActivate.
 * The world keeps block entities in the tiles map, so whatever a test puts there is what
 * getTileEntity returns and removeTileEntity deletes. Spawned entities go to a list, and entity
 * box queries come back empty. Each test first calls hopper() to set the block and register its
 * block entity, then adds a chest below or a furnace above the same way.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.common.base.Predicate;
import Lanbelia.ItemEntity3;
import Lorvilix.Blocks;
import client.ContainerHopper;
import client.Entity;
import mod.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The hopper: its window holds its five slots, a broken hopper drops what it held, it fills the chest below it. */
class HopperTest {
    /**
     * Backs getTileEntity and removeTileEntity, keyed by position.
     */
    private final Map<BlockPos3, TileEntity> tiles = new HashMap<BlockPos3, TileEntity>();
    private final List<Entity> spawned = new ArrayList<Entity>();
    private final TestWorld world = new TestWorld() {
        @Override
        public TileEntity getTileEntity(BlockPos3 pos) {
            return HopperTest.this.tiles.get(pos);
        }

        @Override
        public void removeTileEntity(BlockPos3 pos) {
            HopperTest.this.tiles.remove(pos);
        }

        /** No chunks to mark. */
        @Override
        public void markChunkDirty(BlockPos3 pos, TileEntity tile) {
        }

        @Override
        public boolean spawnEntityInWorld(Entity entity) {
            HopperTest.this.spawned.add(entity);
            return true;
        }

        @Override
        public BlockPos3 getSpawnPoint() {
            return new BlockPos3(0, 64, 0);
        }

        // Both box queries return empty lists, so no entity is found near the hopper.
        @Override
        public List<Entity> getEntitiesInAABBexcluding(Entity except, BoundingBox box, Predicate<? super Entity> filter) {
            return new ArrayList<Entity>();
        }

        @Override
        public <T extends Entity> List<T> getEntitiesWithinAABB(Class<? extends T> type, BoundingBox box, Predicate<? super T> filter) {
            return new ArrayList<T>();
        }
    };
    private final BlockPos3 pos = new BlockPos3(0, 64, 0);

    @BeforeAll
    static void boot() {
        TestWorld.boot();
    }

    /** A hopper block at the position (metadata 0: pointing down) with its block entity. */
    private HopperTileEntity hopper() {
        // The block state goes in before the block entity is registered; setWorld and setPos tie
        // the entity to this world and position.
        this.world.setBlockState(this.pos, Blocks.HOPPER.getStateFromMeta(0));
        HopperTileEntity hopper = new HopperTileEntity();
        hopper.setWorld(this.world);
        hopper.setPos(this.pos);
        this.tiles.put(this.pos, hopper);
        return hopper;
    }

    @Test
    void theWindowHoldsTheHoppersSlotsAndABrokenHopperDropsWhatItHeld() {
        HopperTileEntity hopper = this.hopper();
        Player2 player = MobGoalsTest.player(this.world);
        ContainerHopper window = new ContainerHopper(player.inventory, hopper, player);
        // Five hopper slots, then 36 player inventory slots.
        assertEquals(5 + 36, window.inventorySlots.size());

        // The three cobblestone go on the cursor; clicking slot 0 with button 0 and mode 0 puts
        // them all in the hopper's first slot.
        player.inventory.setItemStack(new ItemStack(Blocks.COBBLESTONE, 3));
        window.slotClick(0, 0, 0, player);
        assertEquals(3, hopper.getStack(0).stackSize);

        // Breaking the hopper must spawn item entities whose counts add up to the three
        // cobblestone held, however they are split.
        Blocks.HOPPER.breakBlock(this.world, this.pos, this.world.getBlockState(this.pos));
        int dropped = 0;
        for (Entity entity : this.spawned) {
            ItemStack stack = ((ItemEntity3) entity).getEntityItem();
            assertSame(Item4.getItemByConfig(Blocks.COBBLESTONE), stack.getItem());
            dropped += stack.stackSize;
        }
        assertEquals(3, dropped);
    }

    @Test
    void aHopperFillsTheChestBelowIt() {
        HopperTileEntity hopper = this.hopper();
        BlockPos3 below = this.pos.down();
        this.world.setBlockState(below, Blocks.CHEST.getDefaultState());
        ChestTileEntity chest = new ChestTileEntity();
        chest.setWorld(this.world);
        chest.setPos(below);
        this.tiles.put(below, chest);
        // Five cobblestone, so one move of a single item leaves 4 in the hopper and 1 in the
        // chest's first slot.
        hopper.setStack(0, new ItemStack(Blocks.COBBLESTONE, 5));

        assertTrue(hopper.tryActivate());
        assertEquals(4, hopper.getStack(0).stackSize);
        assertEquals(1, chest.getStack(0).stackSize);
    }

    @Test
    void aHopperTakesTheSmeltedItemsOfTheFurnaceAboveIt() {
        HopperTileEntity hopper = this.hopper();
        BlockPos3 above = this.pos.up();
        this.world.setBlockState(above, Blocks.FURNACE.getDefaultState());
        EntityTypeP1 furnace = new EntityTypeP1();
        furnace.setWorld(this.world);
        furnace.setPos(above);
        this.tiles.put(above, furnace);
        furnace.setItem(0, new ItemStack(Blocks.IRON_ORE, 3));
        // Ore in slot 0 and ingots in slot 2; the hopper must pull the ingots and leave the three
        // ore where they are.
        furnace.setItem(2, new ItemStack(Items.ironIngot, 2));

        assertTrue(hopper.tryActivate());
        assertSame(Items.ironIngot, hopper.getStack(0).getItem());
        assertEquals(3, furnace.getItem(0).stackSize);
    }
}
