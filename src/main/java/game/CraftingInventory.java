package game;

import client.ChatComponentText;
import client.Component;
import client.Container2;

/**
 * The grid of a crafting menu: width x height slots, read row by row; each change tells the menu, which works out
 * the result again.
 */
public class CraftingInventory implements Container2 {
    private final ItemStack[] stackList;
    private final int inventoryWidth;
    private final int inventoryHeight;
    private final Container eventHandler;

    public CraftingInventory(Container eventHandler, int width, int height) {
        this.stackList = new ItemStack[width * height];
        this.eventHandler = eventHandler;
        this.inventoryWidth = width;
        this.inventoryHeight = height;
    }

    @Override
    public int getSize() {
        return this.stackList.length;
    }

    @Override
    public ItemStack getStack(int index) {
        return index >= this.getSize() ? null : this.stackList[index];
    }

    /**
     * The stack at column col of row row, or null outside the grid.
     */
    public ItemStack getStackInRowAndColumn(int col, int row) {
        return col >= 0 && col < this.inventoryWidth && row >= 0 && row < this.inventoryHeight ? this.getStack(col + row * this.inventoryWidth) : null;
    }

    public ItemStack getStackAt(int col, int row) {
        return this.getStackInRowAndColumn(col, row);
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public boolean hasCustomName() {
        return false;
    }

    @Override
    public Component getDisplayName() {
        return new ChatComponentText(this.getName());
    }

    @Override
    public ItemStack removeStack(int index) {
        ItemStack stack = this.stackList[index];
        this.stackList[index] = null;
        return stack;
    }

    @Override
    public ItemStack removeStack(int index, int count) {
        ItemStack stack = this.stackList[index];
        if (stack == null) {
            return null;
        }
        ItemStack taken;
        if (stack.stackSize <= count) {
            taken = stack;
            this.stackList[index] = null;
        } else {
            taken = stack.splitStack(count);
            if (stack.stackSize == 0) {
                this.stackList[index] = null;
            }
        }
        this.eventHandler.onCraftMatrixChanged(this);
        return taken;
    }

    @Override
    public void setStack(int index, ItemStack stack) {
        this.stackList[index] = stack;
        this.eventHandler.onCraftMatrixChanged(this);
    }

    @Override
    public int getMaxCount() {
        return 64;
    }

    @Override
    public void markDirty() {
    }

    @Override
    public boolean canPlayerUse(Player2 player) {
        return true;
    }

    @Override
    public void onOpen(Player2 player) {
    }

    @Override
    public void onClose(Player2 player) {
    }

    @Override
    public boolean isValid(int index, ItemStack stack) {
        return true;
    }

    @Override
    public int getMaxCountFor(int id) {
        return 0;
    }

    @Override
    public void setProperty(int id, int value) {
    }

    @Override
    public int getPropertyCount() {
        return 0;
    }

    @Override
    public void clear() {
        for (int i = 0; i < this.stackList.length; ++i) {
            this.stackList[i] = null;
        }
    }

    public int getHeight() {
        return this.inventoryHeight;
    }

    public int getWidth() {
        return this.inventoryWidth;
    }
}
