package client;

class DefaultActionHandler implements DispenseBehavior
{
    private final AbstractDispenseBehavior defaultBehavior = new AbstractDispenseBehavior();

    @Override
    public ItemStack dispense(BlockSource source, ItemStack stack)
    {
        return ItemNamesProvider.isSpecial(stack.getItem()) ? (new StackDispenseBehavior(this, stack)).dispense(source, stack) : this.defaultBehavior.dispense(source, stack);
    }
}
