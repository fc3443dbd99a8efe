/*
 * Implements a bucket-like item whose behaviour is set by the Config it is built with: Blocks.AIR
 * makes it take up fluid, and any other value makes it place that config's default state. useItem
 * ray-traces from the player and checks that the block can be modified. In the empty form it
 * drains a water or lava block whose LEVEL is 0 and hands out the filled item through
 * consumeBucket. In the filled form it calls tryPlaceFluid on the neighbouring cell and returns an
 * empty Items.BUCKET on success. tryPlaceContents simply forwards to tryPlaceFluid.
 */
package game;

import client.BlockState;
import Lorvilix.Blocks;
import mod.Items;
import client.Config;
import client.ParticleType;

public
class Item3 extends Item4 {
    private Config config;

    public Item3(Config config) {
        super();
        super.maxStackSize = 1;
        this.config = config;
        super.setCreativeTab(CreativeTabs.MISC);
    }

    @Override
    public ItemStack useItem(ItemStack stack, World world, Player2 player) {
        // The last argument is true only for the empty form; a null result or a hit on anything
        // but a block returns the stack untouched.
        HitResult hit = this.rayTrace(world, player, this.config == Blocks.AIR);
        if (hit == null) {
            return stack;
        } else if (hit.typeOfHit != HitType.BLOCK) {
            return stack;
        }
        BlockPos3 pos = hit.getBlockPos();
        if (!world.isBlockModifiable(player, pos)) {
            return stack;
        } else {
            if (this.config == Blocks.AIR) {
                // Permission is checked on the neighbour across the hit face, but the fluid is
                // taken from the hit position itself.
                if (player.canPlayerEdit(pos.offset(hit.sideHit), hit.sideHit, stack)) {
                    BlockState state = world.getBlockState(pos);
                    Material material = state.getBlock().getMaterial();

                    if (material == Material.WATER) {
                        int i = (Integer) state.getValue(HeightBlock.LEVEL);

                        // Only a LEVEL of 0 is drained; any other level falls through to the
                        // unchanged return below.
                        if (i == 0) {
                            world.setBlockToAir(pos);
                            // The use statistic is looked up by this item's numeric id.
                            player.triggerAchievement(CategoryTables.OBJECT_USE_STATS[Item4.getIdFromItem(this)]);
                            return consumeBucket(stack, player, Items.WATER_BUCKET);
                        }
                    }

                    if (material == Material.LAVA) {
                        int i = (Integer) state.getValue(HeightBlock.LEVEL);

                        if (i == 0) {
                            world.setBlockToAir(pos);
                            player.triggerAchievement(CategoryTables.OBJECT_USE_STATS[Item4.getIdFromItem(this)]);
                            return consumeBucket(stack, player, Items.LAVA_BUCKET);
                        }
                    }

                    return stack;
                } else {
                    return stack;
                }
            } else {
                if (this.config == Blocks.AIR) {
                    return new ItemStack(Items.BUCKET);
                }

                // Placement targets the cell next to the hit block across sideHit, not the hit
                // block.
                BlockPos3 target = pos.offset(hit.sideHit);
                if (!player.canPlayerEdit(target, hit.sideHit, stack)) {
                    return stack;
                }

                boolean flag = this.tryPlaceFluid(world, target);

                // When placement fails, or the player is in creative mode, the original stack
                // comes back, so a creative player keeps the filled item.
                if (flag && !player.capabilities.isCreativeMode) {
                    player.triggerAchievement(CategoryTables.OBJECT_USE_STATS[Item4.getIdFromItem(this)]);
                    return new ItemStack(Items.BUCKET);
                } else {
                    return stack;
                }
            }
        }
    }

    /**
     * Creative players keep their stack as is. Otherwise one item is taken from the stack: a stack
     * of 1 drops to 0 and is swapped for a new stack of me. A stack of 3 keeps 2 in hand while a
     * new me goes to the inventory, or is dropped at the player if the inventory refuses it.
     */
    private ItemStack consumeBucket(ItemStack itemstack, Player2 player, Item4 me) {
        if (player.capabilities.isCreativeMode) {
            return itemstack;
        } else if (--itemstack.stackSize <= 0) {
            return new ItemStack(me);
        } else {
            if (!player.inventory.addItemStackToInventory(new ItemStack(me))) {
                player.dropItem(new ItemStack(me, 1, 0), false);
            }

            return itemstack;
        }
    }

    public boolean tryPlaceFluid(World world, BlockPos3 pos) {
        if (this.config == Blocks.AIR) {
            return false;
        } else {
            Material material = world.getBlockState(pos).getBlock().getMaterial();
            // Non-solid materials count as replaceable, so the check below refuses only a cell
            // that is neither air nor non-solid.
            boolean flag = !material.isSolid();

            // an occupied, solid block cannot be replaced
            if (!world.isAirBlock(pos) && !flag) {
                return false;
            }

            // Where water vaporizes, flowing water is not placed, yet true is still returned. The
            // sound pitch is 2.6 plus 0.8 times the difference of two random floats, so it lies
            // between about 1.8 and 3.4; for example, 0.9 and 0.1 give 3.24.
            if (world.provider.doesWaterVaporize() && this.config == Blocks.FLOWING_WATER) {
                int i = pos.getX();
                int j = pos.getY();
                int k = pos.getZ();
                world.playSound(i + 0.5F, j + 0.5F, k + 0.5F, SOUND_EVENT, 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);

                // Eight smoke particles appear at random points inside the target cell, all with
                // zero velocity.
                for (int l = 0; l < 8; ++l) {
                    world.spawnParticle(ParticleType.SMOKE, (double) i + Math.random(), (double) j + Math.random(), (double) k + Math.random(), 0.0D, 0.0D, 0.0D, new int[0]);
                }
            } else {
                if (!world.isRemote) {
                    // On the non-remote side only, a non-solid, non-liquid block is destroyed with
                    // its drop flag set before it is overwritten; liquids are replaced directly.
                    if (flag && !material.isLiquid()) {
                        world.destroyBlock(pos, true);
                    }
                }

                world.setBlockState(pos, this.config.getDefaultState(), 3);
            }

            // True means the fluid was placed or evaporated.
            return true;
        }
    }

    private static final String SOUND_EVENT = "";

    public boolean tryPlaceContents(World world, BlockPos3 pos) {
        return this.tryPlaceFluid(world, pos);
    }
}
