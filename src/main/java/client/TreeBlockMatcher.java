package client;

import Lorvilix.Blocks;
import game.Item4;
import mod.Items;
import game.MapItem;
import game.Slot2;
import game.ItemStack;

class TreeBlockMatcher extends Slot2
{
    final PlayerContainer container;
    private final int meta;
    
    @Override
    public int getSlotStackLimit() {
        return 1;
    }
    
    @Override
    public boolean isItemValid(final ItemStack stack) {
        if (stack == null) {
            return false;
        }
        final Item4 item = stack.getItem();
        if (item instanceof MapItem) {
            final int type = ((MapItem)stack.getItem()).damage; // the armour piece's slot
            int n = 0;
            if (type == this.meta) {
                n = 1;
            }
            return (n & 0x1) != 0x0;
        }
        if (stack.getItem() == Item4.fromBlock(Blocks.pumpkin) || stack.getItem() == Items.skull) {
            int n2 = 0;
            if (this.meta == 0) {
                n2 = 1;
            }
            return (n2 & 0x1) != 0x0;
        }
        return false;
    }
    
    @Override
    public String getBackgroundName() {
        return MapItem.NAMES[this.meta];
    }
    
    TreeBlockMatcher(final PlayerContainer playercontainer, final Container2 inventory, final int index, final int xPosition, final int yPosition, final int meta) {
        super(inventory, index, xPosition, yPosition);
        this.container = playercontainer;
        this.meta = meta;
    }
}
