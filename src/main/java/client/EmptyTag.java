package client;

public class EmptyTag extends Style
{
    private static final String text;

    static {
        char[] charArray = "".toCharArray();
        int index = 0;
        // each character is XOR-ed with a five-value repeating key
        do {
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
        } while (index < charArray.length);
        text = new String(charArray).intern();
    }
    
    @Override
    public ChatFormat getColor() {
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
    public ClickEvent getClickEvent() {
        return null;
    }
    
    @Override
    public ActionEvent getActionEvent() {
        return null;
    }
    
    @Override
    public String getInsertion() {
        return null;
    }
    
    @Override
    public Style setColor(final ChatFormat enumChatFormatting) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Style setBold(final Boolean value) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Style setItalic(final Boolean value) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Style setStrikethrough(final Boolean value) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Style setUnderlined(final Boolean value) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Style setObfuscated(final Boolean value) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Style setClickEvent(final ClickEvent clickEvent) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Style setActionEvent(final ActionEvent chatClickEvent) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Style setParent(final Style parent) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public String toString() {
        return EmptyTag.text;
    }
    
    @Override
    public Style copy() {
        return this;
    }
    
    @Override
    public Style deepCopy() {
        return this;
    }
    
    @Override
    public String getFormattingCode() {
        return "";
    }
}
