/*
 * Renders a FormattedTextSource as a checkbox row and handles its clicks. It draws a square box,
 * darkens its inside when isChunkActive is true, outlines it and shades the whole row while the
 * mouse is over it, then draws the owner text to the right of the box. A left click inside the
 * item's width and height flips isChunkActive and notifies listeners. The four Component2
 * overrides at the end cast the component and delegate to the typed methods.
 */
package game;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import client.BaseRenderer;
import client.Client2;
import client.Component2;
import fendenex.FormattedTextSource;
import client.RenderUtil;
import client.Config;

public class MenuItemRenderer extends BaseRenderer {
   private final Client2 client;

   public MenuItemRenderer(Client2 client) {
      super(FormattedTextSource.class);
      this.client = client;
      this.foregroundColor = Color.WHITE;
      this.backgroundColor = new Color(128, 128, 128, 192);
   }

   protected void draw(FormattedTextSource item) {
      int flow = Config.flowFlag;
      // Called with false before any drawing and with true just before returning, so the two calls
      // bracket the whole draw.
      this.translateSiblings(item, false);
      Rectangle area = item.getBounds();
      // GL_BLEND is enabled, and GL_CULL_FACE and GL_TEXTURE_2D are disabled, so the quads below
      // are drawn as flat translucent fills.
      GL11.glEnable(3042);
      GL11.glDisable(2884);
      GL11.glDisable(3553);
      RenderUtil.setGlColor(item.getBackground());
      // The box side is the row height minus 4 and the box sits 2 pixels in from the top-left;
      // with the height of 13 from measure and a 9-pixel font, boxSize is 9 and the box spans
      // (2,2) to (11,11).
      int boxSize = area.height - 4;
      GL11.glBegin(7);
      GL11.glVertex2d(2.0D, 2.0D);
      GL11.glVertex2d((double)(boxSize + 2), 2.0D);
      GL11.glVertex2d((double)(boxSize + 2), (double)(boxSize + 2));
      GL11.glVertex2d(2.0D, (double)(boxSize + 2));
      GL11.glEnd();
      int checked = item.isChunkActive()?1:0;
      if(flow == 0) {
         if(checked != 0) {
            GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.5F);
            GL11.glBegin(7);
            GL11.glVertex2d(3.0D, 3.5D);
            GL11.glVertex2d((double)boxSize + 0.5D, 3.5D);
            GL11.glVertex2d((double)boxSize + 0.5D, (double)(boxSize + 1));
            GL11.glVertex2d(3.0D, (double)(boxSize + 1));
            GL11.glEnd();
         }

         GL11.glLineWidth(1.0F);
         GL11.glColor4f(0.0F, 0.0F, 0.0F, 1.0F);
         // GL_LINE_LOOP for the outline; the loop is closed back to its first vertex when glEnd is
         // reached.
         GL11.glBegin(2);
         GL11.glVertex2d(2.0D, 2.0D);
         GL11.glVertex2d((double)(boxSize + 2), 2.0D);
         // The variable is reused as the x coordinate of the outline's third vertex, the box's
         // right edge.
         checked = boxSize + 2;
      }

      GL11.glVertex2d((double)checked, (double)(boxSize + 2));
      GL11.glVertex2d(1.5D, (double)(boxSize + 2));
      GL11.glEnd();
      Point mouse = RenderUtil.getMousePosition();
      // The walk continues until no clickable element remains, so every ancestor's offset is
      // subtracted; a mouse at (50,40) under one parent at (10,5) ends at (40,35), in the same
      // space as area.
      Component2 parent = item.getClickableElement();
      int atCheck = flow != 0?0:1;

      while(true) {
         if(atCheck != 0) {
            if(parent == null) {
               int hovered = area.contains(mouse)?1:0;
               if(flow == 0) {
                  if(hovered != 0) {
                     // The hover shade is darker (alpha 0.5) while the left button is held and
                     // lighter (0.3) otherwise.
                     GL11.glColor4f(0.0F, 0.0F, 0.0F, Mouse.isButtonDown(0)?0.5F:0.3F);
                     GL11.glBegin(7);
                     GL11.glVertex2d(0.0D, 0.0D);
                     GL11.glVertex2d((double)area.width, 0.0D);
                     GL11.glVertex2d((double)area.width, (double)area.height);
                     GL11.glVertex2d(0.0D, (double)area.height);
                     GL11.glEnd();
                  }

                  // The variable is reused to hold GL_TEXTURE_2D, which is turned back on so the
                  // font can draw textured glyphs.
                  hovered = 3553;
               }

               GL11.glEnable(hovered);
               String text = item.getOwner();
               // Text starts 4 pixels right of the box, and its vertical offset centres it: a
               // height of 13 and a 9-pixel font give 6 - 4 = 2.
               Client2.getFont().drawString(text, boxSize + 4, area.height / 2 - Client2.getFont().fontHeight / 2, RenderUtil.toArgb(item.getForeground()));
               // This restores the cull-face and blend states changed at the start of the method.
               GL11.glEnable(2884);
               GL11.glDisable(3042);
               this.translateSiblings(item, true);
               return;
            }

            atCheck = 0;
            continue;
         }

         // moves the mouse position into the coordinate space of the item's parent
         mouse.x -= parent.getX();
         mouse.y -= parent.getY();
         parent = parent.getClickableElement();
         atCheck = 1;
      }
   }

   protected Dimension measure(FormattedTextSource item) {
      // The width is text width + fontHeight + 6 and the height is fontHeight + 4, so the box side
      // matches the font height, and the layout in draw leaves a 2-pixel margin after the text.
      return new Dimension(Client2.getFont().getStringWidth(item.getOwner()) + Client2.getFont().fontHeight + 6, Client2.getFont().fontHeight + 4);
   }

   protected Rectangle[] bounds(FormattedTextSource item) {
      return new Rectangle[]{new Rectangle(0, 0, item.getWidth(), item.getHeight())};
   }

   protected void onClick(FormattedTextSource item, Point point, int button) {
      int flow = Config.flowFlag;
      int value = point.x;
      int limit = item.getWidth();
      check: {
         if(flow == 0) {
            // Clicks with x or y beyond the width or height are ignored, while a point exactly on
            // the edge still counts.
            if(value > limit) {
               return;
            }

            value = point.y;
            if(flow != 0) {
               break check;
            }

            limit = item.getHeight();
         }

         if(value > limit) {
            return;
         }

         value = button;
      }

      // Only button 0 toggles the state; other buttons do nothing.
      if(value == 0) {
         item.setChunkActive(!item.isChunkActive());
         item.notifyListeners();
      }
   }

   @Override
   protected Rectangle[] getRects(Component2 component) {
      return this.bounds((FormattedTextSource)component);
   }

   @Override
   protected void draw(Component2 component) {
      this.draw((FormattedTextSource)component);
   }

   @Override
   protected Dimension getSize(Component2 component) {
      return this.measure((FormattedTextSource)component);
   }

   @Override
   protected void handleEvent(Component2 component, Point point, int button) {
      this.onClick((FormattedTextSource)component, point, button);
   }
}
