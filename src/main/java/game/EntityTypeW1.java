/*
 * Holds a skull's type, rotation and optional owner GameProfile, writing them to and reading them
 * from a CompoundTag and sending them to clients in an update packet. An owner profile goes with
 * type 3: setPlayerProfile forces that type, setSkullType drops the profile, and load reads an
 * owner only for type 3 when Config.controlFlag is 0. Profiles that arrive by name are completed
 * through fillProfile, which asks the server's profile cache and session service and falls back to
 * the given profile when either is unavailable.
 */
package game;

import com.google.common.collect.Iterables;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import client.CompoundTag;
import client.Packet;
import client.SkullProfileCodec;
import client.StringUtils2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.TileUpdatePacket;
import client.Config;

public class EntityTypeW1 extends TileEntity {

	private int skullType;
	private int rotation;
	private GameProfile playerProfile = null;

	@Override
	public void save(CompoundTag parNBTTagCompound)
	{
		super.save(parNBTTagCompound);
		// Masking keeps only the low eight bits, so a type of 260 is saved as 4.
		parNBTTagCompound.setByte(STRINGS[1], (byte)(this.skullType & 255));
		CompoundTag ownerTag = parNBTTagCompound;
		if (Config.controlFlag == 0)
		{
			parNBTTagCompound.setByte(STRINGS[2], (byte)(this.rotation & 255));

			// With no owner, the method stops before any owner tag is written, so saved data
			// carries no owner entry.
			if (this.playerProfile == null)
			{
				return;
			}

			ownerTag = new CompoundTag();
		}

		SkullProfileCodec.writeProfile(ownerTag, this.playerProfile);
		parNBTTagCompound.setTag(STRINGS[0], ownerTag);
	}

	@Override
	public void load(CompoundTag parNBTTagCompound)
	{
		super.load(parNBTTagCompound);
		this.skullType = parNBTTagCompound.getByte(STRINGS[1]);
		this.rotation = parNBTTagCompound.getByte(STRINGS[2]);

		int config2 = this.skullType;
		int val = Config.controlFlag;

		if (val == 0)
		{
			// Only type 3 carries an owner; other types keep whatever profile is already held.
			if (config2 != 3)
			{
				return;
			}

			// A compound owner tag (type id 10) is decoded as-is and is not passed through
			// updateProfile.
			if (parNBTTagCompound.hasKeyOfType(STRINGS[0], 10))
			{
				this.playerProfile = SkullProfileCodec.readProfile(parNBTTagCompound.getCompoundTag(STRINGS[0]));
				return;
			}

			// Without a compound owner, a string entry (type id 8) holding a bare name is the
			// fallback.
			config2 = parNBTTagCompound.hasKeyOfType(STRINGS[3], 8) ? 1 : 0;
		}

		if (config2 == 0)
		{
			return;
		}

		String extraName = parNBTTagCompound.getString(STRINGS[3]);

		if (val == 0)
		{
			// An empty or missing name leaves the profile as it was.
			if (StringUtils2.isNullOrEmpty(extraName))
			{
				return;
			}

			// The profile has only a name and no id, and updateProfile then tries to complete it.
			this.playerProfile = new GameProfile(null, extraName);
		}

		this.updateProfile();
	}

	public GameProfile getPlayerProfile()
	{
		return this.playerProfile;
	}

	@Override
	public Packet getUpdatePacket()
	{
		CompoundTag tag = new CompoundTag();
		this.writeToTag(tag);
		// The packet carries this tile's position and its saved fields.
		return new TileUpdatePacket(this.pos, 4, tag);
	}

	public void setSkullType(int parInt1)
	{
		this.skullType = parInt1;
		// Clearing the profile keeps a non-player skull from carrying a stale owner.
		this.playerProfile = null;
	}

	public void setPlayerProfile(GameProfile parGameProfile)
	{
		// The type is set to 3 first, the type whose owner load reads back.
		this.skullType = 3;
		this.playerProfile = parGameProfile;
		this.updateProfile();
	}

	private void updateProfile()
	{
		this.playerProfile = fillProfile(this.playerProfile);
		// Marking dirty ensures the completed profile is saved.
		markDirty();
	}

	/** = fillProfile (the skull item and the skull dispense behaviour). */
	public static GameProfile completeProfile(GameProfile profile)
	{
		return fillProfile(profile);
	}

	// Other name the item-stack tile renderer uses for fillProfile.
	public static GameProfile resolveProfile(GameProfile profile)
	{
		return fillProfile(profile);
	}

	public static GameProfile fillProfile(GameProfile parGameProfile)
	{
		// Null or nameless profiles cannot be looked up and come back unchanged.
		if (Config.controlFlag == 0 && parGameProfile != null && !StringUtils2.isNullOrEmpty(parGameProfile.getName())){
			// A lookup is needed only when the profile is incomplete or lacks properties under the
			// key STRINGS[4].
			if ((Config.controlFlag == 0 && !parGameProfile.isComplete()) || (Config.controlFlag == 0 && !parGameProfile.getProperties().containsKey(STRINGS[4])))
			{
				Server server = Server.getServer();
				if (Config.controlFlag == 0) if (server == null) return parGameProfile;
				server = Server.getServer();
				GameProfile cachedProfile = server.getProfileCache().getProfileByName(parGameProfile.getName());
				if (Config.controlFlag == 0 && cachedProfile == null) return parGameProfile;

				// If the cached profile has no property under that key, the session service is
				// asked to fill its properties.
				Property firstProperty = Iterables.getFirst(cachedProfile.getProperties().get(STRINGS[4]), (Property)null);

				if (firstProperty == null)
				{
					server = Server.getServer();
					cachedProfile = server.getSessionService().fillProfileProperties(cachedProfile, true);
				}

				// The cached profile is returned in place of the given one, so callers receive the
				// cache's id and properties.
				return cachedProfile;
			}
			else
			{
				return parGameProfile;
			}
		}
		else
		{
			return parGameProfile;
		}
	}

	public int getSkullType()
	{
		return this.skullType;
	}

	// Other name the skull renderer uses for getRotation.
	public int getSkullRotation()
	{
		return this.getRotation();
	}

	public int getRotation()
	{
		return this.rotation;
	}

	public void setRotation(int par1)
	{
		this.rotation = par1;
	}
	
	private static final String[] STRINGS;
	static {
		String[] decoded = new String[5];
		for (int index = 0; index < decoded.length; index++) {
			char[] chars = "".toCharArray();
			int charIndex = 0;
			// XOR with a five-character rolling key; the first character is always decoded
			while (charIndex < chars.length) {
				char c2;
				switch (charIndex % 5) {
					case 0: {
						c2 = 'Y';
						break;
					}
					case 1: {
						c2 = '~';
						break;
					}
					case 2: {
						c2 = 'l';
						break;
					}
					case 3: {
						c2 = 'i';
						break;
					}
					default: {
						c2 = 'h';
						break;
					}
				}
				chars[charIndex] = (char)(chars[charIndex] ^ c2);
				++charIndex;
			}
			decoded[index] = new String(chars).intern();
		}
		STRINGS = decoded;
	}


	public void setSkullRotation(int rotation) {
		this.setRotation(rotation);
	}
}
