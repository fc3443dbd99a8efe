package client;

import com.mojang.authlib.GameProfile;
import com.mojang.util.UUIDTypeAdapter;

import java.util.UUID;

public class SearchQuery
{
    public static String name;
    private final String uuid;
    private final String accessToken;
    private final AccountType type;
    private static final String PREFIX;

    // Decodes the XOR-masked prefix.
    static
    {
        char[] chars = "".toCharArray();

        for (int index = 0; index < chars.length; index++)
        {
            int key;

            switch (index % 5)
            {
                case 0:
                    key = 39;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 12;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 104;
                    break;
            }

            chars[index] = (char) (chars[index] ^ key);
        }

        PREFIX = new String(chars).intern();
    }

    public SearchQuery(final String name, final String uuid, final String accessToken, final String type)
    {
        SearchQuery.name = name;
        this.uuid = uuid;
        this.accessToken = accessToken;
        this.type = AccountType.byName(type);
    }

    public String toSessionString()
    {
        return new StringBuilder(PREFIX).append(this.accessToken).append("").append(this.uuid).toString();
    }

    public String getUuid()
    {
        return this.uuid;
    }

    public String getName()
    {
        return name;
    }

    public String getAccessToken()
    {
        return this.accessToken;
    }

    public GameProfile toGameProfile()
    {
        try
        {
            UUID id = UUIDTypeAdapter.fromString(this.getUuid());
            return new GameProfile(id, this.getName());
        }
        catch (IllegalArgumentException exception)
        {
            return new GameProfile(null, this.getName());
        }
    }

    public AccountType getType()
    {
        return this.type;
    }
}
