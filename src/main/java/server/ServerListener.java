/*
 * Holds one server entry's name, address, optional token and pack mode, and converts it to and
 * from a CompoundTag. save always writes name and address, writes the token only when it is set,
 * and writes a boolean only for ENABLED or DISABLED. load reverses this and treats a missing
 * boolean as PROMPT. Tag keys come from a static table filled once when the class loads, so save
 * and load must use the same indices for data to round-trip.
 */
package server;

import client.CompoundTag;
import client.PackMode;

public class ServerListener {

    public String name;
    public String address;
    public String label;
    public String motd;
    public long ping;
    public int protocolVersion = 47;
    /**
     * The static block has already filled the key table before any instance is constructed.
     */
    public String versionName = Arrstrings[0];
    public boolean pinged;
    public String extraInfo;
    private PackMode packMode = PackMode.PROMPT;
    private String token;
    private static final String[] Arrstrings;

    static {
        String[] encoded = {"", "", "", "", ""};
        Arrstrings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            Arrstrings[index] = decode(encoded[index]);
        }
    }

    // XOR-decodes a stored string with a repeating five-value key.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats every five characters: position 7 gives 7 % 5 = 2, so that character
            // is XORed with 90.
            switch (i % 5) {
                case 0:
                    key = 32;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 97;
                    break;
                default:
                    key = 118;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded keys share one canonical String instance.
        return new String(chars).intern();
    }

    public ServerListener(String name, String address) {
        this.name = name;
        this.address = address;
    }

  public CompoundTag save() {
    CompoundTag tag = new CompoundTag();
    tag.putString(Arrstrings[1], name);

    tag.putString(Arrstrings[4], address);

    if (token != null) {
      tag.putString(Arrstrings[2], token);
    }

    // PROMPT writes no entry, and load maps that absence back to PROMPT.
    if (packMode == PackMode.ENABLED) {
      tag.putBoolean(Arrstrings[3], true);
    } else if (packMode == PackMode.DISABLED) {
      tag.putBoolean(Arrstrings[3], false);
    }

    return tag;
  }

  public PackMode getPackMode() {
    return packMode;
  }

  public void setPackMode(PackMode packMode) {
    this.packMode = packMode;
  }

  public static ServerListener load(CompoundTag tag) {
    ServerListener server = new ServerListener(tag.getString(Arrstrings[1]), tag.getString(Arrstrings[4]));

    // If the key is absent or has a type id other than 8, the token stays null, so a later save
    // omits it again.
    if (tag.hasKey(Arrstrings[2], 8)) {
      server.setToken(tag.getString(Arrstrings[2]));
    }
    // The type check with id 1 runs before getBoolean, so an entry of another type also yields
    // PROMPT.
    if (!tag.hasKey(Arrstrings[3], 1)) {
      server.setPackMode(PackMode.PROMPT);
      return server;
    }
    if (tag.getBoolean(Arrstrings[3])) {
      server.setPackMode(PackMode.ENABLED);
      return server;
    }
    server.setPackMode(PackMode.DISABLED);

    return server;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  /**
   * Only the persisted fields are copied; ping, motd, version and pinged keep their current
   * values.
   */
  public void copyFrom(ServerListener other) {
    this.address = other.address;
    this.name = other.name;
    this.setPackMode(other.getPackMode());
    this.token = other.token;
  }

  /**
   * fromTag and toTag are aliases for load and save.
   */
  public static ServerListener fromTag(CompoundTag tag) {
    return load(tag);
  }

  public CompoundTag toTag() {
    return this.save();
  }
}
