/*
 * Draws and sizes a ChunkEvent component. render fills a highlight when the component is active
 * and converts the mouse into local coordinates by walking the getClickableElement chain. If the
 * mouse is inside, it draws a box to the right holding the owner's description and, when a key
 * code is nonzero, the key name; then it centers the owner string as the label. Each Component2
 * override casts and delegates to a ChunkEvent-typed method, so any other component type causes a
 * ClassCastException.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.FontRenderer;
import client.RenderHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import client.BaseRenderer;
import client.ChunkEvent;
import client.Client2;
import client.RenderUtil;
import client.Component2;

public class KeyHintRenderer extends BaseRenderer
{
    private final Client2 client;

    public KeyHintRenderer(Client2 client)
    {
        // Passes the handled component class to BaseRenderer.
        super(ChunkEvent.class);
        this.client = client;
        this.foregroundColor = Color.WHITE;
        // Semi-transparent grey: alpha 192 out of 255.
        this.backgroundColor = new Color(128, 128, 128, 192);
    }

    protected void render(ChunkEvent component)
    {
        // Called with false before drawing and with true at the end of render; keep the two calls
        // paired around all drawing.
        translateSiblings(component, false);

        Rectangle rectangle = component.getBounds();

        if (component.isChunkActive())
        {
            RenderHelper.drawRect(0.0F, 0.0F, rectangle.width, rectangle.height, FontRenderer.highlightColor);
        }

        // The returned Point is changed in place by the loop below.
        Point mouseLocation = RenderUtil.getMousePosition();
        RenderUtil.getMousePosition();

        Component2 parent = component.getClickableElement();

        // Convert the mouse position into this component's coordinates
        while (parent != null)
        {
            // Each ancestor's offset is subtracted. For example, mouse (150,95) with ancestors at
            // (20,30) and (100,50) ends at (30,15).
            mouseLocation.x -= parent.getX();
            mouseLocation.y -= parent.getY();

            parent = parent.getClickableElement();
        }

        if (rectangle.contains(mouseLocation))
        {
            try
            {
                String keySource = component.getOwner();
                FontRenderer.prepare();
                String c = ClientState.describe(keySource);
                FontRenderer.prepare();
                // A code of 0 means no key, and no key text is added to the box or its width.
                int code = ClientState.idOf(keySource);

                RenderHelper.drawBorderedRect(0.0, 0.0, (double) rectangle.width, (double) rectangle.height, FontRenderer.highlightColor, FontRenderer.highlightColor);
                // The box spans from x = width+10 to width + description width + key text width +
                // 15, and from y = height - height/2 - 10 to height. For width 60 and height 20
                // this gives left 70, top 0 and bottom 20.
                RenderHelper.drawBorderedRect((double) (rectangle.width + 10), (double) (rectangle.height - rectangle.height / 2 - 10), (double) (rectangle.width + Client2.getFont().getStringWidth(c) + Client2.getFont().getStringWidth(code == 0 ? "" : _s[0] + Keyboard.getKeyName(code)) + 15), (double) (rectangle.height + 0), FontRenderer.highlightColor, FontRenderer.highlightColor);

                // The text starts 2 px inside the box's left edge, at x = width+12, y = 0.
                Client2.getFont().drawString(c + (code == 0 ? "" : _s[0] + Keyboard.getKeyName(code)), rectangle.width + 12, 0, 0xFFFFFF);
            }
            catch(Exception exp)
            {

            }
        }

        // 3553 is GL_TEXTURE_2D, enabled so the label text draws with textures. This runs whether
        // or not the box above completed.
        GL11.glEnable(3553);
        String text = component.getOwner();
        // The label is centered. For width 60 and text width 40, x = 30 - 20 = 10.
        Client2.getFont().drawString(text, rectangle.width / 2 - Client2.getFont().getStringWidth(text) / 2, rectangle.height / 2 - Client2.getFont().fontHeight / 2, RenderUtil.toArgb(component.getForeground()));

        // 2884 is GL_CULL_FACE and 3042 is GL_BLEND; this state holds after render returns.
        GL11.glEnable(2884);
        GL11.glDisable(3042);
        translateSiblings(component, true);
    }

    protected Dimension getPreferredSize(ChunkEvent component)
    {
        // Text size plus 4 in each dimension, which leaves a 2 px margin on every side.
        return new Dimension(Client2.getFont().getStringWidth(component.getOwner()) + 4, Client2.getFont().fontHeight + 4);
    }

    protected Rectangle[] getBounds(ChunkEvent component)
    {
        // A single hit rectangle at the origin covering the whole component.
        return new Rectangle[]
                {
                        new Rectangle(0, 0, component.getWidth(), component.getHeight())
                };
    }

    protected void handleClick(ChunkEvent component, Point loc, int button)
    {
        // Tests only the right and bottom edges, inclusive, so x equal to the width still counts.
        // Only button 0 notifies listeners.
        if (loc.x <= component.getWidth() && loc.y <= component.getHeight())
        {
            if (button == 0)
            {
                component.notifyListeners();
            }
        }
    }

    @Override
    protected void handleEvent(Component2 component, Point loc, int button)
    {
        handleClick((ChunkEvent)component, loc, button);
    }

    @Override
    protected Dimension getSize(Component2 component)
    {
        return getPreferredSize((ChunkEvent)component);
    }

    @Override
    protected void draw(Component2 component)
    {
        render((ChunkEvent)component);
    }

    @Override
    protected Rectangle[] getRects(Component2 component)
    {
        return getBounds((ChunkEvent)component);
    }

    private final static String[] _s =
            new String[1];

    static
    {
        _s[0] = decrypt("");
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decrypt(String string)
    {
        // This uses the same XOR pass with this class's five keys. Index 5 wraps back to key 85.
        char[] chars = string.toCharArray();

        for (int i = 0; i < chars.length; i++)
        {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 85;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 113;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();
    }
}
