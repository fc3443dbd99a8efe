/*
 * Text component holding a fixed selector string, which getText, getRawText and getSelector all
 * return unchanged. copy builds a fresh component from the same text, a duplicated style and
 * copies of every sibling, and createCopy routes through it. equals needs matching text and also
 * defers to the superclass check. toString prints the text, siblings and style.
 */
package game;

import client.Component;

public class SelectorComponent extends BaseComponent
{
    private final String text;
    /**
     * Fragments for toString: index 1 opens the output, index 0 follows the quoted text, and index
     * 2 precedes the style.
     */
    private static final String[] strings;

    static {
        strings = new String[] { decode(""), decode(""), decode("") };
    }

    // XOR-decodes an embedded string with a five-step rolling key
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            final int key;
            switch (index % 5) {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 53;
                    break;
                case 2:
                    key = 69;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 45;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }

    public SelectorComponent(final String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public String getRawText() {
        return this.text;
    }

    public String getSelector() {
        return this.getRawText();
    }

    public SelectorComponent copy() {
        final SelectorComponent component = new SelectorComponent(this.text);
        component.setStyle(this.getStyle().duplicate());
        // Each sibling is copied through its own createCopy, so nested components follow their own
        // copy rules.
        for (final Object sibling : this.getSiblings()) {
            component.appendSibling(((Component) sibling).createCopy());
        }
        return component;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectorComponent)) {
            return false;
        }
        final SelectorComponent component = (SelectorComponent)other;
        // Both the text and the superclass comparison must agree. A component that is not a
        // SelectorComponent never matches, even with the same text, because of the instanceof
        // check.
        return this.text.equals(component.text) && super.equals(other);
    }

    @Override
    public String toString() {
        return strings[1] + this.text + '\'' + strings[0] + this.siblings + strings[2] + this.getStyle() + '}';
    }

    @Override
    public Component createCopy() {
        return this.copy();
    }
}
