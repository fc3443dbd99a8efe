/*
 * Exercises many game tables through the calls the game itself makes: item use on stone ground,
 * eating, block harvesting, crafting grids, enchantment checks, inventory pickup and entity
 * updates. The shared world records each spawned entity in a list instead of keeping it. Most
 * placement tests work in their own x column (0, 4, 8, 12, 16, 20, 24), so the blocks they set
 * stay apart. The player is a plain Player2 that reports it is not a spectator.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.google.common.base.Predicate;
import com.mojang.authlib.GameProfile;
import Lorvilix.Blocks;
import client.BlockState;
import client.Config;
import client.EffectType;
import client.Entity;
import mod.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * What the game's tables hold, used the way the game uses it: the item table's sign and fire charge placed on the
 * ground and its always-edible apple eaten, the enchantment table's armour enchantments and loot bonuses, the
 * building tab's icon, the banner pattern recipe, the general statistics and the nether blocks' map colour.
 */
class GameTablesTest {
    /**
     * Collects what spawnEntityInWorld receives, so tests can count drops and reach thrown
     * entities.
     */
    private final List<Entity> spawned = new ArrayList<Entity>();
    /**
     * A TestWorld that keeps spawned entities in the list above and gives a fixed spawn point at
     * (0, 64, 0).
     */
    private final TestWorld world = new TestWorld() {
        @Override
        public boolean spawnEntityInWorld(Entity entity) {
            GameTablesTest.this.spawned.add(entity);
            return true;
        }

        @Override
        public BlockPos3 getSpawnPoint() {
            return new BlockPos3(0, 64, 0);
        }

        /** No block entities here: the sign placed keeps no text. */
        @Override
        public TileEntity getTileEntity(BlockPos3 pos) {
            return null;
        }
    };
    /**
     * Only isSpectator is changed, so the player counts as not being a spectator in the item and
     * food calls below.
     */
    private final Player2 player = new Player2(this.world, new GameProfile(UUID.randomUUID(), "builder")) {
        @Override
        public boolean isSpectator() {
            return false;
        }
    };

    @BeforeAll
    static void boot() {
        TestWorld.boot();
    }

    @Test
    void signItemPlacesAStandingSignAndFireChargeIsUsedUp() {
        this.world.set(0, 63, 0, Blocks.STONE);
        // A stack of two, so a use that consumes one leaves one behind; the click at (0.5, 1.0,
        // 0.5) on the top face of the stone at y 63 targets y 64.
        ItemStack sign = new ItemStack(Item4.getItemById(323), 2);
        assertTrue(sign.getItem().onItemUse(sign, this.player, this.world, new BlockPos3(0, 63, 0), Direction3.UP, 0.5F, 1.0F, 0.5F));
        assertSame(Blocks.STANDING_SIGN, this.world.getBlockState(new BlockPos3(0, 64, 0)).getBlock());
        assertEquals(1, sign.stackSize);

        this.world.set(4, 63, 0, Blocks.STONE);
        ItemStack charge = new ItemStack(Item4.getItemById(385), 2);
        assertTrue(charge.getItem().onItemUse(charge, this.player, this.world, new BlockPos3(4, 63, 0), Direction3.UP, 0.5F, 1.0F, 0.5F));
        assertSame(Blocks.FIRE, this.world.getBlockState(new BlockPos3(4, 64, 0)).getBlock());
        assertEquals(1, charge.stackSize, "a fire charge is used up, not worn");

        // hasEffect is checked on a fresh stack of the same item, with no tag.
        assertTrue(Item4.getItemById(399).hasEffect(new ItemStack(Item4.getItemById(399))));
    }

    @Test
    void theAlwaysEdibleAppleGivesAbsorptionAndNoPoison() {
        // Metadata 0 and a stack of two; onFinishUsing is called directly, with no use timer run
        // first.
        ItemStack apple = new ItemStack(Items.GOLDEN_APPLE, 2, 0);
        apple.getItem().onFinishUsing(apple, this.world, this.player);
        assertFalse(this.player.isPotionActive(EffectType.POISON));
        // The apple is expected to add EFFECT_22 and set absorption to 4.0, with no POISON.
        assertTrue(this.player.isPotionActive(EffectType.EFFECT_22));
        assertEquals(4.0F, this.player.getAbsorption());
    }

    @Test
    void bannerStandsTurnedOnTheGroundAndDropsWhenTheGroundGoes() {
        this.world.set(8, 63, 0, Blocks.STONE);
        // The banner's rotation comes from the player's yaw at placement, so it is set before the
        // use.
        this.player.rotationYaw = 90.0F;
        ItemStack banner = new ItemStack(Items.banner, 1, 4);
        assertTrue(banner.getItem().onItemUse(banner, this.player, this.world, new BlockPos3(8, 63, 0), Direction3.UP, 0.5F, 1.0F, 0.5F));
        BlockPos3 at = new BlockPos3(8, 64, 0);
        BlockState state = this.world.getBlockState(at);
        assertSame(Blocks.STANDING_BANNER, state.getBlock());
        assertEquals(12, state.getBlock().getMetaFromState(state), "turned a quarter round: 12 sixteenths");

        // Flag 3 replaces the stone with air; the banner's onNeighborBlockChange is then called by
        // hand, and with no ground below it the banner is expected to turn to air and spawn
        // exactly one item entity.
        this.world.setBlockState(new BlockPos3(8, 63, 0), Blocks.AIR.getDefaultState(), 3);
        state.getBlock().onNeighborBlockChange(this.world, at, state, Blocks.AIR);
        assertSame(Blocks.AIR, this.world.getBlockState(at).getBlock());
        assertEquals(1, this.spawned.size(), "the banner drops as an item");
    }

