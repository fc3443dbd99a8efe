package client;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.util.ArrayList;
import game.LogHolder;
import game.Server;

public class ProfileLookupCollector implements ProfileLookupCallback {
	private final Server server;
	private final ArrayList profiles;
	private static final String messagePrefix;

	static {
		messagePrefix = decode("");
	}

	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int index = 0;
		while (index < chars.length) {
			int key;
			switch (index % 5) {
				case 0:
					key = 80;
					break;
				case 1:
					key = 74;
					break;
				case 2:
					key = 127;
					break;
				case 3:
					key = 94;
					break;
				default:
					key = 119;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		return new String(chars).intern();
	}

	public ProfileLookupCollector(Server server, ArrayList profiles) {
		this.server = server;
		this.profiles = profiles;
	}

	@Override
	public void onProfileLookupSucceeded(GameProfile profile) {
		this.server.getProfileCache().addEntry(profile);
		this.profiles.add(profile);
	}

	public void onProfileLookupFailed(GameProfile profile, Exception ex) {
		LogHolder.LOGGER.warn(new StringBuilder(messagePrefix).append(profile.getName()).toString(),
				ex);
	}
}
