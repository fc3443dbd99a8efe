/*
 * Draws and drives a slider-style bar for Adjustable components. The Component2 overrides cast and
 * forward to typed methods for drawing, sizing, hit areas, clicks and per-update dragging. Drawing
 * fills the bar in proportion to the value's place between min and max, with the owner text at the
 * left and the formatted value right-aligned. The slider's labelled flag is the state shared
 * between click and drag handling: a left press inside the hit area sets it. While it stays set
 * and the button is held, each update maps the mouse x to a value, and releasing clears it.
 */
package client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class BarChartWidget extends BaseRenderer{
      public BarChartWidget(Client2 client) {
         super(Adjustable.class);
         this.client = client;
         this.foregroundColor = Color.LIGHT_GRAY;
         // Gray at alpha 192 out of 255, so the background is partly see-through.
         this.backgroundColor = new Color(128, 128, 128, 192);
      }

      protected void drawBar(Adjustable slider) {
         int flag = Config.enabled;
         // Paired with the call at the end of this method that passes true; drawing happens
         // between them.
         this.translateSiblings(slider, false);
         // In OpenGL, 3042 is GL_BLEND and 2884 is GL_CULL_FACE, so translucent colors blend and
         // faces draw whichever way they wind.
         GL11.glEnable(3042);
         GL11.glDisable(2884);
         Rectangle area = slider.getBounds();
         int fontHeight = Client2.getFont().fontHeight;
         FontRenderer3 font = Client2.getFont();
         String text = null;
         switch(slider.getValueType()) {
         case DECIMAL:
            text = String.format(strings[2], slider.getValue());
            break;
         case INTEGER:
            // Math.round on a double gives a long, so the integer pattern receives a whole number.
            text = String.format(strings[0], Math.round(slider.getValue()));
            break;
         case PERCENTAGE:
            // The value is shown as a percentage of its range; value 15 with min 10 and max 20
            // gives 5 / 10 * 100 = 50.
            text = String.format(strings[1], (int)Math.round((slider.getValue() - slider.getMin()) / (slider.getMax() - slider.getMin()) * 100.0D));
            break;
         case ROUNDED:
            // Keeps one decimal place: 2.46 becomes 24.6, rounds to 25, then 2.5.
            text = String.valueOf(Math.round(slider.getValue() * 10.0D) / 10.0D);
            break;
         default:
            break;
         }

         if (flag == 0) {
            if (text != null) {
               String suffix = slider.getLabel();
               // The label is appended after a space only when it has visible characters.
               if (suffix != null && !suffix.trim().isEmpty()) {
                  text = text.concat(" ").concat(suffix);
               }
            }

            // 3553 is GL_TEXTURE_2D; texturing stays off for the filled rectangle and is turned
            // back on after the text.
            GL11.glDisable(3553);
            RenderUtil.setGlColor(slider.getBackground());
            GL11.glLineWidth(0.9F);
         }

         // Fraction of the range filled: value 15, min 10, max 20 gives 0.5, so a 100-wide bar
         // fills 50.
         double progress = (slider.getValue() - slider.getMin()) / (slider.getMax() - slider.getMin());
         RenderUtil.setGlColor(slider.getForeground());
         RenderHelper.drawRect(0.0D, 0.0D, area.width * progress, (double)(area.height + 1), FontRenderer.highlightColor, FontRenderer.highlightColor);
         font.drawString(slider.getOwner(), 1, 1, RenderUtil.toArgb(slider.getForeground()));
         // Right-aligns the value text with a 2-pixel gap from the bar's right edge.
         font.drawString(text, slider.getWidth() - font.getStringWidth(text) - 2, 1, RenderUtil.toArgb(slider.getForeground()));
         GL11.glEnable(3553);
         this.translateSiblings(slider, true);
      }

      protected Dimension preferredSize(Adjustable slider) {
         // A fixed width of 100 and a height of one font line.
         return new Dimension(100, Client2.getFont().fontHeight);
      }

      protected Rectangle[] hitAreas(Adjustable slider) {
         // Starts 6 left of the bar and at fontHeight - 10 on y; the height is chosen so the area
         // ends exactly at the slider's height.
         return new Rectangle[]{new Rectangle(-6, Client2.getFont().fontHeight - 10, slider.getWidth(), slider.getHeight() - Client2.getFont().fontHeight + 10)};
      }

      protected void handleClick(Adjustable slider, Point point, int button) {
         int flag = Config.enabled;
         boolean inside = this.hitAreas(slider)[0].contains(point);
         if (flag != 0) {
            if (inside) {
               slider.setLabelled(false);
            }
            return;
         }

         // Only left-button events inside the hit area matter.
         if (!inside || button != 0) {
            return;
         }

         // A press while not yet labelled starts a drag by setting the flag.
         if (Mouse.isButtonDown(button)) {
            if (!slider.isLabelled()) {
               slider.setLabelled(true);
               return;
            }
         }

         if (Mouse.isButtonDown(button)) {
            return;
         }

         // Once the button is up, the drag flag is cleared.
         if (slider.isLabelled()) {
            slider.setLabelled(false);
         }
      }

      protected void handleDrag(Adjustable slider) {
         boolean active = slider.isLabelled();
         if (Config.enabled == 0) {
            if (!active) {
               return;
            }

            // Dragging continues only while the left button is still held.
            active = Mouse.isButtonDown(0);
         }

         if (!active) {
            slider.setLabelled(false);
            return;
         }

         Point mouse = RenderUtil.getMousePosition();
         ClickableElement parent = slider.getClickableElement();
         if (parent != null) {
            // Moves the mouse into the slider's own coordinates by removing the parent element's
            // offset.
            mouse.translate(-parent.getX(), -parent.getY());
         }

         // Maps x linearly onto the range: x 25 on a width of 100 gives 0.25, so min 0 and max 8
         // give 2.0.
         double fraction = (double)mouse.x / (double)slider.getWidth();
         slider.setValue(slider.getMin() + fraction * (slider.getMax() - slider.getMin()));
      }

      /**
       * These overrides only cast the component and call the matching typed method.
       */
      @Override
      protected void handleEvent(Component2 component, Point point, int button) {
         this.handleClick((Adjustable)component, point, button);
      }

      @Override
      protected Dimension getSize(Component2 component) {
         return this.preferredSize((Adjustable)component);
      }

      @Override
      protected void draw(Component2 component) {
         this.drawBar((Adjustable)component);
      }

      @Override
      protected Rectangle[] getRects(Component2 component) {
         return this.hitAreas((Adjustable)component);
      }

      @Override
      protected void update(Component2 component) {
         this.handleDrag((Adjustable)component);
      }

      private Client2 client;
      /**
       * Format patterns, decoded once at class load: index 0 for integers, 1 for percentages, 2
       * for decimals.
       */
      private static final String[] strings;

      static {
         String[] encoded = new String[]{"", "", ""};
         String[] decoded = new String[3];

         // XOR-decodes each format string with a repeating five-value key
         for(int i = 0; i < encoded.length; ++i) {
            char[] chars = encoded[i].toCharArray();
            int index = 0;
            while (index < chars.length) {
               int key;
               switch(index % 5) {
               case 0:
                  key = 68;
                  break;
               case 1:
                  key = 13;
                  break;
               case 2:
                  key = 10;
                  break;
               case 3:
                  key = 35;
                  break;
               default:
                  key = 126;
                  break;
               }

               chars[index] = (char)(chars[index] ^ key);
               ++index;
            }

            // Interning makes each decoded pattern the shared instance of that string.
            decoded[i] = new String(chars).intern();
         }

         strings = decoded;
      }
   }
