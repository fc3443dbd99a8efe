/*
 * Sends each dispensed stack down one of two paths: stacks whose metadata
 * ItemNamesProvider.isSpecial accepts go to a StackDispenseBehavior built around this handler, and
 * all others go to one shared AbstractDispenseBehavior.
 */
package client;

import game.AbstractDispenseBehavior;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.DispenseBehavior;
import game.ItemStack;
import game.ItemNamesProvider;

public class DefaultActionHandler implements DispenseBehavior
{
    private final AbstractDispenseBehavior defaultBehavior = new AbstractDispenseBehavior();

    @Override
    public ItemStack dispense(BlockSource source, ItemStack stack)
    {
        // A fresh StackDispenseBehavior is built on every special call, so nothing carries over
        // between those dispenses.
        return ItemNamesProvider.isSpecial(stack.getMetadata()) ? (new StackDispenseBehavior(this, stack)).dispense(source, stack) : this.defaultBehavior.dispense(source, stack);
    }
}
