/*
 * Shows the item grid of the chosen tab and lets the player copy items from it into the hotbar.
 * Opening the screen registers a listener on the player's inventory container and loads the saved
 * tab. A tab click refills the scrolling container's item list and resets the scroll to the top,
 * and the mouse wheel moves a scroll fraction between 0 and 1. A grid click, or a right click on a
 * player slot, writes the player's inventory directly and then calls detectAndSendChanges. The
 * chosen tab index is static, so a reopened screen starts on the tab last used.
 */
package client;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import game.CreativeTabs;
import game.ForwardingListener2;
import game.ItemStack;
import game.Player2;
import game.Slot2;

/**
 * The creative inventory: the items of the selected tab in a scrolling grid of 9 x 5 above the hotbar, with the
 * tabs along the top edge. A click on an item of the grid puts it into the selected hotbar slot (a shift-click a
 * whole stack); a right click on a hotbar slot empties it. The changed hotbar slot goes to the server at once.
 */
public class GuiHolder extends ContainerScreen
{
    /** The grid's 45 cells; the scrolling container fills them with the tab's items. */
    static final Grid slots = new Grid(45);
    /**
     * Static, so it is kept between openings of the screen; it starts on the building blocks tab.
     */
    private static int selectedTabIndex = CreativeTabs.BUILDING_BLOCKS.getIndex();
    private static final int TAB_WIDTH = 28;
    private static final int TAB_HEIGHT = 20;
    /**
     * Scroll position as a fraction: 0 shows the first rows and 1 the last.
     */
    private float scroll;
    /** Sends the changed slots of the player's inventory to the server while the screen is open. */
    private ForwardingListener2 listener;

    public GuiHolder(Player2 player)
    {
        super(new ScrollableInventory(player));
        this.allowUserInput = true;
        // The panel size that the tab positions and the background fill are measured from.
        this.xSize = 176;
        this.ySize = 136;
    }

    public int getSelectedTabIndex()
    {
        return selectedTabIndex;
    }

    @Override
    public void initGui()
    {
        super.initGui();
        Keyboard.enableRepeatEvents(true);
        // Drops the listener registered by an earlier initGui before adding a fresh one, so a
        // repeated initGui leaves a single listener on the container.
        this.minecraft.player.inventoryContainer.removeCraftingFromCrafters(this.listener);
        this.listener = new ForwardingListener2(this.minecraft);
        this.minecraft.player.inventoryContainer.onCraftGuiOpened(this.listener);
        // Reloading the tab refills the grid from scratch and scrolls back to the top.
        this.selectTab(CreativeTabs.TABS[selectedTabIndex]);
    }

    @Override
    public void onGuiClosed()
    {
        super.onGuiClosed();
        Keyboard.enableRepeatEvents(false);
        // Without this step, the listener stays on the player's container after the screen closes.
        this.minecraft.player.inventoryContainer.removeCraftingFromCrafters(this.listener);
    }

    private void selectTab(CreativeTabs tab)
    {
        selectedTabIndex = tab.getIndex();
        ScrollableInventory grid = (ScrollableInventory)this.inventorySlots;
        // Cleared before the tab adds its items; otherwise items of the previous tab would remain.
        grid.items.clear();
        tab.addItems(grid.items);
        this.scroll = 0.0F;
        grid.scroll(0.0F);
    }

