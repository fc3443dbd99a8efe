/*
 * Keeps a single line of text with a cursor, a selection end and a horizontal scroll offset, and
 * draws the part that fits. Typed edits go through writeText or deleteFromCursor, which rebuild
 * the string and call setCursorPosition. That method clamps the cursor, collapses the selection
 * onto it and, through setSelectionPos, moves lineScrollOffset so the selection end stays in view.
 * The screen must forward keys, clicks and ticks: keys act only while focused, a click sets focus
 * and the cursor, and the tick counter drives the blinking cursor in drawTextBox. The maximum
 * length, 32 by default, caps setText, writeText and setMaxStringLength.
 */
package client;

import org.lwjgl.input.Keyboard;

/**
 * A one-line text box: typed characters go in at the cursor, the arrow, home/end and delete keys move
 * and edit, ctrl+A/C/V/X select all, copy, paste and cut. It draws a frame unless told not to, and a
 * blinking cursor while focused.
 */
public class GuiTextField extends GuiComponent
{
    private final int id;
    private final FontRenderer3 fontRenderer;
    public int x;
    public int y;
    public final int width;
    public final int height;
    private String text = "";
    /**
     * Every insert is cut to fit within this count.
     */
    private int maxStringLength = 32;
    private int cursorCounter;
    private boolean enableBackgroundDrawing = true;
    private boolean canLoseFocus = true;
    private boolean isFocused;
    /**
     * Index of the first character drawn; setSelectionPos keeps it between 0 and the text length.
     */
    private int lineScrollOffset;
    /**
     * cursorPosition and selectionEnd are both clamped to 0..length, and the text between them, in
     * either order, is the selection.
     */
    private int cursorPosition;
    private int selectionEnd;

