/*
 * Keeps a scroll offset, amountScrolled, in pixels and maps a mouse Y to a row with offset = y -
 * top - headerPadding + amountScrolled - 4 and index = offset / slotHeight. drawScreen clamps the
 * offset, paints the scrolled background, header and rows, then covers the areas above top and
 * below bottom and draws the scroll bar. handleMouseInput reads the current mouse event, selects
 * rows, starts and continues drags through initialClickY, and adds wheel steps. It uses the mouse
 * position saved by the last drawScreen, so drawing must come before input handling.
 */
package client;

import org.lwjgl.input.Mouse;

import render.BufferBuilder;

/**
 * A scrolling list of rows between a top and a bottom edge of a screen, with a scroll bar: subclasses give
 * the row count and draw each row; a click selects a row (a quick second click is a double click).
 */
public abstract class ListWidget
{
    protected final Minecraft2 minecraft;
    protected int width;
    protected int height;
    protected int top;
    protected int bottom;
    protected int right;
    protected int left;
    protected final int slotHeight;
    protected int mouseX;
    protected int mouseY;
    protected boolean centerListVertically = true;
    protected float amountScrolled;
    private int scrollUpButtonID;
    private int scrollDownButtonID;
    /**
     * Drag state: -1 means the button is up and a new press may start a drag, -2 means the current
     * press is not dragging, and 0 or more is the mouse Y of the last drag step.
     */
    private float initialClickY = -2.0F;
    /**
     * Pixels of scroll per pixel of mouse movement during a drag: 1 when dragging the rows,
     * negative and larger when dragging the scroll bar.
     */
    private float scrollMultiplier;
    /**
     * Index of the last clicked row, or -1 before any click.
     */
    protected int selectedElement = -1;
    private long lastClicked;
    private int lastClickedElement = -1;
    protected boolean showSelectionBox = true;
    protected boolean hasListHeader;
    protected int headerPadding;
    private boolean enabled = true;

    public ListWidget(Minecraft2 minecraft, int width, int height, int top, int bottom, int slotHeight)
    {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.slotHeight = slotHeight;
        this.left = 0;
        this.right = width;
    }

    public void setDimensions(int width, int height, int top, int bottom)
    {
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.left = 0;
        this.right = width;
    }

    public void setShowSelectionBox(boolean show)
    {
        this.showSelectionBox = show;
    }

    protected void setHasListHeader(boolean hasHeader, int headerPadding)
    {
        this.hasListHeader = hasHeader;
        // Without a header the padding is forced to 0, so the row index math ignores it.
        this.headerPadding = hasHeader ? headerPadding : 0;
    }

    protected abstract int getSize();

