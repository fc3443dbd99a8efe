package client;

import com.google.common.collect.Lists;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

import game.ReloadListener;
import game.Resource;

/**
 * Draws text from a font sheet of 16x16 glyphs (one per character code below 256). Glyph widths are
 * measured from the sheet when it loads. The section sign followed by a code character switches the
 * colour (0-9, a-f), obfuscated text (k), or resets (r).
 */
public class FontRenderer3 implements ReloadListener
{
    private static final Logger LOGGER = LogManager.getLogger();
    /** The font sheet the game's text is drawn with. */
    public static final ResourceLocation ASCII_FONT = new ResourceLocation("");
    private static final char FORMAT_SIGN = '\u00a7';
    private static final String FORMAT_CODES = "0123456789abcdefklmnor";

    private final int[] charWidth = new int[256];
    private final int[] colorCode = new int[32];
    private final ResourceLocation location;
    private final TextureManager textureManager;
    protected final GameSettings gameSettings;
    /** Height of a line of text, in GUI pixels. */
    public int fontHeight = 9;
    /** The same height as fontHeight. */
    public int lineHeight = 9;
    public Random fontRandom = new Random();
    private boolean unicodeFlag;
    private float posX;
    private float posY;
    private float red;
    private float green;
    private float blue;
    private float alpha;
    private boolean randomStyle;

    public FontRenderer3(GameSettings gameSettings, ResourceLocation location, TextureManager textureManager, boolean unicode)
    {
        this.gameSettings = gameSettings;
        this.location = location;
        this.textureManager = textureManager;
        this.unicodeFlag = unicode;

        for (int i = 0; i < 32; ++i)
        {
            int base = (i >> 3 & 1) * 85;
            int r = (i >> 2 & 1) * 170 + base;
            int g = (i >> 1 & 1) * 170 + base;
            int b = (i & 1) * 170 + base;

            if (i == 6)
            {
                r += 85;
            }

            if (i >= 16)
            {
                r /= 4;
                g /= 4;
                b /= 4;
            }

            this.colorCode[i] = (r & 255) << 16 | (g & 255) << 8 | b & 255;
        }

        java.util.Arrays.fill(this.charWidth, 6);
        this.charWidth[' '] = 4;
    }

    /** Measures the glyph widths again from the font sheet; without a sheet every glyph keeps a default width. */
    @Override
    public void onResourceManagerReload(ResourceManager resourceManager)
    {
        try
        {
            Resource resource = resourceManager.getResource(this.location);

            try (InputStream stream = resource.getInputStream())
            {
                this.readGlyphSizes(ImageIO.read(stream));
            }
        }
        catch (Exception e)
        {
            LOGGER.warn("No font sheet, glyphs keep their default widths: " + e);
        }
    }

    private void readGlyphSizes(BufferedImage image)
    {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getRGB(0, 0, width, height, pixels, 0, width);
        int cellHeight = height / 16;
        int cellWidth = width / 16;
        float scale = 8.0F / (float)cellWidth;

        for (int c = 0; c < 256; ++c)
        {
            int column = c % 16;
            int row = c / 16;

            if (c == ' ')
            {
                this.charWidth[c] = 4;
                continue;
            }

            int last = cellWidth - 1;

            while (last >= 0)
            {
                boolean empty = true;

                for (int y = 0; y < cellHeight && empty; ++y)
                {
                    int pixel = pixels[column * cellWidth + last + (row * cellHeight + y) * width];

                    if ((pixel >> 24 & 255) != 0)
                    {
                        empty = false;
                    }
                }

                if (!empty)
                {
                    break;
                }

                --last;
            }

            ++last;
            this.charWidth[c] = (int)(0.5D + (double)((float)last * scale)) + 1;
        }
    }

    public boolean getUnicodeFlag()
    {
        return this.unicodeFlag;
    }

    public void setUnicodeFlag(boolean unicode)
    {
        this.unicodeFlag = unicode;
    }

    /** The colour (RGB) of a format code character, or -1. */
    public int getColorCode(char code)
    {
        int index = FORMAT_CODES.indexOf(Character.toLowerCase(code));
        return index >= 0 && index < 16 ? this.colorCode[index] : -1;
    }

