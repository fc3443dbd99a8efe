/*
 * Shows a container together with the player's inventory. The constructor wraps both in an
 * InventoryContainer for the base screen and keeps each one for drawing labels. The foreground
 * layer writes the container's title and the inventory's name, and the background layer draws the
 * panel texture centered in the window.
 */
package game;

import client.Container2;
import client.ContainerScreen;

import client.InventoryContainer;
import client.ResourceLocation;
import client.GlStateManager3;

public class InventoryContainerScreen extends ContainerScreen {
	private static final ResourceLocation TEXTURE;
	private final PlayerInventory playerInventory;
	public Container2 container;
	private static final String TEXTURE_PATH;

	static {
		// XOR-decode the texture path
		char[] chars = "".toCharArray();
		// Each character is XORed with a key chosen by position modulo 5.
		int index = 0;
		while (index < chars.length) {
			int key;
			switch (index % 5) {
			case 0:
				key = 118;
				break;
			case 1:
				key = 124;
				break;
			case 2:
				key = 125;
				break;
			case 3:
				key = 117;
				break;
			default:
				key = 127;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		TEXTURE_PATH = new String(chars).intern();
		// TEXTURE has to be created after TEXTURE_PATH is decoded, because it is built from that
		// path.
		TEXTURE = new ResourceLocation(InventoryContainerScreen.TEXTURE_PATH);
	}

	public InventoryContainerScreen(PlayerInventory playerInventory, Container2 inventory) {
		super(new InventoryContainer(playerInventory, inventory));
		this.playerInventory = playerInventory;
		this.container = inventory;
	}

	@Override
	protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
		String title = this.container.getDisplayName().getText();
		// The title is centered as half the panel width minus half the text width, so an xSize of
		// 176 and a text width of 40 give x 68.
		fontRenderer.drawString(title, this.xSize / 2 - fontRenderer.getStringWidth(title) / 2, 6, 4210752);
		// The inventory label sits 94 pixels above the panel's bottom edge (ySize - 96 + 2).
		fontRenderer.drawString(this.playerInventory.getDisplayName().getText(), 8,
				this.ySize - 96 + 2, 4210752);
	}

	@Override
	protected void drawBackgroundLayer(float partialTicks, int mouseX,
			int mouseY) {
		// Color is reset to opaque white so the texture is drawn untinted.
		GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
		this.mc.getTextureManager().bindTexture(TEXTURE);
		// The panel is centered in the window, so a width of 400 and an xSize of 176 give left
		// 112.
		int left = (this.width - this.xSize) / 2;
		int top = (this.height - this.ySize) / 2;
		this.drawTexturedRect(left, top, 0, 0, this.xSize,
				this.ySize);
	}
}