    @Override
    public void handleMouseInput()
    {
        super.handleMouseInput();
        int wheel = Mouse.getEventDWheel();
        ScrollableInventory grid = (ScrollableInventory)this.inventorySlots;

        if (wheel != 0 && grid.canScroll())
        {
            // Rows hidden below the five visible ones: (items + 8) / 9 rounds up to whole rows, so
            // 100 items make 12 rows with 7 hidden, and each wheel step moves the scroll by 1/7 of
            // the range.
            int rows = (grid.items.size() + 8) / 9 - 5;
            // Wheel up (positive) lowers the fraction towards the top, and the result is clamped
            // to 0..1 before the grid is moved.
            this.scroll -= (float)(wheel > 0 ? 1 : -1) / (float)rows;
            this.scroll = Math.max(0.0F, Math.min(1.0F, this.scroll));
            grid.scroll(this.scroll);
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        // Tab hits are checked before the slots, and a tab click is consumed, so it never reaches
        // the container's slot handling.
        for (CreativeTabs tab : CreativeTabs.TABS)
        {
            if (tab != null && this.isOverTab(tab, mouseX, mouseY))
            {
                this.selectTab(tab);
                return;
            }
        }

        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void handleMouseClick(Slot2 slot, int slotId, int mouseButton, int mode)
    {
        // A click outside any slot arrives with a null slot and does nothing.
        if (slot == null)
        {
            return;
        }

        PlayerState player = this.minecraft.player;
        int hotbarSlot;
        ItemStack stack;

        // For a grid slot, the item is copied into the selected hotbar slot, so the grid keeps its
        // own stack. Mode 1 gives a full stack and any other mode a single item.
        if (slot.container == slots)
        {
            if (!slot.hasStack())
            {
                return;
            }

            hotbarSlot = player.inventory.currentItem;
            stack = slot.getStack().copy();
            stack.stackSize = mode == 1 ? stack.getMaxStackSize() : 1;
        }
        else if (mouseButton == 1)
        {
            // A right click on a player slot clears it. Left clicks on player slots fall through
            // to the return below and change nothing.
            hotbarSlot = slot.index;
            stack = null;
        }
        else
        {
            return;
        }

        // Writes the inventory on the client first; detectAndSendChanges then reports the changed
        // slot to the container's listeners.
        player.inventory.setInventorySlotContents(hotbarSlot, stack);
        player.inventoryContainer.detectAndSendChanges();
    }

    private int tabX(CreativeTabs tab)
    {
        // Tabs are 28 wide with a 1-pixel gap, so column 2 starts 58 pixels right of the panel's
        // left edge.
        return this.guiLeft + tab.getColumn() * (TAB_WIDTH + 1);
    }

    private int tabY(CreativeTabs tab)
    {
        // Top-row tabs sit directly above the panel, and the others directly below it.
        return tab.isTopRow() ? this.guiTop - TAB_HEIGHT : this.guiTop + this.ySize;
    }

    private boolean isOverTab(CreativeTabs tab, int mouseX, int mouseY)
    {
        int x = this.tabX(tab);
        int y = this.tabY(tab);
        // The right and bottom edges are exclusive, matching the drawn tab rectangle.
        return mouseX >= x && mouseX < x + TAB_WIDTH && mouseY >= y && mouseY < y + TAB_HEIGHT;
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {
        for (CreativeTabs tab : CreativeTabs.TABS)
        {
            if (tab != null)
            {
                int x = this.tabX(tab);
                int y = this.tabY(tab);
                // The selected tab uses the panel's fill colour, and the others use the slot frame
                // colour.
                int colour = tab.getIndex() == selectedTabIndex ? -3750202 : -7631989;
                drawRect(x, y, x + TAB_WIDTH, y + TAB_HEIGHT, colour);
            }
        }

        drawRect(this.guiLeft, this.guiTop, this.guiLeft + this.xSize, this.guiTop + this.ySize, -3750202);

        for (Object entry : this.inventorySlots.inventorySlots)
        {
            Slot2 slot = (Slot2)entry;
            int x = this.guiLeft + slot.x;
            int y = this.guiTop + slot.y;
            // Each slot gets an 18-pixel square frame starting one pixel left of and above the
            // slot position.
            drawRect(x - 1, y - 1, x + 17, y + 17, -7631989);
        }
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
    {
        CreativeTabs tab = CreativeTabs.TABS[selectedTabIndex];
        // The title is the translated key of the selected tab, drawn at (8, 6).
        this.fontRenderer.drawString(Translator.translate(tab.getTranslationKey(), new Object[0]), 8, 6, 4210752);
    }

    /** A plain inventory of a fixed size that keeps what is put into it. */
    static class Grid implements Container2
    {
        /**
         * Empty cells hold null.
         */
        private final ItemStack[] stacks;

        Grid(int size)
        {
            this.stacks = new ItemStack[size];
        }

        @Override
        public int getSize()
        {
            return this.stacks.length;
        }

        @Override
        public ItemStack getStack(int slot)
        {
            // Any index outside the array gives null instead of an exception.
            return slot >= 0 && slot < this.stacks.length ? this.stacks[slot] : null;
        }

        @Override
        public ItemStack removeStack(int slot, int amount)
        {
            ItemStack stack = this.stacks[slot];

            if (stack == null)
            {
                return null;
            }

            // When the amount covers the whole stack, the stack itself is handed out and the cell
            // is emptied; otherwise the part comes from splitStack on the stack that stays in the
            // cell.
            if (stack.stackSize <= amount)
            {
                this.stacks[slot] = null;
                return stack;
            }

            return stack.splitStack(amount);
        }

        @Override
        public ItemStack removeStack(int slot)
        {
            // Takes the stack out whole, leaving the cell empty.
            ItemStack stack = this.stacks[slot];
            this.stacks[slot] = null;
            return stack;
        }

        @Override
        public void setStack(int slot, ItemStack stack)
        {
            this.stacks[slot] = stack;
        }

        @Override
        public int getMaxCount()
        {
            return 64;
        }

        @Override
        public void markDirty()
        {
        }

        @Override
        public boolean canPlayerUse(Player2 player)
        {
            return true;
        }

        @Override
        public void onOpen(Player2 player)
        {
        }

        @Override
        public void onClose(Player2 player)
        {
        }

        @Override
        public boolean isValid(int slot, ItemStack stack)
        {
            return true;
        }

        @Override
        public int getMaxCountFor(int id)
        {
            return 0;
        }

        @Override
        public void setProperty(int id, int value)
        {
        }

        @Override
        public int getPropertyCount()
        {
            return 0;
        }

        @Override
        public void clear()
        {
            for (int i = 0; i < this.stacks.length; ++i)
            {
                this.stacks[i] = null;
            }
        }

        @Override
        public String getName()
        {
            return "";
        }

        @Override
        public boolean hasCustomName()
        {
            return false;
        }

        @Override
        public Component getDisplayName()
        {
            return new ChatComponentText(this.getName());
        }
    }
}
