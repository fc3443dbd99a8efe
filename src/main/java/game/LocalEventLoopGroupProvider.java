/*
 * Supplies a new Netty LocalEventLoopGroup on each create call, whose threads are daemons named
 * with a format string built once at class load.
 */
package game;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.local.LocalEventLoopGroup;

class LocalEventLoopGroupProvider extends EventLoopGroupProvider {
	private static final String threadNameFormat;

	static {
		char[] chars = "".toCharArray();
		int i = 0;

		// each character is XORed with a five-value key
		while (i < chars.length) {
			int key;
			switch (i % 5) {
				case 0:
					key = 61;
					break;
				case 1:
					key = 31;
					break;
				case 2:
					key = 126;
					break;
				case 3:
					key = 84;
					break;
				default:
					key = 84;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}

		threadNameFormat = new String(chars).intern();
	}

	protected LocalEventLoopGroup createGroup() {
		// A thread count of 0 lets Netty choose its default, and daemon threads do not keep the
		// JVM alive.
		return new LocalEventLoopGroup(0,
				new ThreadFactoryBuilder().setNameFormat(threadNameFormat).setDaemon(true).build());
	}

	@Override
	protected Object create() {
		return this.createGroup();
	}

}
