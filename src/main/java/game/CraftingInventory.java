package game;

/**
 * The grid of a crafting menu: width x height slots, read row by row; each change tells the menu, which works out
 * the result again.
 */
public class CraftingInventory extends PlainInventory {
    private final int inventoryWidth;
    private final int inventoryHeight;
    private final Container eventHandler;

    public CraftingInventory(Container eventHandler, int width, int height) {
        super(width * height);
        this.eventHandler = eventHandler;
        this.inventoryWidth = width;
        this.inventoryHeight = height;
    }

    @Override
    public ItemStack getStack(int index) {
        // Indices at or past the size give null, but negative ones still reach the array.
        return index >= this.getSize() ? null : this.stacks[index];
    }

    /**
     * The stack at column col of row row, or null outside the grid.
     */
    public ItemStack getStackInRowAndColumn(int col, int row) {
        // Checked here so a column past the width can't wrap into the next row: with width 3,
        // (3,0) would otherwise read index 3, which is (0,1).
        return col >= 0 && col < this.inventoryWidth && row >= 0 && row < this.inventoryHeight ? this.getStack(col + row * this.inventoryWidth) : null;
    }

    public ItemStack getStackAt(int col, int row) {
        return this.getStackInRowAndColumn(col, row);
    }

    /** A take or put tells the menu (markDirty() itself does nothing). */
    @Override
    protected void onStacksChanged() {
        // Every take or put makes the menu match the recipes again.
        this.eventHandler.onCraftMatrixChanged(this);
    }

    public int getHeight() {
        return this.inventoryHeight;
    }

    public int getWidth() {
        return this.inventoryWidth;
    }
}
