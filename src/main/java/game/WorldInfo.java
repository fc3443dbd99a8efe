/*
 * Holds the saved state of one world (seed, biome type and generator settings, spawn point,
 * clocks, weather, game type, difficulty, border settings and a favorites list) and converts it to
 * and from a compound tag. A world gets its first values in one of two ways: the tag constructor
 * reads a saved tag and falls back to fixed defaults for absent entries, while the settings
 * constructor copies creation settings through setFrom. toTag and its aliases call write, which
 * stores every field under the keys in the KEYS table and can attach a player tag. All tag keys
 * and crash-report labels come from KEYS, whose entries 0 to 36 are patched in the static block
 * before any instance reads or writes.
 */
package game;

import client.BiomeType;
import client.BooleanBox;
import client.CompoundTag;
import client.FavoriteList;
import client.CrashReportCategory;
import client.StatusReporter;

public class WorldInfo
{
    /**
     * Used only by the settings constructor; the tag constructor leaves difficulty null when the
     * saved tag has no difficulty entry.
     */
    public static final Difficulty DEFAULT_DIFFICULTY = Difficulty.NORMAL;
    private long seed;
    BiomeType biomeType;
    String generatorSettings;
    int spawnX;
    int spawnY;
    int spawnZ;
    /**
     * gameTime and dayTime are separate counters: setDayTime and its alias setWorldTime change
     * only dayTime, and a tag without a day-time entry copies gameTime into dayTime.
     */
    long gameTime;
    long dayTime;
    /**
     * Only filled by the tag constructor; write does not save this field but stores the current
     * server time under the same key.
     */
    private long lastPlayed;
    private long sizeOnDisk;
    /**
     * The player tag found in the loaded tag, or null; toTag() writes it back, while
     * toTag(CompoundTag) writes the tag it is given instead.
     */
    private CompoundTag playerTag;
    /**
     * Read from inside the player tag, so it stays 0 when the loaded tag has no player compound.
     */
    int playerDataVersion;
    private String levelName;
    int version;
    private int dataVersion;
    boolean raining;
    int rainTime;
    boolean thundering;
    int thunderTime;
    private int cleanWeatherTime;
    public ColorType gameType;
    boolean mapFeatures;
    public boolean hardcore;
    public boolean allowCommands;
    private boolean initialized;
    /**
     * Can be null after loading an old tag; write then leaves the difficulty entry out instead of
     * failing.
     */
    private Difficulty difficulty;
    private boolean difficultyLocked;
    private double borderCenterX;
    private double borderCenterZ;
    /**
     * Starts at 6.0E7 in every constructor and keeps that value unless the tag supplies one.
     */
    private double borderSize;
    private long borderSizeLerpTime;
    private double borderSizeLerpTarget;
    private double borderSafeZone;
    private double borderDamagePerBlock;
    private int borderWarningBlocks;
    private int borderWarningTime;
    /**
     * The same instance is read into by the tag constructor and serialized by write, so changes
     * made through getFavorites reach the next save.
     */
    private FavoriteList favorites;

    /**
     * The same field defaults are set in all three constructors; a default changed in one must be
     * changed in the other two, or worlds would start differently depending on how they were
     * created.
     */
    protected WorldInfo()
    {
        this.biomeType = BiomeType.PRIMARY;
        this.generatorSettings = "";
        this.borderCenterX = 0.0D;
        this.borderCenterZ = 0.0D;
        this.borderSize = 6.0E7D;
        this.borderSizeLerpTime = 0L;
        this.borderSizeLerpTarget = 0.0D;
        this.borderSafeZone = 5.0D;
        this.borderDamagePerBlock = 0.2D;
        this.borderWarningBlocks = 5;
        this.borderWarningTime = 15;
        this.favorites = new FavoriteList();
    }

