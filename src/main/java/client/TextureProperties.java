/*
 * Reads one properties file into a texture replacement rule, checks that the rule is consistent,
 * and later binds its texture and tile names to atlas sprites. The constructor fills most public
 * fields through small parsers, and these log a warning and fall back to a default or a flag value
 * when input is bad. Call validate after construction: it derives biome ids and textures from the
 * file name, picks a source type, and passes the rule to a per-method check that may supply
 * default tiles or rebuild heights, sums and total. Then call resolve with a BlockRenderState to
 * register sprites. After that, containsMetadata and containsSprite answer match queries against
 * the resolved rule.
 */
package client;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import game.Biome;

public class TextureProperties
{
    public String name = null;
    public String basePath = null;
    /**
     * Ids tested by containsMetadata; null or empty matches every id. They come from the
     * properties or, in validate, from the file name.
     */
    public int[] biomeIds = null;
    public String[] textures = null;
    /**
     * Selects which validateTypeN check applies (1 to 9); 0 marks an unrecognized method and makes
     * validate fail.
     */
    public int method = 0;
    public String[] tiles = null;
    /**
     * 0 means unset, and validate then fills it through detectSourceType; 128 marks an invalid
     * value and makes validate fail.
     */
    public int sourceType = 0;
    /**
     * Bit mask built by parseFaces; 63 is the OR of all six single-face bits, and bit 128 marks an
     * unknown face name.
     */
    public int faces = 63;
    public int[] metadatas = null;
    public Biome[] biomes = null;
    /**
     * Although declared 0, the constructor sets this to -1 whenever the property is absent or
     * invalid.
     */
    public int heightMin = 0;
    public int maxSize = 1024;
    public int minLevel = 0;
    public boolean linked = false;
    public int minHeight = 0;
    public int maxHeight = 0;
    public int[] heights = null;
    /**
     * parseRenderType yields only 1, 2 or 6; validate still rejects any value carrying bit 128.
     */
    public int renderType = 1;
    /**
     * Running totals of heights, built only by validateType4 and only when heights were given.
     */
    public int[] sums = null;
    /**
     * Last running sum of heights, forced to at least 1; stays 1 when no heights are given.
     */
    public int total = 1;
    /**
     * Filled by resolve from textures; while null or empty, containsSprite matches any sprite.
     */
    public TextureAtlasSprite[] sprites = null;
    public TextureAtlasSprite[] tileSprites = null;
    /**
     * Table filled once by the static initializer; indexes into it supply the property keys,
     * suffixes, prefixes and warning prefixes used below.
     */
    private static final String[] strings;

    static
    {
        // Entries are decoded in order, so strings[i] comes from encoded[i]; the table holds 90
        // entries and the highest index used below, 89, is the last one.
        String[] encoded = new String[] {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", ""
        };
        strings = new String[encoded.length];

        for (int i = 0; i < encoded.length; ++i)
        {
            strings[i] = decode(encoded[i]);
        }
    }

    // Reverses the XOR encoding of the string table with a repeating five-value key.
    private static String decode(String value)
    {
        char[] chars = value.toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int key;

            // The key depends only on position modulo 5, so positions 2, 7 and 12 all use 108.
            switch (i % 5)
            {
                case 0:
                    key = 124;
                    break;

                case 1:
                    key = 27;
                    break;

                case 2:
                    key = 108;
                    break;

                case 3:
                    key = 80;
                    break;

                default:
                    key = 102;
                    break;
            }

            // XOR is its own inverse, so the same key sequence both encodes and decodes a
            // character.
            chars[i] = (char)(chars[i] ^ key);
        }

