/*
 * Represents a clickable labelled button that draws itself from a shared texture sheet and reports
 * hits inside its rectangle. drawButton tests the mouse and stores the result in hovered. It turns
 * that result into a state through getHoverState, picks the texture row from the state, and then
 * draws the centred label. mousePressed repeats the rectangle test but also requires the button to
 * be enabled and visible. Screens play the press sound separately through playPressSound. The
 * static block fills a two-entry string table: entry 0 names the press sound and entry 1 the
 * texture.
 */
package client;

import game.ConnectionFactory;

public class Button2 extends GuiComponent {
   protected static final ResourceLocation texture;
   protected int width = 200;
   protected int height = 20;
   public int x;
   public int y;
   public String message;
   public int id;
   public boolean enabled = true;
   public boolean visible = true;
   protected boolean hovered;
   /**
    * Index 0 is read by playPressSound, and index 1 builds texture.
    */
   private static final String[] strings;

   // Decodes the string table and loads the button texture.
   static {
      String[] values = new String[2];
      String[] targetArray = values;
      int slot = 0;
      String encoded = "";
      // -1 marks the first pass, which fills slot 0. The second pass runs with 0, fills slot 1 and
      // then publishes the table.
      int next = -1;

      outer:
      while (true) {
         int current = next;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int index = 0;
         int remaining = length;
         char[] buffer = chars;
         int state;
         if (length == 1) {
            state = 0;
         } else {
            state = 1;
         }

         while (true) {
            if (state == 0) {
               char[] target = buffer;
               int position = index;

               while (true) {
                  char character = target[position];
                  int mask;
                  // Each character is XORed with one of five masks, picked by its index modulo 5.
                  switch (index % 5) {
                     case 0:
                        mask = 75;
                        break;
                     case 1:
                        mask = 121;
                        break;
                     case 2:
                        mask = 74;
                        break;
                     case 3:
                        mask = 43;
                        break;
                     default:
                        mask = 103;
                        break;
                  }

                  target[position] = (char)(character ^ mask);
                  index++;
                  if (remaining != 0) {
                     break;
                  }

                  target = buffer;
                  position = remaining;
               }

               state = 1;
               continue;
            }

            if (remaining <= index) {
               String decoded = new String(buffer).intern();
               switch (current) {
                  case 0:
                     targetArray[slot] = decoded;
                     strings = values;
                     // texture is assigned only after strings is published, because it reads
                     // strings[1] through the class field.
                     texture = new ResourceLocation(Button2.strings[1]);
                     break outer;
                  default:
                     targetArray[slot] = decoded;
                     targetArray = values;
                     slot = 1;
                     encoded = "";
                     next = 0;
                     continue outer;
               }
            }

            state = 0;
         }
      }
   }

   public Button2(int id, int x, int y, String message) {
      // The default size of 200 by 20 matches the field defaults.
      this(id, x, y, 200, 20, message);
   }

   public Button2(int id, int x, int y, int width, int height, String message) {
      this.id = id;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.message = message;
   }

   // 0 = disabled, 1 = normal, 2 = hovered
   protected int getHoverState(boolean mouseOver) {
      int flag = Config.controlFlag;
      int state = 1;
      int value = this.enabled ? 1 : 0;
      // With controlFlag 0, a disabled button gives 0 whatever the mouse does, and an enabled one
      // gives 2 when mouseOver and 1 otherwise. With any other flag, the enabled bit alone is
      // returned.
      if (flag == 0) {
         if (value == 0) {
            state = 0;
            if (flag == 0) {
               return state;
            }
         }

         value = mouseOver ? 1 : 0;
      }

      if (flag != 0) {
         return value;
      }

      if (value != 0) {
         state = 2;
      }

      return state;
   }

