/*
 * Dispenser behavior that empties the dispensed item into the block in front of the dispenser and
 * hands back an empty bucket. When placement fails it passes the stack to a plain behavior.
 */
package game;

import client.BlockSource;
import mod.Items;
import client.PlaceableItem;
import client.Config;

public class ItemValidatingHandler extends AbstractDispenseBehavior {

    private final AbstractDispenseBehavior fallback = new AbstractDispenseBehavior();

    @Override
    protected ItemStack dispenseStack(BlockSource source, ItemStack stack) {
        // The cast throws ClassCastException for any stack whose item is not an Item3.
        Item3 item = (Item3) stack.getItem();
        BlockPos3 pos = source.getBlockPos().offset(DispenserUtil.getFacing(source.getBlockMetadata()));
        if(Config.flowGuard == 0) {
            if (item.tryPlaceContents(source.getWorld(), pos)) {
                // On success the same stack object is turned into a single bucket, whatever its
                // size was before.
                stack.setItem(Items.BUCKET);
                stack.stackSize = 1;
            } else {
                return fallback.dispense(source, stack);
            }
        }
        return stack;
    }

}