    /**
     * Reads each field from the tag. Entries checked with hasKey keep the constructor default when
     * absent or of another type id; the seed, spawn, times, name, versions and weather values are
     * read without a check.
     */
    public WorldInfo(CompoundTag tag)
    {
        this.biomeType = BiomeType.PRIMARY;
        this.generatorSettings = "";
        this.borderCenterX = 0.0D;
        this.borderCenterZ = 0.0D;
        this.borderSize = 6.0E7D;
        this.borderSizeLerpTime = 0L;
        this.borderSizeLerpTarget = 0.0D;
        this.borderSafeZone = 5.0D;
        this.borderDamagePerBlock = 0.2D;
        this.borderWarningBlocks = 5;
        this.borderWarningTime = 15;
        this.favorites = new FavoriteList();
        this.seed = tag.getLong(KEYS[30]);

        // The generator settings are read only inside this branch, so a tag with no biome-type
        // name leaves both the PRIMARY type and the empty settings string.
        if (tag.hasKey(KEYS[34], 8))
        {
            this.biomeType = BiomeType.byName(tag.getString(KEYS[34]));

            // An unrecognized biome name falls back to PRIMARY, but the saved generator settings
            // are still kept.
            if (this.biomeType == null)
            {
                this.biomeType = BiomeType.PRIMARY;

                if (tag.hasKey(KEYS[8], 8))
                {
                    this.generatorSettings = tag.getString(KEYS[8]);
                }
            }
            else
            {
                // Only a versioned type reads the version entry, and a missing version counts as
                // 0; for example, a versioned type with version 1 saved becomes
                // biomeType.withVersion(1).
                if (this.biomeType.isVersioned())
                {
                    int i = tag.hasKey(KEYS[33], 99) ? tag.getInteger(KEYS[33]) : 0;
                    this.biomeType = this.biomeType.withVersion(i);
                }

                if (tag.hasKey(KEYS[8], 8))
                {
                    this.generatorSettings = tag.getString(KEYS[8]);
                }
            }
        }

        // Unlike most fields, the game type has no hasKey guard; whatever getInteger returns for
        // the key is passed to ColorType.byId.
        this.gameType = ColorType.byId(tag.getInteger(KEYS[0]));

        // Tags without the map-features entry count as having map features on.
        if (tag.hasKey(KEYS[6], 99))
        {
            this.mapFeatures = tag.getBoolean(KEYS[6]);
        }
        else
        {
            this.mapFeatures = true;
        }

        this.spawnX = tag.getInteger(KEYS[20]);
        this.spawnY = tag.getInteger(KEYS[2]);
        this.spawnZ = tag.getInteger(KEYS[21]);
        this.gameTime = tag.getLong(KEYS[22]);

        // Without a day-time entry the day clock starts equal to the game clock, so a tag with
        // game time 24000 and no day time loads dayTime 24000.
        if (tag.hasKey(KEYS[1], 99))
        {
            this.dayTime = tag.getLong(KEYS[1]);
        }
        else
        {
            this.dayTime = this.gameTime;
        }

        this.lastPlayed = tag.getLong(KEYS[13]);
        this.sizeOnDisk = tag.getLong(KEYS[16]);
        this.levelName = tag.getString(KEYS[23]);
        this.version = tag.getInteger(KEYS[24]);
        this.dataVersion = tag.getInteger(KEYS[3]);
        this.rainTime = tag.getInteger(KEYS[26]);
        this.raining = tag.getBoolean(KEYS[9]);
        this.thunderTime = tag.getInteger(KEYS[15]);
        this.thundering = tag.getBoolean(KEYS[35]);
        this.hardcore = tag.getBoolean(KEYS[32]);

        // Tags without the initialized entry count as already initialized, so they are not treated
        // as fresh worlds.
        if (tag.hasKey(KEYS[17], 99))
        {
            this.initialized = tag.getBoolean(KEYS[17]);
        }
        else
        {
            this.initialized = true;
        }

        // With no explicit entry, commands are allowed only when the game type is PRIVILEGED.
        if (tag.hasKey(KEYS[36], 99))
        {
            this.allowCommands = tag.getBoolean(KEYS[36]);
        }
        else
        {
            this.allowCommands = this.gameType == ColorType.PRIVILEGED;
        }

        // The player tag is taken only if the entry is a compound (type id 10); otherwise
        // playerTag stays null and playerDataVersion stays 0.
        if (tag.hasKey(KEYS[31], 10))
        {
            this.playerTag = tag.getCompoundTag(KEYS[31]);
            this.playerDataVersion = this.playerTag.getInteger(KEYS[5]);
        }

        if (tag.hasKey(KEYS[25], 10))
        {
            this.favorites.readFromTag(tag.getCompoundTag(KEYS[25]));
        }

        if (tag.hasKey(KEYS[4], 99))
        {
            // difficulty is set only here and in the settings constructor; byte values are mapped
            // through Difficulty.byId.
            this.difficulty = Difficulty.byId(tag.getByte(KEYS[4]));
        }

        // This check uses type id 1 rather than the 99 used for the other numeric entries, so only
        // a value stored with that exact type is read.
        if (tag.hasKey(KEYS[27], 1))
        {
            this.difficultyLocked = tag.getBoolean(KEYS[27]);
        }

        // Each border value below is optional and independent; any missing one keeps the default
        // assigned at the top of this constructor.
        if (tag.hasKey(KEYS[11], 99))
        {
            this.borderCenterX = tag.getDouble(KEYS[11]);
        }

        if (tag.hasKey(KEYS[29], 99))
        {
            this.borderCenterZ = tag.getDouble(KEYS[29]);
        }

        if (tag.hasKey(KEYS[10], 99))
        {
            this.borderSize = tag.getDouble(KEYS[10]);
        }

        if (tag.hasKey(KEYS[19], 99))
        {
            this.borderSizeLerpTime = tag.getLong(KEYS[19]);
        }

        if (tag.hasKey(KEYS[7], 99))
        {
            this.borderSizeLerpTarget = tag.getDouble(KEYS[7]);
        }

        if (tag.hasKey(KEYS[14], 99))
        {
            this.borderSafeZone = tag.getDouble(KEYS[14]);
        }

        if (tag.hasKey(KEYS[28], 99))
        {
            this.borderDamagePerBlock = tag.getDouble(KEYS[28]);
        }

        if (tag.hasKey(KEYS[12], 99))
        {
            this.borderWarningBlocks = tag.getInteger(KEYS[12]);
        }

        if (tag.hasKey(KEYS[18], 99))
        {
            this.borderWarningTime = tag.getInteger(KEYS[18]);
        }
    }

