/*
 * Runs an enchanting-table style screen: a 3D book drawn above three offer rows, each with a
 * generated name and a level, plus a cost tooltip for the hovered row. The constructor builds an
 * ItemContainer and stores it in the static container field. The click, draw, tooltip and update
 * methods then read its enchantLevels, enchantClue, xpSeed and lapis count from there.
 * updateScreen calls updateBook once per tick to advance the animation fields, and the background
 * draw blends previous and current values with partialTicks. Most methods read Config.flowFlag and
 * take other branches when it is non-zero.
 */
package client;

import game.ItemContainer;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.util.glu.Project;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.ScaledResolution;
import game.ItemStack;
import chat.ChatFormat;
import game.PlayerInventory;
import game.World;
import game.Enchantment;

public class BookScreen extends ContainerScreen {
	private static final ResourceLocation BOOK_GUI_TEXTURE;
	private static final ResourceLocation BOOK_TEXTURE;
	private static final BookModel BOOK_MODEL;
	private final PlayerInventory playerInventory;
	private Random random;
	/**
	 * Static, so every instance shares it; each new screen's constructor overwrites it with its
	 * own container.
	 */
	public static ItemContainer container;
	public int ticks;
	/**
	 * bookAngle drives the page flip and chases targetAngle through angleVelocity; pageTurn is the
	 * book's openness, kept in 0..1. The prev copies hold last tick's values for interpolation.
	 */
	public float bookAngle;
	public float prevBookAngle;
	public float targetAngle;
	public float angleVelocity;
	public float pageTurn;
	public float prevPageTurn;
	/**
	 * Last slot-0 stack seen by updateBook; a different stack triggers a new flip target.
	 */
	ItemStack lastStack;
	private final Nameable title;
	private static final String[] strings;
	
	public BookScreen(final PlayerInventory paramPlayerInventory, final World world, final Nameable title) {
		super(new ItemContainer(paramPlayerInventory, world));
		this.random = new Random();
		this.playerInventory = paramPlayerInventory;
		BookScreen.container = (ItemContainer)this.inventorySlots;
		this.title = title;
	}
	
