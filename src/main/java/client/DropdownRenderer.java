/*
 * Draws a Packet2 dropdown and handles clicks on it. computeSize sizes the closed header from the
 * widest option plus room for an arrow, and computeHitBoxes grows the clickable area downward
 * while the list is expanded. draw paints the header, arrow, label and open list, and handleClick
 * toggles the list or picks an option. The four Component2 overrides only cast and delegate to
 * these typed methods. The open list skips the selected option in drawing, clicking and hover
 * highlighting, so row positions in those places must change together.
 */
package client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class DropdownRenderer extends BaseRenderer
  {
    /**
     * Point is relative to the dropdown and only button 0 acts. A click in the header toggles
     * expansion; otherwise the listed rows are scanned. Example: height 12, fontHeight 9, selected
     * 0: option 1 covers y 14..23 and option 2 covers y 25..34, so a click at y 30 selects option
     * 2 and collapses the list.
     */
    protected void handleClick(Packet2 dropdown, Point point, int button)
    {
      if (button != 0) {
        return;
      }
      if ((point.x <= dropdown.getWidth()) && 
        (point.y <= dropdown.getHeight()))
      {
        dropdown.setExpanded(!dropdown.isExpanded());
        return;
      }
      if (point.x > dropdown.getWidth()) {
        return;
      }
      if (!dropdown.isExpanded()) {
        return;
      }
      // Rows start two pixels below the header, the same offset draw uses for the list text.
      int j = dropdown.getHeight() + 2;
      for (int i = 0; i < dropdown.getOptions().length; i++)
      {
        // the selected option is not part of the open list
        if (i == dropdown.getSelectedIndex()) {
          continue;
        }
        if ((point.y >= j) && (point.y <= j + Client2.getFont().fontHeight))
        {
          dropdown.setSelectedIndex(i);
          dropdown.setExpanded(false);
          return;
        }
        // Rows step by fontHeight + 2 but match only fontHeight + 1 pixels, so the one-pixel gap
        // between rows selects nothing.
        j += Client2.getFont().fontHeight + 2;
      }
    }
    
    private final Client2 client;
    
    /**
     * Registers for Packet2 with the base renderer and sets white text on a translucent grey
     * default background.
     */
    DropdownRenderer(Client2 client)
    {
      super(Packet2.class);
      this.client = client;
      this.foregroundColor = Color.WHITE;
      this.backgroundColor = new Color(128, 128, 128, 192);
    }
    
    /**
     * Drawing happens between the two translateSiblings calls. Each GL capability changed at the
     * start is set back before returning.
     */
    protected void draw(Packet2 dropdown)
    {
      translateSiblings(dropdown, false);
      Rectangle bounds = dropdown.getBounds();
      GL11.glEnable(3042);
      GL11.glDisable(2884);
      GL11.glDisable(3553);
      // j becomes the widest option width, the same measure computeSize uses, so the divider and
      // arrow at j + 4 fall inside the header width.
      int j = 0;
      String[] options = dropdown.getOptions();int m = options.length;
      for (int i = 0; i < m; i++)
      {
        String str = options[i];
        j = Math.max(j, Client2.getFont().getWidth(str));
      }
      int listHeight = 0;
      if (dropdown.isExpanded())
      {
        String[] listed = dropdown.getOptions();
        for (int i = 0; i < listed.length; i++) {
          listHeight += Client2.getFont().fontHeight + 2;
        }
        listHeight += 2;
      }
      RenderUtil.setGlColor(dropdown.getBackground());
      RenderHelper.drawRect(0.0D, -12.0D, bounds.width, dropdown.isExpanded() ? 7 + dropdown.getOptions().length * 10 : 13, 1494751256, 1494751256);
      Point mouse = RenderUtil.getMousePosition();
      // make the mouse position relative to this component
      Component2 parent = dropdown.getClickableElement();
      while (parent != null)
      {
        mouse.x -= parent.getX();
        mouse.y -= parent.getY();
        parent = parent.getClickableElement();
      }
      // The overlay is darker while button 0 is held, which gives a pressed look.
      GL11.glColor4f(0.0F, 0.0F, 0.0F, Mouse.isButtonDown(0) ? 0.5F : 0.3F);
      if (bounds.contains(mouse))
      {
        RenderHelper.drawRect(0.0D, 0.0D, bounds.width, 13.0D, FontRenderer.highlightColor, FontRenderer.highlightColor);
      }
      else if (dropdown.isExpanded() && (mouse.x >= bounds.x) && (mouse.x <= bounds.x + bounds.width))
      {
        int n = dropdown.getHeight();
        String[] items = dropdown.getOptions();
        for (int i = 0; i < items.length; i++)
        {
          if (i == dropdown.getSelectedIndex()) {
            continue;
          }
          int rowHeight = Client2.getFont().fontHeight + 2;
          // the first and the last listed option are one pixel taller
          if (i == (dropdown.getSelectedIndex() == 0 ? 1 : 0)) {
            rowHeight++;
          } else if (i == (dropdown.getSelectedIndex() == items.length - 1 ? items.length - 2 : items.length - 1)) {
            rowHeight++;
          }
          if ((mouse.y >= bounds.y + n) && (mouse.y <= bounds.y + n + rowHeight))
          {
            RenderHelper.drawRect(0.0D, mouse.y - 150, bounds.width, mouse.y - 150 + 13, FontRenderer.highlightColor, FontRenderer.highlightColor);
            break;
          }
          n += rowHeight;
        }
      }
      // k equals the header height from computeSize, and the arrow sits in its middle third.
      // Example: widest option 40, fontHeight 9: k is 13, the divider is at x 44, and the arrow
      // spans x 48.33..52.67 and y 4.33..8.67.
      int k = Client2.getFont().fontHeight + 4;
      GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.3F);
      GL11.glBegin(4);
      // When expanded the apex is at the top, so the arrow points up; when collapsed it points
      // down.
      if (dropdown.isExpanded())
      {
        GL11.glVertex2d(j + 4 + k / 2.0D, k / 3.0D);
        GL11.glVertex2d(j + 4 + k / 3.0D, 2.0D * k / 3.0D);
        GL11.glVertex2d(j + 4 + 2.0D * k / 3.0D, 2.0D * k / 3.0D);
      }
      else
      {
        GL11.glVertex2d(j + 4 + k / 3.0D, k / 3.0D);
        GL11.glVertex2d(j + 4 + 2.0D * k / 3.0D, k / 3.0D);
        GL11.glVertex2d(j + 4 + k / 2.0D, 2.0D * k / 3.0D);
      }
      GL11.glEnd();
      GL11.glLineWidth(1.0F);
      GL11.glColor4f(0.0F, 0.0F, 0.0F, 1.0F);
      // When expanded, a separator line inset by 2 pixels runs along the header's bottom edge.
      if (dropdown.isExpanded())
      {
        GL11.glBegin(1);
        GL11.glVertex2d(2.0D, bounds.height);
        GL11.glVertex2d(bounds.width - 2, bounds.height);
        GL11.glEnd();
      }
      // The vertical divider at j + 4 separates the option text from the arrow.
      GL11.glBegin(1);
      GL11.glVertex2d(j + 4, 2.0D);
      GL11.glVertex2d(j + 4, bounds.height - 2);
      GL11.glEnd();
      // The same triangle vertices are drawn again with the opaque black set above.
      GL11.glBegin(2);
      if (dropdown.isExpanded())
      {
        GL11.glVertex2d(j + 4 + k / 2.0D, k / 3.0D);
        GL11.glVertex2d(j + 4 + k / 3.0D, 2.0D * k / 3.0D);
        GL11.glVertex2d(j + 4 + 2.0D * k / 3.0D, 2.0D * k / 3.0D);
      }
      else
      {
        GL11.glVertex2d(j + 4 + k / 3.0D, k / 3.0D);
        GL11.glVertex2d(j + 4 + 2.0D * k / 3.0D, k / 3.0D);
        GL11.glVertex2d(j + 4 + k / 2.0D, 2.0D * k / 3.0D);
      }
      GL11.glEnd();
      GL11.glEnable(3553);
      // The label is cut to 60 characters and centred vertically. Example: height 13, fontHeight 9
      // gives y 6 - 4 = 2.
      String str = dropdown.getLabel();
      if (str.length() > 60) {
        str = str.substring(0, 60);
      }
      Client2.getFont().drawString(str, 0 + 2, bounds.height / 2 - Client2.getFont().fontHeight / 2, RenderUtil.toArgb(dropdown.getTextColor()));
      Client2.getFont().drawString(dropdown.isExpanded() ? "-" : "+", bounds.width - 9, bounds.height / 2 - Client2.getFont().fontHeight / 2, RenderUtil.toArgb(dropdown.getTextColor()));
      RenderHelper.drawRect(bounds.width - 12, 2.0D, bounds.width - 2, 12.0D, 1494751256, 1494751256);
      if (dropdown.isExpanded())
      {
        // List text steps fontHeight + 2 from bounds.height + 2 and skips the selected index,
        // matching handleClick's row scan.
        int i3 = bounds.height + 2;
        String[] items = dropdown.getOptions();
        for (int i = 0; i < items.length; i++)
        {
          if (i == dropdown.getSelectedIndex()) {
            continue;
          }
          if (str.length() > 60) {
            str = str.substring(0, 60);
          }
          Client2.getFont().drawString(items[i], 0 + 2, i3, RenderUtil.toArgb(dropdown.getTextColor()));
          i3 += Client2.getFont().fontHeight + 2;
        }
      }
      GL11.glEnable(2884);
      GL11.glDisable(3042);
      translateSiblings(dropdown, true);
    }
    
    protected Dimension computeSize(Packet2 dropdown)
    {
      int i = 0;
      String[] options = dropdown.getOptions();int m = options.length;
      for (int k = 0; k < m; k++)
      {
        String str = options[k];
        i = Math.max(i, Client2.getFont().getWidth(str));
      }
      return new Dimension(i + 8 + Client2.getFont().fontHeight, Client2.getFont().fontHeight + 4);
    }
    
    protected Rectangle[] computeHitBoxes(Packet2 dropdown)
    {
      int i = dropdown.getHeight();
      if (dropdown.isExpanded())
      {
        for (int j = 0; j < dropdown.getOptions().length; j++) {
          i += Client2.getFont().fontHeight + 2;
        }
        i += 2;
      }
      Rectangle[] hitBoxes = new Rectangle[1];
      hitBoxes[0] = new Rectangle(0, 0, dropdown.getWidth(), i);
      return hitBoxes;
    }
    
    @Override
    protected void handleEvent(Component2 component, Point point, int button)
    {
      handleClick((Packet2)component, point, button);
    }
    
    @Override
    protected Dimension getSize(Component2 component)
    {
      return computeSize((Packet2)component);
    }
    
    @Override
    protected void draw(Component2 component)
    {
      draw((Packet2)component);
    }
    
    @Override
    protected Rectangle[] getRects(Component2 component)
    {
      return computeHitBoxes((Packet2)component);
    }
  }