    protected abstract void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY);

    protected abstract boolean isSelected(int index);

    /** The height of all rows (and the header). */
    protected int getContentHeight()
    {
        // Example: 10 rows of 36 pixels with no header give 360.
        return this.getSize() * this.slotHeight + this.headerPadding;
    }

    protected abstract void drawBackground();

    protected abstract void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY);

    protected void drawListHeader(int x, int y, Tessellator tessellator)
    {
    }

    protected void clickedHeader(int x, int y)
    {
    }

    protected void renderDecorations(int mouseX, int mouseY)
    {
    }

    public int getSlotHeight()
    {
        return this.slotHeight;
    }

    /** The row at a screen position, or -1. */
    public int getSlotIndexFromScreenCoords(int x, int y)
    {
        int rowLeft = this.left + this.width / 2 - this.getRowWidth() / 2;
        int rowRight = this.left + this.width / 2 + this.getRowWidth() / 2;
        // Example with top 32, no header, amountScrolled 10 and slotHeight 36: y = 100 gives
        // offset 74 and row 2. Offset is checked on its own because integer division turns -20 /
        // 36 into 0.
        int offset = y - this.top - this.headerPadding + (int)this.amountScrolled - 4;
        int index = offset / this.slotHeight;
        return x < this.getScrollBarX() && x >= rowLeft && x <= rowRight && index >= 0 && offset >= 0 && index < this.getSize() ? index : -1;
    }

    public void registerButtons(int upButtonId, int downButtonId)
    {
        this.registerScrollButtons(upButtonId, downButtonId);
    }

    /** The ids of the buttons that scroll the list up and down a row. */
    public void registerScrollButtons(int upButtonId, int downButtonId)
    {
        this.scrollUpButtonID = upButtonId;
        this.scrollDownButtonID = downButtonId;
    }

    protected void bindAmountScrolled()
    {
        // Keeps amountScrolled between 0 and getMaxScroll. Wheel and drag changes in
        // handleMouseInput are only clamped by this call at the next drawScreen.
        this.amountScrolled = Math.max(0.0F, Math.min((float)this.getMaxScroll(), this.amountScrolled));
    }

    public int getMaxScroll()
    {
        // The 4 matches the 4-pixel gap above the first row. Example: 400 pixels of content in a
        // 200-pixel list gives 400 - 196 = 204; content that fits gives 0.
        return Math.max(0, this.getContentHeight() - (this.bottom - this.top - 4));
    }

    public int getAmountScrolled()
    {
        return (int)this.amountScrolled;
    }

    public boolean isMouseYWithinSlotBounds(int y)
    {
        return y >= this.top && y <= this.bottom && this.mouseX >= this.left && this.mouseX <= this.right;
    }

    public void scrollBy(int amount)
    {
        this.amountScrolled += (float)amount;
        this.bindAmountScrolled();
        // Stops any drag in progress until the button is released and pressed again.
        this.initialClickY = -2.0F;
    }

    public void scroll(int amount)
    {
        this.scrollBy(amount);
    }

    public int getRowHeight()
    {
        return this.getSlotHeight();
    }

    public void setBounds(int width, int height, int top, int bottom)
    {
        this.setDimensions(width, height, top, bottom);
    }

    public void render(int mouseX, int mouseY, float partialTicks)
    {
        this.drawScreen(mouseX, mouseY, partialTicks);
    }

    public void draw(int mouseX, int mouseY, float partialTicks)
    {
        this.drawScreen(mouseX, mouseY, partialTicks);
    }

    public void buttonPressed(Button2 button)
    {
        this.actionPerformed(button);
    }

    public void handleInput()
    {
        this.handleMouseInput();
    }

    public void handleListInput()
    {
        this.handleMouseInput();
    }

    public void actionPerformed(Button2 button)
    {
        if (button.enabled)
        {
            if (button.id == this.scrollUpButtonID)
            {
                // The arrow buttons move two thirds of a row; with slotHeight 36 that is 24
                // pixels.
                this.scrollBy(-this.slotHeight * 2 / 3);
            }
            else if (button.id == this.scrollDownButtonID)
            {
                this.scrollBy(this.slotHeight * 2 / 3);
            }
        }
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // Saved for handleMouseInput, which runs without coordinates.
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        this.drawBackground();
        int scrollBarLeft = this.getScrollBarX();
        int scrollBarRight = scrollBarLeft + 6;
        // Clamped before anything is drawn, so rows and the bar use an in-range offset.
        this.bindAmountScrolled();
        GlStateManager3.disableLighting();
        GlStateManager3.disableFog();
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder buffer = tessellator.getBuffer();
        this.minecraft.getTextureManager().bindTexture(GuiComponent.BACKGROUND_TEXTURE);
        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        // The background texture repeats every 32 pixels; adding amountScrolled to the v
        // coordinate makes it scroll with the rows.
        float scale = 32.0F;
        buffer.begin(7);
        buffer.setColorRGBA(32, 32, 32, 255);
        buffer.setTextureVertex((double)this.left, (double)this.bottom, 0.0D, (double)((float)this.left / scale), (double)((float)(this.bottom + (int)this.amountScrolled) / scale));
        buffer.setTextureVertex((double)this.right, (double)this.bottom, 0.0D, (double)((float)this.right / scale), (double)((float)(this.bottom + (int)this.amountScrolled) / scale));
        buffer.setTextureVertex((double)this.right, (double)this.top, 0.0D, (double)((float)this.right / scale), (double)((float)(this.top + (int)this.amountScrolled) / scale));
        buffer.setTextureVertex((double)this.left, (double)this.top, 0.0D, (double)((float)this.left / scale), (double)((float)(this.top + (int)this.amountScrolled) / scale));
        tessellator.getSize();
        int rowLeft = this.left + this.width / 2 - this.getRowWidth() / 2 + 2;
        // Top of the first row on screen: 4 pixels below the list top, moved up by the scroll
        // offset. Rows that end up above top or below bottom are still drawn and are hidden by the
        // overlays below.
        int rowTop = this.top + 4 - (int)this.amountScrolled;

        if (this.hasListHeader)
        {
            this.drawListHeader(rowLeft, rowTop, tessellator);
        }

        this.drawSelectionBox(rowLeft, rowTop, mouseX, mouseY);
        GlStateManager3.disableDepthTest();
        // Covers rows that spilled above top or below bottom with the background, so this must
        // come after drawSelectionBox.
        this.overlayBackground(0, this.top, 255, 255);
        this.overlayBackground(this.bottom, this.height, 255, 255);
        GlStateManager3.enableBlend();
        GlStateManager3.tryBlendFuncSeparate(770, 771, 0, 1);
        GlStateManager3.disableAlphaTest();
        GlStateManager3.shadeModel(7425);
        GlStateManager3.disableTexture();
        int maxScroll = this.getMaxScroll();

        if (maxScroll > 0)
        {
            // The bar's length is the visible share of the content, kept at least 32 pixels and at
            // most 8 less than the list height. Example: a 200-pixel list with 400 pixels of
            // content gives 100.
            int barHeight = (this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight();
            barHeight = Math.max(32, Math.min(this.bottom - this.top - 8, barHeight));
            // Moves the bar through the free track in proportion to the scroll. With the numbers
            // above, maxScroll is 204, and amountScrolled 102 puts the bar 102 * 100 / 204 = 50
            // pixels below top.
            int barTop = (int)this.amountScrolled * (this.bottom - this.top - barHeight) / maxScroll + this.top;

            if (barTop < this.top)
            {
                barTop = this.top;
            }

            GuiComponent.drawRect(scrollBarLeft, this.top, scrollBarRight, this.bottom, -16777216);
            GuiComponent.drawRect(scrollBarLeft, barTop, scrollBarRight, barTop + barHeight, -8355712);
            GuiComponent.drawRect(scrollBarLeft, barTop, scrollBarRight - 1, barTop + barHeight - 1, -4144960);
        }

        this.renderDecorations(mouseX, mouseY);
        GlStateManager3.enableTexture();
        GlStateManager3.shadeModel(7424);
        GlStateManager3.enableAlphaTest();
        GlStateManager3.disableBlend();
    }

    /** Scrolls with the wheel and by dragging the bar; a click selects the row under the mouse. */
    public void handleMouseInput()
    {
        // Ignores the event when the saved mouse position lies outside the list area.
        if (!this.isMouseYWithinSlotBounds(this.mouseY))
        {
            return;
        }

        // Handles the press event itself. A row gets elementClicked without the double-click flag,
        // and a press above the first row (negative offset) goes to clickedHeader with x relative
        // to the row's left edge.
        if (Mouse.getEventButton() == 0 && Mouse.getEventButtonState() && this.mouseY >= this.top && this.mouseY <= this.bottom)
        {
            int rowLeft = (this.width - this.getRowWidth()) / 2;
            int rowRight = (this.width + this.getRowWidth()) / 2;
            int offset = this.mouseY - this.top - this.headerPadding + (int)this.amountScrolled - 4;
            int index = offset / this.slotHeight;

            if (index < this.getSize() && this.mouseX >= rowLeft && this.mouseX <= rowRight && index >= 0 && offset >= 0)
            {
                this.elementClicked(index, false, this.mouseX, this.mouseY);
                this.selectedElement = index;
            }
            else if (this.mouseX >= rowLeft && this.mouseX <= rowRight && offset < 0)
            {
                this.clickedHeader(this.mouseX - rowLeft, this.mouseY - this.top + (int)this.amountScrolled - 4);
            }
        }

        // While the left button is held, the initialClickY state machine runs; releasing the
        // button resets it to -1.
        if (Mouse.isButtonDown(0) && this.enabled)
        {
            // First held step after a release: decides what the press starts.
            if (this.initialClickY == -1.0F)
            {
                boolean inList = true;

                if (this.mouseY >= this.top && this.mouseY <= this.bottom)
                {
                    int rowLeft = (this.width - this.getRowWidth()) / 2;
                    int rowRight = (this.width + this.getRowWidth()) / 2;
                    int offset = this.mouseY - this.top - this.headerPadding + (int)this.amountScrolled - 4;
                    int index = offset / this.slotHeight;

                    if (index < this.getSize() && this.mouseX >= rowLeft && this.mouseX <= rowRight && index >= 0 && offset >= 0)
                    {
                        // A second click on the same row within 250 ms counts as a double click.
                        boolean doubleClick = index == this.lastClickedElement && Minecraft2.getSystemTime() - this.lastClicked < 250L;
                        this.elementClicked(index, doubleClick, this.mouseX, this.mouseY);
                        this.selectedElement = index;
                        this.lastClickedElement = index;
                        this.lastClicked = Minecraft2.getSystemTime();
                    }
                    else if (this.mouseX >= rowLeft && this.mouseX <= rowRight && offset < 0)
                    {
                        this.clickedHeader(this.mouseX - rowLeft, this.mouseY - this.top + (int)this.amountScrolled - 4);
                        // A header click does not start a drag.
                        inList = false;
                    }

                    int scrollBarLeft = this.getScrollBarX();

                    if (this.mouseX >= scrollBarLeft && this.mouseX <= scrollBarLeft + 6)
                    {
                        this.scrollMultiplier = -1.0F;
                        int maxScroll = Math.max(1, this.getMaxScroll());
                        int barHeight = Math.max(32, Math.min(this.bottom - this.top - 8, (this.bottom - this.top) * (this.bottom - this.top) / Math.max(1, this.getContentHeight())));
                        // Dragging the bar scrolls maxScroll / (list height - barHeight) pixels
                        // per mouse pixel, negated so the content moves against the mouse.
                        // Example: a 200-pixel list, maxScroll 204 and a 100-pixel bar give -2.04,
                        // so a 10-pixel drag down adds 20.4 to amountScrolled.
                        this.scrollMultiplier /= (float)(this.bottom - this.top - barHeight) / (float)maxScroll;
                    }
                    else
                    {
                        // Dragging the rows moves them with the mouse, one pixel per pixel.
                        this.scrollMultiplier = 1.0F;
                    }

                    this.initialClickY = inList ? (float)this.mouseY : -2.0F;
                }
                else
                {
                    this.initialClickY = -2.0F;
                }
            }
            else if (this.initialClickY >= 0.0F)
            {
                // Applies only the movement since the last step, then stores the new Y as the next
                // step's start.
                this.amountScrolled -= ((float)this.mouseY - this.initialClickY) * this.scrollMultiplier;
                this.initialClickY = (float)this.mouseY;
            }
        }
        else
        {
            this.initialClickY = -1.0F;
        }

        int wheel = Mouse.getEventDWheel();

        if (wheel != 0)
        {
            // Each wheel event moves half a row, upward for a positive wheel value; the result is
            // clamped only at the next draw.
            this.amountScrolled += (float)(wheel > 0 ? -this.slotHeight / 2 : this.slotHeight / 2);
        }
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean getEnabled()
    {
        return this.enabled;
    }

    /** The width of a row. */
    public int getRowWidth()
    {
        return this.getListWidth();
    }

    public int getListWidth()
    {
        // Fixed at 220 pixels; subclasses can override it to change the row width.
        return 220;
    }

    protected void drawSelectionBox(int x, int y, int mouseX, int mouseY)
    {
        int size = this.getSize();
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder buffer = tessellator.getBuffer();

        for (int index = 0; index < size; ++index)
        {
            int rowTop = y + index * this.slotHeight + this.headerPadding;
            // Rows are drawn 4 pixels shorter than slotHeight, which leaves a gap between them.
            int rowHeight = this.slotHeight - 4;

            // Skips rows wholly outside top to bottom; partly visible rows are drawn and then
            // trimmed by the overlays.
            if (rowTop > this.bottom || rowTop + rowHeight < this.top)
            {
                continue;
            }

            if (this.showSelectionBox && this.isSelected(index))
            {
                int boxLeft = this.left + (this.width / 2 - this.getRowWidth() / 2);
                int boxRight = this.left + this.width / 2 + this.getRowWidth() / 2;
                GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
                GlStateManager3.disableTexture();
                buffer.begin(7);
                // A grey quad 2 pixels larger than the row, then a black quad 1 pixel larger,
                // leave a 1-pixel grey border around the selected row.
                buffer.setColorRGBA(128, 128, 128, 255);
                buffer.addVertex((double)boxLeft, (double)(rowTop + rowHeight + 2), 0.0D);
                buffer.addVertex((double)boxRight, (double)(rowTop + rowHeight + 2), 0.0D);
                buffer.addVertex((double)boxRight, (double)(rowTop - 2), 0.0D);
                buffer.addVertex((double)boxLeft, (double)(rowTop - 2), 0.0D);
                buffer.setColorRGBA(0, 0, 0, 255);
                buffer.addVertex((double)(boxLeft + 1), (double)(rowTop + rowHeight + 1), 0.0D);
                buffer.addVertex((double)(boxRight - 1), (double)(rowTop + rowHeight + 1), 0.0D);
                buffer.addVertex((double)(boxRight - 1), (double)(rowTop - 1), 0.0D);
                buffer.addVertex((double)(boxLeft + 1), (double)(rowTop - 1), 0.0D);
                tessellator.getSize();
                GlStateManager3.enableTexture();
            }

            this.drawSlot(index, x, rowTop, rowHeight, mouseX, mouseY);
        }
    }

    protected int getScrollBarX()
    {
        // Left edge of the scroll bar, 124 pixels right of the centre; callers treat the bar as 6
        // pixels wide.
        return this.width / 2 + 124;
    }

    /** Covers the rows above or below the list with the background texture. */
    private void overlayBackground(int startY, int endY, int startAlpha, int endAlpha)
    {
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder buffer = tessellator.getBuffer();
        this.minecraft.getTextureManager().bindTexture(GuiComponent.BACKGROUND_TEXTURE);
        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        float scale = 32.0F;
        buffer.begin(7);
        // The colour is set for the endY edge and then for the startY edge; drawScreen passes 255
        // for both alphas.
        buffer.setColorRGBA(64, 64, 64, endAlpha);
        buffer.setTextureVertex((double)this.left, (double)endY, 0.0D, 0.0D, (double)((float)endY / scale));
        buffer.setTextureVertex((double)(this.left + this.width), (double)endY, 0.0D, (double)((float)this.width / scale), (double)((float)endY / scale));
        buffer.setColorRGBA(64, 64, 64, startAlpha);
        buffer.setTextureVertex((double)(this.left + this.width), (double)startY, 0.0D, (double)((float)this.width / scale), (double)((float)startY / scale));
        buffer.setTextureVertex((double)this.left, (double)startY, 0.0D, 0.0D, (double)((float)startY / scale));
        tessellator.getSize();
    }
}
