/*
 * Edits a book's pages, which are kept only in this screen's list. It starts with one empty page,
 * and the buttons close the screen or turn pages, adding a new page past the last one. Typing
 * edits the current page through append, which checks length and wrapped height. drawScreen shows
 * the page number, the page text and a blinking cursor timed by the ticks counted in updateScreen.
 * The player and book arguments are not stored.
 */
package client;

import com.google.common.collect.Lists;

import java.util.List;

import org.lwjgl.input.Keyboard;

import game.ItemStack;

/**
 * Writes a book: one page at a time (arrows turn the pages, a new page is added past the last one).
 * The pages stay in this screen: the book item's tag names are hidden strings, so nothing is written to it.
 */
public class BookEditScreen extends GuiScreen2
{
    private static final int MAX_PAGES = 50;
    private static final int MAX_PAGE_CHARACTERS = 256;
    private final boolean editable;
    private final List<String> pages = Lists.newArrayList();
    private int currentPage;
    private int updateCount;

    public BookEditScreen(PlayerState player, ItemStack book, boolean editable)
    {
        this.editable = editable;
        // The list always holds at least one page, so currentPage 0 is valid from the start.
        this.pages.add("");
    }

    @Override
    public void updateScreen()
    {
        // The cursor blinks by this count: drawScreen adds "_" while updateCount / 6 is even, so
        // it shows for six ticks and hides for six.
        ++this.updateCount;
    }

    @Override
    public void initGui()
    {
        this.buttons.clear();
        // Held keys such as Backspace repeat while the screen is open; onGuiClosed turns repeating
        // off again.
        Keyboard.enableRepeatEvents(true);
        this.buttons.add(new Button2(0, this.width / 2 - 100, 4 + 192, 200, 20, Translator.translate("", new Object[0])));
        this.buttons.add(new Button2(1, this.width / 2 + 68, 2 + 154, 23, 13, ">"));
        this.buttons.add(new Button2(2, this.width / 2 - 92, 2 + 154, 23, 13, "<"));
    }

    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    protected void actionPerformed(Button2 button)
    {
        if (button.id == 0)
        {
            this.minecraft.displayGuiScreen(null);
        }
        else if (button.id == 1)
        {
            // Forward moves within the existing pages. On the last page it appends an empty page
            // only when the book is editable and has fewer than 50 pages, so with 50 pages the
            // button does nothing.
            if (this.currentPage < this.pages.size() - 1)
            {
                ++this.currentPage;
            }
            else if (this.editable && this.pages.size() < MAX_PAGES)
            {
                this.pages.add("");
                ++this.currentPage;
            }
        }
        else if (button.id == 2 && this.currentPage > 0)
        {
            --this.currentPage;
        }
    }

    /** Typing writes on the current page (Backspace deletes, Enter starts a new line). */
    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        if (!this.editable)
        {
            // A read-only book hands every key to the parent handler and changes no text.
            super.keyTyped(typedChar, keyCode);
            return;
        }

        String page = this.pages.get(this.currentPage);

        if (keyCode == Keyboard.KEY_BACK)
        {
            if (!page.isEmpty())
            {
                this.pages.set(this.currentPage, page.substring(0, page.length() - 1));
            }
        }
        else if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER)
        {
            this.append(page, "\n");
        }
        else if (keyCode == Keyboard.KEY_ESCAPE)
        {
            this.minecraft.displayGuiScreen(null);
        }
        else if (typedChar >= ' ' && typedChar != 127 && typedChar != 167)
        {
            this.append(page, Character.toString(typedChar));
        }
    }

    private void append(String page, String text)
    {
        String longer = page + text;

        // The text is kept only if the page stays at most 256 characters and still wraps within
        // 128 pixels of height at 118 wide, counted with a trailing "_" for the cursor. Otherwise
        // the input is dropped without notice.
        if (longer.length() <= MAX_PAGE_CHARACTERS && this.fontRenderer.getWordWrapHeight(longer + "_", 118) <= 128)
        {
            this.pages.set(this.currentPage, longer);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawBackground();
        int left = (this.width - 192) / 2;
        drawRect(left + 20, 2, left + 172, 2 + 180, -1);
        String number = (this.currentPage + 1) + "/" + this.pages.size();
        this.fontRenderer.drawString(number, left - this.fontRenderer.getStringWidth(number) + 192 - 44, 18, 0);
        String text = this.pages.get(this.currentPage);

        if (this.editable && this.updateCount / 6 % 2 == 0)
        {
            text = text + "_";
        }

        this.fontRenderer.drawSplitString(text, left + 36, 34, 116, 0);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
