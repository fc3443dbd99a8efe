package game;

import java.util.List;

import client.CompoundTag;

/**
 * The firework rocket item: used on a block it launches a rocket (game/Boat, the rocket entity, which reads the flight
 * time and explosions from the stack's tag) from the clicked point; one is used up, except in creative mode.
 */
public class FireworksItem extends Item4 {
    @Override
    public boolean onItemUse(ItemStack stack, Player2 player, World world, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ) {
        if (!world.isRemote) {
            world.addFreshEntity(new Boat(world, pos.getX() + hitX, pos.getY() + hitY, pos.getZ() + hitZ, stack));
            if (!player.capabilities.isCreativeMode) {
                --stack.stackSize;
            }
            return true;
        }
        return false;
    }

    /** The flight duration line (the tag's Fireworks.Flight). */
    @Override
    public void addInformation(ItemStack stack, Player2 player, List tooltip, boolean advanced) {
        if (stack.hasTagCompound()) {
            CompoundTag fireworks = stack.getTagCompound().getCompoundTag("Fireworks");
            if (fireworks != null && fireworks.hasKey("Flight", 99)) {
                tooltip.add("Flight Duration: " + fireworks.getByte("Flight"));
            }
        }
    }
}