    public GuiTextField(int id, FontRenderer3 fontRenderer, int x, int y, int width, int height)
    {
        this.id = id;
        this.fontRenderer = fontRenderer;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getId()
    {
        return this.id;
    }

    /** Counts ticks for the cursor's blinking. */
    public void updateCursorCounter()
    {
        ++this.cursorCounter;
    }

    public void setText(String text)
    {
        // Overlong text is cut to the limit, and the cursor moves to the end, which also clears
        // any selection.
        this.text = text.length() > this.maxStringLength ? text.substring(0, this.maxStringLength) : text;
        this.setCursorPosition(this.text.length());
    }

    public String getText()
    {
        return this.text;
    }

    public String getSelectedText()
    {
        // Either end may come first, so min and max order them; equal ends give an empty string.
        int start = Math.min(this.cursorPosition, this.selectionEnd);
        int end = Math.max(this.cursorPosition, this.selectionEnd);
        return this.text.substring(start, end);
    }

    /** Replaces the selection with the text (characters that cannot be typed are left out). */
    public void writeText(String input)
    {
        // Filters before measuring room, so refused characters do not use up the limit.
        StringBuilder allowed = new StringBuilder();

        for (char c : input.toCharArray())
        {
            if (isAllowedCharacter(c))
            {
                allowed.append(c);
            }
        }

        int start = Math.min(this.cursorPosition, this.selectionEnd);
        int end = Math.max(this.cursorPosition, this.selectionEnd);
        // Room counts the selection as free because it is replaced: with a limit of 32, text of 30
        // and 2 selected, room is 4, so pasting "abcdef" keeps only "abcd".
        int room = this.maxStringLength - this.text.length() + (end - start);
        String insert = allowed.length() > room ? allowed.substring(0, Math.max(0, room)) : allowed.toString();
        this.text = this.text.substring(0, start) + insert + this.text.substring(end);
        // The cursor lands after the inserted text: start 3 plus 4 inserted gives 7.
        this.setCursorPosition(start + insert.length());
    }

    private static boolean isAllowedCharacter(char c)
    {
        // Refuses control characters below space and two further code points.
        return c != 167 && c >= ' ' && c != 127;
    }

    /** Deletes the given count of characters from the cursor (negative: backwards), or the selection. */
    public void deleteFromCursor(int count)
    {
        if (this.text.isEmpty())
        {
            return;
        }

        // With a selection, the count is ignored and the selection is removed instead.
        if (this.selectionEnd != this.cursorPosition)
        {
            this.writeText("");
            return;
        }

        // Clamped to the text: cursor 5 with count -1 removes the character at index 4, and a
        // cursor at the end with count 1 removes nothing.
        int from = count < 0 ? Math.max(0, this.cursorPosition + count) : this.cursorPosition;
        int to = count < 0 ? this.cursorPosition : Math.min(this.text.length(), this.cursorPosition + count);
        this.text = this.text.substring(0, from) + this.text.substring(to);
        this.setCursorPosition(from);
    }

    /**
     * The position of the start of the n-th word from the given position (negative n: backwards);
     * with skipSpaces, runs of spaces count as one.
     */
    public int findWordBoundary(int n, int position, boolean skipSpaces)
    {
        // With n = 0 the loop does not run and the position comes back unchanged.
        int pos = position;
        boolean backwards = n < 0;

        for (int i = 0; i < Math.abs(n); ++i)
        {
            if (!backwards)
            {
                // Forward: jumps to the next space, or the end; with skipSpaces it steps over the
                // whole run of spaces, otherwise over one space only. In "ab  cd" from 0 this
                // gives 4 with skipSpaces and 3 without.
                int space = this.text.indexOf(' ', pos);
                pos = space == -1 ? this.text.length() : space;

                while (skipSpaces && pos < this.text.length() && this.text.charAt(pos) == ' ')
                {
                    ++pos;
                }

                if (!skipSpaces && pos < this.text.length())
                {
                    ++pos;
                }
            }
            else
            {
                // Backward: optionally skips the spaces just before pos, then walks back to the
                // start of the word. In "ab  cd" from 4 with skipSpaces this ends at 0; without
                // skipSpaces it stays at 4.
                while (skipSpaces && pos > 0 && this.text.charAt(pos - 1) == ' ')
                {
                    --pos;
                }

                while (pos > 0 && this.text.charAt(pos - 1) != ' ')
                {
                    --pos;
                }
            }
        }

        return pos;
    }

    public void moveCursorBy(int offset)
    {
        // Moves from the selection end, not the cursor, and the move collapses the selection.
        this.setCursorPosition(this.selectionEnd + offset);
    }

    public void setCursorPosition(int position)
    {
        // Clamps to 0..length and then puts the selection end on the cursor, so any selection is
        // cleared.
        this.cursorPosition = Math.max(0, Math.min(this.text.length(), position));
        this.setSelectionPos(this.cursorPosition);
    }

    public void setCursorPositionZero()
    {
        this.setCursorPosition(0);
    }

    public void setCursorPositionEnd()
    {
        this.setCursorPosition(this.text.length());
    }

    public int getCursorPosition()
    {
        return this.cursorPosition;
    }

    /** Handles a typed key; false when the box is not focused or the key is not one it uses. */
    public boolean textboxKeyTyped(char typedChar, int keyCode)
    {
        if (!this.isFocused)
        {
            return false;
        }

        // Puts the cursor at the end and then the selection end at 0, selecting everything. The
        // order matters because setCursorPositionEnd collapses the selection.
        if (GuiScreen2.isSelectAllKey(keyCode))
        {
            this.setCursorPositionEnd();
            this.setSelectionPos(0);
            return true;
        }

        if (GuiScreen2.isCopyKey(keyCode))
        {
            GuiScreen2.setClipboardString(this.getSelectedText());
            return true;
        }

        // Pasted text replaces the selection and is filtered and cut like typed text.
        if (GuiScreen2.isPasteKey(keyCode))
        {
            this.writeText(GuiScreen2.getClipboardString());
            return true;
        }

        if (GuiScreen2.isCutKey(keyCode))
        {
            GuiScreen2.setClipboardString(this.getSelectedText());
            // Copies first; writing an empty string then removes the selection. With no selection
            // it copies an empty string and changes nothing.
            this.writeText("");
            return true;
        }

        switch (keyCode)
        {
            // Backspace and delete each remove one character, or the current selection.
            case Keyboard.KEY_BACK:
                this.deleteFromCursor(-1);
                return true;
            case Keyboard.KEY_DELETE:
                this.deleteFromCursor(1);
                return true;
            case Keyboard.KEY_HOME:
                this.setCursorPositionZero();
                return true;
            case Keyboard.KEY_END:
                this.setCursorPositionEnd();
                return true;
            // Arrow keys move from the cursor and drop any selection.
            case Keyboard.KEY_LEFT:
                this.setCursorPosition(this.cursorPosition - 1);
                return true;
            case Keyboard.KEY_RIGHT:
                this.setCursorPosition(this.cursorPosition + 1);
                return true;
            default:
                // Any other key types its character if allowed; returning false lets the screen
                // handle the key.
                if (isAllowedCharacter(typedChar))
                {
                    this.writeText(Character.toString(typedChar));
                    return true;
                }

                return false;
        }
    }

    /** Focuses the box when the click is inside it (and unfocuses it otherwise, if it may lose focus). */
    public void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        // The box area excludes its right and bottom edges.
        boolean inside = mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;

        // When canLoseFocus is false, the click leaves focus as it was, so a focused box stays
        // focused.
        if (this.canLoseFocus)
        {
            this.setFocused(inside);
        }

        if (this.isFocused && inside && mouseButton == 0)
        {
            // Pixel offset of the click from where the text starts (4 pixels in when the frame is
            // drawn). The count of visible characters that fit in that width, added to the scroll
            // offset, gives the new cursor index.
            int offset = mouseX - this.x - (this.enableBackgroundDrawing ? 4 : 0);
            String visible = this.fontRenderer.trimStringToWidth(this.text.substring(this.lineScrollOffset), this.getWidth());
            this.setCursorPosition(this.lineScrollOffset + this.fontRenderer.trimStringToWidth(visible, offset).length());
        }
    }

