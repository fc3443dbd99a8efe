/*
 * Serves resources from two sources in a fixed order: classpath resources under a prefix from the
 * string table, then a map from location strings to files. getInputStream and resourceExists both
 * try the classpath first and fall back to the map. Pack metadata is parsed from the file stored
 * under a table key, and the pack image is read from the classpath. The static block fills the
 * string table and the domain set before any instance is used.
 */
package client;

import com.google.common.collect.ImmutableSet;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;
import game.CollectionProvider;
import game.GsonRegistry;

public class FolderResourcePack implements ResourcePack {
    /**
     * Built once in the static block from two decoded names, as an immutable set.
     */
    public static final Set DOMAINS;
    /**
     * Keys are ResourceLocation.toString() values; values are File objects.
     */
    private final Map files;
    private static final String[] STRINGS;

    public FolderResourcePack(Map files) {
        this.files = files;
    }

    @Override
    public InputStream getInputStream(ResourceLocation location) {
        try {
            int mode = Config.MODE;
            // Classpath resources win over files; with Config.MODE at 0 the map is only consulted
            // when no classpath stream exists.
            InputStream stream = this.getResourceStream(location);
            InputStream candidate = stream;
            if (mode == 0) {
                if (candidate != null) {
                    return stream;
                }
                candidate = getFileStream(location);
            }
            InputStream found = candidate;
            InputStream result = found;
            if (mode == 0) {
                if (found == null) {
                    // A location found in neither source fails with FileNotFoundException carrying
                    // the location's path.
                    throw new FileNotFoundException(location.getPath());
                }
                result = found;
            }
            return result;
        } catch (Throwable thrown) {
            // The checked exception leaves through sneakyThrow, so this method needs no throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    public InputStream getFileStream(ResourceLocation location) throws FileNotFoundException {
        // A missing key yields null here.
        File file = (File) this.files.get(location.toString());
        File checked = file;
        if (Config.MODE == 0) {
            if (file == null) {
                return null;
            }
            checked = file;
        }
        // Null is also returned for a mapped path that is a directory or no longer exists, so
        // callers treat it like an absent entry.
        if (checked.isFile()) {
            return new FileInputStream(file);
        } else {
            return null;
        }
    }

    private InputStream getResourceStream(ResourceLocation location) {
        // An empty path names the folder itself, whose listing is no resource.
        if (location.getPath().isEmpty()) {
            return null;
        }
        // The resource name is the table prefix, then the namespace, then the path, resolved
        // relative to this class.
        return FolderResourcePack.class.getResourceAsStream(
                new StringBuilder(FolderResourcePack.STRINGS[2])
                        .append(location.getNamespace())
                        .append("")
                        .append(location.getPath())
                        .toString()
        );
    }

    @Override
    public boolean resourceExists(ResourceLocation location) {
        int mode = Config.MODE;
        FolderResourcePack pack = this;
        if (mode == 0) {
            // Existence on the classpath is tested by opening a stream; a non-null stream counts
            // as found.
            if (pack.getResourceStream(location) != null) {
                final boolean found = true;
                return found;
            }
            pack = this;
        }
        // Only the key is checked here, so a mapped file that is missing on disk still counts as
        // existing.
        boolean containsKey = pack.files.containsKey(location.toString());
        if (mode != 0) {
            return containsKey;
        } else if (!containsKey) {
            return false;
        } else {
            containsKey = true;

            return containsKey;
        }
    }

    @Override
    public Set getResourceDomains() {
        return FolderResourcePack.DOMAINS;
    }

    @Override
    public CollectionProvider getPackMetadata(GsonRegistry registry, String section) {
        try {
            // Reads the file stored under table entry 1. If the map has no such entry, the
            // FileInputStream constructor gets a null File and throws NullPointerException, which
            // the RuntimeException branch turns into null, as it does for a parse failure.
            return FileResourceSource.parse(
                    registry,
                    new FileInputStream((File) this.files.get(FolderResourcePack.STRINGS[1])),
                    section
            );
        } catch (RuntimeException e) {
            return null;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public BufferedImage getPackImage() throws java.io.IOException {
        // The image path is the path part of a ResourceLocation built from table entry 3, loaded
        // relative to this class.
        return TextureUtil.readBufferedImage(FolderResourcePack.class.getResourceAsStream(new StringBuilder("").append(new ResourceLocation(FolderResourcePack.STRINGS[3]).getPath()).toString()));
    }

    @Override
    public String getName() {
        return FolderResourcePack.STRINGS[0];
    }


    static {
        // Fills the string table from its encoded form.
        final String[] parts = new String[4];
        // The state machine stores one entry per step: state -1 writes index 0, state 0 writes
        // index 1, state 1 writes index 2, and state 2 writes index 3 and then publishes STRINGS
        // and DOMAINS.
        String[] target = parts;
        int index = 0;
        String enc = "";
        int state = -1;
        while (true) {
            final String str = decodeString(decodeChars(enc));
            switch (state) {
                case 0:
                    target[index] = str;
                    target = parts;
                    index = 2;
                    enc = "";
                    state = 1;
                    continue;
                case 1:
                    target[index] = str;
                    target = parts;
                    index = 3;
                    enc = "";
                    state = 2;
                    continue;
                case 2:
                    target[index] = str;
                    // STRINGS is assigned only after all four entries are filled, so readers never
                    // see a partial table.
                    STRINGS = parts;
                    DOMAINS = (Set) ImmutableSet.of(decodeString(decodeChars("")), decodeString(decodeChars("")));
                    break;
                default:
                    target[index] = str;
                    target = parts;
                    index = 1;
                    enc = "";
                    state = 0;
                    continue;
            }
            break;
        }
    }

    private static char[] decodeChars(final String enc) {
        // Only single-character arrays are changed; every other length comes back as it went in.
        final char[] chars = enc.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length != 1) {
                return chars;
            }
        } while (length == 0);
        chars[0] ^= 0x45;
        return chars;
    }

    // XORs every character with a repeating five-value key.
    private static String decodeString(final char[] chars) {
        // Each pass changes one position, so character i uses key entry i mod 5, working in place
        // on the given array.
        final int length = chars.length;
        int index = 0;
        final int limit = length;
        int done;
        if (length == 1) {
            done = 0;
        } else {
            done = 1;
        }
        while (true) {
            if (done != 0) {
                if (limit <= index) {
                    // The result is interned, so equal table entries share one String instance.
                    return new String(chars).intern();
                }
                done = 0;
                continue;
            }
            int at = index;
            while (true) {
                final char c = chars[at];
                int key;
                switch (index % 5) {
                    case 0:
                        key = 72;
                        break;
                    case 1:
                        key = 64;
                        break;
                    case 2:
                        key = 55;
                        break;
                    case 3:
                        key = 26;
                        break;
                    default:
                        key = 69;
                        break;
                }
                chars[at] = (char) (c ^ key);
                index++;
                if (limit != 0) {
                    done = 1;
                    break;
                }
                at = limit;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
