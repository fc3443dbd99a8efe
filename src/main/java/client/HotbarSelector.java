/*
 * Shows a nine-slot strip for an EntryVisitor held in wheel, with the selected entry's name above
 * it, and fades both out over time. scroll, open and moveSelection stamp displayTime, and fade()
 * turns the time since that stamp into an alpha. render draws the strip, the highlight and each
 * slot, and closes the wheel once the alpha reaches 0. accept, the ResultListener callback, drops
 * the wheel. After that, isActive() is false until scroll or open builds a new one.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.ScaledResolution;
import game.EntryListView;

public class HotbarSelector extends GuiComponent implements ResultListener {
  private static final String[] strings;

  // Decodes the obfuscated string table.
  static {
    // Fills two entries, one per outer pass. Stage -1 stores index 0, then switches to index 1 and
    // stage 0. The stage-0 pass stores index 1 and publishes the array. This block sits above
    // WIDGETS_LOCATION and SELECTED_LOCATION, and static initializers run in textual order, so
    // strings is set before they read it.
    String[] decoded = new String[2];
    String[] target = decoded;
    int index = 0;
    String encoded = "";
    int stage = -1;
    outer: while (true) {
      int currentStage = stage;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos = 0;
      int end = length;
      char[] buffer = chars;
      int state;
      if (length == 1) {
        state = 0;
      } else {
        state = 1;
      }
      while (true) {
        if (state == 0) {
          char[] work = buffer;
          int at = pos;
          while (true) {
            char c = work[at];
            int key;
            // The key is picked by pos modulo 5, so each character is XORed with one of five fixed
            // values according to its position.
            switch (pos % 5) {
              case 0:
                key = 65;
                break;
              case 1:
                key = 125;
                break;
              case 2:
                key = 116;
                break;
              case 3:
                key = 94;
                break;
              default:
                key = 99;
                break;
            }
            work[at] = (char) (c ^ key);
            pos++;
            if (end != 0)
              break;
            work = buffer;
            at = end;
          }
          state = 1;
          continue;
        }
        // Once every character has been processed, the buffer becomes the interned value for the
        // current slot.
        if (end <= pos) {
          String value = new String(buffer).intern();
          switch (currentStage) {
            case 0:
              target[index] = value;
              strings = decoded;
              break outer;
            default:
              target[index] = value;
              target = decoded;
              index = 1;
              encoded = "";
              stage = 0;
              continue outer;
          }
        }
        state = 0;
      }
    }
  }

  private static final ResourceLocation WIDGETS_LOCATION = new ResourceLocation(strings[0]);

  public static final ResourceLocation SELECTED_LOCATION = new ResourceLocation(strings[1]);

  private final Minecraft2 minecraft;

  /**
   * Time of the last scroll, open or accepted move. fade() measures from it, and accept resets it
   * to 0.
   */
  private long displayTime;

  private EntryVisitor wheel;

  public HotbarSelector(Minecraft2 minecraft) {
    this.minecraft = minecraft;
  }

  public void scroll(int slot) {
    // Scrolling restarts the fade timer, whether or not a wheel already exists.
    this.displayTime = Minecraft2.getSystemTime();
    if (Config.flag == 0) {
      if (this.wheel != null) {
        this.wheel.selectSlot(slot);
        if (Config.flag == 0)
          return;
      }
    } 
    // Builds a new wheel and passes this selector as its ResultListener.
    this.wheel = new EntryVisitor(this);
  }

  /**
   * Full opacity for the first 3 seconds after displayTime, then a linear drop over 2 seconds. For
   * example, 4000 ms after the stamp gives (−4000+5000)/2000 = 0.5. The clamp keeps the result in
   * 0..1.
   */
  private float fade() {
    return MathHelper.clamp((float)(this.displayTime - Minecraft2.getSystemTime() + 5000L) / 2000.0F, 0.0F, 1.0F);
  }

  public void render(ScaledResolution resolution, float partialTicks) {
    if (Config.flag == 0)
      if (this.wheel == null)
        return; 
    float f = fade();
    // Sign of the alpha. Because fade() is clamped, it is only ever 0 or 1.
    int i = (f < 0.0F) ? -1 : ((f == 0.0F) ? 0 : 1);
    if (Config.flag == 0) {
      if (i <= 0) {
        // A fully faded strip closes the wheel and draws nothing more.
        this.wheel.close();
        if (Config.flag == 0)
          return; 
      }
      i = ScaledResolution.getScaledWidth() / 2;
    }
    float f1 = this.zLevel;
    // The zLevel is pushed to −90 while the strip draws, then restored so later GUI drawing keeps
    // its depth.
    this.zLevel = -90.0F;
    // The y position slides the strip down as it fades: 22 pixels above the bottom at alpha 1, and
    // 11 pixels at alpha 0.5.
    renderBackground(resolution, f, i, ScaledResolution.getScaledHeight() - 22.0F * f, this.wheel.getEntryList());
    this.zLevel = f1;
  }

  protected void renderBackground(ScaledResolution resolution, float alpha, int x, float y, EntryListView entries) {
    GlStateManager3.enableRescaleNormal();
    GlStateManager3.enableBlend();
    // These are the standard OpenGL constants for source-alpha / one-minus-source-alpha blending
    // of colour, while source alpha replaces destination alpha.
    GlStateManager3.blendFuncSeparate(770, 771, 1, 0);
    GlStateManager3.color(1.0F, 1.0F, 1.0F, alpha);
    this.minecraft.getTextureManager().bindTexture(WIDGETS_LOCATION);
    // 182×22 strip from the top-left of the texture, centred by starting 91 pixels left of x.
    drawTexturedRectAt(x - 91, y, 0, 0, 182, 22);
    int selected = entries.getCount();
    if (Config.flag == 0) {
      if (selected >= 0)
        drawTexturedRectAt(x - 91 - 1 + entries.getCount() * 20, y - 1.0F, 0, 22, 24, 22); 
      RenderHelper2.enableItemLighting();
      selected = 0;
    } 
    int i = selected;
    int state;
    if (Config.flag != 0) {
      state = 0;
    } else {
      state = 1;
    }
    // State 1 tests whether another slot remains (i < 9), and state 0 draws slot i. Slots 0 to 8
    // are drawn in turn before lighting, rescaling and blending are switched off.
    while (true) {
      if (state != 0) {
        if (i < 9) {
          state = 0;
          continue;
        }
        RenderHelper2.disableItemLighting();
        GlStateManager3.disableRescaleNormal();
        GlStateManager3.disableBlend();
        if (Config.flag == 0)
          return; 
      } else {
        // Slot i starts at centre − 88 + 20·i, so slot 0 is at centre − 88 and slot 8 at centre +
        // 72.
        renderSlot(i, ScaledResolution.getScaledWidth() / 2 - 90 + i * 20 + 2, y + 3.0F, alpha, entries.getEntry(i));
      }
      i++;
      state = 1;
    } 
  }

  private void renderSlot(int slot, int x, float y, float alpha, ListWidgetEntry entry) {
    this.minecraft.getTextureManager().bindTexture(SELECTED_LOCATION);
    // Empty slots get no icon and no key label.
    if (entry != EntryVisitor.EMPTY_ENTRY) {
      // The alpha scaled to a byte, used both by entry.update and as the text's top colour byte.
      int i = (int)(alpha * 255.0F);
      GlStateManager3.pushMatrix();
      float f1 = x;
      if (Config.flag == 0) {
        GlStateManager3.translate(f1, y, 0.0F);
        // Disabled entries are drawn at a quarter of the brightness.
        f1 = entry.isEnabled() ? 1.0F : 0.25F;
      } 
      float f2 = f1;
      GlStateManager3.color(f2, f2, f2, alpha);
      entry.update(f2, i);
      GlStateManager3.popMatrix();
      // slot indexes keyBindsHotbar, so it has to be a valid hotbar index such as the 0–8 that
      // renderBackground passes.
      String str = String.valueOf(GameSettings.getKeyName(this.minecraft.gameSettings.keyBindsHotbar[slot].getKeyCode()));
      int j = i;
      int k = j;
      if (Config.flag == 0) {
        // The key label is skipped when the alpha byte is 3 or less, and for disabled entries.
        if (k <= 3)
          return; 
        k = entry.isEnabled() ? 1 : 0;
      } 
      if (Config.flag == 0 && 
        k != 0)
        this.minecraft.fontRenderer.drawStringWithShadow(str, (x + 19 - 2 - this.minecraft.fontRenderer.getStringWidth(str)), y + 6.0F + 3.0F, 16777215 + (i << 24)); 
    } 
  }

  public void renderSelectedName(ScaledResolution resolution) {
    int i = (int)(fade() * 255.0F);
    // Like the key labels, the name is drawn only while the alpha byte is above 3.
    if (i > 3) {
      EntryVisitor current = this.wheel;
      if (Config.flag == 0) {
        if (current == null)
          return;
        current = this.wheel;
      }
      ListWidgetEntry listWidgetEntry = current.getSelectedEntry();
      ListWidgetEntry listWidgetEntry1 = listWidgetEntry;
      String str;
      if (Config.flag == 0) {
        // An empty selection shows the current list's prompt instead of an entry name.
        if (listWidgetEntry1 == EntryVisitor.EMPTY_ENTRY) {
          str = this.wheel.getCurrentList().getPrompt().getText();
        } else {
          listWidgetEntry1 = listWidgetEntry;
          str = listWidgetEntry1.getName().getText();
        } 
      } else {
        str = listWidgetEntry1.getName().getText();
      } 
      if (str != null) {
        // Centred horizontally, 35 pixels above the bottom of the scaled screen.
        int j1 = (ScaledResolution.getScaledWidth() - this.minecraft.fontRenderer.getStringWidth(str)) / 2;
        int j = ScaledResolution.getScaledHeight() - 35;
        GlStateManager3.pushMatrix();
        GlStateManager3.enableBlend();
        GlStateManager3.blendFuncSeparate(770, 771, 1, 0);
        this.minecraft.fontRenderer.drawStringWithShadow(str, (float) j1, (float) j, 16777215 + (i << 24));
        GlStateManager3.disableBlend();
        GlStateManager3.popMatrix();
      } 
    }  
  }

  @Override
  public void accept(EntryVisitor visitor) {
    this.wheel = null;
    // With displayTime at 0, fade() clamps to 0 from then on.
    this.displayTime = 0L;
  }

  public boolean isActive() {
    return (this.wheel != null);
  }

  /**
   * Needs an active wheel, since wheel is dereferenced with no null check.
   */
  public void moveSelection(int delta) {
    // From a selected index of −1, a delta of +1 starts the search at slot 0.
    int i = this.wheel.getSelectedIndex() + delta;
    if (Config.flag != 0)
      i += delta;
    // Skip empty or disabled slots in the direction of movement.
    while (Config.flag == 0 && i >= 0 && i <= 8) {
      ListWidgetEntry listWidgetEntry = this.wheel.getEntry(i);
      if (listWidgetEntry != EntryVisitor.EMPTY_ENTRY && this.wheel.getEntry(i).isEnabled())
        break;
      i += delta;
    }
    // Running off either end leaves the selection and timer unchanged.
    if (Config.flag == 0)
      if (i < 0)
        return;
    if (i <= 8) {
      this.wheel.selectSlot(i);
      this.displayTime = Minecraft2.getSystemTime();
    }
  }

  public void open() {
    this.displayTime = Minecraft2.getSystemTime();
    if (Config.flag == 0) {
      // An existing wheel keeps its current slot, which is reselected unless it is −1. In that
      // case nothing changes beyond the timer.
      if (isActive()) {
        int i = this.wheel.getSelectedIndex();
        if (Config.flag == 0) {
          if (i == -1)
            return; 
          this.wheel.selectSlot(i);
        } 
        if (Config.flag == 0)
          return; 
      }  
    } 
    this.wheel = new EntryVisitor(this);
  }
}
