/*
 * An ender chest must open the player's own ender inventory and track who is using it, must stay
 * shut under a solid block, and its contents are saved and read back with the player. The test
 * world backs getTileEntity with a map that the test fills. The player is an anonymous Player2
 * whose displayGUIChest stores the inventory it is given in opened, so the test can see what, if
 * anything, was opened.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import Lorvilix.Blocks;
import client.BlockState;
import client.CompoundTag;
import client.Container2;
import client.Config;
import client.TileEntityProvider;
import com.mojang.authlib.GameProfile;
import mod.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An ender chest (Blocks.ENDER_CHEST): using it opens the player's own ender contents, whose opening and closing move
 * its lid; with a solid block on top it stays shut; the contents are saved with the player.
 */
class EnderChestTest {
    /**
     * The only source for getTileEntity, so a tile entity must be put here before the block is
     * used.
     */
    private final Map<BlockPos3, TileEntity> tiles = new HashMap<BlockPos3, TileEntity>();
    private final TestWorld world = new TestWorld() {
        @Override
        public BlockPos3 getSpawnPoint() {
            return new BlockPos3(0, 64, 0);
        }

        @Override
        public TileEntity getTileEntity(BlockPos3 pos) {
            return EnderChestTest.this.tiles.get(pos);
        }
    };
    /**
     * Set only by displayGUIChest; it stays null when using the block opens nothing.
     */
    private Container2 opened;
    /**
     * Field initialisers run in the order they are written, so world is already set when newPlayer
     * reads it.
     */
    private final Player2 player = this.newPlayer();
    private final BlockPos3 pos = new BlockPos3(1, 64, 1);

    @BeforeAll
    static void boot() {
        TestWorld.boot();
    }

    private Player2 newPlayer() {
        return new Player2(this.world, new GameProfile(UUID.randomUUID(), "keeper")) {
            @Override
            public boolean isSpectator() {
                return false;
            }

            @Override
            public void displayGUIChest(Container2 inventory) {
                EnderChestTest.this.opened = inventory;
            }
        };
    }

    /**
     * Uses the block at pos from its top face (hit at 0.5, 1, 0.5) and returns what the block
     * reports.
     */
    private boolean use() {
        BlockState state = this.world.getBlockState(this.pos);
        return state.getBlock().onBlockActivated(this.world, this.pos, state, this.player, Direction3.UP, 0.5F, 1.0F, 0.5F);
    }

    @Test
    void usingAnEnderChestOpensThePlayersOwnContentsKeptInTheSave() {
        Config enderChest = Blocks.ENDER_CHEST;
        this.world.setBlockState(this.pos, enderChest.getDefaultState());
        // The block makes its own tile entity (meta 0), which is then placed at pos and registered
        // in the map.
        TileEntity tile = ((TileEntityProvider) enderChest).createTileEntity(this.world, 0);
        EnderChestTileEntity chest = (EnderChestTileEntity) tile;
        chest.setWorld(this.world);
        chest.setPos(this.pos);
        this.tiles.put(this.pos, chest);

        assertTrue(this.use());
        // It is the player's own inventory object that is opened, not one held by the chest.
        assertSame(this.player.getInventoryEnderChest(), this.opened);
        assertEquals(27, this.opened.getSize());
        // Opening and closing the inventory drives the chest's user count, 1 and then 0.
        this.opened.openInventory(this.player);
        assertEquals(1, chest.numPlayersUsing);
        this.opened.closeInventory(this.player);
        assertEquals(0, chest.numPlayersUsing);

        // Cleared so the next check shows whether anything opens this time.
        this.opened = null;
        this.world.setBlockState(this.pos.up(), Blocks.STONE.getDefaultState());
        // The use still counts as handled, even though nothing opens with the block on top.
        assertTrue(this.use());
        assertNull(this.opened);

        this.player.getInventoryEnderChest().setStack(5, new ItemStack(Items.diamond, 3));
        CompoundTag saved = new CompoundTag();
        this.player.writeEntityToNBT(saved);
        // A fresh player reads the saved tag back; slot 5 returns with 3 diamonds, and slot 0
        // stays empty.
        Player2 again = this.newPlayer();
        again.readEntityFromNBT(saved);
        assertSame(Items.diamond, again.getInventoryEnderChest().getStack(5).getItem());
        assertEquals(3, again.getInventoryEnderChest().getStack(5).stackSize);
        assertNull(again.getInventoryEnderChest().getStack(0));
    }
}
