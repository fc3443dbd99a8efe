/*
 * Dispenser behaviour that equips the dispensed item on a living entity standing in the block the
 * dispenser faces, and falls back to the default dispense when no entity qualifies.
 */
package client;

import com.google.common.base.Predicates;

import java.util.List;
import game.DefaultDispenseBehavior;
import game.Player2;
import game.DispenserUtil;
import game.EntityPredicate2;
import game.ItemStackPredicate;
import game.ItemStack;
import game.BlockPos3;
import game.BoundingBox;

public class LivingEntityDispenseBehavior extends DefaultDispenseBehavior {

    @Override
    protected ItemStack dispenseStack(BlockSource source, ItemStack stack) {
        BlockPos3 blockpos = source.getBlockPos().offset(DispenserUtil.getFacing(source.getBlockMetadata()));
        int i = blockpos.getX();
        int j = blockpos.getY();
        int k = blockpos.getZ();
        BoundingBox rangeCheck = new BoundingBox(i, j, k, i + 1, j + 1, k + 1);
        // Only entities that are not spectating and that pass ItemStackPredicate for this stack
        // are candidates; the first one listed is used.
        List<LivingEntity2> entities = source.getWorld().getEntitiesWithinAABB(LivingEntity2.class, rangeCheck, Predicates.and(EntityPredicate2.NOT_SPECTATING, new ItemStackPredicate(stack)));
        if(entities.size() > 0) {
            LivingEntity2 target = entities.get(0);
            // Players get the slot from getArmorPosition minus one, and other entities get that
            // slot unchanged. The drop chance set below always uses the unadjusted slot.
            int adjust = target instanceof Player2 ? 1 : 0;
            int previous = Entity3.getArmorPosition(stack);
            ItemStack copied = stack.copy();
            // A one-item copy is equipped, and the source stack shrinks by one.
            copied.stackSize = 1;
            target.setEquipment(previous - adjust, copied);
            if(target instanceof Entity3)
                ((Entity3) target).setEquipmentDropChance(previous, 2F);
            stack.stackSize --;
            return stack;
        } else
            return super.dispenseStack(source, stack);
    }
}
