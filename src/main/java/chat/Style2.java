/*
 * Holds a chat text style whose unset properties (null fields) are inherited from a parent style,
 * with the chain ending at the shared ROOT style when no parent is set. Each getter returns its
 * own field when set and otherwise asks resolveParent() for the value, so a lookup walks up the
 * parent chain one link at a time. Setters return this for chaining. copy() keeps the chain, while
 * copyResolved() flattens it into a standalone style. getFormattedText() turns the resolved values
 * into a string of format codes, and equals and hashCode both work on resolved values, so styles
 * with different fields but the same effective result are equal.
 */
package chat;

import client.ActionEvent;
import client.EmptyTag;
import client.KeyedAttribute;

public class Style2
{
    /**
     * Style consulted for every property this one leaves null; when it is null, ROOT is used
     * instead.
     */
    private Style2 parent;
    /**
     * Each property field below uses null to mean inherit from the parent; a non-null value, even
     * Boolean.FALSE, overrides the parent.
     */
    ChatFormat color;
    Boolean bold;
    Boolean italic;
    Boolean underlined;
    Boolean strikethrough;
    Boolean obfuscated;
    ActionEvent hoverEvent;
    KeyedAttribute clickEvent;
    String insertion;
    /**
     * End of every parent chain, shared by all instances through resolveParent().
     */
    private static final Style2 ROOT = new EmptyTag();

    public ChatFormat getColor()
    {
        // Example: a child with no color under a parent with a color returns the parent's color;
        // if neither sets one, ROOT answers.
        if(color == null)
        {
            return resolveParent().getColor();
        }
        
        return color;
    }

    public boolean isBold()
    {
        // Boolean.FALSE here stops inheritance, so setBold(false) turns bold off even under a bold
        // parent.
        return (bold == null ? resolveParent().isBold() : bold.booleanValue());
    }

    public boolean isItalic()
    {
        return (italic == null ? resolveParent().isItalic() : italic.booleanValue());
    }

    public boolean isStrikethrough()
    {
        return (strikethrough == null ? resolveParent().isStrikethrough() : strikethrough.booleanValue());
    }

    public boolean isUnderlined()
    {
        return (underlined == null ? resolveParent().isUnderlined() : underlined.booleanValue());
    }

    public boolean isObfuscated()
    {
        return (obfuscated == null ? resolveParent().isObfuscated() : obfuscated.booleanValue());
    }

    public boolean isEmpty()
    {
        // Checks only this style's own fields, not inherited ones, and leaves insertion out, so a
        // style whose only setting is an insertion still counts as empty.
        return (bold == null && italic == null && strikethrough == null && underlined == null && obfuscated == null && color == null && hoverEvent == null && clickEvent == null);
    }

    public ActionEvent getHoverEvent()
    {
        if(hoverEvent == null)
        {
            return resolveParent().getHoverEvent();
        }
        
        return hoverEvent;
    }

    public KeyedAttribute getClickEvent()
    {
        if(clickEvent == null)
        {
            return resolveParent().getClickEvent();
        }
        
        return clickEvent;
    }

    public String getInsertion()
    {
        return (insertion == null ? resolveParent().getInsertion() : insertion);
    }

    /**
     * Passing null to any setter clears the override so the value is inherited again; each setter
     * returns this so calls can be chained.
     */
    public Style2 setColor(ChatFormat color)
    {
        this.color = color;
        return this;
    }

    public Style2 setBold(Boolean bold)
    {
        this.bold = bold;
        return this;
    }

    public Style2 setItalic(Boolean italic)
    {
        this.italic = italic;
        return this;
    }

    public Style2 setStrikethrough(Boolean strikethrough)
    {
        this.strikethrough = strikethrough;
        return this;
    }

    public Style2 setUnderlined(Boolean underlined)
    {
        this.underlined = underlined;
        return this;
    }

    public Style2 setObfuscated(Boolean obfuscated)
    {
        this.obfuscated = obfuscated;
        return this;
    }

    public Style2 setHoverEvent(ActionEvent hoverEvent)
    {
        this.hoverEvent = hoverEvent;
        return this;
    }

    public Style2 setClickEvent(KeyedAttribute clickEvent)
    {
        this.clickEvent = clickEvent;
        return this;
    }

    public Style2 setInsertion(String insertion)
    {
        this.insertion = insertion;
        return this;
    }

    /**
     * The parent chain must not loop back to this style, because every inheriting getter keeps
     * following parent links until it reaches ROOT.
     */
    public Style2 setParent(Style2 parent)
    {
        this.parent = parent;
        return this;
    }