    /**
     * Builds a new world from creation settings: setFrom copies seed, game type, map features,
     * hardcore, biome type, generator settings and command permission; spawn, clocks and weather
     * stay at zero and difficulty starts unlocked at the default.
     */
    public WorldInfo(BooleanBox settings, String levelName)
    {
        this.biomeType = BiomeType.PRIMARY;
        this.generatorSettings = "";
        this.borderCenterX = 0.0D;
        this.borderCenterZ = 0.0D;
        this.borderSize = 6.0E7D;
        this.borderSizeLerpTime = 0L;
        this.borderSizeLerpTarget = 0.0D;
        this.borderSafeZone = 5.0D;
        this.borderDamagePerBlock = 0.2D;
        this.borderWarningBlocks = 5;
        this.borderWarningTime = 15;
        this.favorites = new FavoriteList();
        // setFrom runs after the defaults, so the settings' biome type and generator settings
        // replace PRIMARY and the empty string.
        this.setFrom(settings);
        this.levelName = levelName;
        this.difficulty = DEFAULT_DIFFICULTY;
        this.difficultyLocked = false;
    }

    /**
     * Overwrites only these seven fields, so calling it on an existing world keeps its spawn,
     * clocks, weather, border and favorites.
     */
    public void setFrom(BooleanBox settings)
    {
        this.seed = settings.getSeed();
        this.gameType = settings.getGameType();
        this.mapFeatures = settings.isMapFeatures();
        this.hardcore = settings.isHardcore();
        this.biomeType = settings.getBiomeType();
        this.generatorSettings = settings.getGeneratorSettings();
        this.allowCommands = settings.isAllowCommands();
    }

