package game;

import client.Config;
import Lorvilix.Blocks;

/**
 * The item of the leaves blocks (Blocks.leaves: oak, spruce, birch, jungle; Blocks.leaves2: acacia, dark oak): the
 * kind of wood in the metadata's low two bits; a placed leaves block never decays (bit 2).
 */
public class LeavesItem extends BlockBase2 {
   private final Config leaves;

   public LeavesItem(Config leaves) {
      super(leaves);
      this.leaves = leaves;
      this.setMaxDamage(0);
      this.setHasSubtypes(true);
   }

   @Override
   public int getMetadata(int damage) {
      return damage | 4;
   }

   @Override
   public int getColor(ItemStack stack, int tintIndex) {
      return this.leaves.colorOf(this.leaves.getStateFromMeta(stack.getDamage()));
   }

   /** The kind of wood of these leaves for an item's damage value. */
   public WoodType typeFor(int damage) {
      return WoodType.byMetadata((damage & 3) + (this.leaves == Blocks.leaves2 ? 4 : 0));
   }

   @Override
   public String getUnlocalizedName(ItemStack stack) {
      return super.getBaseTranslationKey() + "." + this.typeFor(stack.getDamage()).getUnlocalizedName();
   }
}
