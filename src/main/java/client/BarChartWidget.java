package client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class BarChartWidget extends BaseRenderer{
      public BarChartWidget(Theme client) {
         super(Adjustable.class);
         this.client = client;
         this.foreground = Color.LIGHT_GRAY;
         this.background = new Color(128, 128, 128, 192);
      }

      protected void drawBar(Adjustable slider) {
         int flag = Config.enabled;
         this.prepareRender(slider, false);
         GL11.glEnable(3042);
         GL11.glDisable(2884);
         Rectangle area = slider.getArea();
         int fontHeight = Theme.getFont().height;
         FontRenderer3 font = Theme.getFont();
         String text = null;
         switch(slider.getDisplayMode()) {
         case DECIMAL:
            text = String.format(strings[2], slider.getValue());
            break;
         case INTEGER:
            text = String.format(strings[0], Math.round(slider.getValue()));
            break;
         case PERCENTAGE:
            text = String.format(strings[1], (int)Math.round((slider.getValue() - slider.getMin()) / (slider.getMax() - slider.getMin()) * 100.0D));
            break;
         case ROUNDED:
            text = String.valueOf(Math.round(slider.getValue() * 10.0D) / 10.0D);
            break;
         default:
            break;
         }

         if (flag == 0) {
            if (text != null) {
               String suffix = slider.getSuffix();
               if (suffix != null && !suffix.trim().isEmpty()) {
                  text = text.concat(" ").concat(suffix);
               }
            }

            GL11.glDisable(3553);
            RenderUtil.setColor(slider.getOutlineColor());
            GL11.glLineWidth(0.9F);
         }

         double progress = (slider.getValue() - slider.getMin()) / (slider.getMax() - slider.getMin());
         RenderUtil.setColor(slider.getForegroundColor());
         RenderHelper.drawRect(0.0D, 0.0D, area.width / slider.getMax() * slider.getValue(), (double)(area.height + 1), RenderDefaults.roundness, RenderDefaults.roundness);
         font.drawString(slider.getText(), 1, 1, RenderUtil.toColorInt(slider.getForegroundColor()));
         font.drawString(text, slider.getWidth() - font.getStringWidth(text) - 2, 1, RenderUtil.toColorInt(slider.getForegroundColor()));
         GL11.glEnable(3553);
         this.prepareRender(slider, true);
      }

      protected Dimension preferredSize(Adjustable slider) {
         return new Dimension(100, Theme.getFont().height);
      }

      protected Rectangle[] hitAreas(Adjustable slider) {
         return new Rectangle[]{new Rectangle(-6, Theme.getFont().height - 10, slider.getWidth(), slider.getHeight() - Theme.getFont().height + 10)};
      }

      protected void handleClick(Adjustable slider, Point point, int button) {
         int flag = Config.enabled;
         boolean inside = this.hitAreas(slider)[0].contains(point);
         if (flag != 0) {
            if (inside) {
               slider.setDragging(false);
            }
            return;
         }

         if (!inside || button != 0) {
            return;
         }

         if (Mouse.isButtonDown(button)) {
            if (!slider.isDragging()) {
               slider.setDragging(true);
               return;
            }
         }

         if (Mouse.isButtonDown(button)) {
            return;
         }

         if (slider.isDragging()) {
            slider.setDragging(false);
         }
      }

      protected void handleDrag(Adjustable slider) {
         boolean active = slider.isDragging();
         if (Config.enabled == 0) {
            if (!active) {
               return;
            }

            active = Mouse.isButtonDown(0);
         }

         if (!active) {
            slider.setDragging(false);
            return;
         }

         Point mouse = RenderUtil.getMousePosition();
         ClickableElement parent = slider.getParent();
         if (parent != null) {
            mouse.translate(-parent.getX(), -parent.getY());
         }

         double fraction = (double)mouse.x / (double)slider.getWidth();
         slider.setValue(slider.getMin() + fraction * (slider.getMax() - slider.getMin()));
      }

      @Override
      protected void handleInteraction(UiComponent component, Point point, int button) {
         this.handleClick((Adjustable)component, point, button);
      }

      @Override
      protected Dimension getDefaultSize(UiComponent component) {
         return this.preferredSize((Adjustable)component);
      }

      @Override
      protected void renderComponent(UiComponent component) {
         this.drawBar((Adjustable)component);
      }

      @Override
      protected Rectangle[] getInteractableRegions(UiComponent component) {
         return this.hitAreas((Adjustable)component);
      }

      @Override
      protected void update(UiComponent component) {
         this.handleDrag((Adjustable)component);
      }

      private Theme client;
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

            decoded[i] = new String(chars).intern();
         }

         strings = decoded;
      }
   }
