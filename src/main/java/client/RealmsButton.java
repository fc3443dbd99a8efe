package client;

/**
 * A plain button of the options screen that knows the screen it stands on.
 */
public class RealmsButton extends Button2
{
    public RealmsButton(GuiScreen2 screen, int id, int x, int y, int width, int height, String message)
    {
        super(id, x, y, width, height, message);
    }
}
