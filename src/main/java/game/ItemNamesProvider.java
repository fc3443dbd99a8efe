package game;

import java.util.ArrayList;
import java.util.List;
import mod.Items;

/**
 * The potion item (Items.potion, id 373). The metadata carries the brew: bit 14 (16384) marks a splash potion, which is
 * thrown instead of drunk. A drunk potion leaves a glass bottle behind (unless the player is in creative mode).
 * The effects of a brew are not modelled here yet.
 */
public class ItemNamesProvider extends Item4 {
    /** The metadata bit of a splash potion. */
    public static final int SPLASH_BIT = 16384;

    public ItemNamesProvider() {
        // Each potion stays alone in its slot. The metadata is the brew, so every brew is its own
        // subtype.
        this.setMaxStackSize(1);
        this.setHasSubtypes(true);
    }

    /** Whether a potion with this metadata is a splash potion. */
    public static boolean isSplash(int meta) {
        return (meta & SPLASH_BIT) != 0;
    }

    /** = {@link #isSplash(int)} (the dispenser's name). */
    public static boolean isSpecial(int meta) {
        return isSplash(meta);
    }

    @Override
    public ItemStack onFinishUsing(ItemStack stack, World world, Player2 player) {
        // In creative mode nothing is used up and no bottle is given back.
        if (!player.capabilities.isCreativeMode) {
            --stack.stackSize;
        }
        if (player.capabilities.isCreativeMode) {
            return stack;
        }
        // The last potion turns into the bottle in the same slot. Otherwise the bottle goes into
        // the inventory and the remaining potions stay in hand.
        if (stack.stackSize <= 0) {
            return new ItemStack(Items.glassBottle);
        }
        player.inventory.addItemStackToInventory(new ItemStack(Items.glassBottle));
        return stack;
    }

    @Override
    public int getMaxItemUseDuration(ItemStack stack) {
        // The number of ticks of drinking before onFinishUsing runs.
        return 32;
    }

    @Override
    public EnumAction getItemUseAction(ItemStack stack) {
        return EnumAction.DRINK;
    }

    @Override
    public ItemStack useItem(ItemStack stack, World world, Player2 player) {
        // A drinkable potion only starts being used here and is consumed later in onFinishUsing. A
        // splash potion is consumed at once.
        if (!isSplash(stack.getMetadata())) {
            player.setItemInUse(stack, this.getMaxItemUseDuration(stack));
        } else {
            if (!player.capabilities.isCreativeMode) {
                --stack.stackSize;
            }
            // Only the server adds the thrown entity. It gets the metadata, so it carries the
            // brew.
            if (!world.isRemote) {
                world.addFreshEntity(new client.FishingHookEntity(world, player, stack.getMetadata()));
            }
        }
        return stack;
    }

    /** The effects of the stack's brew: none, while brews carry no effects here. */
    public List<EffectEntry> getEffects(ItemStack stack) {
        return new ArrayList<EffectEntry>();
    }
}
