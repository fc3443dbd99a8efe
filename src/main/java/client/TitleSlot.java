/*
 * Builds an AnimalInventory from a title and id, wrapping plain text in a ChatComponentText.
 */
package client;

public class TitleSlot extends AnimalInventory {
   public TitleSlot(final String text, final int id) {
      super(new ChatComponentText(text), id);
   }

   public TitleSlot(final Component component, final int id) {
      super(component, id);
   }
}
