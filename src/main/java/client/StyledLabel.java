/*
 * Label whose displayed text is a single constant built when the class loads; the text passed to
 * the constructor goes to super but is never returned here.
 */
package client;

class StyledLabel extends Label
{
    private static final String value;
    
    StyledLabel(final String text, final float x, final float y) {
        super(text, x, y);
    }
    
    @Override
    public String getLabelText() {
        // Returns the same shared constant for every instance, whatever text was handed to super.
        return StyledLabel.value;
    }
    
    // XOR-decodes the obfuscated label text with a repeating five-value key.
    static {
        final char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key follows index % 5; e.g. index 6 takes case 1 and XORs with 106.
            switch (index % 5) {
                case 0: {
                    key = 73;
                    break;
                }
                case 1: {
                    key = 106;
                    break;
                }
                case 2: {
                    key = 118;
                    break;
                }
                case 3: {
                    key = 102;
                    break;
                }
                default: {
                    key = 99;
                    break;
                }
            }
            chars[index] = (char)(chars[index] ^ key);
        }
        // Interned, so every instance shares this one decoded String.
        value = new String(chars).intern();
    }
}
