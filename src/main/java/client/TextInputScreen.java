/*
 * Shows a screen with one text field for editing the option named by the key it was built with,
 * plus a save button and a cancel button. initGui fills the field with the option's current value;
 * button 0 stores the trimmed text under the key and returns to the parent screen, and button 1
 * returns without storing. Typing keeps button 0 enabled only while the trimmed text is non-empty,
 * and the submit keys act as a press of button 0.
 */
package client;

import org.lwjgl.input.Keyboard;

public class TextInputScreen extends GuiScreen2
{
   private GuiTextField textField;
   private GuiScreen2 parent;
   /**
    * Option name, used both to read the starting text and to store the result.
    */
   private final String key;
   private static final String strings[];

   static
   {
      strings = new String[] {decode(""), decode(""), decode(""), decode("")};
   }

   public TextInputScreen(GuiScreen2 guiscreen, String s)
   {
      parent = guiscreen;
      key = s;
   }

   @Override
   public void updateScreen()
   {
      textField.update();
   }

   @Override
   public void initGui()
   {
      // Key repeat lets a held key repeat in the field; onGuiClosed switches it off again.
      Keyboard.enableRepeatEvents(true);
      // Clearing first keeps buttons from piling up if initGui runs again.
      buttonList.clear();
      buttonList.add(new GuiButton(0, width / 2 - 100, height / 4 + 96 + 12, Translator.format(strings[3], new Object[0])));
      buttonList.add(new GuiButton(1, width / 2 - 100, height / 4 + 120 + 12, Translator.format(strings[2], new Object[0])));
      String s = mc.getOptions().get(key).getValue();
      textField = (new GuiTextField(2, fontRenderer, width / 2 - 100, 60, 200, 20));
      textField.setFocused(true);
      textField.setText(s);
   }

   @Override
   public void onGuiClosed()
   {
      Keyboard.enableRepeatEvents(false);
   }

   @Override
   protected void actionPerformed(Button2 guibutton)
   {
      int flag = Config.flag;
      // A disabled button does nothing.
      int value = guibutton.enabled ? 1 : 0;
      if(flag == 0)
      {
         if(value == 0)
         {
            return;
         }
         value = guibutton.id;
         if(value == 1)
         {
            // Button 1 returns to the parent without storing the text.
            mc.displayScreen(parent);
            return;
         }
         value = guibutton.id;
      }
      if(value == 0)
      {
         // Text is trimmed before storing, so "  abc " is saved as "abc".
         mc.getOptions().set(key, textField.getText().trim());
         mc.displayScreen(parent);
      }
   }

   @Override
   protected void keyTyped(char c, int i)
   {
      int flag = Config.flag;
      textField.keyTyped(c, i);
      GuiButton guibutton = (GuiButton)buttonList.get(0);
      int length = textField.getText().trim().length();
      if(flag == 0)
      {
         // Length is folded to 1 or 0 so the low-bit test below means non-empty: 4 becomes 1 and
         // enables the button, 0 disables it.
         length = length > 0 ? 1 : 0;
      }
      guibutton.enabled = (length & 1) != 0;
      // 28 is the Return key, 156 the keypad Enter key
      int submitKey = 28;
      if(flag == 0)
      {
         if(i == submitKey)
         {
            // Going through actionPerformed keeps the enabled check, so a submit key on empty text
            // does nothing.
            actionPerformed((GuiButton)buttonList.get(0));
            return;
         }
         submitKey = 156;
      }
      if(i != submitKey)
      {
         return;
      }
      actionPerformed((GuiButton)buttonList.get(0));
   }

   @Override
   protected void mouseClicked(int i, int j, int k)
   {
      super.mouseClicked(i, j, k);
      // A click goes both to the buttons through super and to the text field.
      textField.mouseClicked(i, j, k);
   }

   @Override
   public void drawScreen(int i, int j, float f)
   {
      // Background first, then title, label and field, with super drawing the buttons last on top.
      drawBackground();
      drawCenteredString(fontRenderer, Translator.format(strings[0], new Object[0]), width / 2, 20, 0xffffff);
      drawString(fontRenderer, Translator.format(strings[1], new Object[0]), width / 2 - 100, 47, 0xa0a0a0);
      textField.draw();
      super.drawScreen(i, j, f);
   }

   // Strings are stored XOR-encoded with a key that repeats every five characters
   private static String decode(String s)
   {
      // Same in-place XOR and intern as the other decode methods, with this class's own five key
      // values.
      char chars[] = s.toCharArray();
      int i = 0;
      while (i < chars.length) {
         int k;
         switch(i % 5)
         {
         case 0:
            k = 28;
            break;

         case 1:
            k = 58;
            break;

         case 2:
            k = 110;
            break;

         case 3:
            k = 120;
            break;

         default:
            k = 114;
            break;
         }
         chars[i] = (char)(chars[i] ^ k);
         i++;
      }
      return new String(chars).intern();
   }
}
