/*
 * Wraps a ClickableWidget, which is built with a back reference to this controller, and forwards
 * id, width, drawing and hover state to it. The click, release and drag hooks are empty here, and
 * a press only calls the click hook, so subclasses add behaviour by overriding them.
 */
package client;

import game.ClickableWidget;

public class Controller {

   /**
    * Built once in the static initializer from the unmasked key.
    */
   protected static final ResourceLocation location;
   private ClickableWidget widget;

   public Controller(int id, int x, int y, String text) {
      this.widget = new ClickableWidget(this, id, x, y, text);
   }

   public int getId() {
      return this.widget.id;
   }

   /** A press on the button (the widget's name for mouseClicked). */
   public void mousePressed(int mouseX, int mouseY) {
      this.mouseClicked(mouseX, mouseY);
   }

   public Button2 getButton() {
      return this.widget;
   }

   public int getWidth() {
      return this.widget.getWidth();
   }

   public void draw(int mouseX, int mouseY) {
      // Draws with the shared Minecraft2 instance rather than one held by this controller.
      this.widget.draw(Minecraft2.getInstance(), mouseX, mouseY);
   }

   public void mouseClicked(int mouseX, int mouseY) {}

   public void mouseReleased(int mouseX, int mouseY) {}

   public void mouseDragged(int mouseX, int mouseY) {}

   public int getHoverState(boolean hovered) {
      return this.widget.getHoverState(hovered);
   }

   private static final String key;


   static {
      // unmask every character with a repeating five-value key
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      while (index < length) {
         char c = chars[index];
         char mask;
         switch(index % 5) {
         case 0:
            mask = 104;
            break;
         case 1:
            mask = 34;
            break;
         case 2:
            mask = 118;
            break;
         case 3:
            mask = 109;
            break;
         default:
            mask = 92;
         }

         chars[index] = (char)(c ^ mask);
         ++index;
      }

      // The location on the next line is built from key, so key must be assigned first.
      key = (new String(chars)).intern();
      location = new ResourceLocation(Controller.key);
   }
}