    public int drawStringWithShadow(String text, float x, float y, int color)
    {
        return this.drawString(text, x, y, color, true);
    }

    public int drawString(String text, int x, int y, int color)
    {
        return this.drawString(text, (float)x, (float)y, color, false);
    }

    public int drawString(String text, float x, float y, int color)
    {
        return this.drawString(text, x, y, color, false);
    }

    /** Draws the text (first its shadow, when asked) and returns the x where it ends. */
    public int drawString(String text, float x, float y, int color, boolean shadow)
    {
        if (text == null)
        {
            return 0;
        }

        GlStateManager3.enableAlphaTest();
        int end;

        if (shadow)
        {
            end = this.renderString(text, x + 1.0F, y + 1.0F, color, true);
            end = Math.max(end, this.renderString(text, x, y, color, false));
        }
        else
        {
            end = this.renderString(text, x, y, color, false);
        }

        return end;
    }

    private int renderString(String text, float x, float y, int color, boolean shadow)
    {
        if ((color & -67108864) == 0)
        {
            color |= -16777216;
        }

        if (shadow)
        {
            color = (color & 16579836) >> 2 | color & -16777216;
        }

        this.red = (float)(color >> 16 & 255) / 255.0F;
        this.green = (float)(color >> 8 & 255) / 255.0F;
        this.blue = (float)(color & 255) / 255.0F;
        this.alpha = (float)(color >> 24 & 255) / 255.0F;
        GlStateManager3.color(this.red, this.green, this.blue, this.alpha);
        this.posX = x;
        this.posY = y;
        this.randomStyle = false;
        this.textureManager.bindTexture(this.location);

        for (int i = 0; i < text.length(); ++i)
        {
            char c = text.charAt(i);

            if (c == FORMAT_SIGN && i + 1 < text.length())
            {
                int code = FORMAT_CODES.indexOf(Character.toLowerCase(text.charAt(i + 1)));

                if (code >= 0 && code < 16)
                {
                    this.randomStyle = false;
                    int rgb = this.colorCode[shadow ? code + 16 : code];
                    GlStateManager3.color((float)(rgb >> 16) / 255.0F, (float)(rgb >> 8 & 255) / 255.0F, (float)(rgb & 255) / 255.0F, this.alpha);
                }
                else if (code == 16)
                {
                    this.randomStyle = true;
                }
                else if (code == 21)
                {
                    this.randomStyle = false;
                    GlStateManager3.color(this.red, this.green, this.blue, this.alpha);
                }

                ++i;
                continue;
            }

            if (c >= 256)
            {
                c = '?';
            }

            if (this.randomStyle && c != ' ')
            {
                int width = this.charWidth[c];
                char other;

                do
                {
                    other = (char)(33 + this.fontRandom.nextInt(94));
                }
                while (this.charWidth[other] != width);

                c = other;
            }

            this.posX += this.renderChar(c);
        }

        return (int)this.posX;
    }

    private float renderChar(char c)
    {
        if (c == ' ')
        {
            return 4.0F;
        }

        float u = (float)(c % 16 * 8);
        float v = (float)(c / 16 * 8);
        float width = (float)this.charWidth[c] - 1.01F;
        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
        GL11.glTexCoord2f(u / 128.0F, v / 128.0F);
        GL11.glVertex3f(this.posX, this.posY, 0.0F);
        GL11.glTexCoord2f(u / 128.0F, (v + 7.99F) / 128.0F);
        GL11.glVertex3f(this.posX, this.posY + 7.99F, 0.0F);
        GL11.glTexCoord2f((u + width) / 128.0F, v / 128.0F);
        GL11.glVertex3f(this.posX + width, this.posY, 0.0F);
        GL11.glTexCoord2f((u + width) / 128.0F, (v + 7.99F) / 128.0F);
        GL11.glVertex3f(this.posX + width, this.posY + 7.99F, 0.0F);
        GL11.glEnd();
        return (float)this.charWidth[c];
    }

    /** The width of a character in GUI pixels (format codes have none). */
    public int getCharWidth(char c)
    {
        if (c == FORMAT_SIGN)
        {
            return -1;
        }

        return c < 256 ? this.charWidth[c] : this.charWidth['?'];
    }

    /** The width of the text in GUI pixels, format codes left out. */
    /** The same as getStringWidth(text). */
    public int getWidth(String text)
    {
        return this.getStringWidth(text);
    }

