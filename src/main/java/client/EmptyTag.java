package client;

import chat.ChatFormat;
import chat.Style2;

public class EmptyTag extends Style2
{
    /**
     * Computed once when the class loads and returned unchanged by every toString call.
     */
    private static final String text;

    static {
        char[] charArray = "".toCharArray();
        int index = 0;
        // each character is XOR-ed with a five-value repeating key
        while (index < charArray.length) {
            // The key cycles with the position: index 6 gives 6 % 5 = 1 and key 50, while index 9
            // gives 4 and falls to the default key 46.
            int key;
            switch (index % 5) {
                case 0:
                    key = 113;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 26;
                    break;
                default:
                    key = 46;
                    break;
            }
            charArray[index] = (char) (charArray[index] ^ key);
            index++;
        }
        // Interning makes equal text share one String instance.
        text = new String(charArray).intern();
    }
    
    @Override
    public ChatFormat getColor() {
        // Null rather than a ChatFormat means this style sets no color at all.
        return null;
    }
    
    @Override
    public boolean isBold() {
        return false;
    }
    
    @Override
    public boolean isItalic() {
        return false;
    }
    
    @Override
    public boolean isStrikethrough() {
        return false;
    }
    
    @Override
    public boolean isUnderlined() {
        return false;
    }
    
    @Override
    public boolean isObfuscated() {
        return false;
    }
    
    @Override
    public KeyedAttribute getClickEvent() {
        return null;
    }
    
    @Override
    public ActionEvent getHoverEvent() {
        return null;
    }
    
    @Override
    public String getInsertion() {
        return null;
    }
    
    @Override
    public Style2 setColor(final ChatFormat enumChatFormatting) {
        // Throwing here and in each setter below keeps the instance unchangeable, which is what
        // allows copy and copyResolved to return this.
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Style2 setBold(final Boolean value) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Style2 setItalic(final Boolean value) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Style2 setStrikethrough(final Boolean value) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Style2 setUnderlined(final Boolean value) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Style2 setObfuscated(final Boolean value) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Style2 setClickEvent(final KeyedAttribute clickEvent) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Style2 setHoverEvent(final ActionEvent chatClickEvent) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Style2 setParent(final Style2 parent) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public String toString() {
        return EmptyTag.text;
    }
    
    @Override
    public Style2 copy() {
        // Returning the same instance is sound only because no setter can alter it.
        return this;
    }
    
    @Override
    public Style2 copyResolved() {
        return this;
    }
    
    @Override
    public String getFormattedText() {
        return "";
    }
}
