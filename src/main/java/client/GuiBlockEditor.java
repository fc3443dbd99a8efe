/*
 * Runs a screen with four list tabs, switched by a row of buttons, and a button that returns to
 * the parent screen. initGui sends a stats request and sets needsInit, so drawScreen shows a
 * loading view until onStatsUpdated clears it. In flow mode 0, onStatsUpdated also builds the
 * tabs, then the buttons, then selects the fill tab; the order matters because createButtons reads
 * the tab sizes. After that, currentTab receives rendering, mouse input and any button ids the
 * screen does not handle itself. Config.flowMode is read on every call and changes how buttons,
 * drawing and pausing behave.
 */
package client;

import render.BufferBuilder;
import game.Item4;
import game.ItemStack;
import game.GuiPanel;

public class GuiBlockEditor extends GuiScreen2 implements GuiCallback
{
	protected GuiScreen2 parentScreen;
	protected String title = GuiBlockEditor.STRINGS[0];
	private FillTab fillTab;
	private ReplaceTab replaceTab;
	private KeepTab keepTab;
	private DestroyTab destroyTab;
	public GuiPanel panel;
	/**
	 * Null until onStatsUpdated picks the fill tab; afterwards it is replaced only by
	 * actionPerformed.
	 */
	private ListWidget currentTab;

	/**
	 * True from initGui until onStatsUpdated runs; drawScreen and pausesGame both branch on it.
	 */
	private boolean needsInit = true;
	private static final String[] STRINGS;

	static
	{
		String[] encoded = new String[] {"", "", "", "", "", "", "", ""};
		STRINGS = new String[encoded.length];

		// Decoded in index order, so STRINGS[i] always comes from encoded[i].
		for (int index = 0; index < encoded.length; ++index)
		{
			STRINGS[index] = decode(encoded[index]);
		}
	}

	// Strings are kept XOR-encoded and decoded once when the class loads.
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();

