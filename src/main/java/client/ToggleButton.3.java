package client;

/**
 * Button representing a toggle option
 *
 */
class ToggleButton extends Button2 {

  /**
   * The current value of the toggle
   */
  private final boolean checked;

  public ToggleButton(int aX, int aY, int aButton, boolean aValue) {
    super(aX, aY, aButton, 12, 19, "");
    checked = aValue;
  }

  @Override
  public void a(Minecraft2 aMc, int aX, int aY) {
    // If should render
    if (m) {
      // Prepare the texture
      aMc.Z()
         .a(GuiTextures.X);

      // Reset the colour
      GlStateManager3.c(1f, 1f, 1f, 1f);
    } else {
      // Don't render
      return;
    }

    // If it is hovered
    boolean isHovered = aX >= h
        && aY >= i && aX < h + f && aY < i + g;

    // If it is pressed
    boolean isPressed = l;

    // Create coordinates
    int xCoord = 176;
    int yCoord = 0;

    // If it is not pressed
    if (isPressed == false) {
      xCoord += f * 2;
    }
    // Else if it is hovered
    else if (isHovered) {
      xCoord += f;
    }

    // If it is not checked
    if (checked == false) {
      yCoord += g;
    }

    // Draw it
    b(h, i, xCoord, yCoord, f, g);
  }

}
