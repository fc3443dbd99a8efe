/*
 * Block item whose stack metadata picks a block variant. It colours stacks by the block state for
 * that metadata and, when variant names are set, appends the matching name to the unlocalized
 * name.
 */
package game;

import client.Config;

public class VariantBlockItem extends BlockBase2
{
    private final Config block;
    private String[] variantNames;

    public VariantBlockItem(final Config block, final boolean hasVariants) {
        super(block);
        this.block = block;
        if (hasVariants) {
            // With max damage 0 and subtypes enabled, the damage value acts as a variant index
            // rather than as wear.
            this.setMaxDamage(0);
            this.setHasSubtypes(true);
        }
    }

    @Override
    public int getColor(final ItemStack stack, final int renderPass) {
        return this.getMeta(stack, renderPass);
    }

    /** The colour of the stack (what {@link #getColor} gives): the block's colour for the stack's metadata. */
    public int getMeta(final ItemStack stack, final int renderPass) {
        return this.block.getRenderColor(this.block.getStateFromMeta(stack.getMetadata()));
    }

    @Override
    public int getMetadata(final int damage) {
        // Damage passes through unchanged, so damage 3 becomes metadata 3.
        return damage;
    }

    public VariantBlockItem setVariantNames(final String[] variantNames) {
        this.variantNames = variantNames;
        return this;
    }

    /**
     * Alias of setVariantNames; returns this for chaining.
     */
    public VariantBlockItem setSubtypeNames(final String[] variantNames) {
        return this.setVariantNames(variantNames);
    }

    @Override
    public String getUnlocalizedName(final ItemStack stack) {
        if (this.variantNames != null) {
            final int i = stack.getMetadata();
            // Example with names {"oak", "birch"}: metadata 1 gives the base name plus ".birch",
            // while metadata 2 or a negative value falls back to the base name.
            if (i >= 0 && i < this.variantNames.length) {
                return super.getUnlocalizedName(stack) + "." + this.variantNames[i];
            }
            return super.getUnlocalizedName(stack);
        }
        return super.getUnlocalizedName(stack);
    }
}