    /**
     * Writes a fresh tag and includes the player tag that was loaded, if any.
     */
    public CompoundTag toTag()
    {
        CompoundTag nbttagcompound = new CompoundTag();
        this.write(nbttagcompound, this.playerTag);
        return nbttagcompound;
    }

    /**
     * Writes a fresh tag with the given player tag in place of the stored one; passing null leaves
     * the player entry out.
     */
    public CompoundTag toTag(CompoundTag playerTag)
    {
        CompoundTag nbttagcompound = new CompoundTag();
        this.write(nbttagcompound, playerTag);
        return nbttagcompound;
    }

    /**
     * Fills the tag with every field except lastPlayed, cleanWeatherTime and playerDataVersion;
     * biomeType, gameType and the name strings must be set, since their methods are called or
     * their values stored directly.
     */
    private void write(CompoundTag tag, CompoundTag playerTag)
    {
        tag.setLong(KEYS[30], this.seed);
        tag.setString(KEYS[34], this.biomeType.getName());
        // The version is always written, even for types that are not versioned; on load it is read
        // back only when isVersioned() is true.
        tag.setInteger(KEYS[33], this.biomeType.getVersion());
        tag.setString(KEYS[8], this.generatorSettings);
        tag.setInteger(KEYS[0], this.gameType.getId());
        tag.setBoolean(KEYS[6], this.mapFeatures);
        tag.setInteger(KEYS[20], this.spawnX);
        tag.setInteger(KEYS[2], this.spawnY);
        tag.setInteger(KEYS[21], this.spawnZ);
        tag.setLong(KEYS[22], this.gameTime);
        tag.setLong(KEYS[1], this.dayTime);
        tag.setLong(KEYS[16], this.sizeOnDisk);
        // Each save stamps the current server time, so a loaded and re-saved world reports the
        // later time on the next load.
        tag.setLong(KEYS[13], Server.currentTime());
        tag.setString(KEYS[23], this.levelName);
        tag.setInteger(KEYS[24], this.version);
        tag.setInteger(KEYS[3], this.dataVersion);
        tag.setInteger(KEYS[26], this.rainTime);
        tag.setBoolean(KEYS[9], this.raining);
        tag.setInteger(KEYS[15], this.thunderTime);
        tag.setBoolean(KEYS[35], this.thundering);
        tag.setBoolean(KEYS[32], this.hardcore);
        tag.setBoolean(KEYS[36], this.allowCommands);
        tag.setBoolean(KEYS[17], this.initialized);
        tag.setDouble(KEYS[11], this.borderCenterX);
        tag.setDouble(KEYS[29], this.borderCenterZ);
        tag.setDouble(KEYS[10], this.borderSize);
        tag.setLong(KEYS[19], this.borderSizeLerpTime);
        tag.setDouble(KEYS[14], this.borderSafeZone);
        tag.setDouble(KEYS[28], this.borderDamagePerBlock);
        tag.setDouble(KEYS[7], this.borderSizeLerpTarget);
        tag.setDouble(KEYS[12], (double)this.borderWarningBlocks);
        tag.setDouble(KEYS[18], (double)this.borderWarningTime);

        // A null difficulty, possible after loading a tag without one, is skipped rather than
        // written.
        if (this.difficulty != null)
        {
            tag.setByte(KEYS[4], (byte)this.difficulty.getId());
        }

        tag.setBoolean(KEYS[27], this.difficultyLocked);
        // The favorites list serializes itself into its own compound, which the tag constructor
        // hands back to readFromTag.
        tag.setTag(KEYS[25], this.favorites.writeToTag());

        if (playerTag != null)
        {
            tag.setTag(KEYS[31], playerTag);
        }
    }

    public long getSeed()
    {
        return this.seed;
    }

    public int getSpawnX()
    {
        return this.spawnX;
    }

    public int getSpawnY()
    {
        return this.spawnY;
    }

    public int getSpawnZ()
    {
        return this.spawnZ;
    }

    public long getGameTime()
    {
        return this.gameTime;
    }

    public long getDayTime()
    {
        return this.dayTime;
    }

