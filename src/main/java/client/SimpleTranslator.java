/*
 * Turns an id into text by scaling it by 0.1, so 25 becomes 2.5, then formats it with BaseItem's
 * shared decimal format.
 */
package client;

import core.NameLookup;
import game.BaseItem;

class SimpleTranslator implements NameLookup
{
    @Override
    public String lookup(int id)
    {
        return BaseItem.decimalFormat.format((double)id * 0.1D);
    }
}
