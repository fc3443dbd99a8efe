/*
 * Text component that shows a value found by name and criteria in the registry of world 0 of the
 * running Server. getText fills the cached text lazily. While the text is empty and the server is
 * ready, it turns the criteria into a ComponentSource. If an entry exists, it formats the linked
 * value with the first STRINGS entry; otherwise the text stays empty and the lookup runs again on
 * the next call. Copies keep the cached text, a duplicated style and copied siblings.
 */
package game;

import registry.Registry;
import client.Component;
import registry.ComponentSource;
import client.Link2;
import client.StringUtils2;

public class CountedLabel extends BaseComponent{

    private final String name;
    private final String criteria;
    /**
     * Empty means not yet resolved, so any text that is empty, including a formatted result that
     * comes out empty, starts a new lookup on each getText call.
     */
    private String text = "";
    private static final String[] STRINGS = {
            decode(""), decode(""), decode(""), decode(""), decode("")
    };

    // XOR-decodes an obfuscated string literal with a repeating five-value key
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 108;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 63;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public CountedLabel(String name, String criteria)
    {
        this.name = name;
        this.criteria = criteria;
    }

    public String getName()
    {
        return name;
    }

    public String getCriteria()
    {
        return criteria;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    @Override
    public String getText()
    {
        // A null instance or a server that isn't ready skips the lookup and returns the cached
        // text as it is.
        Server sy = Server.getInstance();
        // The value is only looked up while no text is cached yet
        if(sy != null && sy.isReady() && StringUtils2.isEmpty(text))
        {
            Registry sca = sy.getWorld(0).getRegistry();
            ComponentSource c = sca.getSource(criteria);
            if(sca.hasEntry(name, c))
            {
                Link2 so = sca.link(name, c);
                setText(String.format(STRINGS[0], so.getValue()));
            }
            else
                text = "";
        }
        return text;
    }

    public CountedLabel copyLabel()
    {
        CountedLabel label = new CountedLabel(name, criteria);
        // Copying the cached text lets a copy made after resolution return the same text without
        // another lookup.
        label.setText(text);
        label.setStyle(getStyle().duplicate());
        for (Component m : getSiblings())
            label.appendSibling(m.copy());
        return label;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(!(o instanceof CountedLabel))
            return false;
        CountedLabel that = (CountedLabel) o;
        // Cached text is not compared here, only name, criteria and whatever the superclass equals
        // checks.
        return name.equals(that.name) && criteria.equals(that.criteria) && super.equals(o);
    }

    @Override
    public String toString()
    {
        return STRINGS[3] + name + '\'' +
                STRINGS[2] + criteria + '\'' +
                STRINGS[1] + siblings +
                STRINGS[4] + getStyle() +
                '}';
    }

    @Override
    public Component createCopy() {
        // Going through copyLabel keeps the CountedLabel type, the name, the criteria and the
        // cached text in the copy.
        return this.copyLabel();
    }

    // Other names its callers use for the members above.

    public String getLabel()
    {
        return getName();
    }

    public String getCounter()
    {
        return getCriteria();
    }

    public String getValue()
    {
        return getText();
    }

    public void setValue(String text)
    {
        setText(text);
    }
}
