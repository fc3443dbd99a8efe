/*
 * One class serves as both the dark and the lit redstone ore, and instances tell which one they
 * are by identity against the Blocks registry. Clicking, colliding with or activating a dark ore
 * replaces it with the lit one. A random tick on a lit ore replaces it with the dark one. Breaking
 * it drops redstone, with fortune adding to the count. Experience follows whenever the drop is not
 * the ore itself.
 */
package game;

import java.util.Random;

import Lorvilix.Blocks;
import client.BlockState;
import client.Config;
import client.Entity;
import mod.Items;

/**
 * Redstone ore: touched, stepped on or clicked it lights up (becomes the lit ore, which goes dark again on a random
 * tick); it drops 4-5 redstone dust (more with fortune) and some experience.
 */
public class RedstoneOreBlock extends Config {
    public RedstoneOreBlock(boolean lit) {
        super(Material.ROCK);
        if (lit) {
            // Only the lit variant gets random ticks, so it is the only one that ever reaches
            // updateTick and goes dark.
            this.setTickRandomly(true);
        }
    }

    @Override
    public int tickRate(World world) {
        // This value is not read by any code shown here; only the random ticks enabled for the lit
        // ore drive the switch back.
        return 30;
    }

    @Override
    public void onBlockClicked(World world, BlockPos3 pos, Player2 player) {
        this.activate(world, pos);
        super.onBlockClicked(world, pos, player);
    }

    @Override
    public void onEntityCollidedWithBlock(World world, BlockPos3 pos, Entity entity) {
        this.activate(world, pos);
        super.onEntityCollidedWithBlock(world, pos, entity);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 player, Direction3 side, float hitX, float hitY, float hitZ) {
        this.activate(world, pos);
        return super.onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ);
    }

    private void activate(World world, BlockPos3 pos) {
        // Touching a lit ore does nothing, because the identity check stops it from being reset or
        // replaced again.
        if (this == Blocks.redstoneOre) {
            world.setBlockState(pos, Blocks.litRedstoneOre.getDefaultState());
        }
    }

    @Override
    public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
        if (this == Blocks.litRedstoneOre) {
            world.setBlockState(pos, Blocks.redstoneOre.getDefaultState());
        }
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        return Items.redstone;
    }

    @Override
    public int quantityDroppedWithBonus(int fortune, Random random) {
        // Fortune adds between 0 and fortune extra dust. Example: fortune 2 adds nextInt(3), which
        // is 0 to 2, so the total runs from 4 to 7.
        return this.quantityDropped(random) + random.nextInt(fortune + 1);
    }

    @Override
    public int quantityDropped(Random random) {
        return 4 + random.nextInt(2);
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos3 pos, BlockState state, float chance, int fortune) {
        super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);
        // getItemDropped returns redstone here, never the ore item, so every drop also gives 1 to
        // 5 experience.
        if (this.getItemDropped(state, world.rand, fortune) != Item4.getItemFromBlock(this)) {
            this.dropXpOnBlockBreak(world, pos, 1 + world.rand.nextInt(5));
        }
    }

    @Override
    protected ItemStack createStackedBlock(BlockState state) {
        // The whole-block drop is the dark ore, even when the lit ore is broken.
        return new ItemStack(Blocks.redstoneOre);
    }
}