    @Test
    void secondLogsAreNamedByTheirWood() {
        Item4 logs = Item4.getItemFromBlock(Blocks.log2);
        // Metadata 0 gives acacia; metadata 5 is binary 101, whose low two bits give 1, the dark
        // oak index.
        assertTrue(logs.getUnlocalizedName(new ItemStack(logs, 1, 0)).endsWith(".acacia"));
        assertTrue(logs.getUnlocalizedName(new ItemStack(logs, 1, 5)).endsWith(".dark_oak"), "the wood is read from the low two bits");
    }

    @Test
    void armourEnchantmentsGoOnArmourAndLootBonusesShunSilkTouch() {
        ItemStack pickaxe = new ItemStack(Item4.getItemById(257));
        ItemStack boots = new ItemStack(Item4.getItemById(301));
        ItemStack helmet = new ItemStack(Item4.getItemById(298));
        // Boots accept depth strider and the helmet takes aqua affinity, while the pickaxe takes
        // neither; depth strider is capped at level 3.
        assertTrue(Enchantment.depthStrider.canApply(boots));
        assertFalse(Enchantment.depthStrider.canApply(pickaxe));
        assertTrue(Enchantment.aquaAffinity.canApply(helmet));
        assertFalse(Enchantment.aquaAffinity.canApply(pickaxe));
        assertEquals(3, Enchantment.depthStrider.getMaxLevel());

        // Fortune fits a pickaxe and combines with efficiency but not with silk touch.
        assertTrue(Enchantment.fortune.canApply(pickaxe));
        assertFalse(Enchantment.fortune.canApplyTogether(Enchantment.silkTouch));
        assertTrue(Enchantment.fortune.canApplyTogether(Enchantment.efficiency));
    }

    @Test
    void bannerTakesAPatternOfDyeAndBuildingTabShowsBricks() {
        // The grid needs a Container; this one overrides only canInteractWith, to return true.
        CraftingInventory grid = new CraftingInventory(new Container() {
            @Override
            public boolean canInteractWith(Player2 player) {
                return true;
            }
        }, 3, 3);
        // Slots run row by row in the 3x3 grid: slot 4 is the centre and slots 6 to 8 the bottom
        // row, here each a dye of metadata 1 under a banner of metadata 15.
        grid.setStack(4, new ItemStack(Items.banner, 1, 15));
        for (int slot = 6; slot < 9; ++slot) {
            grid.setStack(slot, new ItemStack(Items.dye, 1, 1));
        }
        ItemStack result = CraftingManager.getInstance().findMatchingRecipe(grid, this.world);
        assertNotNull(result, "the bottom stripe pattern is not crafted");
        assertSame(Items.banner, result.getItem());
        // The crafted banner keeps its base metadata 15 and gains the pattern in its tag.
        assertEquals(15, result.getMetadata());
        assertTrue(result.hasTagCompound());

        // The building tab's icon item must be the item form of the brick block.
        assertSame(Item4.getItemByConfig(Blocks.brickBlock), CreativeTabs.BUILDING_BLOCKS.getIcon().getItem());
    }

    @Test
    void twoWornHelmetsCraftedTogetherMakeOneByTheirDurability() {
        CraftingInventory grid = new CraftingInventory(new Container() {
            @Override
            public boolean canInteractWith(Player2 player) {
                return true;
            }
        }, 3, 3);
        // Each helmet has damage 100; with 160 uses in all, 60 remain on each.
        grid.setStack(0, new ItemStack(Item4.getItemById(306), 1, 100));
        grid.setStack(1, new ItemStack(Item4.getItemById(306), 1, 100));
        ItemStack result = CraftingManager.getInstance().findMatchingRecipe(grid, this.world);
        // Uses left come to 60 + 60 + 8 = 128 of 160, so the damage is 160 - 128 = 32.
        assertEquals(32, result.getItemDamage(), "160 uses: 60 + 60 left and 8 more");
    }

    @Test
    void generalStatisticsAreListedOnceAndNetherBlocksColourTheMap() {
        // Counts the DISCONNECT entries by identity, so a statistic listed twice fails.
        assertEquals(1, CategoryTables.generalStats.stream().filter(s -> s == CategoryTables.DISCONNECT).count());
        assertTrue(CategoryTables.generalStats.contains(CategoryTables.TRADE));
        // Blocks 87 and 112 are both expected to report COLOR_INDEX_35 as the map colour of their
        // default state.
        assertSame(AgentState.COLOR_INDEX_35, Config.getBlockById(87).getMapColor(Config.getBlockById(87).getDefaultState()));
        assertSame(AgentState.COLOR_INDEX_35, Config.getBlockById(112).getMapColor(Config.getBlockById(112).getDefaultState()));
    }