    public int getStringWidth(String text)
    {
        if (text == null)
        {
            return 0;
        }

        int width = 0;

        for (int i = 0; i < text.length(); ++i)
        {
            char c = text.charAt(i);

            if (c == FORMAT_SIGN && i + 1 < text.length())
            {
                ++i;
                continue;
            }

            width += this.getCharWidth(c);
        }

        return width;
    }

    public String trimToWidth(String text, int width)
    {
        return this.trimStringToWidth(text, width);
    }

    public String trimStringToWidth(String text, int width)
    {
        return this.trimStringToWidth(text, width, false);
    }

    /** The longest start (or end, when reversed) of the text that fits into the width. */
    public String trimStringToWidth(String text, int width, boolean reverse)
    {
        StringBuilder builder = new StringBuilder();
        int used = 0;
        int start = reverse ? text.length() - 1 : 0;
        int step = reverse ? -1 : 1;

        for (int i = start; i >= 0 && i < text.length(); i += step)
        {
            char c = text.charAt(i);
            int charWidth = this.getCharWidth(c);

            if (charWidth < 0)
            {
                charWidth = 0;
            }

            if (used + charWidth > width)
            {
                break;
            }

            used += charWidth;

            if (reverse)
            {
                builder.insert(0, c);
            }
            else
            {
                builder.append(c);
            }
        }

        return builder.toString();
    }

    /** Draws the text wrapped into lines of the given width. */
    public void drawSplitString(String text, int x, int y, int wrapWidth, int color)
    {
        for (String line : this.listFormattedStringToWidth(text, wrapWidth))
        {
            this.drawString(line, (float)x, (float)y, color, false);
            y += this.fontHeight;
        }
    }

    /** The height the text takes when wrapped into lines of the given width. */
    public int getWordWrapHeight(String text, int wrapWidth)
    {
        return this.fontHeight * this.listFormattedStringToWidth(text, wrapWidth).size();
    }

    /**
     * Breaks the text into lines that fit the width, at spaces where possible; a line keeps the colour
     * codes of the line before it.
     */
    public List<String> listFormattedStringToWidth(String text, int wrapWidth)
    {
        List<String> lines = Lists.newArrayList();

        for (String paragraph : text.split("\n", -1))
        {
            String rest = paragraph;
            String carried = "";

            while (true)
            {
                String line = carried + rest;

                if (this.getStringWidth(line) <= wrapWidth)
                {
                    lines.add(line);
                    break;
                }

                int fit = Math.max(carried.length() + 1, this.sizeToWidth(line, wrapWidth));
                int space = line.lastIndexOf(' ', fit);
                int cut = space > carried.length() ? space : fit;
                String head = line.substring(0, cut);
                lines.add(head);
                carried = getFormatFromString(head);
                rest = line.substring(cut).replaceFirst("^ ", "");

                if (rest.isEmpty())
                {
                    break;
                }
            }
        }

        return lines;
    }

    public List<String> splitToWidth(String text, int wrapWidth)
    {
        return this.listFormattedStringToWidth(text, wrapWidth);
    }

    private int sizeToWidth(String text, int width)
    {
        int used = 0;

        for (int i = 0; i < text.length(); ++i)
        {
            char c = text.charAt(i);

            if (c == FORMAT_SIGN && i + 1 < text.length())
            {
                ++i;
                continue;
            }

            used += this.getCharWidth(c);

            if (used > width)
            {
                return i;
            }
        }

        return text.length();
    }

    /** The format codes in force at the end of the text (the last colour and the styles after it). */
    public static String getFormatFromString(String text)
    {
        String format = "";

        for (int i = text.indexOf(FORMAT_SIGN); i >= 0 && i + 1 < text.length(); i = text.indexOf(FORMAT_SIGN, i + 1))
        {
            int code = FORMAT_CODES.indexOf(Character.toLowerCase(text.charAt(i + 1)));

            if (code >= 0 && code < 16 || code == 21)
            {
                format = "" + FORMAT_SIGN + text.charAt(i + 1);
            }
            else if (code >= 16)
            {
                format = format + FORMAT_SIGN + text.charAt(i + 1);
            }
        }

        return format;
    }
}