        // Interning makes equal decoded entries share one instance.
        return new String(chars).intern();
    }

    public TextureProperties(Properties properties, String path)
    {
        // name and basePath are set first because parseNames and parseTiles resolve relative paths
        // against basePath.
        this.name = baseName(path);
        this.basePath = basePath(path);
        this.biomeIds = parseIntList(properties.getProperty(strings[68]));
        this.textures = parseNames(properties.getProperty(strings[58]));
        this.method = parseMethod(properties.getProperty(strings[60]));
        this.tiles = parseTiles(properties.getProperty(strings[70]));
        this.sourceType = parseSourceType(properties.getProperty(strings[56]));
        this.faces = parseFaces(properties.getProperty(strings[59]));
        this.metadatas = parseMetadatas(properties.getProperty(strings[67]));
        this.biomes = parseBiomes(properties.getProperty(strings[71]));
        // The two-argument parseInt returns the given default when the key is missing or the value
        // is invalid; the one-argument form used for minLevel, minHeight and maxHeight returns -1
        // instead.
        this.heightMin = parseInt(properties.getProperty(strings[69]), -1);
        this.maxSize = parseInt(properties.getProperty(strings[65]), 1024);
        this.minLevel = parseInt(properties.getProperty(strings[57]));
        this.linked = parseLinked(properties.getProperty(strings[64]));
        this.minHeight = parseInt(properties.getProperty(strings[61]));
        this.maxHeight = parseInt(properties.getProperty(strings[66]));
        // heights reuse the metadata list parser, so they accept the same single numbers and
        // ranges.
        this.heights = parseMetadatas(properties.getProperty(strings[62]));
        this.renderType = parseRenderType(properties.getProperty(strings[63]));
    }

    /**
     * Splits on spaces, drops a four-character suffix when a token ends with strings[1], and
     * resolves each token against basePath; for example, a 10-character token carrying that suffix
     * keeps its first 6 characters.
     */
    private String[] parseNames(String value)
    {
        if (value == null)
        {
            return null;
        }
        else
        {
            String[] tokens = Log.tokenize(value, " ");

            for (int i = 0; i < tokens.length; ++i)
            {
                String s = tokens[i];

                if (s.endsWith(strings[1]))
                {
                    s = s.substring(0, s.length() - 4);
                }

                s = PathUtil.resolvePath(s, this.basePath);
                tokens[i] = s;
            }

            return tokens;
        }
    }

    /**
     * 47 and 46 are the ASCII codes for '/' and '.'; for "a/b/c.d" the last slash leaves "c.d" and
     * the last dot leaves "c", so "x.y.z" keeps "x.y".
     */
    private static String baseName(String path)
    {
        int i = path.lastIndexOf(47);

        if (i >= 0)
        {
            path = path.substring(i + 1);
        }

        i = path.lastIndexOf(46);

        if (i >= 0)
        {
            path = path.substring(0, i);
        }

        return path;
    }

    /**
     * Everything before the last '/', e.g. "a/b/c.d" gives "a/b"; a path with no slash gives "".
     */
    private static String basePath(String path)
    {
        int i = path.lastIndexOf(47);
        return i < 0 ? "" : path.substring(0, i);
    }

    /**
     * Unknown names are logged and skipped, so the array can be shorter than the token list or
     * empty; it is null only when the property is missing.
     */
    private static Biome[] parseBiomes(String value)
    {
        if (value == null)
        {
            return null;
        }
        else
        {
            String[] tokens = Log.tokenize(value, " ");
            List list = new ArrayList();

            for (int i = 0; i < tokens.length; ++i)
            {
                String s = tokens[i];
                Biome biome = findBiome(s);

                if (biome == null)
                {
                    Log.warn(new StringBuilder(strings[31]).append(s).toString());
                }

                if (biome != null)
                {
                    list.add(biome);
                }
            }

            return (Biome[])list.toArray(new Biome[list.size()]);
        }
    }

    /**
     * Matching ignores case, and spaces are removed from biome names but not from the input; e.g.
     * a biome named "Deep Ocean" matches "deepocean". The first match in list order wins, and null
     * list entries are skipped.
     */
    private static Biome findBiome(String name)
    {
        name = name.toLowerCase();
        Biome[] allBiomes = Biome.getBiomeList();

        for (int i = 0; i < allBiomes.length; ++i)
        {
            Biome biome = allBiomes[i];

            if (biome != null)
            {
                String s = biome.biomeName.replace(" ", "");

                if (s.toLowerCase().equals(name))
                {
                    return biome;
                }
            }
        }

        return null;
    }

    /**
     * First expands numeric ranges into individual numbers, keeping any other token verbatim, then
     * normalizes every entry into a path relative to basePath.
     */
    private String[] parseTiles(String value)
    {
        if (value == null)
        {
            return null;
        }
        else
        {
            List list = new ArrayList();
            String[] tokens = Log.tokenize(value, strings[33]);

            for (int i = 0; i < tokens.length; ++i)
            {
                String s = tokens[i];

                if (s.contains(""))
                {
                    String[] range = Log.tokenize(s, "");

                    if (range.length == 2)
                    {
                        int j = Log.parseIntOr(range[0], -1);
                        int k = Log.parseIntOr(range[1], -1);

                        // Both ends must parse as non-negative; a range from 3 to 5 adds "3", "4"
                        // and "5", while a reversed range is logged and dropped entirely.
                        if (j >= 0 && k >= 0)
                        {
                            if (j > k)
                            {
                                Log.warn(new StringBuilder(strings[35]).append(s).append(strings[34]).append(value).toString());
                                continue;
                            }

                            for (int l = j; l <= k; ++l)
                            {
                                list.add(String.valueOf(l));
                            }

                            continue;
                        }

                        // A range whose ends are not numbers is kept as the literal token, unlike
                        // parseMetadatas, which drops it.
                        list.add(s);
                        continue;
                    }

                    list.add(s);
                    continue;
                }

                list.add(s);
            }

            String[] result = (String[])list.toArray(new String[list.size()]);

            for (int i1 = 0; i1 < result.length; ++i1)
            {
                String s1 = result[i1];
                s1 = PathUtil.resolvePath(s1, this.basePath);

                // Entries that after resolution lie neither under basePath nor under one of the
                // two prefixes strings[3] and strings[79] get basePath prepended.
                if (!s1.startsWith(this.basePath) && !s1.startsWith(strings[3]) && !s1.startsWith(strings[79]))
                {
                    s1 = this.basePath + "" + s1;
                }

                // Same four-character suffix removal as in parseNames.
                if (s1.endsWith(strings[1]))
                {
                    s1 = s1.substring(0, s1.length() - 4);
                }

                // Removing strings[2] here matters because resolveSprites can add that prefix back
                // before it checks for the file.
                String s2 = strings[2];

                if (s1.startsWith(s2))
                {
                    s1 = s1.substring(s2.length());
                }

                if (s1.startsWith(""))
                {
                    s1 = s1.substring(1);
                }

                result[i1] = s1;
            }

            return result;
        }
    }

    /**
     * Missing yields -1 silently, while an invalid value warns and also yields -1, so callers
     * cannot tell the two apart.
     */
    private static int parseInt(String value)
    {
        if (value == null)
        {
            return -1;
        }
        else
        {
            int i = Log.parseIntOr(value, -1);

            if (i < 0)
            {
                Log.warn(new StringBuilder(strings[32]).append(value).toString());
            }

            return i;
        }
    }

    /**
     * Any negative result counts as invalid, including a parsed negative number, because -1 is
     * also the parse-failure fallback.
     */
    private static int parseInt(String value, int defaultValue)
    {
        if (value == null)
        {
            return defaultValue;
        }
        else
        {
            int i = Log.parseIntOr(value, -1);

            if (i < 0)
            {
                Log.warn(new StringBuilder(strings[32]).append(value).toString());
                return defaultValue;
            }
            else
            {
                return i;
            }
        }
    }

    private static boolean parseLinked(String value)
    {
        // Case-insensitive match against a single keyword; anything else, including null, is
        // false.
        return value == null ? false : value.toLowerCase().equals(strings[78]);
    }

    /**
     * Comparison is case-sensitive; an unknown keyword warns and falls back to the default 1.
     */
    private static int parseRenderType(String value)
    {
        if (value == null)
        {
            return 1;
        }
        else if (value.equals(strings[25]))
        {
            return 2;
        }
        else if (value.equals(strings[24]))
        {
            return 6;
        }
        else
        {
            Log.warn(new StringBuilder(strings[26]).append(value).toString());
            return 1;
        }
    }

    /**
     * ORs the bit of each token, so tokens giving 1 and 4 produce 5; one unknown token adds bit
     * 128, which validate rejects.
     */
    private static int parseFaces(String value)
    {
        if (value == null)
        {
            return 63;
        }
        else
        {
            String[] tokens = Log.tokenize(value, strings[33]);
            int i = 0;

            for (int j = 0; j < tokens.length; ++j)
            {
                String s = tokens[j];
                int k = parseFace(s);
                i |= k;
            }

            return i;
        }
    }

    /**
     * Lower-cases the name first; 60 is 4|8|16|32, i.e. all single-face bits except 1 and 2, and
     * 63 sets all six.
     */
    private static int parseFace(String face)
    {
        face = face.toLowerCase();

        if (face.equals(strings[87]) || face.equals(strings[88]))
        {
            return 1;
        }
        else if (face.equals(strings[37]) || face.equals(strings[80]))
        {
            return 2;
        }
        else if (face.equals(strings[85]))
        {
            return 4;
        }
        else if (face.equals(strings[81]))
        {
            return 8;
        }
        else if (face.equals(strings[84]))
        {
            return 32;
        }
        else if (face.equals(strings[86]))
        {
            return 16;
        }
        else if (face.equals(strings[83]))
        {
            return 60;
        }
        else if (face.equals(strings[24]))
        {
            return 63;
        }
        else
        {
            Log.warn(new StringBuilder(strings[82]).append(face).toString());
            return 128;
        }
    }

    /**
     * Returns 0 when missing so that validate auto-detects; the table entry strings[20] that
     * selects 1 here is also the file-name prefix read by parseBiomeIdsFromName.
     */
    private static int parseSourceType(String value)
    {
        if (value == null)
        {
            return 0;
        }
        else if (value.equals(strings[20]))
        {
            return 1;
        }
        else if (value.equals(strings[22]))
        {
            return 2;
        }
        else if (value.equals(strings[21]))
        {
            return 3;
        }
        else
        {
            Log.warn(new StringBuilder(strings[23]).append(value).toString());
            return 128;
        }
    }

    /**
     * Expands ranges such as 2 to 4 into 2, 3 and 4 and keeps duplicates; malformed or reversed
     * ranges and non-numeric tokens are logged and dropped. A present property always yields an
     * array, possibly empty.
     */
    private static int[] parseMetadatas(String value)
    {
        if (value == null)
        {
            return null;
        }
        else
        {
            List list = new ArrayList();
            String[] tokens = Log.tokenize(value, strings[33]);

            for (int i = 0; i < tokens.length; ++i)
            {
                String s = tokens[i];

                if (s.contains(""))
                {
                    String[] range = Log.tokenize(s, "");

                    if (range.length != 2)
                    {
                        Log.warn(new StringBuilder(strings[35]).append(s).append(strings[34]).append(value).toString());
                        continue;
                    }

                    int j = Log.parseIntOr(range[0], -1);
                    int k = Log.parseIntOr(range[1], -1);

                    if (j >= 0 && k >= 0 && j <= k)
                    {
                        for (int l = j; l <= k; ++l)
                        {
                            list.add(Integer.valueOf(l));
                        }

                        continue;
                    }

                    Log.warn(new StringBuilder(strings[35]).append(s).append(strings[34]).append(value).toString());
                    continue;
                }

                int i1 = Log.parseIntOr(s, -1);

                if (i1 < 0)
                {
                    Log.warn(new StringBuilder(strings[32]).append(s).append(strings[34]).append(value).toString());
                }
                else
                {
                    list.add(Integer.valueOf(i1));
                }
            }

            int[] result = new int[list.size()];

            for (int j1 = 0; j1 < result.length; ++j1)
            {
                result[j1] = ((Integer)list.get(j1)).intValue();
            }

            return result;
        }
    }

    /**
     * Same shape as parseMetadatas, but each number or range end can also be a name resolved
     * through parseIdOrRange.
     */
    private static int[] parseIntList(String value)
    {
        if (value == null)
        {
            return null;
        }
        else
        {
            List list = new ArrayList();
            String[] tokens = Log.tokenize(value, strings[33]);

            for (int i = 0; i < tokens.length; ++i)
            {
                String s = tokens[i];

                if (s.contains(""))
                {
                    String[] range = Log.tokenize(s, "");

                    if (range.length != 2)
                    {
                        Log.warn(new StringBuilder(strings[35]).append(s).append(strings[34]).append(value).toString());
                        continue;
                    }

                    int j = parseIdOrRange(range[0]);
                    int k = parseIdOrRange(range[1]);

                    if (j >= 0 && k >= 0 && j <= k)
                    {
                        for (int l = j; l <= k; ++l)
                        {
                            list.add(Integer.valueOf(l));
                        }

                        continue;
                    }

                    Log.warn(new StringBuilder(strings[35]).append(s).append(strings[34]).append(value).toString());
                    continue;
                }

                int i1 = parseIdOrRange(s);

                if (i1 < 0)
                {
                    Log.warn(new StringBuilder(strings[54]).append(s).append(strings[34]).append(value).toString());
                }
                else
                {
                    list.add(Integer.valueOf(i1));
                }
            }

            int[] result = new int[list.size()];

            for (int j1 = 0; j1 < result.length; ++j1)
            {
                result[j1] = ((Integer)list.get(j1)).intValue();
            }

            return result;
        }
    }

    /**
     * Tries a non-negative integer first; otherwise falls back to Config.getByName and
     * Config.getId, and returns -1 when no config matches.
     */
    private static int parseIdOrRange(String value)
    {
        int i = Log.parseIntOr(value, -1);

        if (i < 0)
        {
            Config config = Config.getByName(value);

            if (config == null)
            {
                return -1;
            }

            i = Config.getId(config);
        }

        return i;
    }

    /**
     * A missing value defaults to 1, several pairs of keywords share a method, and an unknown
     * keyword returns 0, which validate turns into a failure.
     */
    private static int parseMethod(String value)
    {
        if (value == null)
        {
            return 1;
        }
        else if (value.equals(strings[42]) || value.equals(strings[41]))
        {
            return 1;
        }
        else if (value.equals(strings[36]) || value.equals(strings[39]))
        {
            return 2;
        }
        else if (value.equals(strings[48]))
        {
            return 6;
        }
        else if (value.equals(strings[37]))
        {
            return 3;
        }
        else if (value.equals(strings[47]))
        {
            return 4;
        }
        else if (value.equals(strings[38]))
        {
            return 5;
        }
        else if (value.equals(strings[46]))
        {
            return 7;
        }
        else if (value.equals(strings[43]) || value.equals(strings[44]))
        {
            return 8;
        }
        else if (value.equals(strings[40]) || value.equals(strings[45]))
        {
            return 9;
        }
        else
        {
            Log.warn(new StringBuilder(strings[8]).append(value).toString());
            return 0;
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure: non-empty name, basePath, biome ids
     * or textures, method, non-empty tiles, source type, minLevel, faces, render type, then the
     * per-method check. Along the way it changes biomeIds, textures, sourceType, tiles, heights,
     * sums and total, so resolve sees the state validate leaves behind.
     */
    public boolean validate(String path)
    {
        if (this.name != null && this.name.length() > 0)
        {
            if (this.basePath == null)
            {
                Log.warn(new StringBuilder(strings[11]).append(path).toString());
                return false;
            }
            else
            {
                if (this.biomeIds == null)
                {
                    // Only when the properties gave no biome ids does the file name get a chance
                    // to supply one.
                    this.biomeIds = this.parseBiomeIdsFromName();
                }

                if (this.textures == null && this.biomeIds == null)
                {
                    // The name itself becomes the only texture, but only when neither list was
                    // given and a sprite by that name exists.
                    this.textures = this.getTextureArray();
                }

                if (this.biomeIds == null && this.textures == null)
                {
                    Log.warn(new StringBuilder(strings[13]).append(path).toString());
                    return false;
                }

                if (this.method == 0)
                {
                    Log.warn(new StringBuilder(strings[5]).append(path).toString());
                    return false;
                }
                else if (this.tiles != null && this.tiles.length > 0)
                {
                    if (this.sourceType == 0)
                    {
                        // validate has already required biomeIds or textures, so detection here
                        // yields 1 or 2, with biome ids taking precedence.
                        this.sourceType = this.detectSourceType();
                    }

                    if (this.sourceType == 128)
                    {
                        Log.warn(new StringBuilder(strings[10]).append(path).toString());
                        return false;
                    }
                    else if (this.minLevel > 0)
                    {
                        // Any positive minLevel is rejected; the warning shows the value rather
                        // than the path.
                        Log.warn(new StringBuilder(strings[7]).append(this.minLevel).toString());
                        return false;
                    }
                    else if ((this.faces & 128) != 0)
                    {
                        Log.warn(new StringBuilder(strings[12]).append(path).toString());
                        return false;
                    }
                    else if ((this.renderType & 128) != 0)
                    {
                        Log.warn(new StringBuilder(strings[9]).append(path).toString());
                        return false;
                    }
                    else
                    {
                        switch (this.method)
                        {
                            case 1:
                                return this.validateType1(path);

                            case 2:
                                return this.validateType2(path);

                            case 3:
                                return this.validateType3(path);

                            case 4:
                                return this.validateType4(path);

                            case 5:
                                return this.validateType5(path);

                            case 6:
                                return this.validateType6(path);

                            case 7:
                                return this.validateType7(path);

                            case 8:
                                return this.validateType8(path);

                            case 9:
                                return this.validateType9(path);

                            default:
                                Log.warn(new StringBuilder(strings[8]).append(path).toString());
                                return false;
                        }
                    }
                }
                else
                {
                    Log.warn(new StringBuilder(strings[6]).append(path).toString());
                    return false;
                }
            }
        }
        else
        {
            Log.warn(new StringBuilder(strings[4]).append(path).toString());
            return false;
        }
    }

    private int detectSourceType()
    {
        return this.biomeIds != null ? 1 : (this.textures != null ? 2 : 128);
    }

    /**
     * The name must start with strings[20] and continue with a run of ASCII digits (48 to 57); for
     * example, a name of "<prefix>12x" stops at 'x' and yields {12}. A name with no digits, or a
     * run that parses to a negative value, gives null.
     */
    private int[] parseBiomeIdsFromName()
    {
        if (!this.name.startsWith(strings[20]))
        {
            return null;
        }
        else
        {
            int i = strings[20].length();
            int j;

            for (j = i; j < this.name.length(); ++j)
            {
                char ch = this.name.charAt(j);

                if (ch < 48 || ch > 57)
                {
                    break;
                }
            }

            if (j == i)
            {
                return null;
            }
            else
            {
                int k = Log.parseIntOr(this.name.substring(i, j), -1);

                if (k < 0)
                {
                    return null;
                }
                else
                {
                    return new int[] {k};
                }
            }
        }
    }

    private String[] getTextureArray()
    {
        TextureAtlasSprite sprite = findSprite(this.name);
        return sprite == null ? null : new String[] {this.name};
    }

    /**
     * Looks up the name as given, then with strings[55] prepended, using the render state from
     * Minecraft2.getInstance() rather than one passed in by a caller; it returns null when both
     * lookups miss.
     */
    private static TextureAtlasSprite findSprite(String name)
    {
        BlockRenderState renderState = Minecraft2.getInstance().getBlockRenderState();
        TextureAtlasSprite sprite = renderState.getSprite(name);

        if (sprite != null)
        {
            return sprite;
        }
        else
        {
            sprite = renderState.getSprite(strings[55] + name);
            return sprite;
        }
    }

    /**
     * Requires at least 47 tiles; default tiles come from strings[73] only when tiles is null.
     */
    private boolean validateType1(String path)
    {
        if (this.tiles == null)
        {
            this.tiles = this.parseTiles(strings[73]);
        }

        if (this.tiles.length < 47)
        {
            Log.warn(new StringBuilder(strings[72]).append(path).toString());
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Exactly 4 tiles; unlike validateType6, this check can fall back to default tiles from
     * strings[74].
     */
    private boolean validateType2(String path)
    {
        if (this.tiles == null)
        {
            this.tiles = this.parseTiles(strings[74]);
        }

        if (this.tiles.length != 4)
        {
            Log.warn(new StringBuilder(strings[19]).append(path).toString());
            return false;
        }
        else
        {
            return true;
        }
    }

    private boolean validateType6(String path)
    {
        if (this.tiles == null)
        {
            Log.warn(new StringBuilder(strings[18]).append(path).toString());
            return false;
        }
        else
        {
            if (this.tiles.length != 4)
            {
                Log.warn(new StringBuilder(strings[19]).append(path).toString());
                return false;
            }
            else
            {
                return true;
            }
        }
    }

    /**
     * Methods 8 and 9 both need exactly 7 explicit tiles and share the count warning strings[49].
     */
    private boolean validateType8(String path)
    {
        if (this.tiles == null)
        {
            Log.warn(new StringBuilder(strings[50]).append(path).toString());
            return false;
        }
        else
        {
            if (this.tiles.length != 7)
            {
                Log.warn(new StringBuilder(strings[49]).append(path).toString());
                return false;
            }
            else
            {
                return true;
            }
        }
    }

    private boolean validateType9(String path)
    {
        if (this.tiles == null)
        {
            Log.warn(new StringBuilder(strings[77]).append(path).toString());
            return false;
        }
        else
        {
            if (this.tiles.length != 7)
            {
                Log.warn(new StringBuilder(strings[49]).append(path).toString());
                return false;
            }
            else
            {
                return true;
            }
        }
    }

    /**
     * Resizes heights to match the tile count, then builds prefix sums. With 4 tiles and heights
     * {2,4}, the mean 3 fills the gap to give {2,4,3,3}, sums {2,6,9,12} and total 12; with
     * heights {5,1,1} and 2 tiles, the array is trimmed to {5,1}.
     */
    private boolean validateType4(String path)
    {
        if (this.tiles == null)
        {
            Log.warn(new StringBuilder(strings[17]).append(path).toString());
            return false;
        }
        else if (this.tiles.length > 0)
        {
            if (this.heights == null)
            {
                return true;
            }
            else
            {
                // Trimming runs first, so after it the lengths match and the extension branch is
                // skipped.
                if (this.heights.length > this.tiles.length)
                {
                    Log.warn(new StringBuilder(strings[51]).append(path).toString());
                    int[] truncated = new int[this.tiles.length];
                    System.arraycopy(this.heights, 0, truncated, 0, truncated.length);
                    this.heights = truncated;
                }

                if (this.heights.length < this.tiles.length)
                {
                    Log.warn(new StringBuilder(strings[53]).append(path).toString());
                    int[] extended = new int[this.tiles.length];
                    System.arraycopy(this.heights, 0, extended, 0, this.heights.length);
                    // An empty heights array has mean 0, so every slot becomes 0, the total is 0,
                    // and total is then forced to 1.
                    int i = this.sumOf(this.heights);

                    for (int k = this.heights.length; k < extended.length; ++k)
                    {
                        extended[k] = i;
                    }

                    this.heights = extended;
                }

                this.sums = new int[this.heights.length];
                int j = 0;

                for (int l = 0; l < this.heights.length; ++l)
                {
                    j += this.heights[l];
                    this.sums[l] = j;
                }

                this.total = j;

                // All-zero heights would leave total at 0; it is raised to 1 so that total stays
                // positive.
                if (this.total <= 0)
                {
                    Log.warn(new StringBuilder(strings[52]).append(j).toString());
                    this.total = 1;
                }

                return true;
            }
        }
        else
        {
            Log.warn(new StringBuilder(strings[17]).append(path).toString());
            return false;
        }
    }

    /**
     * Returns the integer mean, not the sum, rounding toward zero ({1,2} gives 1); an empty array
     * returns 0 instead of dividing by zero.
     */
    private int sumOf(int[] values)
    {
        if (values.length <= 0)
        {
            return 0;
        }
        else
        {
            int i = 0;

            for (int j = 0; j < values.length; ++j)
            {
                int k = values[j];
                i += k;
            }

            return i / values.length;
        }
    }

    /**
     * minHeight and maxHeight must each lie in 1 to 16, and the tile count must equal their
     * product, e.g. 3 and 4 need 12 tiles. A missing minHeight is -1 and fails the first check.
     */
    private boolean validateType5(String path)
    {
        if (this.tiles == null)
        {
            Log.warn(new StringBuilder(strings[17]).append(path).toString());
            return false;
        }
        else if (this.minHeight > 0 && this.minHeight <= 16)
        {
            if (this.maxHeight > 0 && this.maxHeight <= 16)
            {
                int i = this.minHeight * this.maxHeight;

                if (this.tiles.length != i)
                {
                    Log.warn(new StringBuilder(strings[15]).append(path).toString());
                    return false;
                }
                else
                {
                    return true;
                }
            }
            else
            {
                Log.warn(new StringBuilder(strings[14]).append(path).toString());
                return false;
            }
        }
        else
        {
            Log.warn(new StringBuilder(strings[16]).append(path).toString());
            return false;
        }
    }

    /**
     * Exactly one tile is required; this warning does not include the path.
     */
    private boolean validateType7(String path)
    {
        if (this.tiles == null)
        {
            Log.warn(new StringBuilder(strings[17]).append(path).toString());
            return false;
        }
        else if (this.tiles.length != 1)
        {
            Log.warn(strings[89]);
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Exactly one tile, with defaults from strings[75] only when tiles is null.
     */
    private boolean validateType3(String path)
    {
        if (this.tiles == null)
        {
            this.tiles = this.parseTiles(strings[75]);
        }

        if (this.tiles.length != 1)
        {
            Log.warn(new StringBuilder(strings[76]).append(path).toString());
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Lists that are null leave their sprite arrays untouched, so sprites stays null and
     * containsSprite keeps matching everything.
     */
    public void resolve(BlockRenderState renderState)
    {
        if (this.textures != null)
        {
            this.sprites = resolveSprites(this.textures, renderState);
        }

        if (this.tiles != null)
        {
            this.tileSprites = resolveSprites(this.tiles, renderState);
        }
    }

    /**
     * Produces one registered sprite per name, in the same order. A missing backing file only logs
     * a warning, and the sprite is registered anyway.
     */
    private static TextureAtlasSprite[] resolveSprites(String[] names, BlockRenderState renderState)
    {
        if (names == null)
        {
            return null;
        }
        else
        {
            List list = new ArrayList();

            for (int i = 0; i < names.length; ++i)
            {
                String s = names[i];
                ResourceLocation location = new ResourceLocation(s);
                String s1 = location.getNamespace();
                String s2 = location.getPath();

                // Under this check the path gains the strings[2] prefix, so the existence check
                // and the later strip of strings[3] both see the prefixed form.
                if (!s2.contains(""))
                {
                    s2 = strings[2] + s2;
                }

                // The file check uses the path plus the strings[1] suffix, while the sprite itself
                // is registered without that suffix.
                String s3 = s2 + strings[1];
                ResourceLocation fileLocation = new ResourceLocation(s1, s3);
                boolean flag = Log.resourceExists(fileLocation);

                if (!flag)
                {
                    Log.warn(strings[0] + s3);
                }

                String s4 = strings[3];

                if (s2.startsWith(s4))
                {
                    s2 = s2.substring(s4.length());
                }

                ResourceLocation spriteLocation = new ResourceLocation(s1, s2);
                TextureAtlasSprite sprite = renderState.registerSprite(spriteLocation);
                list.add(sprite);
            }

            return (TextureAtlasSprite[])list.toArray(new TextureAtlasSprite[list.size()]);
        }
    }

    /**
     * Null or empty biomeIds matches every id; otherwise a linear scan looks for an exact match.
     */
    public boolean containsMetadata(int id)
    {
        if (this.biomeIds == null)
        {
            return true;
        }
        else if (this.biomeIds.length <= 0)
        {
            return true;
        }
        else
        {
            for (int i = 0; i < this.biomeIds.length; ++i)
            {
                int j = this.biomeIds[i];

                if (j == id)
                {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Sprites are compared by identity, so only the instances registered by resolve match; before
     * resolve runs, sprites is null and every sprite matches.
     */
    public boolean containsSprite(TextureAtlasSprite sprite)
    {
        if (this.sprites == null)
        {
            return true;
        }
        else if (this.sprites.length <= 0)
        {
            return true;
        }
        else
        {
            for (int i = 0; i < this.sprites.length; ++i)
            {
                TextureAtlasSprite current = this.sprites[i];

                if (current == sprite)
                {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public String toString()
    {
        // Passes biomeIds and textures to Log.join as they are, including when they are null.
        return strings[27] + this.name + strings[28] + this.basePath + strings[30] + Log.join(this.biomeIds) + strings[29] + Log.join(this.textures);
    }
}
