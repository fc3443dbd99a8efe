package client;

import org.lwjgl.input.Keyboard;

public class TextInputScreen extends GuiScreen2
{
   private GuiTextField textField;
   private GuiScreen2 parent;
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
      textField.updateCursorCounter();
   }

   @Override
   public void initGui()
   {
      Keyboard.enableRepeatEvents(true);
      buttons.clear();
      buttons.add(new GuiButton(0, width / 2 - 100, height / 4 + 96 + 12, Translator.translate(strings[3], new Object[0])));
      buttons.add(new GuiButton(1, width / 2 - 100, height / 4 + 120 + 12, Translator.translate(strings[2], new Object[0])));
      String s = minecraft.getOptions().get(key).getValue();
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
            minecraft.displayGuiScreen(parent);
            return;
         }
         value = guibutton.id;
      }
      if(value == 0)
      {
         minecraft.getOptions().set(key, textField.getText().trim());
         minecraft.displayGuiScreen(parent);
      }
   }

   @Override
   protected void keyTyped(char c, int i)
   {
      int flag = Config.flag;
      textField.textboxKeyTyped(c, i);
      GuiButton guibutton = (GuiButton)buttons.get(0);
      int length = textField.getText().trim().length();
      if(flag == 0)
      {
         length = length > 0 ? 1 : 0;
      }
      guibutton.enabled = (length & 1) != 0;
      // 28 is the Return key, 156 the keypad Enter key
      int submitKey = 28;
      if(flag == 0)
      {
         if(i == submitKey)
         {
            actionPerformed((GuiButton)buttons.get(0));
            return;
         }
         submitKey = 156;
      }
      if(i != submitKey)
      {
         return;
      }
      actionPerformed((GuiButton)buttons.get(0));
   }

   @Override
   protected void mouseClicked(int i, int j, int k)
   {
      super.mouseClicked(i, j, k);
      textField.mouseClicked(i, j, k);
   }

   @Override
   public void drawScreen(int i, int j, float f)
   {
      drawBackground();
      drawCenteredString(fontRenderer, Translator.translate(strings[0], new Object[0]), width / 2, 20, 0xffffff);
      drawString(fontRenderer, Translator.translate(strings[1], new Object[0]), width / 2 - 100, 47, 0xa0a0a0);
      textField.drawTextBox();
      super.drawScreen(i, j, f);
   }

   // Strings are stored XOR-encoded with a key that repeats every five characters
   private static String decode(String s)
   {
      char chars[] = s.toCharArray();
      int i = 0;
      do
      {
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
      } while(i < chars.length);
      return new String(chars).intern();
   }
}
