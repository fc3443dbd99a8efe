/*
 * An item that stacks to one and equips a PolarBearLikeEntity. Used on an adult, unequipped one,
 * it marks the entity equipped, plays a sound and uses up one item. Hitting an entity runs the
 * same interaction with no player.
 */
package client;

import game.CreativeTabs;
import game.Player2;
import game.ItemStack;
import game.Item4;
import game.PolarBearLikeEntity;

public class PolarBearItem extends Item4 {

    private static final String SOUND = "";

    public PolarBearItem() {
        this.maxStackSize = 1;
        this.setCreativeTab(CreativeTabs.STONE);
    }

    @Override
    public boolean itemInteractionForEntity(ItemStack itemstack, final Player2 entityhuman, final LivingEntity2 entityliving) {
        if (entityliving instanceof PolarBearLikeEntity) {
            PolarBearLikeEntity entityicebear = (PolarBearLikeEntity) entityliving;

            // Children and already equipped entities are left unchanged, yet the call still
            // reports the interaction as handled.
            if (!entityicebear.isEquipped() && !entityicebear.isChild()) {
                entityicebear.setEquipped(true);
                entityicebear.world.playSound(entityicebear, SOUND, 0.5F, 1.0F);
                itemstack.stackSize--;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hitEntity(ItemStack itemstack, LivingEntity2 entity, LivingEntity2 otherEntity) {
        // The interaction result is ignored, and a hit always returns true.
        this.itemInteractionForEntity(itemstack, (Player2) null, entity);
        return true;
    }
}
