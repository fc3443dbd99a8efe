/*
 * Shows a screen for editing a generator string that belongs to the parent CreateWorldScreen. The
 * constructor parses the given string into a GeneratorLookup. initGui rebuilds the labels, the
 * ItemSlotList and the buttons, and each button press either edits that object or hands it back.
 * Done writes getGeneratorString() into parent.generatorOptions before returning, cancel returns
 * without writing, presets opens a PresetsScreen over this one, and remove deletes the selected
 * layer. After initGui and after every button press, the generator is synced and the button
 * visibility is worked out again.
 */
package fendenex;
import client.CreateWorldScreen;

import client.Button2;
import client.GeneratorLookup;
import client.GuiScreen2;
import client.ItemSlotList;
import client.PresetsScreen;
import client.Translator;

public class ConfirmWorldScreen extends GuiScreen2
{
    private final CreateWorldScreen parent;
    /**
     * The constructor replaces this with its own parse, so the create() value is only held until
     * then.
     */
    public GeneratorLookup generator = GeneratorLookup.create();
    private String title;
    private String header;
    private String footer;
    private ItemSlotList list;
    private Button2 btnUp;
    private Button2 btnDown;
    private Button2 btnRemove;
    private static final String[] strings;

    static
    {
        // String table is stored XOR-encoded and decoded once at class load
        String[] encoded = { "", "", "", "", "", "", "", "", "", "" };
        strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++)
        {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                int mask;
                switch (i % 5)
                {
                    case 0:
                        mask = 107;
                        break;
                    case 1:
                        mask = 97;
                        break;
                    case 2:
                        mask = 122;
                        break;
                    case 3:
                        mask = 1;
                        break;
                    default:
                        mask = 125;
                        break;
                }
                chars[i] = (char) (chars[i] ^ mask);
            }
            strings[n] = new String(chars).intern();
        }
    }

    public ConfirmWorldScreen(CreateWorldScreen parent, String generator)
    {
        this.parent = parent;
        setGeneratorString(generator);
    }

    public String getGeneratorString()
    {
        return generator.toString();
    }

    public void setGeneratorString(String val)
    {
        generator = GeneratorLookup.parse(val);
    }

    @Override
    public void initGui()
    {
        buttonList.clear();
        title = Translator.format(strings[9], new Object[0]);
        header = Translator.format(strings[8], new Object[0]);
        footer = Translator.format(strings[2], new Object[0]);
        list = new ItemSlotList(this);

        buttonList.add(btnUp = new Button2(2, width / 2 - 154, height - 52, 100, 20, Translator.format(strings[0], new Object[0]) + strings[1]));
        buttonList.add(btnDown = new Button2(3, width / 2 - 50, height - 52, 100, 20, Translator.format(strings[6], new Object[0]) + strings[1]));
        buttonList.add(btnRemove = new Button2(4, width / 2 - 155, height - 52, 150, 20, Translator.format(strings[7], new Object[0])));

        buttonList.add(new Button2(0, width / 2 - 155, height - 28, 150, 20, Translator.format(strings[4], new Object[0])));
        buttonList.add(new Button2(5, width / 2 + 5, height - 52, 150, 20, Translator.format(strings[3], new Object[0])));
        buttonList.add(new Button2(1, width / 2 + 5, height - 28, 150, 20, Translator.format(strings[5], new Object[0])));

        // Both arrow buttons start disabled; updateButtonStates changes only visibility, never
        // enabled.
        btnDown.enabled = (btnUp.enabled = false);
        generator.sync();
        updateButtonStates();
    }

    @Override
    public void handleMouseInput()
    {
        super.handleMouseInput();
        list.handleMouseInput();
    }

    @Override
    protected void actionPerformed(Button2 button)
    {
        // The list shows layers in reverse order: with 5 layers, selectedIndex 0 maps to layer 4
        // and selectedIndex 4 maps to layer 0.
        int idx = generator.getLayers().size() - list.selectedIndex - 1;

        if (button.id == 1)
        {
            mc.displayGuiScreen(parent);
        } else if (button.id == 0)
        {
            parent.generatorOptions = getGeneratorString();
            mc.displayGuiScreen(parent);
        } else if (button.id == 5)
        {
            mc.displayGuiScreen(new PresetsScreen(this));
        } else if ((button.id == 4) && (hasSelection()))
        {
            generator.getLayers().remove(idx);
            // This clamps the selection after the list shrinks. With 5 layers and selectedIndex 4,
            // a removal leaves 4 layers, so the index becomes 3. Removing the only layer gives -1,
            // which hasSelection treats as no selection.
            list.selectedIndex = Math.min(list.selectedIndex, generator.getLayers().size() - 1);
        }

        // This runs for every button, including cancel and done after the screen has already been
        // switched.
        generator.sync();
        updateButtonStates();
    }

    public void updateButtonStates()
    {
        boolean selected = hasSelection();
        btnRemove.visible = selected;
        btnDown.visible = selected;

        btnUp.visible = false;
        btnDown.visible = false;
    }

    private boolean hasSelection()
    {
        // True only for an index from 0 to size - 1 of the current layer list.
        return (list.selectedIndex > -1) && (list.selectedIndex < generator.getLayers().size());
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTick)
    {
        drawDefaultBackground();
        list.render(mouseX, mouseY, partialTick);
        drawCenteredString(font, title, width / 2, 8, 16777215);
        int x = width / 2 - 92 - 16;
        drawString(font, header, x, 32, 16777215);
        // Right-aligns the footer so that it ends 215 pixels to the right of x, while the header
        // starts at x.
        drawString(font, footer, x + 2 + 213 - font.getStringWidth(footer), 32, 16777215);
        super.drawScreen(mouseX, mouseY, partialTick);
    }
}