    public void drawTextBox()
    {
        if (this.enableBackgroundDrawing)
        {
            // Draws an outer rectangle one pixel larger than the box and then the inner fill,
            // leaving a one-pixel border.
            drawRect(this.x - 1, this.y - 1, this.x + this.width + 1, this.y + this.height + 1, -6250336);
            drawRect(this.x, this.y, this.x + this.width, this.y + this.height, -16777216);
        }

        int color = 14737632;
        int textX = this.enableBackgroundDrawing ? this.x + 4 : this.x;
        // With the frame, the text is inset 4 pixels and centred on an 8-pixel line height, so a
        // height of 20 puts it 6 down.
        int textY = this.enableBackgroundDrawing ? this.y + (this.height - 8) / 2 : this.y;
        String visible = this.fontRenderer.trimStringToWidth(this.text.substring(this.lineScrollOffset), this.getWidth());
        int cursor = this.cursorPosition - this.lineScrollOffset;
        int end = this.fontRenderer.drawStringWithShadow(visible, (float)textX, (float)textY, color);

        // counter / 6 % 2 shows the cursor for 6 ticks and hides it for 6, starting visible
        // because focusing resets the counter; a cursor scrolled out of view is not drawn.
        if (this.isFocused && this.cursorCounter / 6 % 2 == 0 && cursor >= 0 && cursor <= visible.length())
        {
            int cursorX = textX + this.fontRenderer.getStringWidth(visible.substring(0, cursor));

            // Draws a bar when the cursor is inside the text or the text is full; at the end of
            // text that can still grow, an underscore is drawn after it instead.
            if (cursor < visible.length() || this.text.length() >= this.maxStringLength)
            {
                drawRect(cursorX, textY - 1, cursorX + 1, textY + 1 + this.fontRenderer.fontHeight, -3092272);
            }
            else
            {
                this.fontRenderer.drawStringWithShadow("_", (float)Math.max(cursorX, end - 1), (float)textY, color);
            }
        }
    }