    public String getFormattedText()
    {
        // An empty style adds nothing of its own, so it returns its parent's codes, or an empty
        // string when there is no parent.
        if(isEmpty())
        {
            return (parent != null ? parent.getFormattedText() : "");
        }

        StringBuilder stringbuilder = new StringBuilder();

        if(getColor() != null)
        {
            stringbuilder.append(getColor());
        }

        if(isBold())
        {
            stringbuilder.append(ChatFormat.BOLD);
        }

        if(isItalic())
        {
            stringbuilder.append(ChatFormat.ITALIC);
        }

        if(isUnderlined())
        {
            stringbuilder.append(ChatFormat.UNDERLINE);
        }

        if(isObfuscated())
        {
            stringbuilder.append(ChatFormat.OBFUSCATED);
        }

        if(isStrikethrough())
        {
            stringbuilder.append(ChatFormat.STRIKETHROUGH);
        }

        return stringbuilder.toString();
    }

    // Falls back to the shared root style when no parent is set
    private Style2 resolveParent()
    {
        return (parent == null ? ROOT : parent);
    }

    public String toString()
    {
        // Labels come from STRINGS, filled by the static block, and are used in the order 2, 6, 4,
        // 0, 8, 7, 5, 3, 1. The flag and color parts print raw fields, so null means not set here,
        // while the last three parts print inherited values.
        return new StringBuilder(STRINGS[2]).append(parent != null).append(STRINGS[6]).append(color).append(STRINGS[4]).append(bold)
        .append(STRINGS[0]).append(italic).append(STRINGS[8]).append(underlined).append(STRINGS[7]).append(obfuscated).append(STRINGS[5]).append(getHoverEvent())
        .append(STRINGS[3]).append(getClickEvent()).append(STRINGS[1]).append(getInsertion()).append('}').toString();
    }

    public boolean equals(Object p_equals_1_)
    {
        if(this == p_equals_1_)
        {
            return true;
        }
        else if(!(p_equals_1_ instanceof Style2))
        {
            return false;
        }
        else
        {
            Style2 style = (Style2)p_equals_1_;
            // Compares resolved values, so a style that inherits bold equals one that sets bold
            // itself; color is compared by reference.
            return isBold() == style.isBold() && getColor() == style.getColor() 
            && isItalic() == style.isItalic() && isObfuscated() == style.isObfuscated() 
            && isStrikethrough() == style.isStrikethrough() && isUnderlined() == style.isUnderlined() 
            && (getHoverEvent() == null ? style.getHoverEvent() == null : getHoverEvent().equals(style.getHoverEvent())) 
            && (getClickEvent() == null ? style.getClickEvent() == null : getClickEvent().equals(style.getClickEvent())) 
            && (getInsertion() == null ? style.getInsertion() == null : getInsertion().equals(style.getInsertion()));
        }
    }

    public int hashCode()
    {
        // Combines the same resolved values that equals compares, multiplying by 31 at each step,
        // so equal styles get equal hashes. Example: with no color the start is 0, and a false
        // bold gives 31*0 + Boolean.hashCode(false) = 1237.
        int i = (getColor() == null ? 0 : getColor().hashCode());
        i = 31 * i + Boolean.hashCode(isBold());
        i = 31 * i + Boolean.hashCode(isItalic());
        i = 31 * i + Boolean.hashCode(isUnderlined());
        i = 31 * i + Boolean.hashCode(isStrikethrough());
        i = 31 * i + Boolean.hashCode(isObfuscated());
        i = 31 * i + (getHoverEvent() == null ? 0 : getHoverEvent().hashCode());
        i = 31 * i + (getClickEvent() == null ? 0 : getClickEvent().hashCode());
        i = 31 * i + (getInsertion() == null ? 0 : getInsertion().hashCode());
        return i;
    }

    // Other names its callers use for the members below and above.

    public Style2 setParentStyle(Style2 parent)
    {
        return setParent(parent);
    }

    public Style2 setFormatting(ChatFormat color)
    {
        return setColor(color);
    }

    public Style2 setAttribute(KeyedAttribute clickEvent)
    {
        return setClickEvent(clickEvent);
    }

    /**
     * Both copy names forward to copy(), so they keep the shared parent and event references
     * rather than flattening the chain.
     */
    public Style2 createShallowCopy()
    {
        return copy();
    }

    public Style2 duplicate()
    {
        return copy();
    }

    public String getFormattingCode()
    {
        return getFormattedText();
    }

    public Style2 copy()
    {
        // Shallow copy: the parent and the event objects are shared with the original, so
        // reassigning the copy's fields leaves the original alone while both still refer to the
        // same event and parent objects.
        Style2 style = new Style2();
        style.bold = bold;
        style.italic = italic;
        style.strikethrough = strikethrough;
        style.underlined = underlined;
        style.obfuscated = obfuscated;
        style.color = color;
        style.hoverEvent = hoverEvent;
        style.clickEvent = clickEvent;
        style.parent = parent;
        style.insertion = insertion;
        return style;
    }

