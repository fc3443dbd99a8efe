/*
 * On each tick while enabled, sends a client-status respawn request through the player's packet
 * sender when health reads exactly zero. No flag is kept between ticks, so the request goes out on
 * every tick that health stays at zero.
 */
package mod;

import client.BaseTask;
import client.Category;
import client.ClientStatusAction;
import client.ClientStatusRequest;

public class AutoRespawnTask extends BaseTask {

	/**
	 * Decoded at class load; the constructor passes index 1 before index 0 to BaseTask.
	 */
	private static final String[] STRINGS;

	static {
		String[] encoded = { "", "" };
		STRINGS = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			// every char is xored with a repeating five-step key
			while (pos < chars.length) {
				int key;
				switch (pos % 5) {
				case 0:
					key = 105;
					break;
				case 1:
					key = 10;
					break;
				case 2:
					key = 18;
					break;
				case 3:
					key = 78;
					break;
				default:
					key = 91;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
				pos++;
			}
			STRINGS[index] = new String(chars).intern();
		}
	}

	public AutoRespawnTask() {
		super(STRINGS[1], STRINGS[0], Category.PLAYER, 0);
		
	}

	@Override
	public void tick() {
		if (!isEnabled()) {
			return;
		}
		
		if (Client.player.getHealth() != 0.0f) {
			return; // only respawn at exactly zero health
		}
		
		Client.player.packetSender.sendPacket(new ClientStatusRequest(ClientStatusAction.PERFORM_RESPAWN));
		
		
	}

}
