package client;

public class TitleSlot extends AbstractSlot {
   public TitleSlot(final String text, final int id) {
      super(text, false, id);
   }

   public TitleSlot(final Component component, final int id) {
      super(component, id);
   }
}
