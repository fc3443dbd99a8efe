/*
 * Supplies a creative tab whose icon is the item form of the brick block; the index and label go
 * unchanged to the CreativeTabs constructor.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import Lorvilix.Blocks;
import game.CreativeTabs;
import game.Item4;

/**
 * Creative tab that shows a block as its icon.
 */
public class BlockIconTab extends CreativeTabs
{
    public BlockIconTab(int index, String label)
    {
        super(index, label);
    }

    @Override
    public Item4 getIconItem()
    {
        return Item4.fromBlock(Blocks.brickBlock);
    }
}
