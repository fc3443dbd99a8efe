package client;

import org.lwjgl.input.Keyboard;

import game.Container;
import game.ItemStack;
import game.Slot2;

/**
 * A screen over a container (chest, furnace, the player's inventory ...): the subclass draws the window
 * behind the slots; this draws the slots' items and the stack held by the mouse, and sends the clicks on
 * slots to the server through the player controller.
 */
public abstract class ContainerScreen extends GuiScreen2
{
    /** The player inventory's window texture. */
    public static final ResourceLocation texture = new ResourceLocation("");
    /** The size of the window, in GUI pixels. */
    protected int xSize = 176;
    protected int ySize = 166;
    public Container inventorySlots;
    protected int guiLeft;
    protected int guiTop;
    private Slot2 hoveredSlot;

    public ContainerScreen(Container inventorySlots)
    {
        this.inventorySlots = inventorySlots;
    }

    @Override
    public void initGui()
    {
        super.initGui();
        // Opening the screen makes this container the player's open one.
        this.minecraft.player.openContainer = this.inventorySlots;
        // This centres the window, so a screen width of 320 gives guiLeft (320 - 176) / 2 = 72.
        this.guiLeft = (this.width - this.xSize) / 2;
        this.guiTop = (this.height - this.ySize) / 2;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawBackground();
        this.drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY);
        // Lighting and depth are turned off so that super's widgets draw over the background.
        GlStateManager3.disableRescaleNormal();
        GlStateManager3.disableLighting();
        GlStateManager3.disableDepthTest();
        super.drawScreen(mouseX, mouseY, partialTicks);
        GlStateManager3.pushMatrix();
        // From here until popMatrix, slots, highlight and held stack are drawn in window
        // coordinates.
        GlStateManager3.translate((float)this.guiLeft, (float)this.guiTop, 0.0F);
        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager3.enableRescaleNormal();
        RenderHelper2.enableGuiItemLighting();
        this.hoveredSlot = null;

        for (Object entry : this.inventorySlots.inventorySlots)
        {
            Slot2 slot = (Slot2)entry;
            this.drawSlot(slot);

            if (this.isMouseOverSlot(slot, mouseX, mouseY))
            {
                this.hoveredSlot = slot;
                GlStateManager3.disableLighting();
                GlStateManager3.disableDepthTest();
                // Alpha writes are masked, so the highlight tints the colour only.
                GlStateManager3.colorMask(true, true, true, false);
                this.drawGradientRect(slot.x, slot.y, slot.x + 16, slot.y + 16, -2130706433, -2130706433);
                GlStateManager3.colorMask(true, true, true, true);
                GlStateManager3.enableLighting();
                GlStateManager3.enableDepthTest();
            }
        }

        this.drawGuiContainerForegroundLayer(mouseX, mouseY);
        ItemStack held = this.minecraft.player.inventory.getItemStack();

        if (held != null)
        {
            // Moving back 8 centres the 16-pixel item on the cursor.
            this.drawItemStack(held, mouseX - this.guiLeft - 8, mouseY - this.guiTop - 8);
        }

        GlStateManager3.popMatrix();

        // The tooltip shows only when nothing is held. It is drawn after popMatrix, in screen
        // coordinates.
        if (held == null && this.hoveredSlot != null && this.hoveredSlot.hasStack())
        {
            this.renderToolTip(this.hoveredSlot.getStack(), mouseX, mouseY);
        }

