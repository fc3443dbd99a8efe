/*
 * Empties an inventory into the world: each non-null slot is split into several item entities that
 * spawn at a random point near the given position and fly out with a small random velocity. The
 * public overloads take a block position, an entity's position or the alias dropInventoryItems.
 * All of them funnel into the private coordinate version, which walks the slots and hands each
 * stack to dropStack. One static Random is shared by every call.
 */
package client;

import java.util.Random;
import game.BlockPos3;
import Lanbelia.ItemEntity3;
import game.ItemStack;
import game.World;

/**
 * Scatters the contents of an inventory into the world as item entities
 */
public class InventoryDropper {

    /**
     * Single generator for spawn offsets, piece sizes and velocities, created once when the class
     * loads.
     */
    private static final Random random = new Random();

    /** = {@link #dropContents(World, BlockPos3, Container2)}. */
    public static void dropInventoryItems(World world, BlockPos3 pos, Container2 inventory) {
        dropContents(world, pos, inventory);
    }

    public static void dropContents(World world, BlockPos3 pos, Container2 inventory) {
        // Block coordinates are the block's minimum corner, so the 0.1 to 0.9 offsets added in
        // dropStack keep spawns inside that block's space.
        dropContents(world, pos.getX(),
                pos.getY(), pos.getZ(),
                inventory);
    }

    public static void dropContents(World world, Entity entity,
                                    Container2 inventory) {
        dropContents(world, entity.posX, entity.posY,
                entity.posZ, inventory);
    }

    private static void dropContents(World world, double x,
                                     double y, double z, Container2 inventory) {
        if (Config.controlFlag != 0) {
            int slot = 0;
            do {
                ItemStack stack = inventory.getStackInSlot(slot);

                if (stack != null) {
                    dropStack(world, x, y, z, stack);
                }
                ++slot;
            } while (slot < inventory.getSizeInventory());
        } else {
            // Null slots are skipped, and an inventory of size 0 drops nothing.
            for (int slot = 0; slot < inventory.getSizeInventory(); ++slot) {
                ItemStack stack = inventory.getStackInSlot(slot);

                if (stack != null) {
                    dropStack(world, x, y, z, stack);
                }
            }
        }
    }

    private static void dropStack(World world, double x, double y,
                                  double z, ItemStack stack) {
        // Offsets are chosen once per stack, so all pieces of one stack start at the same point
        // and only their velocities differ; each offset lies between 0.1 and 0.9.
        float offsetX = InventoryDropper.random.nextFloat() * 0.8F + 0.1F;
        float offsetY = InventoryDropper.random.nextFloat() * 0.8F + 0.1F;
        float offsetZ = InventoryDropper.random.nextFloat() * 0.8F + 0.1F;

        if (Config.controlFlag != 0) {
            do {
                int count = InventoryDropper.random.nextInt(21) + 10;
                ItemEntity3 entityItem = new ItemEntity3(
                        world, x + (double) offsetX, y
                        + (double) offsetY, z + (double) offsetZ,
                        new ItemStack(stack.getItem(), count, stack.getMetadata()));

                stack.setTagCompound((CompoundTag) stack.getTagCompound()
                        .copy());

                float motionScale = 0.05F;
                entityItem.motionX = InventoryDropper.random.nextGaussian() * motionScale;
                entityItem.motionY = InventoryDropper.random
                        .nextGaussian()
                        * motionScale + 0.2F;
                entityItem.motionZ = InventoryDropper.random.nextGaussian() * motionScale;
                world.spawnEntityInWorld(entityItem);
            } while (stack.stackSize > 0);
        } else {
            while (stack.stackSize > 0) {
                // Pieces hold 10 to 30 items, cut down to what is left. For example, a stack of 64
                // might leave as 25, 30 and then 9.
                int count = InventoryDropper.random.nextInt(21) + 10;
                if (count > stack.stackSize) {
                    count = stack.stackSize;
                }
                // The passed stack shrinks as pieces are made and ends with stackSize 0; a stack
                // that starts at 0 or below spawns nothing.
                stack.stackSize -= count;
                ItemEntity3 entityItem = new ItemEntity3(
                        world, x + (double) offsetX, y
                        + (double) offsetY, z + (double) offsetZ,
                        new ItemStack(stack.getItem(), count, stack.getMetadata()));

                // Each piece gets its own copy of the tag compound rather than sharing the source
                // stack's tag object.
                if (stack.hasTagCompound()) {
                    entityItem.getEntityItem().setTagCompound((CompoundTag) stack.getTagCompound()
                            .copy());
                }

                // Horizontal speed is Gaussian with scale 0.05 on each axis, and vertical speed
                // adds 0.2 so pieces pop upward.
                float motionScale = 0.05F;
                entityItem.motionX = InventoryDropper.random.nextGaussian() * motionScale;
                entityItem.motionY = InventoryDropper.random
                        .nextGaussian()
                        * motionScale + 0.2F;
                entityItem.motionZ = InventoryDropper.random.nextGaussian() * motionScale;
                world.spawnEntityInWorld(entityItem);
            }
        }
    }

}
