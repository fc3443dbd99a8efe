/*
 * Defines a fixed set of shared BiomeType instances, each registered by its constructor into a
 * 16-slot table at its id, and found either through named constants or by a case-insensitive name
 * search. Each instance carries a name, a data value and three flags, which are set once during
 * static setup through chained private setters. The first static block must create the table
 * before any constructor runs. The second block runs after it, so its alias fields point at
 * instances that already exist.
 */
package client;

public class BiomeType
{

    /**
     * Indexed by id; slots with no registered instance (6, 7 and 9 to 15) stay null, so readers
     * must skip them.
     */
    public static final BiomeType BY_ID[];
    public static final BiomeType TYPE_0;
    public static final BiomeType TYPE_1;
    public static final BiomeType TYPE_2;
    public static final BiomeType TYPE_3;
    public static final BiomeType TYPE_4;
    public static final BiomeType TYPE_5;
    public static final BiomeType TYPE_8;
    private final int index;
    private final String name;
    private final int data;
    private boolean enabled;
    private boolean mutable;
    private boolean special;
    private static final String NAMES[];

    private BiomeType(int id, String name)
    {
        this(id, name, 0);
    }

    /**
     * Ids must lie in 0..15 or the store into BY_ID throws; a repeated id would replace the
     * earlier entry in the table.
     */
    private BiomeType(int id, String name, int data)
    {
        this.name = name;
        this.data = data;
        enabled = true;
        index = id;
        BY_ID[id] = this;
    }

    public String getName()
    {
        return name;
    }

    public String getDisplayName()
    {
        // Built as the NAMES[1] text followed by the name; getDecoratedName then appends NAMES[0]
        // to this result.
        return (new StringBuilder(NAMES[1])).append(name).toString();
    }

    public String getDecoratedName()
    {
        return (new StringBuilder(String.valueOf(getDisplayName()))).append(NAMES[0]).toString();
    }

    public int getData()
    {
        return data;
    }

    public BiomeType variant(int data)
    {
        // Only TYPE_0 asked for data 0 switches to TYPE_8; for example TYPE_0.variant(1) and
        // TYPE_1.variant(0) both return the receiver.
        if(this == TYPE_0 && data == 0)
        {
            return TYPE_8;
        } else
        {
            return this;
        }
    }

    private BiomeType enabled(boolean enabled)
    {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    private BiomeType mutable()
    {
        mutable = true;
        return this;
    }

    public boolean isMutable()
    {
        return mutable;
    }

    public static BiomeType forName(String s)
    {
        for(int i = 0; i < BY_ID.length; i++)
        {
            // The null check skips empty slots. A null argument matches nothing because
            // equalsIgnoreCase returns false for null, so the method returns null, and if two
            // names match, the lowest id wins.
            if(BY_ID[i] != null && BY_ID[i].name.equalsIgnoreCase(s))
            {
                return BY_ID[i];
            }
        }

        return null;
    }

    public int getIndex()
    {
        return index;
    }

    public boolean isSpecial()
    {
        return special;
    }

    private BiomeType special()
    {
        special = true;
        return this;
    }

    static 
    {
        String as[] = new String[9];
        as[0] = decode("");
        as[1] = decode("");
        as[2] = decode("");
        as[3] = decode("");
        as[4] = decode("");
        as[5] = decode("");
        as[6] = decode("");
        as[7] = decode("");
        as[8] = decode("");
        NAMES = as;
        // Must be created before the constructors below, since each one writes itself into this
        // array.
        BY_ID = new BiomeType[16];
        TYPE_0 = (new BiomeType(0, NAMES[3], 1)).mutable();
        TYPE_1 = new BiomeType(1, NAMES[4]);
        TYPE_2 = new BiomeType(2, NAMES[6]);
        TYPE_3 = (new BiomeType(3, NAMES[7])).special();
        TYPE_4 = new BiomeType(4, NAMES[8]);
        TYPE_5 = new BiomeType(5, NAMES[5]);
        // The only instance built disabled.
        TYPE_8 = (new BiomeType(8, NAMES[2])).enabled(false);
    }

    // XOR-decodes an obfuscated string constant
    private static String decode(String s)
    {
        char achar[] = s.toCharArray();
        for(int k = 0; k < achar.length; k++)
        {
            int key;
            switch(k % 5)
            {
            case 0:
                key = 85;
                break;
            case 1:
                key = 70;
                break;
            case 2:
                key = 79;
                break;
            case 3:
                key = 73;
                break;
            default:
                key = 3;
                break;
            }
            achar[k] = (char)(achar[k] ^ key);
        }

        // The key repeats every five characters; interning makes equal results share one String
        // instance.
        return (new String(achar)).intern();
    }

    // Other names the callers use for the members above.

    public static final BiomeType PRIMARY;
    public static final BiomeType DEFAULT;
    public static final BiomeType FLAT;
    /** The flat world type under the name the slime's spawn check uses. */
    public static final BiomeType SECONDARY;
    public static final BiomeType AMPLIFIED;
    public static final BiomeType CUSTOMIZED;
    public static final BiomeType DEBUG;
    public static final BiomeType CUSTOM;
    public static final BiomeType EXTENDED;
    public static final BiomeType VOID;
    public static final BiomeType DESERT;

    static
    {
        PRIMARY = TYPE_0;
        DEFAULT = TYPE_0;
        FLAT = TYPE_1;
        SECONDARY = FLAT;
        AMPLIFIED = TYPE_3;
        CUSTOMIZED = TYPE_4;
        DEBUG = TYPE_5;
        // CUSTOMIZED, CUSTOM and DESERT all name TYPE_4, so identity comparisons between them are
        // true.
        CUSTOM = TYPE_4;
        EXTENDED = TYPE_2;
        VOID = TYPE_8;
        DESERT = TYPE_4;
    }

    public static BiomeType byName(String s)
    {
        return forName(s);
    }

    public static BiomeType fromName(String s)
    {
        return forName(s);
    }

    public static BiomeType parse(String s)
    {
        return forName(s);
    }

    public boolean isVersioned()
    {
        return this.isMutable();
    }

    public BiomeType withVersion(int version)
    {
        return this.variant(version);
    }

    public int getVersion()
    {
        return this.getData();
    }

    public int getId()
    {
        return this.getIndex();
    }
}
