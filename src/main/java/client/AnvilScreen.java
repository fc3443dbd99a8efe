/*
 * Opens a repair container over the player's inventory and world, keeps it under its own type, and
 * passes each edit of the name field to it. initGui places the field and turns key repeat on, and
 * onGuiClosed turns it off again, so the two bracket the screen's life.
 */
package client;

import game.RepairContainer;
import org.lwjgl.input.Keyboard;

import game.PlayerInventory;
import game.World;

/**
 * The anvil: two input slots, the result, and a text box that names the result.
 */
public class AnvilScreen extends ContainerScreen
{
    private static final ResourceLocation TEXTURE = new ResourceLocation("");
    private final RepairContainer repair;
    private GuiTextField nameField;

    public AnvilScreen(PlayerInventory playerInventory, World world)
    {
        super(new RepairContainer(playerInventory, world, Minecraft2.getInstance().player));
        this.repair = (RepairContainer)this.inventorySlots;
    }

    @Override
    public void initGui()
    {
        super.initGui();
        Keyboard.enableRepeatEvents(true);
        // Offsets from guiLeft and guiTop, so the field moves with the panel; it is 103 by 12
        // pixels and holds at most 30 characters.
        this.nameField = new GuiTextField(0, this.fontRenderer, this.guiLeft + 62, this.guiTop + 24, 103, 12);
        this.nameField.setEnableBackgroundDrawing(false);
        this.nameField.setMaxStringLength(30);
    }

    @Override
    public void onGuiClosed()
    {
        super.onGuiClosed();
        Keyboard.enableRepeatEvents(false);
    }

    /** Typing names the result. */
    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        if (this.nameField.textboxKeyTyped(typedChar, keyCode))
        {
            // Sent on every key the field accepts, so the container always holds the current text.
            this.repair.updateItemName(this.nameField.getText());
        }
        else
        {
            super.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {
        // An opaque white colour keeps the texture from being tinted by colour state left from
        // earlier drawing; the field is drawn last so it sits on top.
        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(TEXTURE);
        this.drawTexturedModalRect(this.guiLeft, this.guiTop, 0, 0, this.xSize, this.ySize);
        this.nameField.drawTextBox();
    }
}
