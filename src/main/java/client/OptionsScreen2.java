/*
 * Builds and drives an options screen: initGui lays out option sliders in a two-column grid
 * followed by a done button, drawScreen paints the title over the background before the controls,
 * and the done button (id 200) saves settings and returns to the parent screen. Slider text comes
 * from getValueText, which shows an option's value as a whole percentage or a translated off
 * label.
 */
package client;

// Game options screen
public class OptionsScreen2 extends GuiScreen2 {

  private static final String[] strings;
  final GameSettings settings;
  protected String title;
  private final GuiScreen2 parent;
  /**
   * Set only in initGui, so getValueText returns null for a zero value if called before the screen
   * is initialised.
   */
  private String offLabel;

  public OptionsScreen2(GuiScreen2 parent, GameSettings settings) {
    this.title = strings[3];
    this.parent = parent;
    this.settings = settings;
  }

  @Override
  public void initGui() {
    int mode = Config.MODE;
    int index = 0;
    this.title = Translator.format(strings[1], new Object[0]);
    this.offLabel = Translator.format(strings[2], new Object[0]);
    this.buttonList.add(new OptionSlider(this,
        ItemType3.FIRST_OPTION.getLabel(),
        this.width / 2 - 155 + index % 2 * 160,
        this.height / 6 - 12 + 24 * (index >> 1),
        ItemType3.FIRST_OPTION, true));
    // Remaining options start at slot 2, the second row; for example slot 3 lands at x = width/2 +
    // 5, y = height/6 + 12.
    int slot = index + 2;
    ItemType3[] options = ItemType3.values();
    int count = options.length;
    int position = 0;
    boolean checkEnd = mode == 0;

    ItemType3 item;
    while (true) {
      if (checkEnd) {
        if (position >= count) {
          this.buttonList.add(new Button2(200, this.width / 2 - 100, this.height / 6 + 168, Translator.format(strings[0], new Object[0])));
          return;
        }

        checkEnd = false;
        continue;
      }

      item = options[position];
      if (mode == 0) {
        // The first option already has its slider above, so it is skipped without using a slot.
        if (item != ItemType3.FIRST_OPTION) {
          this.buttonList.add(new OptionSlider(this,
              item.getLabel(),
              this.width / 2 - 155 + slot % 2 * 160,
              this.height / 6 - 12 + 24 * (slot >> 1), item, false));
          ++slot;
        }
      } else {
        ++slot;
      }

      ++position;
      checkEnd = true;
    }

  }

  @Override
  protected void actionPerformed(Button2 button) {
    int value = button.enabled ? 1 : 0;
    if (Config.MODE == 0) {
      // In mode 0 disabled buttons are ignored and the button id is what gets matched.
      if (value == 0) return;
      value = button.id;
    }

    if (value == 200) {
      this.minecraft.gameSettings.save();
      this.minecraft.displayScreen(parent);
    }

  }

  @Override
  public void drawScreen(int mouseX, int mouseY, float n) {
    this.drawBackground();
    this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
    super.drawScreen(mouseX, mouseY, n);
  }

  protected String getDisplayString(ItemType3 item) {
    return this.getValueText(item);
  }

  protected String getValueText(ItemType3 item) {
    float value = this.settings.getOptionValue(item);
    // Zero shows the off label; otherwise the value is scaled by 100 and truncated, so 0.456
    // becomes 45.
    return value == 0.0F ? this.offLabel : (new StringBuilder(String.valueOf((int) (value * 100.0F)))).append("").toString();
  }

  static {
    // Decodes the string table
    String[] table = new String[4];
    String[] encoded = {"", "", "", ""};
    for (int index = 0; index < encoded.length; index++) {
      char[] chars = encoded[index].toCharArray();
      int pos = 0;
      boolean decodeFirst = chars.length == 1;
      while (decodeFirst || pos < chars.length) {
        int key;
        switch (pos % 5) {
          case 0:
            key = 60;
            break;
          case 1:
            key = 33;
            break;
          case 2:
            key = 113;
            break;
          case 3:
            key = 92;
            break;
          default:
            key = 15;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ key);
        pos++;
        decodeFirst = false;
      }
      table[index] = new String(chars).intern();
    }
    strings = table;
  }

}
