/*
 * Holds a label's text, which can be read and replaced, with fixed alignments.
 */
package client;

public class LabelWidget extends AbstractWidget implements Label {
    /* Text and styles */
    protected String text;
    protected Alignment style = Alignment.Left;
    /**
     * Returned as the vertical alignment. Neither alignment field is assigned anywhere in this
     * class except its initializer.
     */
    protected VAlign hoverStyle = VAlign.Center;

    /* Constructors */
    public LabelWidget() {
    }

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
    public Alignment getHorizontalAlignment() {
        return style;
    }

    @Override
    public VAlign getVerticalAlignment() {
        return hoverStyle;
    }
}
