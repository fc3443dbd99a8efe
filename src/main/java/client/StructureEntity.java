/*
 * World subclass that applies one shared set of world settings to its WorldInfo when it is
 * constructed. The static initializer takes the hashCode of a string built with a five-key XOR
 * routine, stores it as a long, and then creates BOX from that value with SURVIVAL, two flags and
 * BiomeType.PRIMARY, calling enable on it. Every instance therefore starts from the same settings,
 * fixed at class load.
 */
package client;
import game.FileSystem;
import game.WorldInfo;
import game.Server;
import game.ColorType;

public class StructureEntity extends World2 {
    private static final long hash;
    public static final BooleanBox BOX;

    // Decodes the obfuscated seed text and builds the shared settings.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        int limit = length;
        char[] buffer = chars;
        int state;
        if (length == 1) {
            state = 0;
        } else {
            state = 1;
        }
        while (true) {
            if (state == 0) {
                char[] work = buffer;
                int at = pos;
                while (true) {
                    char c = work[at];
                    int key;
                    switch (pos % 5) {
                        case 0:
                            key = 45;
                            break;
                        case 1:
                            key = 72;
                            break;
                        case 2:
                            key = 98;
                            break;
                        case 3:
                            key = 80;
                            break;
                        default:
                            key = 111;
                            break;
                    }
                    work[at] = (char) (c ^ key);
                    pos++;
                    if ((limit = limit) != 0) {
                        break;
                    }
                    work = buffer;
                    at = limit;
                }
                state = 1;
                continue;
            }
            if ((limit = limit) <= pos) {
                String decoded = new String(buffer).intern();
                int end = limit;
                // hashCode returns an int, so the widened long stays between -2147483648 and
                // 2147483647.
                hash = decoded.hashCode();
                // BOX is built only after hash is set, because its constructor reads
                // StructureEntity.hash; the field holds whatever enable returns.
                BOX = new BooleanBox(StructureEntity.hash, ColorType.SURVIVAL, true, false, BiomeType.PRIMARY).enable();
                break;
            }
            state = 0;
        }
    }

    public StructureEntity(Server server, FileSystem fileSystem, WorldInfo worldInfo, int dimension, Profiler profiler) {
        super(server, fileSystem, worldInfo, dimension, profiler);
        // This runs after the superclass constructor has stored worldInfo, so this.worldInfo is
        // available here.
        this.worldInfo.setFrom(BOX);
    }
}
