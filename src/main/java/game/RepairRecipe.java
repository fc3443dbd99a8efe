/*
 * Builds the output of three shapeless crafting grids from the items in them. matches counts each
 * kind of item, fails on any other item, and picks a branch by those counts. rocket, star or faded
 * then rescan the slots and write the NBT of the result. The built stack is kept in result, so
 * getCraftingResult and getRecipeOutput report only what the most recent matches call found.
 */
package game;

import java.util.ArrayList;
import java.util.List;

import client.CompoundTag;
import client.NbtList;
import item.ColorMasks;
import mod.Items;

/**
 * The firework recipes (one recipe object for all three):
 * a rocket = paper + one to three gunpowder (its flight time) + any firework stars (its explosions);
 * a firework star = gunpowder + one or more dyes (its colours) + at most one shape item (fire charge: large ball,
 * gold nugget: star, feather: burst, a head: creeper face) + optionally a diamond (trail) and glowstone dust (flicker);
 * fading a star = a star + one or more dyes (its fade colours).
 */
public class RepairRecipe implements IRecipe {
    /**
     * Set only by matches and cleared at its start, so after a failed match it stays null and
     * getCraftingResult returns null.
     */
    private ItemStack result;

    @Override
    public boolean matches(CraftingInventory inventory, World world) {
        this.result = null;
        int gunpowder = 0;
        int stars = 0;
        int dyes = 0;
        int papers = 0;
        int effects = 0;
        int shapes = 0;
        // Empty slots are skipped, and a single unlisted item anywhere makes the whole grid fail.
        // Counts are of slots, not of items within a stack.
        for (int i = 0; i < inventory.getSize(); ++i) {
            ItemStack stack = inventory.getStack(i);
            if (stack == null) {
                continue;
            }
            Item4 item = stack.getItem();
            if (item == Items.gunpowder) {
                ++gunpowder;
            } else if (item == Items.item158) {
                ++stars;
            } else if (item == Items.dye) {
                ++dyes;
            } else if (item == Items.paper) {
                ++papers;
            } else if (item == Items.glowstoneDust || item == Items.diamond) {
                ++effects;
            } else if (item == Items.fire_charge || item == Items.feather || item == Items.gold_nugget || item == Items.skull) {
                ++shapes;
            } else {
                return false;
            }
        }
        // Example: paper plus two gunpowder plus two item158 stacks makes a rocket with Flight 2
        // and both explosions. Stars are not limited here, but any dye, effect or shape item rules
        // this branch out.
        if (gunpowder >= 1 && gunpowder <= 3 && papers == 1 && dyes == 0 && effects == 0 && shapes == 0) {
            this.result = this.rocket(inventory, gunpowder);
            return true;
        }
        // Effects are not bounded, so glowstone dust and a diamond may both be present; a second
        // shape item makes the grid fail.
        if (gunpowder == 1 && stars == 0 && papers == 0 && dyes > 0 && shapes <= 1) {
            this.result = this.star(inventory);
            return true;
        }
        // Exactly one item158 stack and at least one dye, with nothing else in the grid.
        if (gunpowder == 0 && stars == 1 && papers == 0 && dyes > 0 && effects == 0 && shapes == 0) {
            this.result = this.faded(inventory);
            return true;
        }
        return false;
    }

    private ItemStack rocket(CraftingInventory inventory, int gunpowder) {
        // Three rockets come out of every craft, whatever the gunpowder count.
        ItemStack rocket = new ItemStack(Items.fireworks, 3);
        CompoundTag fireworks = new CompoundTag();
        NbtList explosions = new NbtList();
        for (int i = 0; i < inventory.getSize(); ++i) {
            ItemStack stack = inventory.getStack(i);
            // Only item158 stacks whose tag holds a compound (type 10) under Explosion add to the
            // list; others are accepted but add nothing. Explosions is written only when the list
            // is non-empty.
            if (stack != null && stack.getItem() == Items.item158 && stack.hasTagCompound()
                    && stack.getTagCompound().hasKey("Explosion", 10)) {
                explosions.appendTag(stack.getTagCompound().getCompoundTag("Explosion"));
            }
        }
        if (explosions.tagCount() > 0) {
            fireworks.setTag("Explosions", explosions);
        }
        fireworks.setByte("Flight", (byte) gunpowder);
        CompoundTag tag = new CompoundTag();
        tag.setTag("Fireworks", fireworks);
        rocket.setTagCompound(tag);
        return rocket;
    }

