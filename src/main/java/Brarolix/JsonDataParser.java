/*
 * Builds a LibraryList from a JSON object. For each entry of one array it downloads a library
 * description and turns it into an EffectLayer with LibraryFactory. For layers that do not use a
 * skin, it also downloads an icon image and attaches it along with a texture location. Every key,
 * URL part and message comes from the strings table filled in the static block. An entry is
 * skipped when it is switched off, has no name, or its library or icon fails to load, so one bad
 * entry does not stop the rest.
 */
package Brarolix;

import client.Log;
import game.Downloader;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import client.JsonUtil;
import game.LibraryFactory;
import client.LibraryList;
import client.ResourceLocation;
import client.EffectLayer;

public class JsonDataParser {
    
    /**
     * Used only in messages and in the default icon path.
     */
    private String source = null;
    
    /**
     * Seventeen strings filled once during class initialisation; the parser refers to them only by
     * index.
     */
    private static final String[] strings;
    
    static {
        // Each pass of the loop turns text into one string, and the previous state picks the slot.
        // The first pass, with state -1, takes the default branch and fills slot 0, then sets
        // index 1 and state 0. Each following pass with state k fills slot k+1, so state 15 fills
        // slot 16.
        String[] result = new String[17];
        String[] target = result;
        int index = 0;
        String text = "";
        int state = -1;
        label: while (true) {
            int prevState = state;
            char[] chars = text.toCharArray();
            int len = chars.length;
            int pos = 0;
            // each character is XOR-ed with a key that repeats every five positions
            do {
                char ch = chars[pos];
                int key;
                switch (pos % 5) {
                case 0:
                    key = 113;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 33;
                    break;
                default:
                    key = 52;
                    break;
                }
                chars[pos] = (char) (ch ^ key);
                pos++;
            } while (len > pos);
            String decoded = new String(chars).intern();
            // The branch runs on the state from before this pass; each branch sets up the next
            // slot, the next text and the next state.
            switch (prevState) {
            case 0:
                target[index] = decoded;
                target = result;
                index = 2;
                text = "";
                state = 1;
                continue label;
            case 1:
                target[index] = decoded;
                target = result;
                index = 3;
                text = "";
                state = 2;
                continue label;
            case 2:
                target[index] = decoded;
                target = result;
                index = 4;
                text = "";
                state = 3;
                continue label;
            case 3:
                target[index] = decoded;
                target = result;
                index = 5;
                text = "";
                state = 4;
                continue label;
            case 4:
                target[index] = decoded;
                target = result;
                index = 6;
                text = "";
                state = 5;
                continue label;
            case 5:
                target[index] = decoded;
                target = result;
                index = 7;
                text = "";
                state = 6;
                continue label;
            case 6:
                target[index] = decoded;
                target = result;
                index = 8;
                text = "";
                state = 7;
                continue label;
            case 7:
                target[index] = decoded;
                target = result;
                index = 9;
                text = "";
                state = 8;
                continue label;
            case 8:
                target[index] = decoded;
                target = result;
                index = 10;
                text = "";
                state = 9;
                continue label;
            case 9:
                target[index] = decoded;
                target = result;
                index = 11;
                text = "";
                state = 10;
                continue label;
            case 10:
                target[index] = decoded;
                target = result;
                index = 12;
                text = "";
                state = 11;
                continue label;
            case 11:
                target[index] = decoded;
                target = result;
                index = 13;
                text = "";
                state = 12;
                continue label;
            case 12:
                target[index] = decoded;
                target = result;
                index = 14;
                text = "";
                state = 13;
                continue label;
            case 13:
                target[index] = decoded;
                target = result;
                index = 15;
                text = "";
                state = 14;
                continue label;
            case 14:
                target[index] = decoded;
                target = result;
                index = 16;
                text = "";
                state = 15;
                continue label;
            case 15:
                target[index] = decoded;
                // After the seventeenth string is stored, the filled array is published and the
                // loop ends.
                strings = result;
                break label;
            default:
                target[index] = decoded;
                target = result;
                index = 1;
                text = "";
                state = 0;
                continue label;
            }
        }
    }
    
    public JsonDataParser(String source) {
        this.source = source;
    }
    
    /**
     * A null element throws JsonParseException naming the source, and a non-object element fails
     * the cast. A missing library array yields an empty list rather than an error.
     */
    public LibraryList parse(JsonElement element) {
        if (element == null)
            throw new JsonParseException(strings[5] + source);
        JsonObject json = (JsonObject) element;
        LibraryList libraryList = new LibraryList();
        JsonArray libraries = (JsonArray) json.get(strings[10]);
        if (libraries == null)
            return libraryList;
        for (int i = 0; i < libraries.size(); i++) {
            JsonObject libObj = (JsonObject) libraries.get(i);
            // An entry counts as enabled when its flag key is absent, because the default passed
            // is true.
            if (!JsonUtil.getBoolean(libObj, strings[8], true))
                continue;
            // The name is required; an entry without it is logged and skipped.
            String libName = JsonUtil.getString(libObj, strings[0]);
            if (libName == null) {
                Log.warn(strings[11] + source);
                continue;
            }
            String libPath = JsonUtil.getString(libObj, strings[3]);
            // Without an explicit path, the path is built from a fixed prefix, the name and a
            // fixed suffix.
            libPath = libPath == null ? strings[6] + libName + strings[9] : libPath;
            EffectLayer library = loadLibrary(libPath);
            // A null layer means the download or parse failed and loadLibrary has already logged
            // it.
            if (library == null)
                continue;
            // Only layers not using a skin get an icon; skin layers are added without an image.
            if (!library.isUseSkin()) {
                String iconPath = JsonUtil.getString(libObj, strings[7]);
                // The default icon path embeds both the library name and the source.
                iconPath = iconPath == null ? strings[6] + libName + strings[2] + source + strings[1] : iconPath;
                BufferedImage icon = readImage(iconPath);
                // A missing icon drops the whole layer, not just its image; readImage has already
                // logged the reason.
                if (icon == null)
                    continue;
                library.setImage(icon);
                // The same icon path that was downloaded becomes the texture location's path,
                // paired with a fixed first part.
                library.setTexture(new ResourceLocation(strings[4], iconPath));
            }
            // Layers are added in array order, skipping those dropped above.
            libraryList.addLayer(library);
        }
        return libraryList;
    }
    
    /**
     * Prepends the same base as loadLibrary. A malformed URL is an IOException too, so it is
     * logged and null is returned. ImageIO.read also returns null when no reader accepts the data,
     * and that null passes straight back.
     */
    private BufferedImage readImage(String path) {
        String imageUrl = strings[15] + path;
        BufferedImage result = null;
        try {
            result = ImageIO.read(new URL(imageUrl));
        } catch (IOException e) {
            Log.warn(strings[16] + path + strings[13] + e.getClass().getName() + strings[13] + e.getMessage());
        }
        return result;
    }
    
    /**
     * Catches any Exception, including download, charset, parse, cast and factory failures, logs
     * the path with the exception type and message, and returns null.
     */
    private EffectLayer loadLibrary(String libPath) {
        String libUrl = strings[15] + libPath;
        EffectLayer result = null;
        try {
            byte[] data = Downloader.download(libUrl);
            // The charset is given by name, so an unknown name raises an exception that the catch
            // below handles.
            String text = new String(data, strings[14]);
            JsonObject json = (JsonObject) new JsonParser().parse(text);
            result = new LibraryFactory().create(json);
        } catch (Exception e) {
            Log.warn(strings[12] + libPath + strings[13] + e.getClass().getName()
                    + strings[13] + e.getMessage());
        }
        return result;
    }
}
