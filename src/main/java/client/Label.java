package client;

/** A line of text on the mod's panel, placed in its box by a horizontal and a vertical alignment. */
public interface Label extends Component2 {
    String getText();

    void setText(String text);

    /**
     * Where the text sits across and down inside its box.
     */
    Alignment getHorizontalAlignment();

    VAlign getVerticalAlignment();
}