	@Override
	protected void drawGuiContainerForegroundLayer(final int mouseX, final int mouseY) {
		this.fontRenderer.drawString(this.title.getDisplayName().getUnformattedText(), 12, 5, 4210752);
		this.fontRenderer.drawString(this.playerInventory.getDisplayName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
	}
	
	@Override
	public void updateScreen() {
		super.updateScreen();
		this.updateBook();
	}
	
	@Override
	protected void mouseClicked(final int mouseX, final int mouseY, final int button) {
		// control-flow guard; a non-zero value takes the alternative branches below
		final boolean flag = Config.flowFlag != 0;
		super.mouseClicked(mouseX, mouseY, button);
		// Offsets that centre the xSize by ySize panel on screen.
		final int left = (this.width - this.xSize) / 2;
		final int top = (this.height - this.ySize) / 2;
		// Row n is a 108x19 box at (left+60, top+14+19n). For example, mouseY = top+40 gives y =
		// 26 for row 0 (outside) and y = 7 for row 1 (inside).
		for (int slot = 0; slot < 3; ++slot) {
			final int x = mouseX - (left + 60);
			final int y = mouseY - (top + 14 + 19 * slot);
			if (flag ? x < 108 : (x >= 0 && y >= 0 && x < 108 && y < 19)) {
				// The slot is sent to the server only when the local enchantItem call accepts it.
				if (BookScreen.container.enchantItem(this.mc.player, slot)) {
					this.mc.playerController.sendEnchantPacket(BookScreen.container.windowId, slot);
				}
			}
		}
	}
	
	@Override
	protected void drawGuiContainerBackgroundLayer(final float partialTicks, final int mouseX, final int mouseY) {
		final boolean flag = Config.flowFlag != 0;
		GlStateManager3.color(1.0f, 1.0f, 1.0f, 1.0f);
		this.mc.getTextureManager().bindTexture(BookScreen.BOOK_GUI_TEXTURE);
		final int left = (this.width - this.xSize) / 2;
		final int top = (this.height - this.ySize) / 2;
		this.drawTexturedRect(left, top, 0, 0, this.xSize, this.ySize);
		GlStateManager3.pushMatrix();
		// 5889 and 5888 are the OpenGL projection and modelview matrix modes; both are pushed here
		// and popped in the same order after the book is rendered.
		GlStateManager3.matrixMode(5889);
		GlStateManager3.pushMatrix();
		GlStateManager3.loadIdentity();
		final ScaledResolution resolution = new ScaledResolution(this.mc, this.mc.displayWidth, this.mc.displayHeight);
		// Limits drawing to a 320x240 box centred in scaled units, multiplied by the scale factor
		// to get real pixels.
		GlStateManager3.viewport((ScaledResolution.getScaledWidth() - 320) / 2 * resolution.getScaleFactor(), (ScaledResolution.getScaledHeight() - 240) / 2 * resolution.getScaleFactor(), 320 * resolution.getScaleFactor(), 240 * resolution.getScaleFactor());
		GlStateManager3.translate(-0.34f, 0.23f, 0.0f);
		Project.gluPerspective(90.0f, 1.3333334f, 9.0f, 80.0f);
		final float scale = 1.0f;
		GlStateManager3.matrixMode(5888);
		GlStateManager3.loadIdentity();
		RenderHelper2.enableStandardItemLighting();
		GlStateManager3.translate(0.0f, 3.3f, -16.0f);
		GlStateManager3.scale(scale, scale, scale);
		final float bookScale = 5.0f;
		GlStateManager3.scale(bookScale, bookScale, bookScale);
		GlStateManager3.rotate(180.0f, 0.0f, 0.0f, 1.0f);
		this.mc.getTextureManager().bindTexture(BookScreen.BOOK_TEXTURE);
		GlStateManager3.rotate(20.0f, 1.0f, 0.0f, 0.0f);
		final float open = this.prevPageTurn + (this.pageTurn - this.prevPageTurn) * partialTicks;
		// At open = 0 the book is shifted and turned a further 90 degrees; at open = 1 there is no
		// shift and only the base 90-degree turn.
		GlStateManager3.translate((1.0f - open) * 0.2f, (1.0f - open) * 0.1f, (1.0f - open) * 0.25f);
		GlStateManager3.rotate(-(1.0f - open) * 90.0f - 90.0f, 0.0f, 1.0f, 0.0f);
		GlStateManager3.rotate(180.0f, 1.0f, 0.0f, 0.0f);
		// The two page phases are half a cycle apart. The fractional part is mapped to [-0.3, 1.3)
		// and then clamped to [0, 1]. With bookAngle 2.1, left = 0.35*1.6-0.3 = 0.26 and right =
		// 0.85*1.6-0.3 = 1.06, which clamps to 1.
		final float flipLeft = this.prevBookAngle + (this.bookAngle - this.prevBookAngle) * partialTicks + 0.25f;
		final float flipRight = this.prevBookAngle + (this.bookAngle - this.prevBookAngle) * partialTicks + 0.75f;
		float leftPage = (flipLeft - MathHelper.floor((double) flipLeft)) * 1.6f - 0.3f;
		float rightPage = (flipRight - MathHelper.floor((double) flipRight)) * 1.6f - 0.3f;
		// the guarded branch keeps the comparison result instead of the lapis amount
		int lapisAmount = leftPage < 0.0f ? -1 : leftPage == 0.0f ? 0 : 1;
		if (!flag) {
			if (leftPage < 0.0f) {
				leftPage = 0.0f;
			}
			if (rightPage < 0.0f) {
				rightPage = 0.0f;
			}
			if (leftPage > 1.0f) {
				leftPage = 1.0f;
			}
			if (rightPage > 1.0f) {
				rightPage = 1.0f;
			}
			GlStateManager3.enableRescaleNormal();
			// 0.0625 is the model's unit-to-block scale, one sixteenth.
			BookScreen.BOOK_MODEL.render(null, 0.0f, leftPage, rightPage, open, 0.0f, 0.0625f);
			GlStateManager3.disableRescaleNormal();
			RenderHelper2.disableStandardItemLighting();
			GlStateManager3.matrixMode(5889);
			GlStateManager3.viewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
			GlStateManager3.popMatrix();
			GlStateManager3.matrixMode(5888);
			GlStateManager3.popMatrix();
			RenderHelper2.disableStandardItemLighting();
			GlStateManager3.color(1.0f, 1.0f, 1.0f, 1.0f);
			// Reseeding with xpSeed every frame makes generate() return the same three names each
			// frame.
			NameGenerator.getInstance().setSeed(BookScreen.container.xpSeed);
			lapisAmount = BookScreen.container.getLapisAmount();
		}
		for (int slot = 0; slot < 3; ++slot) {
			final int nameX = left + 60;
			final int textX = nameX + 20;
			final int textWidth = 86;
			final String name = NameGenerator.getInstance().generate();
			this.zLevel = 0.0f;
			this.mc.getTextureManager().bindTexture(BookScreen.BOOK_GUI_TEXTURE);
			final int level = BookScreen.container.enchantLevels[slot];
			GlStateManager3.color(1.0f, 1.0f, 1.0f, 1.0f);
			// A row whose level is 0 is drawn as the disabled background with no text.
			if (!flag && level == 0) {
				this.drawTexturedRect(nameX, top + 14 + 19 * slot, 0, 185, 108, 19);
				continue;
			}
			final String levelText = new StringBuilder().append(level).toString();
			final FontRenderer3 nameRenderer = this.mc.glyphFontRenderer;
			int color = 6839882;
			// Outside creative mode, a row is usable only if lapis is at least slot+1 and the
			// player's level is at least the offer's level. Masking with 0xfefefe before shifting
			// halves each colour channel without bits crossing into the next channel.
			if (!flag && !(lapisAmount >= slot + 1 && this.mc.player.experienceLevel >= level) && !this.mc.player.capabilities.isCreativeMode) {
				this.drawTexturedRect(nameX, top + 14 + 19 * slot, 0, 185, 108, 19);
				this.drawTexturedRect(nameX + 1, top + 15 + 19 * slot, 16 * slot, 239, 16, 16);
				nameRenderer.drawSplitString(name, textX, top + 16 + 19 * slot, textWidth, (color & 0xfefefe) >> 1);
				color = 4226832;
			}
			else {
				// Same hit box as mouseClicked; a hovered row gets the highlighted background and
				// a lighter name colour.
				final int hoverX = flag ? lapisAmount : mouseX - (left + 60);
				final int hoverY = mouseY - (top + 14 + 19 * slot);
				if (flag ? hoverX >= 108 : (hoverX < 0 || hoverY < 0 || hoverX >= 108 || hoverY >= 19)) {
					this.drawTexturedRect(nameX, top + 14 + 19 * slot, 0, 166, 108, 19);
				}
				else {
					this.drawTexturedRect(nameX, top + 14 + 19 * slot, 0, 204, 108, 19);
					color = 16777088;
					if (flag) {
						this.drawTexturedRect(nameX, top + 14 + 19 * slot, 0, 166, 108, 19);
					}
				}
				this.drawTexturedRect(nameX + 1, top + 15 + 19 * slot, 16 * slot, 223, 16, 16);
				nameRenderer.drawSplitString(name, textX, top + 16 + 19 * slot, textWidth, color);
				color = 8453920;
			}
			final FontRenderer3 levelRenderer = this.mc.fontRenderer;
			// Right-aligns the level number to textX+86.
			levelRenderer.drawStringWithShadow(levelText, (float) (textX + 86 - levelRenderer.getStringWidth(levelText)), (float) (top + 16 + 19 * slot + 7), color);
		}
	}
	
	@Override
	public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
		final boolean flag = Config.flowFlag != 0;
		super.drawScreen(mouseX, mouseY, partialTicks);
		final boolean creative = this.mc.player.capabilities.isCreativeMode;
		final int lapisAmount = BookScreen.container.getLapisAmount();
		for (int slot = 0; slot < 3; ++slot) {
			final int level = BookScreen.container.enchantLevels[slot];
			final int clue = BookScreen.container.enchantClue[slot];
			final int cost = slot + 1;
			// The hover box is 17 pixels tall, while clicks use 19.
			final boolean hovered = this.isPointInRegion(60, 14 + 19 * slot, 108, 17, mouseX, mouseY);
			if (flag || (hovered && level > 0 && clue >= 0)) {
				final ArrayList list = Lists.newArrayList();
				if (!flag && clue >= 0) {
					// The low byte of clue is the enchantment id and the second byte is the level
					// passed to getTranslatedName.
					if (Enchantment.getEnchantmentById(clue & 0xff) != null) {
						final String enchantmentName = Enchantment.getEnchantmentById(clue & 0xff).getTranslatedName((clue & 0xff00) >> 8);
						list.add(ChatFormat.WHITE.toString() + ChatFormat.ITALIC.toString() + Translator.translate(BookScreen.strings[3], new Object[] { enchantmentName }));
					}
				}
				if (flag || !creative) {
					if (!flag && clue >= 0) {
						list.add("");
					}
					// If the player's experience is too low, one red line with the required level
					// replaces both cost lines.
					if (!flag && this.mc.player.experienceLevel < level) {
						list.add(ChatFormat.RED.toString() + BookScreen.strings[2] + BookScreen.container.enchantLevels[slot]);
					}
					else {
						String lapisLine;
						// A cost of 1 uses its own format string; other costs pass the count to
						// strings[1].
						if (flag || cost != 1) {
							lapisLine = Translator.format(BookScreen.strings[1], new Object[] { Integer.valueOf(cost) });
						}
						else {
							lapisLine = Translator.format(BookScreen.strings[0], new Object[0]);
						}
						if (!flag) {
							// The lapis line is grey when enough lapis is present and red
							// otherwise.
							if (lapisAmount >= cost) {
								list.add(ChatFormat.GRAY.toString() + lapisLine);
							}
							else {
								list.add(ChatFormat.RED.toString() + lapisLine);
							}
						}
						String levelLine;
						if (cost == 1) {
							levelLine = Translator.format(BookScreen.strings[5], new Object[0]);
							if (flag) {
								levelLine = Translator.format(BookScreen.strings[4], new Object[] { Integer.valueOf(cost) });
							}
						}
						else {
							levelLine = Translator.format(BookScreen.strings[4], new Object[] { Integer.valueOf(cost) });
						}
						list.add(ChatFormat.GRAY.toString() + levelLine);
					}
				}
				this.drawHoveringText(list, mouseX, mouseY);
				if (!flag) {
					// Stops after the first hovered row, so only one tooltip is drawn.
					return;
				}
			}
		}
	}
	
