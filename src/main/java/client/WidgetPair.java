/*
 * Lays out two GUI components in one list row and forwards drawing and mouse events to each of
 * them. Buttons, text fields and text panels are given the row's y before each draw or
 * repositioning; other types and nulls are skipped. Presses go to both components, and a button
 * that accepts the click or a text field that gains focus is remembered in focused. Releases reach
 * buttons only.
 */
package client;


public class WidgetPair implements GuiListEntry {
   private final Minecraft2 minecraft = Minecraft2.getInstance();
   private final GuiComponent first;
   private final GuiComponent second;
   /**
    * Last component that took a press; nothing in this class clears it.
    */
   GuiComponent focused;

   public WidgetPair(GuiComponent first, GuiComponent second) {
      this.first = first;
      this.second = second;
   }

   public GuiComponent getFirst() {
      return this.first;
   }

   public GuiComponent getSecond() {
      return this.second;
   }

   @Override
   public void drawEntry(int index, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean selected) {
      // Only y is applied, so each component keeps the x it was built with; the row index and the
      // selected flag are ignored.
      this.handleComponent(this.first, y, mouseX, mouseY, false);
      this.handleComponent(this.second, y, mouseX, mouseY, false);
   }

   // Moves the component to the given row and, unless only the position is updated, draws it.
   private void handleComponent(GuiComponent component, int y, int mouseX, int mouseY, boolean positionOnly) {
      int flag = Config.controlFlag;
      // Type checks run in the order Button2, GuiTextField, TextPanel. With controlFlag 0, the
      // first match handles the component and the method returns.
      if (flag == 0 && component == null) {
         return;
      }

      boolean matched = component instanceof Button2;
      if (flag == 0) {
         if (matched) {
            this.handleButton((Button2)component, y, mouseX, mouseY, positionOnly);
            if (flag == 0) {
               return;
            }
         }

         matched = component instanceof GuiTextField;
      }

      if (flag == 0) {
         if (matched) {
            this.handleTextField((GuiTextField)component, y, positionOnly);
            if (flag == 0) {
               return;
            }
         }

         matched = component instanceof TextPanel;
      }

      if (matched) {
         this.handleWidget((TextPanel)component, y, mouseX, mouseY, positionOnly);
      }

   }

   private void handleButton(Button2 button, int y, int mouseX, int mouseY, boolean positionOnly) {
      if (Config.controlFlag == 0) {
         button.y = y;
         // setSelected passes positionOnly as true, so a row can be moved without drawing it.
         if (positionOnly) {
            return;
         }
      }

      button.drawButton(this.minecraft, mouseX, mouseY);
   }

   private void handleTextField(GuiTextField textField, int y, boolean positionOnly) {
      if (Config.controlFlag == 0) {
         textField.y = y;
         if (positionOnly) {
            return;
         }
      }

      textField.drawTextBox();
   }

   private void handleWidget(TextPanel widget, int y, int mouseX, int mouseY, boolean positionOnly) {
      if (Config.controlFlag == 0) {
         widget.y = y;
         if (positionOnly) {
            return;
         }
      }

      widget.render(this.minecraft, mouseX, mouseY);
   }

   @Override
   public void setSelected(int index, int x, int y) {
      // The zero mouse coordinates have no effect, because positionOnly skips drawing.
      this.handleComponent(this.first, y, 0, 0, true);
      this.handleComponent(this.second, y, 0, 0, true);
   }

   @Override
   public boolean mousePressed(int index, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY) {
      int flag = Config.controlFlag;
      // Both components are pressed before the results are combined. The second still gets the
      // click even when the first accepted it, and both can set focused in turn.
      boolean firstPressed = this.pressComponent(this.first, mouseX, mouseY, mouseButton);
      boolean secondPressed = this.pressComponent(this.second, mouseX, mouseY, mouseButton);
      boolean result = firstPressed;
      if (flag == 0) {
         // With controlFlag 0, the row reports a press if either component took it.
         result = firstPressed || secondPressed;
      }

      return result;
   }

   private boolean pressComponent(GuiComponent component, int mouseX, int mouseY, int mouseButton) {
      int flag = Config.controlFlag;
      GuiComponent target = component;
      if (flag == 0) {
         target = component;
         if (component == null) {
            return false;
         }
      }

      boolean result = target instanceof Button2;
      if (flag == 0) {
         if (result) {
            return this.pressButton((Button2)component, mouseX, mouseY, mouseButton);
         }

         result = target instanceof GuiTextField;
      }

      if (flag == 0) {
         if (result) {
            this.pressTextField((GuiTextField)component, mouseX, mouseY, mouseButton);
         }

         // Text field clicks are forwarded but report false, so only a button hit makes
         // mousePressed return true.
         result = false;
      }

      return result;
   }

   private boolean pressButton(Button2 button, int mouseX, int mouseY, int mouseButton) {
      boolean clicked = button.mousePressed(this.minecraft, mouseX, mouseY);
      if (Config.controlFlag == 0) {
         if (clicked) {
            // Focus moves only on a hit; a miss leaves the previous focused component in place.
            this.focused = button;
         }
      }

      return clicked;
   }

   private void pressTextField(GuiTextField textField, int mouseX, int mouseY, int mouseButton) {
      textField.mouseClicked(mouseX, mouseY, mouseButton);
      // The field sets its own focus in mouseClicked, and it is recorded here only if the click
      // left it focused.
      if (textField.isFocused()) {
         this.focused = textField;
      }

   }

   @Override
   public void mouseReleased(int index, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY) {
      this.dragComponent(this.first, mouseX, mouseY, mouseButton);
      this.dragComponent(this.second, mouseX, mouseY, mouseButton);
   }

   private void dragComponent(GuiComponent component, int mouseX, int mouseY, int mouseButton) {
      if (Config.controlFlag == 0 && component == null) {
         return;
      }

      // Text fields and panels receive no release event.
      if (component instanceof Button2) {
         this.dragButton((Button2)component, mouseX, mouseY, mouseButton);
      }

   }

   private void dragButton(Button2 button, int mouseX, int mouseY, int mouseButton) {
      button.mouseReleased(mouseX, mouseY);
   }
}
