package game;

class IdentityDispenseBehavior implements DispenseBehavior {
  @Override
  public ItemStack dispense(final BlockSource blockSource, final ItemStack stack) {
    return stack;
  }
}
