/*
 * Prompts for a server address in a text field with two buttons. Button 0 stores the text in the
 * listener's address and calls parent.onResult(true, 0); button 1 calls onResult(false, 0). The
 * field is prefilled from gameSettings.lastServer, and its text is written back and saved when the
 * screen closes. initGui must run before the other methods, because it creates textField.
 */
package client;

import org.lwjgl.input.Keyboard;
import server.ServerListener;

public class ServerAddressScreen extends GuiScreen2 {
	  private final GuiScreen2 parent;
	  private final ServerListener listener;
	  /**
	   * Stays null until initGui runs, so updateScreen, keyTyped, mouseClicked and drawScreen
	   * depend on initGui having been called first.
	   */
	  private GuiTextField textField;
	  
	  private static final String[] texts;
	  
	  static{
		  String[] localTexts = new String[0 + 2 + 2];
		  for (int index = 0; index < localTexts.length; index++) {
			  localTexts[index] = "".intern();
		  }
		  texts = localTexts;
	  }
	  
	  public ServerAddressScreen(GuiScreen2 guiscreen, ServerListener listobj) {
	    this.parent = guiscreen;
	    this.listener = listobj;
	  }
	  
	  @Override
	  public void updateScreen()
	  {
	    this.textField.updateCursorCounter();
	  }

	  @Override
	  public void initGui()
	  {
	     int flag = Config.mode;
	     // Lets held keys repeat inside the field; onGuiClosed turns this off again.
	     Keyboard.enableRepeatEvents(true);
	     // Clearing first keeps the list at exactly these two buttons when initGui runs again, so
	     // index 0 is always the select button.
	     this.buttonList.clear();
	     this.buttonList.add(new Button2(0, this.width / (1 + 1 - 0) - 100, this.height / (0x37 ^ 0x33) + 96 + 12, Translator.format(texts[2], new Object[0])));
	     this.buttonList.add(new Button2(1, this.width / (1 - 0 + 1) - 100, this.height / (1 - 0 + 3) + 120 + 12, Translator.format(texts[3], new Object[0])));
	     this.textField = new GuiTextField(2, this.fontRenderer, this.width / (0x80 ^ 0x82) - 100, 116, 200, 20);
	     // Caps input at 128 characters.
	     this.textField.setMaxStringLength(64 + 64);
	     this.textField.setFocused(true);
	     this.textField.setText(mc.gameSettings.lastServer);
	     Button2 selectButton = ((Button2)this.buttonList.get(0));
	     int length = this.textField.getText().length();
	     if (flag == 0)
	     {
	       // In mode 0 an empty field disables the select button, e.g. after a blank lastServer.
	       if (length <= 0) {
	    	   selectButton.enabled = false;
	    	   return;
	       }
	       // For non-empty text, split("") returns at least one element, e.g. "ab" gives two, so
	       // this yields 1 and enables the button.
	       length = this.textField.getText().split("").length > 0 ? 1 : 0;
	     }
	     selectButton.enabled = (length & 1) != 0;
	  }

	  @Override
	  public void onGuiClosed()
	  {
	    Keyboard.enableRepeatEvents(false);
	    // Runs on every close, so the typed text is saved even when the user cancels.
	    mc.gameSettings.lastServer = this.textField.getText();
	    mc.gameSettings.saveOptions();
	  }

	  @Override
	  protected void actionPerformed(Button2 button)
	  {
		  int flag = Config.mode;
		  // In mode 0, clicks on disabled buttons are ignored, so an empty address cannot be
		  // submitted.
		  int value = button.enabled ? 1 : 0;
		  if (flag == 0) {
			  if (value == 0) {
				  return;
			  }
			  value = button.id;
			  if (value == 1) {
				  this.parent.onResult(false, 0);
				  return;
			  }
			  value = button.id;
		  }
		  if (value == 0) {
			  // The address is set before onResult so it is already in place when the parent
			  // handles the result.
			  this.listener.address = this.textField.getText();
			  this.parent.onResult(true, 0);
			  }
	  }

	  @Override
	  protected void keyTyped(char par1, int par2)
	  {
	     int flag = Config.mode;
	     // The field sees every key first; the select button's state is only recomputed when it
	     // accepted the key.
	     boolean typed = this.textField.textboxKeyTyped(par1, par2);
	     if (flag != 0) {
	    	 return;
	     }
	     if (typed)
	     {
		 Button2 selectButton = ((Button2)this.buttonList.get(0));
	     boolean bool;
	     if (this.textField.getText().length() > 0)
	     {
	       bool = this.textField.getText().split("").length > 0;
	     }
	     else
	     {
	       bool = false;
	     }
	     
	     selectButton.enabled = bool;
	     return;
	     }

	    // Enter or numpad Enter
	    if (par2 == 28 || par2 == 156) {
	      actionPerformed((Button2)this.buttons.get(0));
	    }
	  }

	  @Override
	  protected void mouseClicked(int par1, int par2, int par3)
	  {
	    // Button clicks are handled by the base screen; the field then gets the same click to
	    // update its focus and cursor.
	    super.mouseClicked(par1, par2, par3);
	    this.textField.mouseClicked(par1, par2, par3);
	  }

	  @Override
	  public void drawScreen(int par1, int par2, float par3)
	  {
	    this.drawDefaultBackground();
	    drawCenteredString(this.fontRenderer, Translator.format(texts[0], new Object[0]), this.width / (0x9E ^ 0x9C), 20, 16777215);
	    drawString(this.fontRenderer, Translator.format(texts[1], new Object[0]), this.width / 2 - 100, 100, 10526880);
	    this.textField.drawTextBox();
	    super.drawScreen(par1, par2, par3);
	  }
}