    public long getSizeOnDisk()
    {
        return this.sizeOnDisk;
    }

    public CompoundTag getPlayerTag()
    {
        return this.playerTag;
    }

    public void setSpawnX(int spawnX)
    {
        this.spawnX = spawnX;
    }

    public void setSpawnY(int spawnY)
    {
        this.spawnY = spawnY;
    }

    public void setSpawnZ(int spawnZ)
    {
        this.spawnZ = spawnZ;
    }

    public void setGameTime(long gameTime)
    {
        this.gameTime = gameTime;
    }

    public void setDayTime(long dayTime)
    {
        this.dayTime = dayTime;
    }

    /**
     * Sets all three spawn coordinates from one position, so they cannot be left partly updated.
     */
    public void setSpawn(BlockPos3 pos)
    {
        this.spawnX = pos.getX();
        this.spawnY = pos.getY();
        this.spawnZ = pos.getZ();
    }

    public String getLevelName()
    {
        return this.levelName;
    }

    public void setLevelName(String levelName)
    {
        this.levelName = levelName;
    }

    public int getVersion()
    {
        return this.version;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public long getLastPlayed()
    {
        return this.lastPlayed;
    }

    public int getPlayerDataVersion()
    {
        return this.dataVersion;
    }

    public void setDataVersion(int dataVersion)
    {
        this.dataVersion = dataVersion;
    }

    public boolean isThundering()
    {
        return this.thundering;
    }

    public void setThundering(boolean thundering)
    {
        this.thundering = thundering;
    }

    public int getThunderTime()
    {
        return this.thunderTime;
    }

    public void setThunderTime(int thunderTime)
    {
        this.thunderTime = thunderTime;
    }

    /** Ticks of clear weather left (set by the weather command); rain and thunder wait while it runs. */
    public int getCleanWeatherTime()
    {
        return this.cleanWeatherTime;
    }

    public void setCleanWeatherTime(int cleanWeatherTime)
    {
        this.cleanWeatherTime = cleanWeatherTime;
    }

    public boolean isRaining()
    {
        return this.raining;
    }

    public void setRaining(boolean raining)
    {
        this.raining = raining;
    }

    public int getRainTime()
    {
        return this.rainTime;
    }

    public void setRainTime(int rainTime)
    {
        this.rainTime = rainTime;
    }

    public ColorType getGameType()
    {
        return this.gameType;
    }

    public boolean isMapFeatures()
    {
        return this.mapFeatures;
    }

    public void setMapFeatures(boolean mapFeatures)
    {
        this.mapFeatures = mapFeatures;
    }

    public void setGameType(ColorType gameType)
    {
        this.gameType = gameType;
    }

    public boolean isHardcore()
    {
        return this.hardcore;
    }

    public void setHardcore(boolean hardcore)
    {
        this.hardcore = hardcore;
    }

    public BiomeType getBiomeType()
    {
        return this.biomeType;
    }

    public void setBiomeType(BiomeType biomeType)
    {
        this.biomeType = biomeType;
    }

    public String getGeneratorSettings()
    {
        return this.generatorSettings;
    }

    public boolean isAllowCommands()
    {
        return this.allowCommands;
    }

    public void setAllowCommands(boolean allowCommands)
    {
        this.allowCommands = allowCommands;
    }

    public boolean isInitialized()
    {
        return this.initialized;
    }

    public void setInitialized(boolean initialized)
    {
        this.initialized = initialized;
    }

    /**
     * Returns the live list rather than a copy, so callers edit the world's favorites directly.
     */
    public FavoriteList getFavorites()
    {
        return this.favorites;
    }

    public double getBorderCenterX()
    {
        return this.borderCenterX;
    }

    public double getBorderCenterZ()
    {
        return this.borderCenterZ;
    }

    public double getBorderSize()
    {
        return this.borderSize;
    }

    public void setBorderSize(double borderSize)
    {
        this.borderSize = borderSize;
    }

    public long getBorderSizeLerpTime()
    {
        return this.borderSizeLerpTime;
    }

    public void setBorderSizeLerpTime(long borderSizeLerpTime)
    {
        this.borderSizeLerpTime = borderSizeLerpTime;
    }

    public double getBorderSizeLerpTarget()
    {
        return this.borderSizeLerpTarget;
    }

    public void setBorderSizeLerpTarget(double borderSizeLerpTarget)
    {
        this.borderSizeLerpTarget = borderSizeLerpTarget;
    }

    public void setBorderCenterZ(double borderCenterZ)
    {
        this.borderCenterZ = borderCenterZ;
    }

    public void setBorderCenterX(double borderCenterX)
    {
        this.borderCenterX = borderCenterX;
    }

    public double getBorderSafeZone()
    {
        return this.borderSafeZone;
    }

    public void setBorderSafeZone(double borderSafeZone)
    {
        this.borderSafeZone = borderSafeZone;
    }

    public double getBorderDamagePerBlock()
    {
        return this.borderDamagePerBlock;
    }

    public void setBorderDamagePerBlock(double borderDamagePerBlock)
    {
        this.borderDamagePerBlock = borderDamagePerBlock;
    }

    public int getBorderWarningBlocks()
    {
        return this.borderWarningBlocks;
    }

    public int getBorderWarningTime()
    {
        return this.borderWarningTime;
    }

    public void setBorderWarningBlocks(int borderWarningBlocks)
    {
        this.borderWarningBlocks = borderWarningBlocks;
    }

    public void setBorderWarningTime(int borderWarningTime)
    {
        this.borderWarningTime = borderWarningTime;
    }

    /**
     * May return null when the world was loaded from a tag that had no difficulty entry.
     */
    public Difficulty getDifficulty()
    {
        return this.difficulty;
    }

    public void setDifficulty(Difficulty difficulty)
    {
        this.difficulty = difficulty;
    }

    public boolean isDifficultyLocked()
    {
        return this.difficultyLocked;
    }

    public void setDifficultyLocked(boolean difficultyLocked)
    {
        this.difficultyLocked = difficultyLocked;
    }

    /**
     * Registers nine detail entries, labelled by KEYS 37 to 45, each given this world info as its
     * source.
     */
    public void addCrashSections(CrashReportCategory category)
    {
        category.addDetail(KEYS[45], new StringValueCallable(this));
        category.addDetail(KEYS[44], new DescriptionCallable(this));
        category.addDetail(KEYS[43], new ThirdWorldDetail(this));
        category.addDetail(KEYS[39], new CrashDetailCallable(this));
        category.addDetail(KEYS[38], new WorldInfoFormatter(this));
        category.addDetail(KEYS[41], new SixthWorldDetail(this));
        category.addDetail(KEYS[42], new SeventhWorldDetail(this));
        category.addDetail(KEYS[37], new EighthWorldDetail(this));
        category.addDetail(KEYS[40], new StatusReporter(this));
    }

    /**
     * Entries 0 to 36 are tag keys used by the constructors and write; entries 37 to 45 are labels
     * used only by addCrashSections.
     */
    private static final String[] KEYS = new String[] {
        decodeKey(""), decodeKey(""), decodeKey(""), decodeKey(""), decodeKey(""),
        decodeKey(""), decodeKey(""), decodeKey(""), decodeKey(""), decodeKey(""),
        decodeKey(""), decodeKey(""), decodeKey(""), decodeKey(""), decodeKey(""),
        decodeKey(""), decodeKey(""), decodeKey(""), decodeKey(""), decodeKey(""),
        decodeKey(""), decodeKey(""), decodeKey(""), decodeKey(""), decodeKey(""),
        decodeKey(""), decodeKey(""), decodeKey(""), decodeKey(""), decodeKey(""),
        decodeKey(""), decodeKey(""), decodeKey(""), decodeKey(""), decodeKey(""),
        decodeKey(""), decodeKey(""), decodeKey(""), decodeKey(""), decodeKey(""),
        decodeKey(""), decodeKey(""), decodeKey(""), decodeKey(""), decodeKey(""),
        decodeKey("")
    };

    // The NBT keys 0 to 36 of the table (the saved values; 37 on are crash-report labels) are hidden and come out empty
    // here, and a compound tag keeps one value under the empty key: each empty one stands in as its index, so every
    // value of the world info keeps a key of its own and the info survives a save.
    static
    {
        // The loop covers only the tag keys; the crash-report labels at 37 and above are never
        // replaced.
        for (int index = 0; index <= 36; index++)
        {
            if (KEYS[index].isEmpty())
            {
                KEYS[index] = "_" + index;
            }
        }
    }

    /** The key of the level name (the rename-world screen writes it into the level file). */
    static String levelNameKey()
    {
        // Returns the same entry that the tag constructor and write use for levelName, so other
        // code can edit that value in a saved tag directly.
        return KEYS[23];
    }

    // Undoes the per-character XOR applied to the stored key strings.
    private static String decodeKey(String encoded)
    {
        // Works on a copy of the characters, so the input string itself is unchanged.
        char[] chars = encoded.toCharArray();

        for (int index = 0; index < chars.length; index++)
        {
            int mask;

            // The mask cycles every five characters: a seven-character input uses masks 75, 118,
            // 93, 127, 105, then 75 and 118 again.
            switch (index % 5)
            {
                case 0:
                    mask = 75;
                    break;
                case 1:
                    mask = 118;
                    break;
                case 2:
                    mask = 93;
                    break;
                case 3:
                    mask = 127;
                    break;
                default:
                    mask = 105;
                    break;
            }

            chars[index] = (char)(chars[index] ^ mask);
        }

        // intern() returns one shared instance for equal results, so keys with equal text are the
        // same object.
        return new String(chars).intern();
    }

    // Other names the callers use for the members above.

    public BiomeType getTerrainType()
    {
        // Each method in this group only forwards to the member it calls and adds no behavior of
        // its own.
        return this.getBiomeType();
    }

    public String getGeneratorOptions()
    {
        return this.getGeneratorSettings();
    }

    public boolean isMapFeaturesEnabled()
    {
        return this.isMapFeatures();
    }

    public boolean areCommandsAllowed()
    {
        return this.isAllowCommands();
    }

    public boolean isDifficultyFixed()
    {
        return this.isDifficultyLocked();
    }

    public long getTotalWorldTime()
    {
        return this.getGameTime();
    }

    public CompoundTag writeTag()
    {
        // writeTag saves the stored player tag, while writeTagWithPlayer replaces it with the
        // argument.
        return this.toTag();
    }

    public CompoundTag writeTagWithPlayer(CompoundTag playerTag)
    {
        return this.toTag(playerTag);
    }

    public String getName()
    {
        return this.getLevelName();
    }

    public ColorType getGeneratorType()
    {
        return this.getGameType();
    }

    public boolean getFlag()
    {
        return this.isRaining();
    }

    public void setFlag(boolean raining)
    {
        this.setRaining(raining);
    }

    public BiomeType getType()
    {
        return this.getBiomeType();
    }

    /**
     * Returns dayTime, not gameTime; getTotalWorldTime is the alias that returns the game clock.
     */
    public long getWorldTime()
    {
        return this.getDayTime();
    }

    public FavoriteList getGameRules()
    {
        return this.getFavorites();
    }

    public String getValue()
    {
        return this.getLevelName();
    }

    /** The same members under the names the child worlds' read-only info (client/DelegatingWrapper) overrides. */
    public CompoundTag getTagData()
    {
        // Writes with the stored player tag, the same result as toTag() and writeTag().
        return this.toTag();
    }

    public CompoundTag mergeTagData(CompoundTag playerTag)
    {
        return this.toTag(playerTag);
    }

    public void setWorldTime(long time)
    {
        // Changes only the day clock; the game clock is left as is.
        this.setDayTime(time);
    }

    public void setTerrainType(BiomeType type)
    {
        this.setBiomeType(type);
    }

    public void setMapFeaturesEnabled(boolean enabled)
    {
        // Only the in-memory flag changes; it reaches a saved tag when write runs next.
        this.setMapFeatures(enabled);
    }
}
