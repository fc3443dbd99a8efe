/*
 * Produces, on demand, a text key made from a sprite's width and height joined by a constant
 * string, as a Callable so it can be evaluated later or elsewhere. The constant is decoded once in
 * the static block before any instance can use it.
 */
package client;

import java.util.concurrent.Callable;

class CompositeKeyTask implements Callable
{
    final BlockRenderState state;
    private final TextureAtlasSprite sprite;
    private static final String text;
    
    CompositeKeyTask(final BlockRenderState state, final TextureAtlasSprite sprite) {
        this.state = state;
        this.sprite = sprite;
    }
    
    public String compose() {
        // The width comes first and the height last, e.g. a 16 by 32 sprite gives "16", then the
        // constant, then "32".
        return new StringBuilder(String.valueOf(this.sprite.getWidth())).append(CompositeKeyTask.text).append(this.sprite.getHeight()).toString();
    }
    
    @Override
    public Object call() {
        return this.compose();
    }
    
    static {
        // Decodes the string constant
        final char[] chars = "".toCharArray();
        final int length = chars.length;
        int i = 0;
        // Each character is XORed once with a key that repeats every five positions, e.g. position
        // 6 gives 6 % 5 = 1 and key 55.
        boolean checkEnd = length != 1;
        String decoded;
        while (true) {
            if (!checkEnd) {
                int key;
                switch (i % 5) {
                    case 0: {
                        key = 104;
                        break;
                    }
                    case 1: {
                        key = 55;
                        break;
                    }
                    case 2: {
                        key = 118;
                        break;
                    }
                    case 3: {
                        key = 27;
                        break;
                    }
                    default: {
                        key = 101;
                        break;
                    }
                }
                chars[i] = (char)(chars[i] ^ key);
                ++i;
                checkEnd = true;
                continue;
            }
            if (length <= i) {
                decoded = new String(chars).intern();
                break;
            }
            checkEnd = false;
        }
        text = decoded;
    }
}
