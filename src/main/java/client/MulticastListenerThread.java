/*
 * A daemon thread that listens on multicast port 4445 and passes each datagram, read as text, to a
 * MessageHandler together with its sender's address. The constructor opens the socket, sets a
 * five-second timeout and joins the group, so the socket is live before start is called. run
 * checks for interruption between receives, then leaves the group and closes the socket.
 */
package client;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

public class MulticastListenerThread extends Thread {
	private final MessageHandler handler;
	private final InetAddress group;
	private final MulticastSocket socket;
	private static final String[] strings = new String[] {decrypt(""), decrypt(""), decrypt(""), decrypt("")};

	public MulticastListenerThread(MessageHandler handler) throws IOException {
		// The name is a decoded prefix plus the next value of the shared NetworkDiscovery.COUNTER,
		// so successive listeners get increasing numbers.
		super(strings[1] + NetworkDiscovery.COUNTER.incrementAndGet());

		this.handler = handler;
		setDaemon(true);

		socket = new MulticastSocket(4445);
		group = InetAddress.getByName(strings[0]);
		// Each 5000 ms of silence makes receive throw SocketTimeoutException, which returns
		// control to the interrupt check instead of blocking forever.
		socket.setSoTimeout(5000);
		socket.joinGroup(group);
	}

	@Override
	public void run() {

		// The one buffer is reused for every packet. A datagram over 1024 bytes is cut to that
		// size, and the text is built before the next receive overwrites it.
		byte[] buf = new byte[1024];
		// when FLAG is set the interrupt check before the first receive is skipped
		boolean flag = Config.FLAG != 0;
		while (flag || !isInterrupted()) {
			flag = false;
			DatagramPacket data = new DatagramPacket(buf, buf.length);
			try {
				socket.receive(data);
			} catch (SocketTimeoutException e) {
				continue;
			} catch (IOException e) {
				NetworkDiscovery.LOGGER.error(strings[2], e);
				// With FLAG at 0, an I/O error other than a timeout is logged and ends the loop,
				// which still reaches the cleanup below.
				if (Config.FLAG == 0) {
					break;
				}
			}

			// Offset and length limit the text to the bytes actually received. No charset is
			// given, so the platform default decodes them.
			String msg = new String(data.getData(), data.getOffset(), data.getLength());
			NetworkDiscovery.LOGGER.debug(data.getAddress() + strings[3] + msg);

			handler.handleMessage(msg, data.getAddress());
		}

		try {
			// A failure to leave the group is ignored, so close still runs.
			socket.leaveGroup(group);
		} catch (IOException e) {
		}
		socket.close();
	}

	// XOR-decodes an embedded string
	private static String decrypt(String s) {
		// Keys cycle by position mod 5 through 100, 116, 63, 58, 33. Index 0 is the group address,
		// 1 the thread-name prefix, 2 the error-log message, and 3 the separator between sender
		// and text in the debug log.
		char[] chars = s.toCharArray();
		int i = 0;
		while (i < chars.length) {
			int key;
			switch (i % 5) {
				case 0:
					key = 100;
					break;
				case 1:
					key = 116;
					break;
				case 2:
					key = 63;
					break;
				case 3:
					key = 58;
					break;
				default:
					key = 33;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String(chars).intern();
	}

}