		for (int index = 0; index < chars.length; ++index)
		{
			// The key repeats every five characters, so characters 2 and 7 both use keyAt's case 2
			// (36).
			chars[index] = (char) (chars[index] ^ keyAt(index));
		}

		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}

	private static int keyAt(int index)
	{
		switch (index % 5)
		{
			case 0:
				return 116;
			case 1:
				return 113;
			case 2:
				return 36;
			case 3:
				return 102;
			default:
				return 13;
		}
	}

	public GuiBlockEditor(GuiScreen2 parentScreen, GuiPanel panel)
	{
		this.parentScreen = parentScreen;
		this.panel = panel;
	}

	@Override
	public void initGui()
	{
		// Runs on every (re)initialisation, so the loading view returns until the next stats
		// reply.
		this.title = Translator.translate(STRINGS[7], new Object[0]);
		this.needsInit = true;
		minecraft.getNetHandler().sendPacket(new ClientStatusRequest(ClientStatusAction.REQUEST_STATS));
	}

	@Override
	public void handleMouseInput()
	{
		super.handleMouseInput();

		if (Config.flowMode == 0 && this.currentTab == null)
		{
			return;
		}

		this.currentTab.handleMouseInput();
	}

	public void createTabs()
	{
		// Each tab keeps this screen as its owner and gets the same scroll button ids (1, 1).
		this.fillTab = new FillTab(this, this.mc);
		this.fillTab.registerScrollButtons(1, 1);
		this.replaceTab = new ReplaceTab(this, this.mc);
		this.replaceTab.registerScrollButtons(1, 1);
		this.keepTab = new KeepTab(this, this.mc);
		this.keepTab.registerScrollButtons(1, 1);
		this.destroyTab = new DestroyTab(this, this.mc);
		this.destroyTab.registerScrollButtons(1, 1);
	}

	/**
	 * Four 80-pixel tab buttons sit side by side from width/2-160 to width/2+160, 52 pixels above
	 * the bottom. With width 320 their left edges are at 0, 80, 160 and 240. The button with id 0
	 * sits below them on the right half.
	 */
	public void createButtons()
	{
		int mode = Config.flowMode;
		this.buttons.add(new GuiButton(0, this.width / 2 + 4, this.height - 28, 150, 20, Translator.translate(STRINGS[5], new Object[0])));
		this.buttons.add(new GuiButton(1, this.width / 2 - 160, this.height - 52, 80, 20, Translator.translate(STRINGS[1], new Object[0])));
		GuiButton guibutton = new GuiButton(2, this.width / 2 - 80, this.height - 52, 80, 20, Translator.translate(STRINGS[4], new Object[0]));
		this.buttonList.add(guibutton);
		GuiButton guibutton1 = new GuiButton(3, this.width / 2, this.height - 52, 80, 20, Translator.translate(STRINGS[3], new Object[0]));
		this.buttonList.add(guibutton1);
		GuiButton guibutton2 = new GuiButton(4, this.width / 2 + 80, this.height - 52, 80, 20, Translator.translate(STRINGS[2], new Object[0]));
		this.buttonList.add(guibutton2);

		// Outside mode 0, only the id 4 button can be disabled, and it is disabled when the keep
		// tab is empty.
		if (mode != 0)
		{
			if (this.keepTab.getSize() == 0)
			{
				guibutton2.enabled = false;
			}

			return;
		}

		// In mode 0, a tab button is disabled when its tab is empty: id 2 for keep, id 3 for
		// replace, id 4 for destroy. The fill button (id 1) stays enabled.
		if (this.keepTab.getSize() == 0)
		{
			guibutton.enabled = false;
		}

		if (this.replaceTab.getSize() == 0)
		{
			guibutton1.enabled = false;
		}

		if (this.destroyTab.getSize() == 0)
		{
			guibutton2.enabled = false;
		}
	}

	@Override
	protected void actionPerformed(Button2 button)
	{
		// Outside mode 0, any enabled button selects the destroy tab, and every button is then
		// passed to the current tab.
		if (Config.flowMode != 0)
		{
			if (button.enabled)
			{
				this.currentTab = this.destroyTab;
			}

			this.currentTab.actionPerformed(button);
		}
		else if (button.enabled)
		{
			// In mode 0, disabled buttons are ignored. Ids 0 to 4 are handled here, and any other
			// id goes to the selected tab.
			if (button.id == 0)
			{
				this.mc.displayGuiScreen(this.parentScreen);
			}
			else if (button.id == 1)
			{
				this.currentTab = this.fillTab;
			}
			else if (button.id == 3)
			{
				this.currentTab = this.replaceTab;
			}
			else if (button.id == 2)
			{
				this.currentTab = this.keepTab;
			}
			else if (button.id == 4)
			{
				this.currentTab = this.destroyTab;
			}
			else
			{
				this.currentTab.actionPerformed(button);
			}
		}
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		if (Config.flowMode != 0)
		{
			super.drawScreen(mouseX, mouseY, partialTicks);
		}
		else if (this.needsInit)
		{
			this.drawDefaultBackground();
			this.drawCenteredString(this.fontRenderer, Translator.translate(STRINGS[6], new Object[0]), this.width / 2, this.height / 2, 16777215);
			// Switches the message every 150 ms. With 4 messages at 1000 ms the index is 1000/150
			// = 6, and 6 % 4 = 2. 16777215 is 0xFFFFFF, opaque white.
			this.drawCenteredString(this.fontRenderer, loadingMessages[(int)(Minecraft2.getSystemTime() / 150L % (long)loadingMessages.length)], this.width / 2, this.height / 2 + this.fontRenderer.fontHeight * 2, 16777215);
		}
		else
		{
			// The tab is drawn first, so the title and buttons drawn by super appear on top of it.
			this.currentTab.render(mouseX, mouseY, partialTicks);
			this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
			super.drawScreen(mouseX, mouseY, partialTicks);
		}
	}

	@Override
	public void onStatsUpdated()
	{
		if (Config.flowMode == 0)
		{
			// Later stats updates in mode 0 return here, so the tabs and buttons are built only
			// once per initGui.
			if (!this.needsInit)
			{
				return;
			}

			this.createTabs();
			this.createButtons();
			this.currentTab = this.fillTab;
		}

		this.needsInit = false;
	}

	@Override
	public boolean pausesGame()
	{
		// In mode 0 the game pauses once loading has finished; in other modes it pauses only while
		// loading.
		return Config.flowMode != 0 ? this.needsInit : !this.needsInit;
	}

	void drawItemSprite(int x, int y, Item4 itemStack)
	{
		// The background is offset by 1 pixel and the item by 2, so the item sits inside its slot
		// frame.
		this.drawButtonBackground(x + 1, y + 1);
		GlStateManager3.enableRescaleNormal();
		RenderHelper2.enableGuiItemLighting();
		this.itemRenderer.renderItemIntoGui(new ItemStack(itemStack, 1, 0), x + 2, y + 2);
		// Lighting and normal rescaling are turned off again so they do not affect later drawing.
		RenderHelper2.disableStandardItemLighting();
		GlStateManager3.disableRescaleNormal();
	}

	private void drawButtonBackground(int x, int y)
	{
		this.drawSprite(x, y, 0, 0);
	}

	public final void drawSprite(int x, int y, int textureX, int textureY)
	{
		// Resets the tint to opaque white so an earlier colour does not carry into the sprite.
		GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
		this.mc.getTextureManager().bindTexture(GuiComponent.ICONS);
		// 0.0078125 is 1/128, so texture coordinates are in pixels of a 128x128 grid. A sprite at
		// textureX 0 spans u from 0 to 18/128 = 0.140625.
		float f = 0.0078125F;
		float f1 = 0.0078125F;
		int i = 18;
		int j = 18;
		Tessellator tessellator = Tessellator.getInstance();
		BufferBuilder worldrenderer = tessellator.getBuffer();
		worldrenderer.begin();
		// The four vertices go bottom-left, bottom-right, top-right, top-left around an 18x18
		// quad.
		worldrenderer.addVertexWithUV(x + 0, y + j, this.zLevel, (double)((float)(textureX + 0) * f), (double)((float)(textureY + j) * f1));
		worldrenderer.addVertexWithUV(x + i, y + j, this.zLevel, (double)((float)(textureX + i) * f), (double)((float)(textureY + j) * f1));
		worldrenderer.addVertexWithUV(x + i, y + 0, this.zLevel, (double)((float)(textureX + i) * f), (double)((float)(textureY + 0) * f1));
		worldrenderer.addVertexWithUV(x + 0, y + 0, this.zLevel, (double)((float)(textureX + 0) * f), (double)((float)(textureY + 0) * f1));
		tessellator.draw();
	}

}
