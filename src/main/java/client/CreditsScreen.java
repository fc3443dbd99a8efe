/*
 * Shows a scrolling credits screen that pauses the game, fills a wrapped line list from two text
 * resources, and leaves by sending a respawn status request. initGui builds the lines once and
 * sets totalHeight, updateScreen counts ticks, and drawScreen and drawBackground turn tickCounter
 * into scroll offsets and a fading background. The screen closes itself once tickCounter passes
 * the tick by which everything has scrolled by, or on key code 1. Resource names and markers come
 * from STRINGS, which a static block fills through decode before both texture locations are built
 * from it.
 */
package client;

import com.google.common.collect.Lists;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Random;

import org.apache.commons.io.Charsets;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import render.BufferBuilder;
import chat.ChatFormat;

public class CreditsScreen extends GuiScreen2 {

    /** The logger used by this screen */
    private static final Logger LOGGER = LogManager.getLogger();
    private static final ResourceLocation LOGO_TEXTURE;
    private static final ResourceLocation GRADIENT_TEXTURE;
    /**
     * Ticks since the screen opened; the scroll offset, the background fade and the exit time all
     * derive from it.
     */
    private int tickCounter;
    private List<String> lines;
    private int totalHeight;
    /**
     * Pixels scrolled per tick; both end-time formulas divide by it, so it must stay nonzero.
     */
    private float scrollSpeed = 0.5F;

    @Override
    public void updateScreen() {
        ++this.tickCounter;
        // End tick is the text height plus two screen heights plus 24, at scrollSpeed pixels per
        // tick; with totalHeight 1200 and height 240 that is (1200 + 480 + 24) / 0.5 = 3408 ticks.
        float k = (float) (this.totalHeight + this.height + this.height + 24) / this.scrollSpeed;

        if (this.tickCounter > k) {
            this.exitCredits();
        }
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        // Key code 1 ends the credits early through the same path as reaching the end tick.
        if (keyCode == 1) {
            this.exitCredits();
        }
    }

    private void exitCredits() {
        // Sends the respawn status request first, then clears the screen by displaying null.
        Minecraft.player.packetSender.sendPacket(new ClientStatusRequest(ClientStatusAction.PERFORM_RESPAWN));
        Minecraft.displayGuiScreen((GuiScreen2) null);
    }

    /**
     * Returns true if this GUI should pause the game when it is displayed in single-player
     */
    @Override
    public boolean pausesGame() {
        return true;
    }

