/*
 * Item whose stacks all report hasEffect true, whatever the stack holds.
 */
package game;

public class GlintItem extends Item4
{
    @Override
    public boolean hasEffect(final ItemStack stack) {
        return true;
    }
}
