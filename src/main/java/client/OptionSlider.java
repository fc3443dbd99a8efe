/*
 * Slider button that edits one float option: pressing or dragging maps the mouse x to a position
 * in 0..1, writes it to the game settings, saves them and rebuilds the caption from the label and
 * the screen's display string. mousePressed starts a drag, mouseDragged moves the value while
 * dragging and draws the knob, and mouseReleased plays a sound and ends the drag. The caption
 * separator, label prefix and sound name come from a string table filled when the class loads.
 */
package client;

import game.ConnectionFactory;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

class OptionSlider extends Button2 {
   private final ItemType3 option;
   private final String label;
   public float sliderPosition;
   public boolean dragging;
   final OptionsScreen2 screen;
   private static final String[] strings;

   static {
      // Decodes the obfuscated string table when the class is loaded
      String[] decoded = new String[3];
      String[] target = decoded;
      int index = 0;
      String encoded = "";
      int next = -1;

      outer:
      while(true) {
         // Each pass XORs the characters with a key that repeats every five positions, interns the
         // result and stores it; next picks the following slot, so slots fill in order 0, 1, 2 and
         // the third pass publishes the array to strings.
         int current = next;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int limit = length;
         char[] buffer = chars;
         int state;
         if(length == 1) {
            state = 0;
         } else {
            state = 1;
         }

         while(true) {
            if(state == 0) {
               char[] work = buffer;
               int at = pos;
               while(true) {
                  char ch = work[at];
                  int key;
                  switch(pos % 5) {
                  case 0:
                     key = 87;
                     break;
                  case 1:
                     key = 2;
                     break;
                  case 2:
                     key = 114;
                     break;
                  case 3:
                     key = 122;
                     break;
                  default:
                     key = 5;
                     break;
                  }

                  work[at] = (char)(ch ^ key);
                  pos++;
                  if(limit != 0) {
                     break;
                  }

                  work = buffer;
                  at = limit;
               }

               state = 1;
               continue;
            }

            if(limit <= pos) {
               String value = (new String(buffer)).intern();
               switch(current) {
               case 0:
                  target[index] = value;
                  target = decoded;
                  index = 2;
                  encoded = "";
                  next = 1;
                  continue outer;
               case 1:
                  target[index] = value;
                  strings = decoded;
                  break outer;
               default:
                  target[index] = value;
                  target = decoded;
                  index = 1;
                  encoded = "";
                  next = 0;
                  continue outer;
               }
            }

            state = 0;
         }
      }
   }

   public OptionSlider(OptionsScreen2 screen, int id, int x, int y, ItemType3 option, boolean wide) {
      // Wide sliders are 310 pixels, others 150, all 20 high.
      super(id, x, y, wide?310:150, 20, "");
      this.sliderPosition = 1.0F;
      this.screen = screen;
      this.option = option;
      this.label = Translator.format((new StringBuilder(String.valueOf(strings[1]))).append(option.getTranslationKey()).toString(), new Object[0]);
      this.message = (new StringBuilder(String.valueOf(this.label))).append(strings[0]).append(screen.getDisplayString(option)).toString();
      // The 1.0 set above is replaced by the option's currently stored value.
      this.sliderPosition = screen.settings.getOptionFloatValue(option);
   }

   @Override
   protected int getHoverState(boolean mouseOver) {
      return 0;
   }

   @Override
   protected void mouseDragged(Minecraft2 mc, int mouseX, int mouseY) {
      int mode = Config.mode;
      boolean active = this.visible;
      OptionSlider slider;
      drawing:
      {
         if(mode == 0) {
            if(!active) {
               return;
            }

            slider = this;
            if(mode != 0) {
               break drawing;
            }

            active = slider.dragging;
         }

         // Only an active drag moves the value; the knob below is drawn whenever the slider is
         // visible.
         if(active) {
            // Maps the mouse across the track minus a 4-pixel margin on each side: with x=100 and
            // width=150, mouseX=175 gives (175-104)/142 = 0.5; the clamp turns positions beyond
            // either end into 0 or 1.
            this.sliderPosition = (float)(mouseX - (this.x + 4)) / (float)(this.width - 8);
            this.sliderPosition = MathHelper.clamp(this.sliderPosition, 0.0F, 1.0F);
            mc.gameSettings.setOptionFloatValue(this.option, this.sliderPosition);
            // Settings are saved on every drag step, not only on release.
            mc.gameSettings.saveOptions();
            this.message = (new StringBuilder(String.valueOf(this.label))).append(strings[0]).append(this.screen.getDisplayString(this.option)).toString();
         }

         GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
         // The knob is drawn as two 4-pixel halves from texture columns 0 and 196 of row 66; at
         // position 1 with width 150 it spans x+142 to x+150, the right edge.
         this.drawTexturedModalRect(this.x + (int)(this.sliderPosition * (float)(this.width - 8)), this.y, 0, 66, 4, 20);
         slider = this;
      }

      slider.drawTexturedModalRect(this.x + (int)(this.sliderPosition * (float)(this.width - 8)) + 4, this.y, 196, 66, 4, 20);
   }

   @Override
   public boolean mousePressed(Minecraft2 mc, int mouseX, int mouseY) {
      boolean pressed = super.mousePressed(mc, mouseX, mouseY);
      if(Config.mode == 0) {
         if(pressed) {
            // Same mapping as in mouseDragged; a press inside the button jumps straight to the
            // clicked position and starts a drag.
            this.sliderPosition = (float)(mouseX - (this.x + 4)) / (float)(this.width - 8);
            this.sliderPosition = MathHelper.clamp(this.sliderPosition, 0.0F, 1.0F);
            mc.gameSettings.setOptionFloatValue(this.option, this.sliderPosition);
            mc.gameSettings.saveOptions();
            this.message = (new StringBuilder(String.valueOf(this.label))).append(strings[0]).append(this.screen.getDisplayString(this.option)).toString();
            this.dragging = true;
            return true;
         }

         // A press outside the button returns false and leaves dragging as it was.
         pressed = false;
      }

      return pressed;
   }

   @Override
   public void mouseReleased(int mouseX, int mouseY) {
      int mode = Config.mode;
      OptionSlider slider = this;
      if(mode == 0) {
         if(this.dragging) {
            float value;
            if(this.option == ItemType3.DEFAULT) {
               value = 1.0F;
            } else {
               value = this.screen.settings.getOptionFloatValue(this.option);
            }

            // Plays only when a drag was in progress, so a release after a click elsewhere is
            // silent.
            this.screen.mc.getSoundHandler().playSound(ConnectionFactory.create(new ResourceLocation(strings[2]), 1.0F));
         }

         slider = this;
      }

      // Cleared on every release, ending any drag.
      slider.dragging = false;
   }

   @Override
   public void playPressSound(ParticleEngine engine) {
   }
}
