/*
 * An item, listed in the `GLASS` creative tab, that names an `Entity3` when used on it. The entity
 * gets the stack's display name, is marked persistent, and the stack loses one item; unnamed
 * stacks return false.
 */
package game;

import client.LivingEntity2;
import client.Entity3;
import client.Config;

public class TaggingItem extends Item4
{
    public TaggingItem() {
        this.setTab(CreativeTabs.GLASS);
    }
    
    @Override
    public boolean itemInteractionForEntity(final ItemStack itemStack, final Player2 player2, final LivingEntity2 livingEntity2) {
        final int flag = Config.flag;
        final boolean named = itemStack.hasName();
        // a non-zero flag skips the entity handling entirely
        if (flag != 0) {
            return named;
        }
        if (!named) {
            return false;
        }
        if (livingEntity2 instanceof Entity3) {
            final Entity3 entity3 = (Entity3)livingEntity2;
            entity3.setCustomNameTag(itemStack.getDisplayName());
            entity3.persist();
            // Taking one off `stackSize` uses up one item, and returning true reports the
            // interaction as handled.
            --itemStack.stackSize;
            return true;
        }
        return super.itemInteractionForEntity(itemStack, player2, livingEntity2);
    }
}
