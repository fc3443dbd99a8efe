/*
 * When resources reload, this reads the image for one fixed texture location and passes the data
 * to ColorMap.setColors. The location's name is decoded once, when the class loads.
 */
package client;

import java.io.IOException;
import game.ReloadListener;

public class TextureRenderer implements ReloadListener {
    private static final String TEXTURE_NAME = decode("");
    /**
     * This must stay declared after TEXTURE_NAME, because its initializer reads that name.
     */
    private static final ResourceLocation texture = new ResourceLocation(TEXTURE_NAME);

    @Override
    public void onResourceManagerReload(ResourceManager resourceManager) {
        try {
            // If reading throws IOException, setColors is not called and the reload goes on
            // without an error.
            ColorMap.setColors(TextureUtil.readImageData(resourceManager, texture));
        } catch (IOException ioexception) {
            ;
        }
    }

    // Decodes an XOR-masked string constant
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            // Same scheme as HudOverlay's decode but with a different key cycle, so a string
            // masked for one class does not decode in the other.
            switch (i % 5) {
                case 0:
                    key = 30;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 48;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }
}
