package client;

public class LabelWidget extends AbstractWidget implements Labeled {
    /* Text and styles */
    protected String text;
    /**
     * Styles start from shared defaults and have no setters here, so only subclasses change them.
     */
    protected TextStyle style = TextStyle.DEFAULT;
    protected TextStyle hoverStyle = TextStyle.HOVERED;

    /* Constructors */
    public LabelWidget() {
    }

    /**
     * With the no-argument constructor, text stays null until setText.
     */
    public LabelWidget(final String txt) {
        text = txt;
    }

    /* Getters */
    @Override
    public String getText() {
        return (text);
    }

/* Setters */

    @Override
    public void setText(final String txt) {
        text = txt;
    }

    @Override
    public TextStyle getStyle() {
        return style;
    }

    @Override
    public TextStyle getHoverStyle() {
        return hoverStyle;
    }
}
