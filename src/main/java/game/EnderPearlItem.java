package game;

import client.Entity;

/**
 * The ender pearl item: thrown (one used up, except in creative mode), it becomes the thrown pearl (game/Slime), which
 * carries the thrower to where it lands.
 */
public class EnderPearlItem extends Item4 {
    public EnderPearlItem() {
        this.maxStackSize = 16;
        this.setCreativeTab(CreativeTabs.SAND);
    }

    @Override
    public ItemStack useItem(ItemStack stack, World world, Player2 player) {
        // In creative mode the stack comes back untouched: no sound and no pearl.
        if (player.capabilities.isCreativeMode) {
            return stack;
        }
        --stack.stackSize;
        world.playSoundAtEntity((Entity) player, "", 0.5F, 0.4F / (itemRandom.nextFloat() * 0.4F + 0.8F));
        // Only the server side creates the thrown pearl.
        if (!world.isRemote) {
            world.addFreshEntity(new Slime(world, player));
        }
        return stack;
    }
}
