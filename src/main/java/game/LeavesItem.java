package game;

public class LeavesItem extends BlockBase2 {
   private final LeavesBlock leaves;

   public LeavesItem(LeavesBlock leaves) {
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
      return this.leaves.colorOf(this.leaves.stateFromMeta(stack.getDamage()));
   }

   @Override
   public String getUnlocalizedName(ItemStack stack) {
      return super.getBaseTranslationKey() + "." + this.leaves.typeFor(stack.getDamage()).getTypeName();
   }
}
