/*
 * Eagerly built singleton table mapping input stacks to smelting outputs, plus a second table
 * mapping each output to the experience it grants. The constructor registers every recipe through
 * the addSmelting overloads, which turn a block into its item and an item into a stack with the
 * wildcard metadata 32767 before storing. Lookups scan the entries linearly with matches, which
 * checks item identity and metadata but not stack size.
 */
package client;

import game.FeatureKind;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import Lorvilix.Blocks;
import game.Facing;
import game.Item4;
import mod.Items;
import game.ItemStack;
import game.DyeColor;

public class SmeltingRecipes
{
    private static final SmeltingRecipes instance = new SmeltingRecipes();
    /**
     * Raw maps: smeltingList has ItemStack keys and ItemStack outputs; experienceList maps output
     * stacks to Float.
     */
    private Map smeltingList = Maps.newHashMap();
    private Map experienceList = Maps.newHashMap();

    public static SmeltingRecipes getInstance()
    {
        return instance;
    }

    private SmeltingRecipes()
    {
        this.addSmelting(Blocks.ironOre, new ItemStack(Items.ironIngot), 0.7F);
        this.addSmelting(Blocks.goldOre, new ItemStack(Items.goldIngot), 1.0F);
        this.addSmelting(Blocks.diamondOre, new ItemStack(Items.diamond), 1.0F);
        this.addSmelting(Blocks.sand, new ItemStack(Blocks.glass), 0.1F);
        this.addSmelting(Items.porkchop, new ItemStack(Items.cookedPorkchop), 0.35F);
        this.addSmelting(Items.beef, new ItemStack(Items.cookedBeef), 0.35F);
        this.addSmelting(Items.chicken, new ItemStack(Items.cookedChicken), 0.35F);
        this.addSmelting(Items.rabbit, new ItemStack(Items.cookedRabbit), 0.35F);
        this.addSmelting(Items.mutton, new ItemStack(Items.cookedMutton), 0.35F);
        this.addSmelting(Blocks.cobblestone, new ItemStack(Blocks.stone), 0.1F);
        // Only stone bricks with the default metadata turn into the cracked variant; stone bricks
        // with other metadata find no recipe.
        this.addSmelting(new ItemStack(Blocks.stoneBrick, 1, Facing.DEFAULT_META), new ItemStack(Blocks.stoneBrick, 1, Facing.CRACKED_META), 0.1F);
        this.addSmelting(Items.clayBall, new ItemStack(Items.brick), 0.3F);
        this.addSmelting(Blocks.clay, new ItemStack(Blocks.hardenedClay), 0.35F);
        this.addSmelting(Blocks.cactus, new ItemStack(Items.dye, 1, DyeColor.GREEN.getDyeDamage()), 0.2F);
        // Both log kinds yield coal with metadata 1 and the same 0.15 experience.
        this.addSmelting(Blocks.log, new ItemStack(Items.coal, 1, 1), 0.15F);
        this.addSmelting(Blocks.log2, new ItemStack(Items.coal, 1, 1), 0.15F);
        this.addSmelting(Blocks.emeraldOre, new ItemStack(Items.emerald), 1.0F);
        this.addSmelting(Items.potato, new ItemStack(Items.bakedPotato), 0.35F);
        this.addSmelting(Blocks.netherrack, new ItemStack(Items.netherBrick), 0.1F);
        this.addSmelting(new ItemStack(Blocks.sponge, 1, 1), new ItemStack(Blocks.sponge, 1, 0), 0.15F);
        FeatureKind[] kinds = FeatureKind.values();
        int count = kinds.length;

        // Raw and cooked fish share the metadata of each FeatureKind that reports itself
        // smeltable; other kinds get no recipe.
        for (int i = 0; i < count; ++i)
        {
            FeatureKind kind = kinds[i];

            if (kind.isSmeltable())
            {
                this.addSmelting(new ItemStack(Items.fish, 1, kind.getMetadata()), new ItemStack(Items.cookedFish, 1, kind.getMetadata()), 0.35F);
            }
        }

        this.addSmelting(Blocks.coalOre, new ItemStack(Items.coal), 0.1F);
        this.addSmelting(Blocks.redstoneOre, new ItemStack(Items.redstone), 0.7F);
        this.addSmelting(Blocks.lapisOre, new ItemStack(Items.dye, 1, DyeColor.BLUE.getDyeDamage()), 0.2F);
        this.addSmelting(Blocks.quartzOre, new ItemStack(Items.quartz), 0.2F);
    }

    public void addSmelting(Config input, ItemStack output, float experience)
    {
        this.addSmelting(Item4.getItemFromBlock(input), output, experience);
    }

    public void addSmelting(Item4 input, ItemStack output, float experience)
    {
        // Metadata 32767 makes the recipe match an item of any metadata; for example iron ore with
        // metadata 3 still smelts to an iron ingot.
        this.addSmelting(new ItemStack(input, 1, 32767), output, experience);
    }

    public void addSmelting(ItemStack input, ItemStack output, float experience)
    {
        this.smeltingList.put(input, output);
        // Experience is keyed by the output, so getExperience must be given a result stack, not
        // the input.
        this.experienceList.put(output, Float.valueOf(experience));
    }

    /** = {@link #getSmeltingResult(ItemStack)}. */
    public ItemStack getResult(ItemStack stack)
    {
        return this.getSmeltingResult(stack);
    }

    /**
     * Returns the smelting result for the given stack, or null if no recipe matches.
     */
    public ItemStack getSmeltingResult(ItemStack stack)
    {
        // HashMap iteration order is unspecified, so if several keys match the stack, which output
        // comes back is not fixed. The stored output instance itself is returned.
        Iterator iterator = this.smeltingList.entrySet().iterator();
        Entry entry;

        do
        {
            if (!iterator.hasNext())
            {
                return null;
            }

            entry = (Entry)iterator.next();
        }
        while (!this.matches(stack, (ItemStack)entry.getKey()));

        return (ItemStack)entry.getValue();
    }

    /**
     * Same item and same metadata; metadata 32767 in the recipe stack matches any metadata.
     */
    private boolean matches(ItemStack stack, ItemStack recipeStack)
    {
        // recipeStack is the map key; a stack of size 5 matches a key of size 1 because size is
        // not compared.
        return recipeStack.getItem() == stack.getItem() && (recipeStack.getMetadata() == 32767 || recipeStack.getMetadata() == stack.getMetadata());
    }

    public Map getSmeltingList()
    {
        // Returns the live map, so changes by callers alter later lookups.
        return this.smeltingList;
    }

    public float getExperience(ItemStack stack)
    {
        Iterator iterator = this.experienceList.entrySet().iterator();
        Entry entry;

        do
        {
            if (!iterator.hasNext())
            {
                // No matching output yields 0 experience rather than null.
                return 0.0F;
            }

            entry = (Entry)iterator.next();
        }
        while (!this.matches(stack, (ItemStack)entry.getKey()));

        return ((Float)entry.getValue()).floatValue();
    }
}
