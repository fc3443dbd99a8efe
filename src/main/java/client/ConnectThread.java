/*
 * Opens a login connection on its own thread: it resolves the host, stores the new connection on
 * the shared screen, installs a login handler and then sends two packets in that order. The
 * screen's cancelled flag is read before any work and again at the start of each failure path, so
 * a cancelled attempt neither connects nor shows an error. A failure is logged and reported by
 * showing a text screen built from the screen's previous screen and a message taken from the
 * decoded strings.
 */
package client;

import java.net.InetAddress;
import java.net.UnknownHostException;

class ConnectThread extends Thread {
    private final String host;
    private final int port;
    /**
     * Shared with the screen: run reads its cancelled flag, minecraft and previousScreen, and
     * writes its networkManager.
     */
    final ConnectScreen screen;

    ConnectThread(ConnectScreen connectscreen, String threadName, String host, int port) {
        super(threadName);
        this.screen = connectscreen;
        this.host = host;
        this.port = port;
    }

    /**
     * When an object implementing interface <code>Runnable</code> is used to create a thread, starting the thread
     * causes the object's <code>run</code> method to be called in that separately executing thread.
     * <p>
     * The general contract of the method <code>run</code> is that it may take any action whatsoever.
     *
     * @see Thread#run()
     */
    @Override
    public void run() {
        // Declared outside the try so the general failure path can tell whether the host had
        // already been resolved when the error happened.
        InetAddress inetaddress = null;

        try {
            // Checked only once before connecting; a cancel after this point does not stop the
            // connect, but it still suppresses the error screen in both catch blocks.
            if(screen.cancelled) {
                return;
            }

            inetaddress = InetAddress.getByName(host);
            // The connection is stored on the screen before the handler is set and the packets are
            // sent, so the screen holds it even if one of the later steps throws.
            screen.networkManager = Connection2.createAndConnect(inetaddress, port);
            screen.networkManager.setHandler(new LoginNetHandler(screen.networkManager, screen.minecraft, screen.previousScreen));
            // The handshake packet carrying host, port and the LOGIN state goes out before the
            // packet built from the session profile.
            screen.networkManager.sendPacket(new ChannelPacket(47, host, port, ConnectionState.LOGIN));
            screen.networkManager.sendPacket(new ContainerEvent(screen.minecraft.getSession().getProfile()));
        }
        catch(UnknownHostException unknownhostexception) {
            if(screen.cancelled) {
                return;
            }

            // For an unresolvable host the chat message gets messages[0] as its argument instead
            // of the exception text.
            ConnectScreen.LOGGER.error(messages[2], unknownhostexception);
            screen.minecraft.displayScreen(new TextListScreen(screen.previousScreen, messages[3], new ChatMessage2(messages[1], new Object[]{messages[0]})));
        }
        catch(Exception exception) {
            if(screen.cancelled) {
                return;
            }

            ConnectScreen.LOGGER.error(messages[2], exception);
            String message = exception.toString();

            // After a successful lookup, the address string followed directly by the port (for
            // example the address text then 25565) is removed from the exception text; replaceAll
            // treats that text as a regular expression.
            if(inetaddress != null) {
                final String s2 = inetaddress.toString() + "" + port;
                message = message.replaceAll(s2, "");
            }

            screen.minecraft.displayScreen(new TextListScreen(screen.previousScreen, messages[3], new ChatMessage2(messages[1], new Object[]{message})));
        }
    }

    /**
     * Filled once by the static block: index 2 is the log message, index 3 the screen title, and
     * index 1 the first argument of ChatMessage2 in both failure paths.
     */
    private static final String[] messages;

    // Decodes the message strings by XOR-ing each character with a repeating five-value key.
    static {
        String[] result = new String[4];
        String[] target = result;
        int slot = 0;
        String encoded = "";
        int step = -1;
        // Each pass decodes one string, and step picks where it goes: step -1 stores slot 0, then
        // steps 0, 1 and 2 store slots 1, 2 and 3, and only the last one assigns messages.
        outer:
        while(true) {
            int current = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index = 0;
            int end = length;
            int state;
            if(length == 1) state = 0;
            else state = 1;
            while(true) {
                if(state == 0) {
                    char[] buffer = chars;
                    int position = index;
                    do {
                        char c = buffer[position];
                        int key;
                        switch(index % 5) {
                            case 0: key = 52; break;
                            case 1: key = 67; break;
                            case 2: key = 85; break;
                            case 3: key = 20; break;
                            default: key = 99;
                        }
                        buffer[position] = (char) (c ^ key);
                        ++index;
                    } while((position = end) == 0);
                    state = 1;
                }
                else if(end > index) {
                    state = 0;
                }
                else {
                    String decoded = new String(chars).intern();
                    switch(current) {
                        case 0:
                            target[slot] = decoded;
                            target = result;
                            slot = 2;
                            encoded = "";
                            step = 1;
                            continue outer;
                        case 1:
                            target[slot] = decoded;
                            target = result;
                            slot = 3;
                            encoded = "";
                            step = 2;
                            continue outer;
                        case 2:
                            target[slot] = decoded;
                            messages = result;
                            break outer;
                        default:
                            target[slot] = decoded;
                            target = result;
                            slot = 1;
                            encoded = "";
                            step = 0;
                            continue outer;
                    }
                }
            }
        }
    }
}