        GlStateManager3.enableLighting();
        GlStateManager3.enableDepthTest();
    }

    private void drawItemStack(ItemStack stack, int x, int y)
    {
        // The held stack is drawn at z 200 plus 32, above the slot items at z 100.
        GlStateManager3.translate(0.0F, 0.0F, 32.0F);
        this.zLevel = 200.0F;
        this.itemRenderer.zLevel = 200.0F;
        this.itemRenderer.renderItemIntoGui(stack, x, y);
        this.drawStackSize(stack, x, y);
        this.zLevel = 0.0F;
        this.itemRenderer.zLevel = 0.0F;
    }

    private void drawSlot(Slot2 slot)
    {
        ItemStack stack = slot.getStack();

        if (stack != null)
        {
            this.zLevel = 100.0F;
            this.itemRenderer.zLevel = 100.0F;
            GlStateManager3.enableDepthTest();
            this.itemRenderer.renderItemIntoGui(stack, slot.x, slot.y);
            this.drawStackSize(stack, slot.x, slot.y);
            this.itemRenderer.zLevel = 0.0F;
            this.zLevel = 0.0F;
        }
    }

    /** The count of a stack of more than one, at the slot's lower right corner. */
    private void drawStackSize(ItemStack stack, int x, int y)
    {
        // Every count but 1 is drawn, so counts of 0 or below show as well.
        if (stack.stackSize != 1)
        {
            String count = String.valueOf(stack.stackSize);
            GlStateManager3.disableLighting();
            GlStateManager3.disableDepthTest();
            // The count is right-aligned at x + 17: a text of width 12 at x = 8 starts at 13.
            this.fontRenderer.drawStringWithShadow(count, (float)(x + 19 - 2 - this.fontRenderer.getStringWidth(count)), (float)(y + 6 + 3), 16777215);
            GlStateManager3.enableLighting();
            GlStateManager3.enableDepthTest();
        }
    }

    /** Draws what stands in front of the items (titles), in window coordinates. */
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
    {
    }

    /** Draws the window behind the slots (by default through drawBackgroundLayer, the name some screens use). */
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {
        this.drawBackgroundLayer(partialTicks, mouseX, mouseY);
    }

    /** The same as drawGuiContainerBackgroundLayer. */
    protected void drawBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {
    }

    private boolean isMouseOverSlot(Slot2 slot, int mouseX, int mouseY)
    {
        int x = mouseX - this.guiLeft;
        int y = mouseY - this.guiTop;
        // The hit box is one pixel wider on every side, so a slot at x = 8 covers 7 to 24.
        return x >= slot.x - 1 && x < slot.x + 16 + 1 && y >= slot.y - 1 && y < slot.y + 16 + 1;
    }

    /** Whether the mouse is over a rectangle given in window coordinates. */
    protected boolean isPointInRegion(int left, int top, int width, int height, int mouseX, int mouseY)
    {
        int x = mouseX - this.guiLeft;
        int y = mouseY - this.guiTop;
        return x >= left - 1 && x < left + width + 1 && y >= top - 1 && y < top + height + 1;
    }

    private Slot2 getSlotAtPosition(int mouseX, int mouseY)
    {
        for (Object entry : this.inventorySlots.inventorySlots)
        {
            Slot2 slot = (Slot2)entry;

            if (this.isMouseOverSlot(slot, mouseX, mouseY))
            {
                return slot;
            }
        }

        return null;
    }

    /**
     * A click on a slot picks up or puts down (with shift: moves the stack across); a click outside the
     * window drops the held stack.
     */
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);

        // Only the left and right buttons act on slots.
        if (mouseButton != 0 && mouseButton != 1)
        {
            return;
        }

        Slot2 slot = this.getSlotAtPosition(mouseX, mouseY);
        boolean outside = mouseX < this.guiLeft || mouseY < this.guiTop || mouseX >= this.guiLeft + this.xSize || mouseY >= this.guiTop + this.ySize;
        // A click outside the window is slot -999 and drops the held stack. A click inside but on
        // no slot is -1 and sends nothing.
        int slotId = slot != null ? slot.id : (outside ? -999 : -1);

        if (slotId != -1)
        {
            // Shift never applies to a click outside the window.
            boolean shift = slotId != -999 && (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT));
            this.handleMouseClick(slot, slotId, mouseButton, shift ? 1 : 0);
        }
    }

    protected void handleMouseClick(Slot2 slot, int slotId, int mouseButton, int mode)
    {
        this.minecraft.playerController.clickSlot(this.inventorySlots.windowId, slotId, mouseButton, mode, this.minecraft.player);
    }

    /** Escape and the inventory key close the window. */
    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        if (keyCode == Keyboard.KEY_ESCAPE || keyCode == this.minecraft.gameSettings.keyBindInventory.getKeyCode())
        {
            this.minecraft.player.closeScreen();
        }
    }

    @Override
    public void onGuiClosed()
    {
        // The player can be null when the world is being left.
        if (this.minecraft.player != null)
        {
            this.inventorySlots.onContainerClosed(this.minecraft.player);
        }
    }

    @Override
    public boolean pausesGame()
    {
        // The game keeps running while this screen is open.
        return false;
    }

    /** Closes the window when the player has died or gone. */
    @Override
    public void updateScreen()
    {
        super.updateScreen();

        if (!this.minecraft.player.isEntityAlive() || this.minecraft.player.isDead)
        {
            this.minecraft.player.closeScreen();
        }
    }
}