	public void updateBook() {
		final boolean flag = Config.flowFlag != 0;
		final ItemStack stack = this.inventorySlots.getSlot(0).getStack();
		final boolean unchanged = ItemStack.areItemStacksEqual(stack, this.lastStack);
		if (flag) {
			// guarded branch: keeps turning and never reaches the page update
			while (true) {
				if (this.bookAngle <= this.targetAngle + 1.0f && this.bookAngle >= this.targetAngle - 1.0f) {
					this.targetAngle += (float) (this.random.nextInt(4) - this.random.nextInt(4));
				}
				else {
					++this.ticks;
					this.prevBookAngle = this.bookAngle;
					this.prevPageTurn = this.pageTurn;
				}
			}
		}
		// The target keeps moving by nextInt(4)-nextInt(4), which is in -3..3, until it is more
		// than 1 away from the current angle. A new item therefore always causes a visible flip.
		if (!unchanged) {
			this.lastStack = stack;
			do {
				this.targetAngle += (float) (this.random.nextInt(4) - this.random.nextInt(4));
			} while (this.bookAngle <= this.targetAngle + 1.0f && this.bookAngle >= this.targetAngle - 1.0f);
		}
		++this.ticks;
		this.prevBookAngle = this.bookAngle;
		this.prevPageTurn = this.pageTurn;
		// Any non-zero offer opens the book by 0.2 per tick and otherwise it closes, so a full
		// open takes five ticks before the clamp.
		boolean hasLevels = false;
		for (int i = 0; i < 3; ++i) {
			if (BookScreen.container.enchantLevels[i] != 0) {
				hasLevels = true;
			}
		}
		if (hasLevels) {
			this.pageTurn += 0.2f;
		}
		else {
			this.pageTurn -= 0.2f;
		}
		this.pageTurn = MathHelper.clamp(this.pageTurn, 0.0f, 1.0f);
		// Each step is 40% of the remaining distance, capped at ±0.2, and velocity moves 90% of
		// the way toward that step. With target 3, angle 2 and velocity 0, the step caps at 0.2,
		// velocity becomes 0.18 and the angle becomes 2.18.
		final float angleDelta = (this.targetAngle - this.bookAngle) * 0.4f;
		final float maxDelta = 0.2f;
		final float clampedDelta = MathHelper.clamp(angleDelta, -maxDelta, maxDelta);
		this.angleVelocity += (clampedDelta - this.angleVelocity) * 0.9f;
		this.bookAngle += this.angleVelocity;
	}
	
	static {
		// Builds the eight strings by XORing each character with a key picked by its position
		// modulo 5. Indexes 0 to 5 feed the tooltip text and indexes 6 and 7 the two texture
		// locations, so this block must run before those fields are set.
		final String[] values = new String[8];
		final String[] encoded = { "", "", "", "", "", "", "", "" };
		for (int index = 0; index < encoded.length; ++index) {
			final char[] chars = encoded[index].toCharArray();
			int pos = 0;
			// XOR with a five-value rolling key; the first character is decoded before the length check
			while (pos < chars.length) {
				int key;
				switch (pos % 5) {
					case 0:
						key = 34;
						break;
					case 1:
						key = 1;
						break;
					case 2:
						key = 20;
						break;
					case 3:
						key = 71;
						break;
					default:
						key = 81;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
				++pos;
			}
			values[index] = new String(chars).intern();
		}
		strings = values;
		BOOK_GUI_TEXTURE = new ResourceLocation(BookScreen.strings[6]);
		BOOK_TEXTURE = new ResourceLocation(BookScreen.strings[7]);
		BOOK_MODEL = new BookModel();
	}
}