    @Test
    void armourStandIsNotPlacedWhereAStoneBlockStandsAboveTheSpot() {
        // Reports no entities in any box, so only the blocks around the spot can stop the
        // placement.
        TestWorld world = new TestWorld() {
            @Override
            public <T extends Entity> List<T> getEntitiesWithinAABB(Class<? extends T> type, BoundingBox box, Predicate<? super T> filter) {
                return new ArrayList<T>();
            }
        };
        world.set(12, 63, 0, Blocks.STONE);
        // The spot is y 64, above the clicked stone; this stone at y 65 stands one block over it.
        world.set(12, 65, 0, Blocks.STONE);
        ItemStack stand = new ItemStack(Item4.getItemById(416), 1);
        // Placement fails: onItemUse returns false, the stone above stays and the stack keeps its
        // one item.
        assertFalse(stand.getItem().onItemUse(stand, this.player, world, new BlockPos3(12, 63, 0), Direction3.UP, 0.5F, 1.0F, 0.5F));
        assertSame(Blocks.STONE, world.getBlockState(new BlockPos3(12, 65, 0)).getBlock());
        assertEquals(1, stand.stackSize);
    }

    @Test
    void hoeTillsGrassThatRestsOnStone() {
        // Stone under the grass, so the tilled block rests on stone.
        this.world.set(16, 62, 0, Blocks.STONE);
        this.world.set(16, 63, 0, Blocks.GRASS);
        ItemStack hoe = new ItemStack(Item4.getItemById(290));
        assertTrue(hoe.getItem().onItemUse(hoe, this.player, this.world, new BlockPos3(16, 63, 0), Direction3.UP, 0.5F, 1.0F, 0.5F));
        assertSame(Blocks.FARMLAND, this.world.getBlockState(new BlockPos3(16, 63, 0)).getBlock());
    }

    @Test
    void iceBrokenWithoutSilkTouchOnStoneTurnsIntoWater() {
        this.world.set(20, 62, 0, Blocks.STONE);
        BlockPos3 at = new BlockPos3(20, 63, 0);
        // Harvested by the player with the last argument null; the ice at (20, 63, 0), with stone
        // under it, is expected to leave flowing water.
        Blocks.ICE.harvestBlock(this.world, this.player, at, Blocks.ICE.getDefaultState(), null);
        assertSame(Blocks.FLOWING_WATER, this.world.getBlockState(at).getBlock());
    }

    @Test
    void fishingRodsPickedUpTakeASlotEach() {
        // Both adds succeed, and each rod lands in its own slot with a count of 1.
        assertTrue(this.player.inventory.addItemStackToInventory(new ItemStack(Items.FISHING_ROD)));
        assertTrue(this.player.inventory.addItemStackToInventory(new ItemStack(Items.FISHING_ROD)));
        assertEquals(1, this.player.inventory.mainInventory[0].stackSize);
        assertSame(Items.FISHING_ROD, this.player.inventory.mainInventory[1].getItem(), "a rod wears alone: rods do not stack");
    }

    @Test
    void aThrownPearlFliesOnWhileItsThrowerStandsUpright() {
        // useItem spawns the pearl through the world, so it is the first entity in the spawned
        // list; it is cast to Slime, the pearl's class.
        ItemStack pearls = new ItemStack(Items.ender_pearl, 2);
        pearls.getItem().useItem(pearls, this.world, this.player);
        Slime pearl = (Slime) this.spawned.get(0);
        double startY = pearl.posY;
        // One update must change its height without killing it while the thrower stands upright.
        pearl.onUpdate();
        assertFalse(pearl.isDead);
        assertTrue(pearl.posY != startY, "the pearl moves");
    }

    @Test
    void aPufferfishPickedUpBesideCodKeepsItsKind() {
        Item4 fish = Item4.getItemById(349);
        // Same item with different metadata from getMeta: the cod fills slot 0 and the pufferfish
        // must not join it.
        this.player.inventory.addItemStackToInventory(new ItemStack(fish, 1, FeatureKind.COD.getMeta()));
        this.player.inventory.addItemStackToInventory(new ItemStack(fish, 1, FeatureKind.PUFFERFISH.getMeta()));
        assertEquals(1, this.player.inventory.mainInventory[0].stackSize);
        assertEquals(FeatureKind.PUFFERFISH.getMeta(), this.player.inventory.mainInventory[1].getMetadata());
    }

    @Test
    void iceBrokenWithoutSilkTouchOverWaterTurnsIntoWater() {
        // Water instead of stone under the ice; the expected result is the same flowing water.
        this.world.set(24, 62, 0, Blocks.WATER);
        BlockPos3 at = new BlockPos3(24, 63, 0);
        Blocks.ICE.harvestBlock(this.world, this.player, at, Blocks.ICE.getDefaultState(), null);
        assertSame(Blocks.FLOWING_WATER, this.world.getBlockState(at).getBlock());
    }
}
