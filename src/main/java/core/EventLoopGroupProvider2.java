/*
 * Provides a Netty NIO event loop group whose threads are daemons named from NAME_FORMAT.
 */
package core;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.nio.NioEventLoopGroup;
import game.EventLoopGroupProvider;

public class EventLoopGroupProvider2 extends EventLoopGroupProvider {
	private static final String NAME_FORMAT = decode("");

	@Override
	protected Object create() {
		// A thread count of 0 makes Netty choose its default, and daemon threads do not keep the
		// JVM running on their own.
		return new NioEventLoopGroup(0, new ThreadFactoryBuilder().setNameFormat(NAME_FORMAT).setDaemon(true)
				.build());
	}

	// XOR-decodes an encoded string constant.
	private static String decode(final String text) {
		final char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			// Keys cycle every five characters, so index 6 uses 100.
			switch (i % 5) {
				case 0:
					key = 41;
					break;
				case 1:
					key = 100;
					break;
				case 2:
					key = 4;
					break;
				case 3:
					key = 94;
					break;
				default:
					key = 36;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