   public void drawButton(Minecraft2 minecraft, int mouseX, int mouseY) {
      int flag = Config.controlFlag;
      if (this.visible) {
         FontRenderer3 font = minecraft.fontRenderer;
         minecraft.getTextureManager().bindTexture(texture);
         GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
         // The rectangle is half-open: with x 10 and width 200, mouseX 10 to 209 counts and 210
         // does not.
         boolean mouseOver = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
         this.hovered = mouseOver;
         int hoverState = this.getHoverState(this.hovered);
         GlStateManager3.enableBlend();
         // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, so the texture's colour blends
         // over the screen by its alpha. The destination alpha is written straight from the
         // source, with factors 1 and 0.
         GlStateManager3.blendFuncSeparate(770, 771, 1, 0);
         GlStateManager3.blendFunc(770, 771);
         // Texture rows start at v 46 and are 20 high per state, so states 0, 1 and 2 read v 46,
         // 66 and 86. The left half comes from the sheet's left edge.
         this.drawTexturedModalRect(this.x, this.y, 0, 46 + hoverState * 20, this.width / 2, this.height);
         // The right half is taken from the end of the sheet at u 200. A 150-wide button therefore
         // uses u 0 to 75 and u 125 to 200, which keeps both end borders.
         this.drawTexturedModalRect(this.x + this.width / 2, this.y, 200 - this.width / 2, 46 + hoverState * 20, this.width / 2, this.height);
         // Hook called on every draw so subclasses can react; it is empty here.
         this.mouseDragged(minecraft, mouseX, mouseY);
         int color = 14737632;
         boolean highlighted = this.enabled;
         // With controlFlag 0 the label is 0xE0E0E0 normally, 0xA0A0A0 when disabled, and 0xFFFFA0
         // when enabled and hovered.
         if (flag == 0) {
            if (!highlighted) {
               color = 10526880;
            }

            highlighted = highlighted && this.hovered;
         }

         if (highlighted) {
            color = 16777120;
         }

         // Vertical centring assumes 8-pixel text, so a height of 20 puts the label 6 pixels below
         // y.
         this.drawCenteredString(font, this.message, this.x + this.width / 2, this.y + (this.height - 8) / 2, color);
      }

   }

   protected void mouseDragged(Minecraft2 minecraft, int mouseX, int mouseY) {
   }

   public void mouseReleased(int mouseX, int mouseY) {
   }

   public boolean mousePressed(Minecraft2 minecraft, int mouseX, int mouseY) {
      // Unlike hovered, a hit here also needs enabled and visible, so a disabled button can have
      // hovered true while reporting no press.
      return this.enabled && this.visible && mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
   }

   public boolean isMouseOver() {
      return this.hovered;
   }

   public void mouseMoved(int mouseX, int mouseY) {
   }

   public void playPressSound(ParticleEngine soundHandler) {
      // Builds a location from strings[0], passes it with 1.0F to ConnectionFactory.create, and
      // hands the result to the handler's addParticle.
      soundHandler.addParticle(ConnectionFactory.create(new ResourceLocation(strings[0]), 1.0F));
   }

   public int getWidth() {
      return this.width;
   }

   public int getButtonWidth() {
      // Returns the same width as getWidth.
      return this.width;
   }

   public void setWidth(int width) {
      this.width = width;
   }

   /** The same texture as texture (the name some buttons use). */
   protected static final ResourceLocation BUTTON_TEXTURES = texture;
   /**
    * Static initializers run in textual order, so these copies are read after the static block has
    * assigned texture.
    */
   protected static final ResourceLocation buttonTextures = texture;

   /** Draws the button's tooltip while the mouse is over it (screens call this; buttons override one of the names below). */
   public void drawHoverText(int mouseX, int mouseY) {
      this.drawTooltip(mouseX, mouseY);
   }

   public void drawTooltip(int mouseX, int mouseY) {
      // Forwards to renderTooltip, which is empty, so nothing is drawn unless a subclass overrides
      // one of the three names.
      this.renderTooltip(mouseX, mouseY);
   }

   public void renderTooltip(int mouseX, int mouseY) {
   }

   /** Draws the button (the name the API buttons use). */
   public void draw(Minecraft2 minecraft, int mouseX, int mouseY) {
      this.drawButton(minecraft, mouseX, mouseY);
   }
}
