package client;

import com.google.common.base.Predicates;

import java.util.List;
import game.DefaultDispenseBehavior;
import game.PlayerEntity;
import game.ItemStack;
import game.BlockPos3;
import game.BoundingBox;

class LivingEntityDispenseBehavior extends DefaultDispenseBehavior {

    @Override
    protected ItemStack dispenseStack(BlockSource source, ItemStack stack) {
        // Targets the block directly in front of the dispenser.
        BlockPos blockpos = source.getBlockPos().offset(DispenserBlock.getFacing(source.getBlockMetadata()));
        int i = blockpos.getX();
        int j = blockpos.getY();
        int k = blockpos.getZ();
        BoundingBox rangeCheck = new BoundingBox(i, j, k, i + 1, j + 1, k + 1);
        List<LivingEntity> entities = source.getWorld().getEntitiesWithinAABB(LivingEntity.class, rangeCheck, Predicates.and(EntityPredicates.NOT_SPECTATING, new EquipTargetPredicate(stack)));
        if(entities.size() > 0) {
            // Only the first matching entity gets equipped.
            LivingEntity target = entities.get(0);
            // Players' equipment index sits one below the mob armor slot.
            int adjust = target instanceof PlayerEntity ? 1 : 0;
            int previous = MobEntity.getArmorSlot(stack);
            ItemStack copied = stack.copy();
            copied.stackSize = 1;
            target.setEquipment(previous - adjust, copied);
            if(target instanceof MobEntity)
                ((MobEntity) target).setDropChance(previous, 2F);
            // Exactly one item is taken from the dispenser stack.
            stack.stackSize --;
            return stack;
        } else
            return super.dispenseStack(source, stack);
    }
}