    @Override
    public void initGui() {
        // Lines are built only once per instance, so later initGui calls keep the existing list.
        if (this.lines == null) {
            this.lines = Lists.newArrayList();

            try {
                String s1 = "";
                String s = "" + ChatFormat.WHITE
                        + ChatFormat.OBFUSCATED
                        + ChatFormat.GREEN
                        + ChatFormat.AQUA;
                // Wrap width, equal to the 274 pixel column drawScreen centres the text in.
                int i = 274;
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        Minecraft.getResourceManager().getResource(new ResourceLocation(STRINGS[0])).getInputStream(),
                        Charsets.UTF_8));
                // Fixed seed, so the marker replacements get the same lengths each time the screen
                // is built.
                Random random = new Random(8124371L);

                while ((s1 = reader.readLine()) != null) {
                    // replaceAll reads STRINGS[2] as a regular expression; every match becomes the
                    // session username.
                    s1 = s1.replaceAll(STRINGS[2], Minecraft.getSession().getUsername());

                    // Replace each marker with a randomly sized obfuscated segment
                    while (s1.contains(s)) {
                        int j = s1.indexOf(s);
                        String s2 = s1.substring(0, j);
                        String s3 = s1.substring(j + s.length());
                        s1 = s2 + ChatFormat.WHITE + ChatFormat.OBFUSCATED
                                + STRINGS[1].substring(0, random.nextInt(4) + 3) + s3;
                    }

                    this.lines.addAll(Minecraft.fontRenderer.listFormattedStringToWidth(s1, i));
                    this.lines.add("");
                }

                // Eight blank lines separate the first resource's text from the second's.
                for (int k = 0; k < 8; ++k) {
                    this.lines.add("");
                }

                reader = new BufferedReader(new InputStreamReader(
                        Minecraft.getResourceManager().getResource(new ResourceLocation(STRINGS[5]))
                                .getInputStream(), Charsets.UTF_8));

                while ((s1 = reader.readLine()) != null) {
                    s1 = s1.replaceAll(STRINGS[2], Minecraft.getSession().getUsername());
                    // Tabs become STRINGS[3] before wrapping.
                    s1 = s1.replaceAll("\t", STRINGS[3]);
                    this.lines.addAll(Minecraft.fontRenderer.listFormattedStringToWidth(s1, i));
                    this.lines.add("");
                }

                // Each line takes 12 pixels, matching the step in drawScreen; 100 lines give 1200.
                // If reading fails, this is skipped and totalHeight stays 0 while the lines read
                // so far remain.
                this.totalHeight = this.lines.size() * 12;
            } catch (Exception exception) {
                LOGGER.error(STRINGS[4], exception);
            }
        }
    }

    private void drawBackground(int i, int j, float f) {
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder vertexbuffer = tessellator.getBuffer();
        minecraft.getTextureManager().bindTexture(GuiComponent.BACKGROUND_TEXTURE);
        vertexbuffer.startDrawingQuads();
        vertexbuffer.setColorRGBA_F(1.0F, 1.0F, 1.0F, 1.0F);
        float f1 = (float) this.width;
        // Texture V offsets move at half the text speed, so the background scrolls slower than the
        // credits.
        float f2 = 0.0F
                - ((float) this.tickCounter + f) * 0.5F * this.scrollSpeed;
        float f3 = (float) this.height
                - ((float) this.tickCounter + f) * 0.5F * this.scrollSpeed;
        // One sixty-fourth, so the background texture repeats every 64 pixels.
        float f4 = 0.015625F;
        // Fades in by 0.02 per tick, so tick 25 gives 0.5, which squaring and scaling below turn
        // into 0.25 * 96 / 255, about 0.094.
        float f5 = ((float) this.tickCounter + f - 0.0F) * 0.02F;
        float f6 = (float) (this.totalHeight + this.height + this.height + 24) / this.scrollSpeed;
        // Fade-out ramp: 1 at 220 ticks before the end tick, falling to 0 at 20 ticks before; the
        // smaller ramp wins and is capped at 1.
        float f7 = (f6 - 20.0F - ((float) this.tickCounter + f)) * 0.005F;

        if (f7 < f5) {
            f5 = f7;
        }

        if (f5 > 1.0F) {
            f5 = 1.0F;
        }

        f5 = f5 * f5;
        f5 = f5 * 96.0F / 255.0F;
        vertexbuffer.setColorOpaque_F(f5, f5, f5);
        vertexbuffer.addVertexWithUV(0.0D, this.height, this.zLevel, 0.0D,  f2 * f4);
        vertexbuffer.addVertexWithUV(this.width, this.height,
                this.zLevel, f1 * f4, f2 * f4);
        vertexbuffer.addVertexWithUV(this.width, 0.0D, this.zLevel,
                f1 * f4, f3 * f4);
        vertexbuffer.addVertexWithUV(0.0D, 0.0D, this.zLevel, 0.0D, f3 * f4);
        tessellator.draw();
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawBackground(mouseX, mouseY, partialTicks);
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder bufferbuilder = tessellator.getBuffer();
        int i = 274;
        // Left edge of the 274 pixel column centred on screen.
        int j = this.width / 2 - i / 2;
        // The logo starts 50 pixels below the bottom edge, so it scrolls in from off screen.
        int k = this.height + 50;
        float f = -((float) this.tickCounter + partialTicks)
                * this.scrollSpeed;
        GlStateManager3.pushMatrix();
        GlStateManager3.translate(0.0F, f, 0.0F);
        Minecraft.getTextureManager().bindTexture(LOGO_TEXTURE);
        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        // The logo is drawn as two 155 by 44 halves side by side, taken from texture rows 0 and
        // 45.
        drawTexturedModalRect(j, k, 0, 0, 155, 44);
        drawTexturedModalRect(j + 155, k, 0, 45, 155, 44);
        bufferbuilder.setColorOpaque_I(16777215);
        // Text starts 200 pixels below the logo's top.
        int l = k + 200;

        for (int i1 = 0; i1 < this.lines.size(); ++i1) {
            if (i1 == this.lines.size() - 1) {
                // Once the last line would rise above about mid-screen, the matrix is shifted back
                // so that line stays pinned there.
                float f1 = (float) l + f - (float) (this.height / 2 - 6);

                if (f1 < 0.0F) {
                    GlStateManager3.translate(0.0F, -f1, 0.0F);
                }
            }

            // Only lines between 20 pixels above the top and the bottom edge are drawn.
            if ((float) l + f + 12.0F + 8.0F > 0.0F
                    && (float) l + f < (float) this.height) {
                String s = this.lines.get(i1);

                // Lines with the STRINGS[6] prefix drop their first three characters and are
                // centred in the column.
                if (s.startsWith(STRINGS[6])) {
                    FontRenderer2.drawString(
                            s.substring(3),
                            (float) (j + (i - FontRenderer2.getStringWidth(s.substring(3))) / 2),
                            (float) l, 16777215);
                } else {
                    // Reseeding per line index and per four ticks keeps the font's random glyphs
                    // steady between draws and changes them every fourth tick.
                    FontRenderer2.fontRandom.setSeed(i1 * 4238972211L
                            + (long) (this.tickCounter / 4));
                    FontRenderer2.drawString(s, (float) j, (float) l, 16777215);
                }
            }

            l += 12;
        }

        GlStateManager3.popMatrix();
        Minecraft.getTextureManager().bindTexture(GRADIENT_TEXTURE);
        GlStateManager3.enableBlend();
        // In OpenGL, 0 is GL_ZERO and 769 is GL_ONE_MINUS_SRC_COLOR, so the gradient darkens what
        // is already drawn where it is bright.
        GlStateManager3.blendFunc(0, 769);
        bufferbuilder.startDrawingQuads();
        bufferbuilder.setColorRGBA_F(1.0F, 1.0F, 1.0F, 1.0F);
        bufferbuilder.addVertexWithUV(0.0D, this.height, this.zLevel, 0.0D, 1.0D);
        bufferbuilder.addVertexWithUV(this.width, this.height, this.zLevel, 1.0D, 1.0D);
        bufferbuilder.addVertexWithUV(this.width, 0.0D, this.zLevel, 1.0D, 0.0D);
        bufferbuilder.addVertexWithUV(0.0D, 0.0D, this.zLevel, 0.0D, 0.0D);
        tessellator.draw();
        GlStateManager3.disableBlend();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Declared before the static block, so the array exists when the block fills it and builds the
     * textures from it.
     */
    private static final String STRINGS[] = new String[9];

    static {
        STRINGS[0] = decode("");
        STRINGS[1] = decode("");
        STRINGS[2] = decode("");
        STRINGS[3] = decode("");
        STRINGS[4] = decode("");
        STRINGS[5] = decode("");
        STRINGS[6] = decode("");
        STRINGS[7] = decode("");
        STRINGS[8] = decode("");
        LOGO_TEXTURE = new ResourceLocation(STRINGS[8]);
        GRADIENT_TEXTURE = new ResourceLocation(STRINGS[7]);
    }

    /**
     * Decodes an XOR-encoded entry of the string table.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // Each character is XORed with one of five fixed characters picked by its index modulo 5;
        // the result is interned.
        for (int k2 = 0, i3 = chars.length; i3 > k2; ++k2) {
            switch (k2 % 5) {
            case 0:
                chars[k2] ^= 'K';
                break;
            case 1:
                chars[k2] ^= '\005';
                break;
            case 2:
                chars[k2] ^= '_';
                break;
            case 3:
                chars[k2] ^= 'p';
                break;
            default:
                chars[k2] ^= '(';
                break;
            }
        }
        return new String(chars).intern();
    }
}
