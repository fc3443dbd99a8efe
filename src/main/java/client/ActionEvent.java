/*
 * Immutable pair of a Messages value and a Component, with aliased getters and value-based
 * equality, hashing and text form. Messages are compared by reference while components use their
 * own equals, so two events match only when they share the same Messages object.
 */
package client;

public class ActionEvent
{
    private final Messages messages;
    private final Component component;

    public ActionEvent(Messages messages, Component component)
    {
        this.messages = messages;
        this.component = component;
    }

    public Messages getMessages()
    {
        return this.messages;
    }

    /**
     * Alias of getMessages; both return the same field.
     */
    public Messages getAction()
    {
        return this.getMessages();
    }

    /**
     * Alias of getComponent.
     */
    public Component getValue()
    {
        return this.getComponent();
    }

    public Component getComponent()
    {
        return this.component;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (other != null && this.getClass() == other.getClass())
        {
            ActionEvent event = (ActionEvent)other;
            // The component may be null on both sides and then counts as equal.
            return this.messages != event.messages ? false : (this.component != null ? this.component.equals(event.component) : event.component == null);
        }
        else
        {
            return false;
        }
    }

    @Override
    public String toString()
    {
        // The two entries of strings serve as a leading piece and a separator, followed by a
        // closing quote and brace.
        return new StringBuilder(strings[1]).append(this.messages).append(strings[0]).append(this.component).append('\'').append('}').toString();
    }

    @Override
    public int hashCode()
    {
        // Messages must be non-null here or this throws; a null component contributes 0, matching
        // the null case in equals.
        int result = this.messages.hashCode();
        result = 31 * result + (this.component == null ? 0 : this.component.hashCode());
        return result;
    }

    /**
     * Filled once by the static block below; toString reads indexes 1 and 0.
     */
    private static final String[] strings;

    static
    {
        String[] encoded = new String[] {"", ""};
        String[] decoded = new String[encoded.length];

        for (int i = 0; i < encoded.length; ++i)
        {
            char[] chars = encoded[i].toCharArray();
            int index = 0;

            // XOR each character with a five-value key; the first character is decoded before the length is checked
            while (index < chars.length) {
                int cryptNum;

                switch (index % 5)
                {
                    case 0:
                        cryptNum = 42;
                        break;
                    case 1:
                        cryptNum = 97;
                        break;
                    case 2:
                        cryptNum = 79;
                        break;
                    case 3:
                        cryptNum = 18;
                        break;
                    default:
                        cryptNum = 44;
                }

                chars[index] = (char) (chars[index] ^ cryptNum);
                ++index;
            }

            // Each decoded entry is interned and stored at the same index it was read from.
            decoded[i] = new String(chars).intern();
        }

        strings = decoded;
    }
}
