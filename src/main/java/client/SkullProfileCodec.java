/*
 * Converts a GameProfile to and from a CompoundTag. Name and id are stored as string entries.
 * Properties go in a nested compound that maps each property name to a list of compounds, each
 * holding a value and an optional signature. readProfile returns null when both name and id are
 * missing or empty. writeProfile adds entries to the caller's tag and returns that same tag, and
 * it writes only what readProfile can read back. Each entry key comes from the static string
 * table.
 */
package client;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.Iterator;
import java.util.UUID;

public final class SkullProfileCodec
{

    /** = {@link #readProfile(CompoundTag)}. */
    public static GameProfile readGameProfile(final CompoundTag tag)
    {
        return readProfile(tag);
    }

    /** = {@link #writeProfile(CompoundTag, GameProfile)}. */
    public static CompoundTag writeGameProfile(final CompoundTag tag, final GameProfile profile)
    {
        return writeProfile(tag, profile);
    }

    public static GameProfile readProfile(final CompoundTag tag)
    {
        String name = null;
        // An entry is read only when it has tag type 8. A key holding any other type leaves name
        // null.
        if (tag.hasKey(strings[1], 8))
        {
            name = tag.getString(strings[1]);
        }
        String id = null;
        if (tag.hasKey(strings[2], 8))
        {
            id = tag.getString(strings[2]);
        }
        // One non-empty field is enough to build a profile.
        if (StringUtils2.isNullOrEmpty(name) && StringUtils2.isNullOrEmpty(id))
        {
            return null;
        }
        UUID uuid;
        try
        {
            // A null id makes UUID.fromString throw, and the catch turns that into a null uuid.
            // For example, a tag with only a name yields a profile with that name and no id.
            uuid = UUID.fromString(id);
        }
        catch (Throwable ignored)
        {
            // a missing or malformed id leaves the profile without one
            uuid = null;
        }

        final GameProfile profile = new GameProfile(uuid, name);

        // Properties are read only when the map entry has tag type 10. Otherwise the profile keeps
        // an empty property map.
        if (tag.hasKey(strings[3], 10))
        {
            final CompoundTag tag_property_map = tag.getCompound(strings[3]);
            Iterator iterator = tag_property_map.getKeySet().iterator();

            //noinspection WhileLoopReplaceableByForEach
            while (iterator.hasNext())
            {
                String propertyName = (String) iterator.next();
                final NbtList tagList = tag_property_map.getList(propertyName, 10);
                for (int i = 0; i < tagList.size(); ++i)
                {

                    final CompoundTag tag_property = tagList.getCompoundAt(i);
                    final String value = tag_property.getString(strings[0]);

                    // A signature entry selects the three-argument Property. Without one, the
                    // property is built from name and value only.
                    if (tag_property.hasKey(strings[4], 8))
                    {
                        // getProperties is a multimap, so several compounds under one name each
                        // add a separate property with that name.
                        profile.getProperties().put(propertyName, new Property(propertyName, value, tag_property.getString(strings[4])));
                    } else
                    {
                        profile.getProperties().put(propertyName, new Property(propertyName, value));
                    }
                }
            }
        }

        return profile;
    }

    public static CompoundTag writeProfile(final CompoundTag tag, final GameProfile profile)
    {
        // An empty name is skipped, matching readProfile, which treats empty and missing alike.
        if (!StringUtils2.isNullOrEmpty(profile.getName()))
        {
            tag.setString(strings[1], profile.getName());
        }
        if (profile.getId() != null)
        {
            tag.setString(strings[2], profile.getId().toString());
        }

        // The properties compound is written only when there is at least one property, so an
        // unsigned, property-less profile writes just name and id.
        if (!profile.getProperties().isEmpty())
        {
            final CompoundTag tag_property_map = new CompoundTag();

            Iterator iterator = profile.getProperties().keySet().iterator();
            while (iterator.hasNext())
            {
                final String propertyName = (String) iterator.next();

                final NbtList tagList = new NbtList();

                //noinspection WhileLoopReplaceableByForEach
                Iterator iterator1 = profile.getProperties().get(propertyName).iterator();
                while (iterator1.hasNext())
                {
                    final Property property = (Property) iterator1.next();

                    final CompoundTag tag_property = new CompoundTag();

                    // The value is always written, but the signature only when present.
                    // readProfile relies on the signature's presence to choose the Property
                    // constructor.
                    tag_property.setString(strings[0], property.getValue());

                    if (property.hasSignature())
                    {
                        tag_property.setString(strings[4], property.getSignature());
                    }

                    tagList.add(tag_property);
                }

                tag_property_map.setTag(propertyName, tagList);
            }

            tag.setTag(strings[3], tag_property_map);
        }
        // Returns the argument tag itself, not a copy, so calls can be chained.
        return tag;
    }

    private static final String[] strings;

    static
    {
        final String[] array = new String[5];
        // By their use below, index 0 is the value key, 1 the name key, 2 the id key, 3 the
        // properties key and 4 the signature key.
        array[0] = decode("");
        array[1] = decode("");
        array[2] = decode("");
        array[3] = decode("");
        array[4] = decode("");
        strings = array;
    }

    // XOR-decodes an obfuscated string constant with a five-value repeating key
    private static String decode(final String string)
    {
        final char[] charArray = string.toCharArray();
        int i = 0;
        // The key cycles through five values by index modulo 5. For example, index 4 uses 70 and
        // index 5 wraps back to 48.
        while (i < charArray.length) {
            final int key;
            switch (i % 5)
            {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 71;
                    break;
                default:
                    key = 66;
                    break;
            }
            charArray[i] = (char) (charArray[i] ^ key);
            i++;
        }
        return new String(charArray).intern();
    }
}
