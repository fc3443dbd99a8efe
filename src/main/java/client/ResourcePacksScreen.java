/*
 * Lists the packs the repository reports and lets the user toggle each one on or off; the inner
 * list widget reads and changes the screen's two lists directly. The lists are loaded on the first
 * initGui and kept through later re-inits, so the user's toggles survive until Done applies them.
 * Done stores the enabled packs in the repository and the options, then reloads the resources.
 */
package client;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * The resource packs: the packs found in the resource pack folder, each shown as on or off; a click turns
 * one on or off. Done keeps the choice (in the options file) and loads the resources again when it changed.
 */
public class ResourcePacksScreen extends GuiScreen2
{
    private final GuiScreen2 parentScreen;
    /**
     * The packs turned on, in the order they were turned on. A pack turned off and on again moves
     * to the end.
     */
    private final List<PackHolder> enabled = Lists.newArrayList();
    private List<PackHolder> available;
    /**
     * Set by any click, so clicking a pack twice still counts as a change and triggers a reload on
     * Done.
     */
    private boolean changed;
    private PackList list;

    public ResourcePacksScreen(GuiScreen2 parentScreen)
    {
        this.parentScreen = parentScreen;
    }

    @Override
    public void initGui()
    {
        ResourcePackManager repository = this.minecraft.getPackRepository();

        // initGui runs again whenever the screen is re-initialised. This null check stops both
        // lists, and the user's toggles, from being reloaded.
        if (this.available == null)
        {
            repository.reloadPacks();
            this.available = Lists.newArrayList();

            for (Object pack : repository.getPacks())
            {
                this.available.add((PackHolder)pack);
            }

            for (Object pack : repository.getEnabledPacks())
            {
                this.enabled.add((PackHolder)pack);
            }
        }

        // Button 2 opens the pack folder and button 1 is Done; actionPerformed tells them apart by
        // these ids.
        this.buttons.add(new ButtonWidget(2, this.width / 2 - 154, this.height - 48, Translator.translate("", new Object[0])));
        this.buttons.add(new ButtonWidget(1, this.width / 2 + 4, this.height - 48, Translator.translate("", new Object[0])));
        // Rebuilt on every init so that it takes the current width and height.
        this.list = new PackList(this.minecraft);
    }

    @Override
    public void handleMouseInput()
    {
        super.handleMouseInput();
        this.list.handleMouseInput();
    }

    @Override
    protected void actionPerformed(Button2 button)
    {
        if (!button.enabled)
        {
            return;
        }

        if (button.id == 2)
        {
            try
            {
                java.awt.Desktop.getDesktop().open(this.minecraft.getPackRepository().getDirectory());
            }
            catch (Exception e)
            {
                // Any failure to open the folder, such as a missing desktop, just beeps.
                java.awt.Toolkit.getDefaultToolkit().beep();
            }
        }
        else if (button.id == 1)
        {
            if (this.changed)
            {
                // The names are taken in the enabled list's order and stored in the options.
                List<String> names = Lists.newArrayList();

                for (PackHolder pack : this.enabled)
                {
                    names.add(pack.getPackName());
                }

                // The repository and the options are updated and saved before the reload starts.
                this.minecraft.getPackRepository().setEnabledPacks(this.enabled);
                this.minecraft.gameSettings.resourcePacks = names;
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.reloadResources();
            }

            // Returns to the parent screen whether or not anything changed.
            this.minecraft.displayGuiScreen(this.parentScreen);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawBackground();
        this.list.drawScreen(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, Translator.translate("", new Object[0]), this.width / 2, 16, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /** The packs, each with its state; a click turns one on or off. */
    private class PackList extends ListWidget
    {
        PackList(Minecraft2 minecraft)
        {
            super(minecraft, ResourcePacksScreen.this.width, ResourcePacksScreen.this.height, 32, ResourcePacksScreen.this.height - 55, 20);
        }

        @Override
        protected int getSize()
        {
            return ResourcePacksScreen.this.available.size();
        }

        @Override
        protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY)
        {
            PackHolder pack = ResourcePacksScreen.this.available.get(index);

            // remove returns false when the pack was off, and the pack is then added. One click
            // therefore toggles the pack either way.
            if (!ResourcePacksScreen.this.enabled.remove(pack))
            {
                ResourcePacksScreen.this.enabled.add(pack);
            }

            ResourcePacksScreen.this.changed = true;
        }

        @Override
        protected boolean isSelected(int index)
        {
            return ResourcePacksScreen.this.enabled.contains(ResourcePacksScreen.this.available.get(index));
        }

        /**
         * Left empty, so the list draws no backdrop of its own over the screen's background.
         */
        @Override
        protected void drawBackground()
        {
        }

        @Override
        protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY)
        {
            PackHolder pack = ResourcePacksScreen.this.available.get(index);
            boolean on = ResourcePacksScreen.this.enabled.contains(pack);
            String state = Translator.translate(on ? "" : "", new Object[0]);
            // Packs that are on are drawn in white (16777215), and packs that are off in grey
            // (8421504).
            this.minecraft.fontRenderer.drawString(pack.getPackName() + " (" + state + ")", (float)(x + 2), (float)(y + 4), on ? 16777215 : 8421504, false);
        }
    }
}
