/*
 * Reads a JSON asset index file and builds a map from each asset key to its file under an object
 * subdirectory of the assets folder. All the work happens in the constructor, so the map is
 * complete once construction returns, and getFiles only hands it out. A null index name leaves the
 * map empty. A JSON parse error or a missing index file is logged, and the constructor returns
 * with whatever entries were added before the failure.
 */
package client;

import com.google.common.base.Charsets;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AssetIndex
{
    private static final Logger LOGGER;
    /**
     * Raw map whose keys are asset key strings and whose values are File objects, filled only by
     * the constructor.
     */
    private final Map files;
    private static final String[] STRINGS;

    static {
        // Decodes the XOR-encoded string table
        final String[] table = { "", "", "", "", "", "" };
        // Each entry is XORed character by character with a key that cycles through five values by
        // position modulo 5, then interned.
        for (int n = 0; n < table.length; n++) {
            final char[] chars = table[n].toCharArray();
            int pos = 0;
            while (pos < chars.length) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 74;
                        break;
                    case 1:
                        key = 65;
                        break;
                    case 2:
                        key = 18;
                        break;
                    case 3:
                        key = 26;
                        break;
                    default:
                        key = 7;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            }
            table[n] = new String(chars).intern();
        }
        STRINGS = table;
        // The logger is created only after the string table is ready, inside the same static
        // block.
        LOGGER = LogManager.getLogger();
    }
    
    public AssetIndex(final File assetsFolder, final String indexName) {
        this.files = Maps.newHashMap();
        if (indexName != null) {
            final File objectDir = new File(assetsFolder, STRINGS[5]);
            final File indexFile = new File(assetsFolder, STRINGS[0] + indexName + STRINGS[2]);
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = Files.newReader(indexFile, Charsets.UTF_8);
                final JsonObject asJsonObject = new JsonParser().parse(bufferedReader).getAsJsonObject();
                // A missing object section gives null, and the loop is skipped, which leaves the
                // map empty without logging anything.
                final JsonObject objects = JsonHelper.getJsonObject(asJsonObject, STRINGS[5], (JsonObject) null);
                if (objects != null) {
                    for (final Map.Entry<String, JsonElement> entry : objects.entrySet()) {
                        // Every value is assumed to be a JSON object; any other element type
                        // throws ClassCastException, which neither catch block handles.
                        final JsonObject jsonObject = (JsonObject)entry.getValue();
                        // The key is split at most once and its parts are joined again; a key that
                        // does not split keeps its single part unchanged.
                        final String[] split = entry.getKey().split("", 2);
                        final String s = (split.length == 1) ? split[0] : (split[0] + "" + split[1]);
                        final String objectId = JsonHelper.getString(jsonObject, STRINGS[4]);
                        // The first two characters of the object id name a subdirectory, so an id
                        // shorter than two characters throws StringIndexOutOfBoundsException.
                        final File value = new File(objectDir, objectId.substring(0, 2) + "" + objectId);
                        this.files.put(s, value);
                    }
                }
            }
            catch (JsonParseException e) {
                AssetIndex.LOGGER.error(STRINGS[1] + indexFile);
                return;
            }
            catch (FileNotFoundException ex2) {
                AssetIndex.LOGGER.error(STRINGS[3] + indexFile);
                return;
            }
            finally {
                // This runs on every exit path, including both early returns, and also when
                // newReader failed and the reader is still null.
                IOUtils.closeQuietly(bufferedReader);
            }
            return;
        }
    }
    
    /**
     * Returns the internal map itself, not a copy, so changes a caller makes appear here.
     */
    public Map getFiles() {
        return this.files;
    }
}