    public void setMaxLength(int length)
    {
        this.setMaxStringLength(length);
    }

    public void tick()
    {
        this.updateCursorCounter();
    }

    public void update()
    {
        this.updateCursorCounter();
    }

    public boolean keyTyped(char typedChar, int keyCode)
    {
        return this.textboxKeyTyped(typedChar, keyCode);
    }

    public void draw()
    {
        this.drawTextBox();
    }

    public void setFocus(boolean focused)
    {
        this.setFocused(focused);
    }

    public void setBackground(boolean enable)
    {
        this.setEnableBackgroundDrawing(enable);
    }

    public void setStickyFocus(boolean canLoseFocus)
    {
        this.setCanLoseFocus(canLoseFocus);
    }

    public void setMaxStringLength(int length)
    {
        this.maxStringLength = length;

        // Truncates the existing text. The selection end is saved because setCursorPosition
        // collapses it; both are then clamped to the new length.
        if (this.text.length() > length)
        {
            this.text = this.text.substring(0, length);
            int selection = this.selectionEnd;
            this.setCursorPosition(this.cursorPosition);
            this.setSelectionPos(selection);
        }
    }

    public int getMaxStringLength()
    {
        return this.maxStringLength;
    }

    public void setEnableBackgroundDrawing(boolean enable)
    {
        this.enableBackgroundDrawing = enable;
    }

    public void setFocused(boolean focused)
    {
        if (focused && !this.isFocused)
        {
            // Restarting the counter on gaining focus makes the cursor visible at once.
            this.cursorCounter = 0;
        }

        this.isFocused = focused;
    }

    public boolean isFocused()
    {
        return this.isFocused;
    }

    public void setCanLoseFocus(boolean canLoseFocus)
    {
        this.canLoseFocus = canLoseFocus;
    }

    /** The width the text can use inside the frame. */
    public int getWidth()
    {
        // Subtracts 4 pixels of inset on each side when the frame is drawn.
        return this.enableBackgroundDrawing ? this.width - 8 : this.width;
    }

    /** Moves the other end of the selection, scrolling the text so that it stays in view. */
    public void setSelectionPos(int position)
    {
        this.selectionEnd = Math.max(0, Math.min(this.text.length(), position));

        // The text may have been shortened since the offset was set.
        if (this.lineScrollOffset > this.text.length())
        {
            this.lineScrollOffset = this.text.length();
        }

        int visibleWidth = this.getWidth();
        String visible = this.fontRenderer.trimStringToWidth(this.text.substring(this.lineScrollOffset), visibleWidth);
        // visibleEnd is the index one past the last character that fits from the offset.
        int visibleEnd = visible.length() + this.lineScrollOffset;

        if (this.selectionEnd == this.lineScrollOffset)
        {
            // When the selection end sits exactly on the first visible character, the offset is
            // pulled back by the length the font returns for the whole text at the visible width
            // with the third argument true, bringing earlier text into view; the final clamp keeps
            // it non-negative.
            this.lineScrollOffset -= this.fontRenderer.trimStringToWidth(this.text, visibleWidth, true).length();
        }

        // A selection end past the visible part scrolls right just enough: offset 10 with 20
        // visible characters gives visibleEnd 30, and a selection end of 33 makes the offset 13.
        if (this.selectionEnd > visibleEnd)
        {
            this.lineScrollOffset += this.selectionEnd - visibleEnd;
        }
        else if (this.selectionEnd <= this.lineScrollOffset)
        {
            // Otherwise, an end at or before the offset makes the offset equal to that end.
            this.lineScrollOffset -= this.lineScrollOffset - this.selectionEnd;
        }

        // Keeps the offset within 0..length after either adjustment.
        this.lineScrollOffset = Math.max(0, Math.min(this.text.length(), this.lineScrollOffset));
    }
}
