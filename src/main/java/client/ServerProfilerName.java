package client;

import java.util.concurrent.Callable;
import game.Server;

/** The server crash report's detail: the profiler section the server was in (when profiling). */
public class ServerProfilerName implements Callable {
    private static final String text = decode("");
    final Server server;

    public ServerProfilerName(Server server2) {
        server = server2;
    }

    public String profilerName() {
        return server.profiler.enabled ? server.profiler.getSectionName() : text;
    }

    @Override
    public Object call() {
        return profilerName();
    }

    // Unmasks a constant: each char is XORed with a five-step repeating key.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 66;
                    break;
                case 1:
                    key = 21;
                    break;
                case 2:
                    key = 22;
                    break;
                case 3:
                    key = 22;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
