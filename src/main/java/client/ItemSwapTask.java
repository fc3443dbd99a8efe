package client;

import game.Item4;
import mod.Items;
import game.ItemStack;

public class ItemSwapTask extends BaseTask
{
    private int delay;
    public static int itemId;
    // -69 means no hotbar slot is saved
    private int savedSlot;
    private boolean pending;
    private float healthThreshold;
    private static final String[] strings;

    static {
        strings = new String[] { decode(""), decode("") };
        itemId = 282;
    }

    // Reverses the XOR applied to the string constants
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; ++index) {
            final int key;
            switch (index % 5) {
                case 0:
                    key = 32;
                    break;
                case 1:
                    key = 90;
                    break;
                case 2:
                    key = 105;
                    break;
                case 3:
                    key = 46;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
    
    public ItemSwapTask() {
        super(strings[1], strings[0], Category.PLAYER, 35);
        this.delay = 0;
        this.savedSlot = -69;
        this.pending = false;
        this.healthThreshold = 14.0f;
    }
    
    @Override
    public void onUpdate() {
        if (!this.isEnabled()) {
            return;
        }
        final float health = this.game.player.getHealth();
        if (health < this.healthThreshold) {
            this.pending = true;
            return;
        }
        this.pending = false;
        if (this.savedSlot == -69) {
            return;
        }
        this.game.controller.onStoppedUsingItem(this.game.player);
        if (this.savedSlot != this.game.player.inventory.currentItem) {
            this.game.player.inventory.currentItem = this.savedSlot;
        }
        this.savedSlot = -69;
    }
    
    @Override
    public void onTick() {
        if (!this.pending) {
            return;
        }
        if (!this.isEnabled()) {
            return;
        }
        final int findInPlayerHotbar = this.findInPlayerHotbar(Item4.byId(ItemSwapTask.itemId));
        if (findInPlayerHotbar != -1) {
            if (this.savedSlot == -69) {
                this.savedSlot = this.game.player.inventory.currentItem;
            }
            this.game.player.inventory.currentItem = findInPlayerHotbar;
            this.game.controller.sendUseItem(this.game.player, this.game.world, this.game.player.inventory.getStackInSlot(findInPlayerHotbar));
            this.pending = false;
            return;
        }
        final int findInContainerInventory = this.findInContainerInventory(Item4.byId(ItemSwapTask.itemId));
        final int findInContainerHotbar = this.findInContainerHotbar(Items.bowl);
        if (findInContainerInventory == -1) {
            return;
        }
        if (findInContainerHotbar != -1) {
            this.selectSlot(findInContainerHotbar);
            this.selectSlot(findInContainerInventory);
        }
    }
    
    public void selectSlot(final int slotId) {
        this.game.controller.clickSlot(this.game.player.openContainer.windowId, slotId, 0, 1, this.game.player);
    }
    
    public int findInContainerHotbar(final Item4 item) {
        for (int i = 36; i < 45; ++i) {
            if (this.game.world == null && this.game.player == null) {
                return -1;
            }
            final ItemStack itemStack = this.game.player.openContainer.getSlot(i).getStack();
            // An empty slot is also usable
            if (itemStack == null) {
                return i;
            }
            if (itemStack.getItemName().equals(item.getName())) {
                return i;
            }
        }
        return -1;
    }
    
    public int findInPlayerHotbar(final Item4 item) {
        for (int i = 0; i < 9; ++i) {
            if (this.game.world == null && this.game.player == null) {
                return -1;
            }
            final ItemStack itemStack = this.game.player.inventory.getStackInSlot(i);
            if (itemStack != null && itemStack.getItemName().equals(item.getName())) {
                return i;
            }
        }
        return -1;
    }
    
    public int findInContainerInventory(final Item4 item) {
        for (int i = 9; i < 36; ++i) {
            if (this.game.world == null && this.game.player == null) {
                return -1;
            }
            if (this.game.player.openContainer.getSlot(i).hasStack()) {
                final ItemStack itemStack = this.game.player.openContainer.getSlot(i).getStack();
                if (itemStack != null && itemStack.getItemName().equals(item.getName())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
