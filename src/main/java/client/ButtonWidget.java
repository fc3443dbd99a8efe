package client;

/**
 * A button of the option screens (150 pixels wide unless given a size); an option button also keeps the
 * option it changes.
 */
public class ButtonWidget extends Button2
{
    private final GameOption option;

    public ButtonWidget(int id, int x, int y, String message)
    {
        // The cast selects the option constructor, which sizes the button 150 by 20 and leaves it
        // without an option.
        this(id, x, y, (GameOption)null, message);
    }

    public ButtonWidget(int id, int x, int y, int width, int height, String message)
    {
        super(id, x, y, width, height, message);
        // A button given its own size never has an option, so getOption returns null for it.
        this.option = null;
    }

    public ButtonWidget(int id, int x, int y, GameOption option, String message)
    {
        super(id, x, y, 150, 20, message);
        this.option = option;
    }

    public GameOption getOption()
    {
        return this.option;
    }
}
