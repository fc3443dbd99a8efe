/*
 * Receives texture callbacks for one PlayerInfo and stores what arrives. The callback's texture
 * type is mapped through TextureTypeOrdinals.ordinals. Mapped value 1 stores the skin location and
 * a model name read from the texture metadata, substituting a fixed default when none is given.
 * Mapped value 2 stores the cape location, and any other value changes nothing. The metadata key
 * and the default name come from a two-entry table decoded once in the static initializer.
 */
package client;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

class ProfileCallback implements SkinCache {
    /**
     * The PlayerInfo whose skin, modelName and cape fields this callback writes.
     */
    final PlayerInfo owner;
    private static final String[] strings;

    // Decodes the string table
    static {
        // Same two-pass scheme as elsewhere: strings[0] is written on the first pass and
        // strings[1] on the second. Each character is XORed with a mask chosen by its position
        // modulo 5.
        String[] table = new String[2];
        String[] target = table;
        int index = 0;
        String encoded = "";
        int next = -1;
        decode:
        while (true) {
            int stage = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            boolean checkEnd = length != 1;
            while (true) {
                if (!checkEnd) {
                    char[] out = buffer;
                    int at = pos;
                    while (true) {
                        char c = out[at];
                        int mask;
                        switch (pos % 5) {
                            case 0:
                                mask = 9;
                                break;
                            case 1:
                                mask = 126;
                                break;
                            case 2:
                                mask = 110;
                                break;
                            case 3:
                                mask = 14;
                                break;
                            default:
                                mask = 23;
                                break;
                        }
                        out[at] = (char) (c ^ mask);
                        pos++;
                        if (end != 0)
                            break;
                        out = buffer;
                        at = end;
                    }
                    checkEnd = true;
                    continue;
                }
                if (end <= pos) {
                    String value = new String(buffer).intern();
                    switch (stage) {
                        case 0:
                            target[index] = value;
                            break decode;
                        default:
                            target[index] = value;
                            target = table;
                            index = 1;
                            encoded = "";
                            next = 0;
                            continue decode;
                    }
                }
                checkEnd = false;
            }
        }
        strings = table;
    }

    ProfileCallback(PlayerInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onSkinAvailable(MinecraftProfileTexture.Type type, ResourceLocation location, MinecraftProfileTexture texture) {
        int mode = Config.MODE;
        // Switches on the lookup table's value for the type's ordinal rather than on the ordinal
        // itself. Case 1 handles the skin; case 2 breaks out to the cape assignment below.
        switch (TextureTypeOrdinals.ordinals[type.ordinal()]) {
            case 1: {
                this.owner.skin = location;
                // The metadata lookup under strings[1] can yield null, which the check below
                // catches.
                this.owner.modelName = texture.getMetadata(strings[1]);
                PlayerInfo info = this.owner;
                if (mode == 0) {
                    // A model name found in the metadata is kept, and the method returns without
                    // touching the cape.
                    if (info.modelName != null)
                        return;
                    info = this.owner;
                }
                // No model given in the metadata: fall back to the default one
                info.modelName = strings[0];
                if (mode != 0)
                    break;
                return;
            }
            case 2:
                break;
            default:
                return;
        }
        // In mode 0 only case 2 gets here, so a skin texture never overwrites the cape.
        this.owner.cape = location;
    }
}