    private ItemStack star(CraftingInventory inventory) {
        ItemStack star = new ItemStack(Items.item158);
        CompoundTag explosion = new CompoundTag();
        List<Integer> colors = new ArrayList<Integer>();
        byte type = 0;
        for (int i = 0; i < inventory.getSize(); ++i) {
            ItemStack stack = inventory.getStack(i);
            if (stack == null) {
                continue;
            }
            Item4 item = stack.getItem();
            if (item == Items.dye) {
                // Metadata is masked to its low four bits to index the colour table, so meta 17
                // reads entry 1. Colours keep slot order, and duplicates are kept.
                colors.add(Integer.valueOf(ColorMasks.masks[stack.getMetadata() & 15]));
            } else if (item == Items.glowstoneDust) {
                explosion.setBoolean("Flicker", true);
            } else if (item == Items.diamond) {
                explosion.setBoolean("Trail", true);
            } else if (item == Items.fire_charge) {
                // matches allows at most one shape item, so at most one of these assignments runs;
                // with no shape item, type stays 0.
                type = 1;
            } else if (item == Items.feather) {
                type = 4;
            } else if (item == Items.gold_nugget) {
                type = 2;
            } else if (item == Items.skull) {
                type = 3;
            }
        }
        explosion.setIntArray("Colors", toArray(colors));
        explosion.setByte("Type", type);
        CompoundTag tag = new CompoundTag();
        tag.setTag("Explosion", explosion);
        star.setTagCompound(tag);
        return star;
    }

    private ItemStack faded(CraftingInventory inventory) {
        ItemStack star = null;
        List<Integer> fades = new ArrayList<Integer>();
        for (int i = 0; i < inventory.getSize(); ++i) {
            ItemStack stack = inventory.getStack(i);
            if (stack == null) {
                continue;
            }
            if (stack.getItem() == Items.dye) {
                fades.add(Integer.valueOf(ColorMasks.masks[stack.getMetadata() & 15]));
            } else if (stack.getItem() == Items.item158) {
                // The fade colours go onto this one-item copy, so the stack in the grid is left
                // unchanged.
                star = stack.copy();
                star.stackSize = 1;
            }
        }
        // A stack without an Explosion compound comes back as a plain one-item copy, with no
        // FadeColors added.
        if (star == null || !star.hasTagCompound() || !star.getTagCompound().hasKey("Explosion", 10)) {
            return star;
        }
        star.getTagCompound().getCompoundTag("Explosion").setIntArray("FadeColors", toArray(fades));
        return star;
    }

    /**
     * Unboxes in list order; an empty list gives an empty array.
     */
    private static int[] toArray(List<Integer> values) {
        int[] array = new int[values.size()];
        for (int i = 0; i < array.length; ++i) {
            array[i] = values.get(i).intValue();
        }
        return array;
    }

    @Override
    public ItemStack getCraftingResult(CraftingInventory inventory) {
        // Hands out a copy, so changes to the returned stack do not reach the stored result.
        return this.result == null ? null : this.result.copy();
    }

    @Override
    public int getRecipeSize() {
        return 10;
    }

    @Override
    public ItemStack getRecipeOutput() {
        return this.result;
    }

    @Override
    public ItemStack[] getRemainingItems(CraftingInventory inventory) {
        return RecipeRemainders.of(inventory);
    }
}
