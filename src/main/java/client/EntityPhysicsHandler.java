/*
 * Dispenses by spawning the creature chosen by the stack's metadata one block ahead along the
 * dispenser's facing, copying a custom stack name onto living spawns, and using up one item.
 */
package client;

import game.AbstractDispenseBehavior;
import game.ItemStack;
import game.Direction3;
import game.DispenserUtil;

public class EntityPhysicsHandler extends AbstractDispenseBehavior {
    @Override
    public ItemStack dispenseStack(BlockSource isourceblock, ItemStack itemstack) {
        Direction3 enumdirection = DispenserUtil.getFacing(isourceblock.getData());
        double x = isourceblock.getX() + enumdirection.getOffsetX();
        // Y gets no facing offset and sits 0.2 above the dispenser's block, so up or down facings
        // change only X and Z.
        double y = isourceblock.getPos().getY() + 0.2F;
        double z = isourceblock.getZ() + enumdirection.getOffsetZ();
        Entity entity = ItemSpawnEgg.spawnCreature(isourceblock.getWorld(), itemstack.getMetadata(), x, y, z);

        if (entity instanceof LivingEntity2 && itemstack.hasDisplayName()) {
            ((Entity3) entity).setCustomName(itemstack.getDisplayName());
        }

        // split's return value is discarded; the same stack object goes back to the dispenser.
        itemstack.split(1);
        return itemstack;
    }
}