    public Style2 copyResolved()
    {
        // Flattened copy with no parent: every flag is stored as an explicit Boolean taken from
        // the resolved value, so the copy no longer depends on this style's chain. Color, events
        // and insertion stay null when their resolved value is null.
        Style2 style = new Style2();
        style.setBold(Boolean.valueOf(isBold()));
        style.setItalic(Boolean.valueOf(isItalic()));
        style.setStrikethrough(Boolean.valueOf(isStrikethrough()));
        style.setUnderlined(Boolean.valueOf(isUnderlined()));
        style.setObfuscated(Boolean.valueOf(isObfuscated()));
        style.setColor(getColor());
        style.setHoverEvent(getHoverEvent());
        style.setClickEvent(getClickEvent());
        style.setInsertion(getInsertion());
        return style;
    }

    /**
     * Nine labels for toString, filled once in the static block below.
     */
    private static final String[] STRINGS;

    // Decodes the XOR-encoded labels used by toString()
    static {
        
        // data is the array later published as STRINGS; strings always points at it, and
        // stringCount is the slot the next decoded value goes into.
        String[] data = new String[9];
        String[] strings = data;
        int stringCount = 0;
        String encryptedString = "";
        // Starting at -1 sends the first pass into the default branch, which writes slot 0.
        int currentStringIndex = -1;

        while (true) {
            String encrypted = encryptedString;
            char[] chars = encrypted.toCharArray();
            int length = chars.length;
            int i = 0;

            char[] charArray = chars;

            // Decoding stops at the end of the string
            boolean hasNext = length == 0;

            while (!hasNext) {
                char c = charArray[i];
                char decryptedChar = c;
                char xorKey;

                // Each char is XORed with one of five keys picked by its position modulo 5, so
                // positions 0 and 5 share a key; an empty input skips this loop.
                switch (i % 5) {
                    case 0:
                        xorKey = (char) 22;
                        break;
                    case 1:
                        xorKey = 'C';
                        break;
                    case 2:
                        xorKey = (char) 4;
                        break;
                    case 3:
                        xorKey = 'u';
                        break;
                    default:
                        xorKey = 'n';
                        break;
                }

                decryptedChar = (char) (decryptedChar ^ xorKey);
                charArray[i] = decryptedChar;
                i++;

                if (length != 0) {
                    hasNext = length <= i;
                    continue;
                }

            }

            // Interning makes equal decoded labels share one String instance.
            String decrypted = new String(charArray).intern();

            // Each case stores the decoded value at stringCount, then moves on to the next slot
            // and input. The default branch handles slot 0 and cases 0 through 6 handle slots 1 to
            // 7, while case 7 fills slot 8 and leaves the loop, so all nine entries are set.
            switch (currentStringIndex) {
                case 0:
                    strings[stringCount] = decrypted;
                    strings = data;
                    stringCount = 2;
                    encryptedString = "";
                    currentStringIndex = 1;
                    continue;
                case 1:
                    strings[stringCount] = decrypted;
                    strings = data;
                    stringCount = 3;
                    encryptedString = "";
                    currentStringIndex = 2;
                    continue;
                case 2:
                    strings[stringCount] = decrypted;
                    strings = data;
                    stringCount = 4;
                    encryptedString = "";
                    currentStringIndex = 3;
                    continue;
                case 3:
                    strings[stringCount] = decrypted;
                    strings = data;
                    stringCount = 5;
                    encryptedString = "";
                    currentStringIndex = 4;
                    continue;
                case 4:
                    strings[stringCount] = decrypted;
                    strings = data;
                    stringCount = 6;
                    encryptedString = "";
                    currentStringIndex = 5;
                    continue;
                case 5:
                    strings[stringCount] = decrypted;
                    strings = data;
                    stringCount = 7;
                    encryptedString = "";
                    currentStringIndex = 6;
                    continue;
                case 6:
                    strings[stringCount] = decrypted;
                    strings = data;
                    stringCount = 8;
                    encryptedString = "";
                    currentStringIndex = 7;
                    continue;
                case 7:
                    strings[stringCount] = decrypted;
                    break;
                default:
                    strings[stringCount] = decrypted;
                    strings = data;
                    stringCount = 1;
                    encryptedString = "";
                    currentStringIndex = 0;
                    continue;
            }
            break;
        }
        // Published only after all nine slots are written.
        STRINGS = data;



    }


}
