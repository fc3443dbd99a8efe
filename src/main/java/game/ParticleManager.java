/*
 * Tracks a server's connected players and runs their life cycle: checkLogin vets a profile against
 * the profile bans, the whitelist, the IP bans and capacity, in that order; getPlayerByProfile
 * kicks same-UUID duplicates and builds a fresh entity; onPlayerJoin loads saved data, sends the
 * opening packets and then calls addPlayer. The players list and the playersByUuid map are updated
 * together by addPlayer, respawnPlayer and playerLoggedOut, and every broadcast helper walks the
 * players list. Ban, whitelist and op lists are opened in the constructor, while per-player
 * storage is bound only by onServerStart, which must run before any player data is loaded or
 * saved. The short methods at the end delegate to the main ones.
 */
package game;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.io.File;
import java.net.SocketAddress;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import client.CompoundTag;
import client.DifficultyPacket;
import client.GameProfileEntry2;
import client.ProfileCache;
import client.ProfileEntry;
import core.GameProfileList;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Packet;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.PacketSender;
import client.PlayerPositionPacket;
import client.PlayerTracker;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.SPacketEntityEffect;
import client.SettingUpdate;
import client.SlotUpdatePacket;
import client.Viewport;
import client.Entity;
import client.PlayerListAction;
import client.PlayerInfoPacket;
import client.Component;
import client.ChatMessage2;
import client.AbilitiesPacket;
import client.Connection2;
import client.PacketBuffer;
import registry.ComponentSource;
import registry.Group;
import registry.Team;
import Lanbelia.ActionPacket2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CustomPayload;
import client.ByteValuePacket;
import client.BlockPosPacket;
import client.GroupInfoPacket;
import client.LongPairPacket;
import client.ExperienceBarPacket;
import client.UpdateKind;
import client.World2;
import chat.ChatFormat;
import client.ForwardingListener;

public abstract class ParticleManager
{
    /**
     * The four list files are built in the static initializer from string table entries, so
     * STRINGS must be filled before they are assigned.
     */
    public static final File BANNED_PLAYERS_FILE;
    public static final File BANNED_IPS_FILE;
    public static final File WHITELIST_FILE;
    public static final File OPS_FILE;
    private static final Logger LOGGER;
    /**
     * Formats ban expiry dates appended to the rejection text in checkLogin; its pattern also
     * comes from the string table.
     */
    private static final SimpleDateFormat DATE_FORMAT;
    /** The server this list belongs to. */
    private final Server server;
    /** A list of player entities that exist on this server. */
    public final List players = Lists.newArrayList();
    /**
     * Mirrors players keyed by getUniqueId for direct lookup in getPlayerByUuid; each method that
     * adds or removes a player updates both collections.
     */
    public final Map playersByUuid = Maps.newHashMap();
    /** Banned player profiles. */
    private final ProfileBanList bannedPlayers;
    /**
     * Checked only after the profile ban and the whitelist have passed, so a banned profile is
     * told about its profile ban even if its address is banned too.
     */
    private final IpBanList bannedIps;
    /** The server's whitelist. */
    private final GameProfileList whitelist;
    /** The server's list of ops. */
    private final ProfileCache ops;
    /** Per-player stats files, keyed by UUID. */
    private final Map playerDataManagers;
    /**
     * Stays null until onServerStart; loadPlayerData (for non-owners), savePlayer and so
     * saveAllPlayers all dereference it.
     */
    private PlayerDataHandler playerDataManager;
    /** Whether white-listing is used. */
    private boolean whitelistEnforced;
    /** The maximum number of players that can be connected at a time. */
    protected int maxPlayers;
    /**
     * Holds the value as set; getViewDistanceInChunks turns it into a chunk count through
     * ViewDistances.compute.
     */
    private int viewDistance;
    /**
     * Null means no configured default; applyGameType uses it only for players who have no
     * previous entity to copy a mode from.
     */
    private ColorType gameType;
    /** True if all players are allowed to use commands (cheats). */
    private boolean allowCheats;
    /** Counts ticks between periodic player list refreshes. */
    private int tickCounter;
    /**
     * Filled once by the static initializer; messages, game rule names, file names and the date
     * pattern all index into it.
     */
    static final String[] STRINGS;
    
    /**
     * Opens the lists from the fixed files and caps the server at 8 players until a subclass
     * changes the protected maxPlayers.
     */
    public ParticleManager(Server server)
    {
        this.bannedPlayers = new ProfileBanList(ParticleManager.BANNED_PLAYERS_FILE);
        this.bannedIps = new IpBanList(ParticleManager.BANNED_IPS_FILE);
        this.whitelist = new GameProfileList(ParticleManager.WHITELIST_FILE);
        this.ops = new ProfileCache(ParticleManager.OPS_FILE);
        this.playerDataManagers = Maps.newHashMap();
        this.server = server;
        this.bannedPlayers.setLanMode(false);
        this.bannedIps.setLanMode(false);
        this.maxPlayers = 8;
    }

    /**
     * Runs after getPlayerByProfile has created the entity; ends with addPlayer, so by the time it
     * returns the player is listed, spawned and in its world's chunk map.
     */
    public void onPlayerJoin(Connection2 connection, Entity6 player)
    {
        GameProfile gameprofile = player.getGameProfile();
        UserCache2 usercache = this.server.getUserCache();
        // The cached name is read before addProfile overwrites it, so s is the previous name when
        // the player renamed; with no cache entry it falls back to the current name.
        GameProfile gameprofile1 = usercache.getProfileByUuid(gameprofile.getId());
        String s = gameprofile1 == null ? gameprofile.getName() : gameprofile1.getName();
        usercache.addProfile(gameprofile);
        // Saved data is loaded before the world is chosen, and player.dimension is read only after
        // this call; the returned tag is kept for the vehicle check at the end.
        CompoundTag nbttagcompound = this.loadPlayerData(player);
        player.setWorld(this.server.getWorld(player.dimension));
        player.interactionManager.setWorld((World2)player.world);
        // Default text logged when the connection reports no remote address.
        String s1 = STRINGS[15];

        if (connection.getRemoteAddress() != null)
        {
            s1 = connection.getRemoteAddress().toString();
        }

        LOGGER.info(player.getName() + "" + s1 + STRINGS[12] + player.getEntityId() + STRINGS[19] + player.posX + STRINGS[11] + player.posY + STRINGS[11] + player.posZ + "");
        World2 worldserver = this.server.getWorld(player.dimension);
        WorldInfo worldinfo = worldserver.getWorldInfo();
        BlockPos3 blockpos = worldserver.getSpawnPoint();
        // With no previous player, the configured default mode applies if set, then the world's
        // own game type is passed to initializeGameType.
        this.applyGameType(player, (Entity6)null, worldserver);
        // All opening packets go through this sender, which is bound to both the connection and
        // the player.
        PacketSender playernetserver = new PacketSender(this.server, connection, player);
        playernetserver.sendPacket(new PlayerStateData(player.getEntityId(), player.interactionManager.getGameType(), worldinfo.isHardcore(), worldserver.provider.getDimensionId(), worldserver.getDifficulty(), this.getMaxPlayers(), worldinfo.getTerrainType(), worldserver.getGameRules().getBoolean(STRINGS[18])));
        playernetserver.sendPacket(new CustomPayload(STRINGS[14], (new PacketBuffer(Unpooled.buffer())).writeString(this.getServer().getBrand())));
        playernetserver.sendPacket(new DifficultyPacket(worldinfo.getDifficulty(), worldinfo.isDifficultyLocked()));
        playernetserver.sendPacket(new BlockPosPacket(blockpos));
        playernetserver.sendPacket(new AbilitiesPacket(player.capabilities));
        playernetserver.sendPacket(new ByteValuePacket(player.inventory.currentItem));
        // Marking every stat dirty first makes sendAchievements send the full set rather than only
        // recent changes.
        player.getStatFile().markAllDirty();
        player.getStatFile().sendAchievements(player);
        this.sendScoreboard((PlayerTracker)worldserver.getScoreboard(), player);
        this.server.refreshStatus();
        ChatMessage2 chatcomponenttranslation;

        // A case-insensitive mismatch with the cached name picks the two-argument message that
        // also shows the earlier name; otherwise the plain one-argument message is used.
        if (!player.getName().equalsIgnoreCase(s))
        {
            chatcomponenttranslation = new ChatMessage2(STRINGS[13], new Object[] {player.getDisplayName(), s});
        }
        else
        {
            chatcomponenttranslation = new ChatMessage2(STRINGS[17], new Object[] {player.getDisplayName()});
        }

        chatcomponenttranslation.getStyle().setColor(ChatFormat.YELLOW);
        this.sendMessage(chatcomponenttranslation);
        // The announcement above is broadcast before this call adds the player, so it reaches only
        // the players already online, not the newcomer.
        this.addPlayer(player);
        playernetserver.setPlayerLocation(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
        this.sendWorldInfo(player, worldserver);

        // The resource pack is sent only for a non-empty URL, together with the server's hash.
        if (this.server.getResourcePackUrl().length() > 0)
        {
            player.loadResourcePack(this.server.getResourcePackUrl(), this.server.getResourcePackHash());
        }

        // One packet per active effect, so a player with three effects receives three.
        for (EffectEntry effect : player.getActivePotionEffects())
        {
            playernetserver.sendPacket(new PassengerPacket(player.getEntityId(), effect));
        }

        player.refreshContainer();
        // A null tag means no saved data. A vehicle is restored only when the tag has that key
        // with type 10, and only when the entity can be built from it.
        if (nbttagcompound != null)
        {
            if (nbttagcompound.hasKey(STRINGS[16], 10))
            {
                Entity entity1 = EntityUtil.createFromTag(nbttagcompound.getCompound(STRINGS[16]), worldserver);

                if (entity1 != null)
                {
                    // forceSpawn is set only around spawnEntity, then cleared once the player is
                    // mounted, so the flag does not stay on the vehicle.
                    entity1.forceSpawn = true;
                    worldserver.spawnEntity(entity1);
                    player.mountEntity(entity1);
                    entity1.forceSpawn = false;
                }
            }
        }
    }

    /**
     * Sends every team, then the create packets for the objectives in display slots 0 to 18. The
     * set skips an objective already sent, so one objective shown in slots 0 and 1 has its packets
     * sent once; empty slots are skipped.
     */
    protected void sendScoreboard(PlayerTracker playerChunkMapEntry, Entity6 player)
    {
        HashSet set = Sets.newHashSet();

        for (Group playerteam : playerChunkMapEntry.getTeams())
        {
            player.connection.sendPacket(new GroupInfoPacket(playerteam, 0));
        }

        for (int i = 0; i < 19; ++i)
        {
            ComponentSource scoreobjective = playerChunkMapEntry.getObjectiveInSlot(i);

            if (scoreobjective != null && !set.contains(scoreobjective))
            {
                for (Packet packet : playerChunkMapEntry.getCreatePackets(scoreobjective))
                {
                    player.connection.sendPacket(packet);
                }

                set.add(scoreobjective);
            }
        }
    }

    /**
     * Binds to the player data storage of the first world and listens to its world border.
     */
    public void onServerStart(World2[] worlds)
    {
        // Uses only the first world; an empty array throws here, before any listener is added.
        this.playerDataManager = worlds[0].getSaveHandler().getPlayerDataStorage();
        worlds[0].getWorldBorder().addListener(new ForwardingListener(this));
    }

    /**
     * Moves the player between chunk maps; a null from means a first placement with nothing to
     * remove.
     */
    public void addPlayerToChunk(Entity6 player, World2 from)
    {
        World2 worldserver = player.getServerWorld();

        if (from != null)
        {
            from.getPlayerChunkMap().removePlayer(player);
        }

        worldserver.getPlayerChunkMap().addPlayer(player);
        // The cast truncates toward zero before the shift divides by 16: posX 37.9 gives 37 >> 4 =
        // 2, and posX -5.2 gives -5 >> 4 = -1.
        worldserver.chunkProvider.loadChunk((int)player.posX >> 4, (int)player.posZ >> 4);
    }

    public int getViewDistanceInChunks()
    {
        return ViewDistances.compute(this.getViewDistance());
    }

    /**
     * Only the player whose name exactly matches the owner name, and only when world 0 holds a
     * player tag, is read from that tag. Everyone else is read from player storage, and
     * onPlayerJoin allows the result to be null.
     */
    public CompoundTag loadPlayerData(Entity6 player)
    {
        CompoundTag nbttagcompound = this.server.worlds[0].getWorldInfo().getPlayerTag();
        CompoundTag nbttagcompound1;

        if (player.getName().equals(this.server.getOwnerName()) && nbttagcompound != null)
        {
            player.readFromNBT(nbttagcompound);
            nbttagcompound1 = nbttagcompound;
            LOGGER.debug(STRINGS[9]);
        }
        else
        {
            nbttagcompound1 = this.playerDataManager.readPlayerData(player);
        }

        return nbttagcompound1;
    }

    /**
     * Writes the player's data and saves their stats file, if one is loaded.
     */
    protected void savePlayer(Entity6 player)
    {
        this.playerDataManager.writePlayerData(player);
        // A stats entry exists only if getPlayerData loaded one for this UUID; otherwise only the
        // player data is written.
        StatsManager playernbtmanager = (StatsManager)this.playerDataManagers.get(player.getUniqueId());

        if (playernbtmanager != null)
        {
            playernbtmanager.save();
        }
    }

    /**
     * Adds the player to the list and the world, and exchanges player info with everyone online.
     */
    public void addPlayer(Entity6 player)
    {
        // The player is listed before the ADD_PLAYER broadcast, so sendToAll reaches the newcomer
        // as well as everyone already online.
        this.players.add(player);
        this.playersByUuid.put(player.getUniqueId(), player);
        this.sendToAll(new PlayerInfoPacket(PlayerListAction.ADD_PLAYER, new Entity6[] {player}));
        World2 worldserver = this.server.getWorld(player.dimension);
        worldserver.spawnEntity(player);
        this.addPlayerToChunk(player, (World2)null);

        // Sends the newcomer one ADD_PLAYER packet for each listed player; the list already
        // includes the newcomer.
        for (int i = 0; i < this.players.size(); ++i)
        {
            Entity6 entityplayer1 = (Entity6)this.players.get(i);
            player.connection.sendPacket(new PlayerInfoPacket(PlayerListAction.ADD_PLAYER, new Entity6[] {entityplayer1}));
        }
    }

    /**
     * Delegates to the chunk map of the world the player is in now, so moves across dimensions
     * must go through changeDimension first.
     */
    public void updateMovingPlayer(Entity6 player)
    {
        player.getServerWorld().getPlayerChunkMap().updateMovingPlayer(player);
    }

    /**
     * Saves a disconnecting player and removes them from the world and the player list.
     */
    public void playerLoggedOut(Entity6 player)
    {
        // The stat is recorded before savePlayer so that the saved data includes it; removal from
        // the world follows the save.
        player.triggerStat(CategoryTables.DISCONNECT);
        this.savePlayer(player);
        World2 worldserver = player.getServerWorld();
        Entity entity = player.ridingEntity;

        // A vehicle is removed at once, so it does not stay in the world without its rider.
        if (entity != null)
        {
            worldserver.removeEntityImmediately(player.ridingEntity);
            LOGGER.debug(STRINGS[20]);
        }

        worldserver.removeEntity(player);
        worldserver.getPlayerChunkMap().removePlayer(player);
        this.players.remove(player);
        this.playersByUuid.remove(player.getUniqueId());
        this.playerDataManagers.remove(player.getUniqueId());
        // The player is already out of the list, so the REMOVE_PLAYER packet reaches only the
        // remaining players.
        this.sendToAll(new PlayerInfoPacket(PlayerListAction.REMOVE_PLAYER, new Entity6[] {player}));
    }

    /**
     * checks ban-lists, then white-lists, then space for the server. Returns null on success, or an error message
     */
    public String checkLogin(SocketAddress address, GameProfile profile)
    {
        // Returns the first rejection that applies: a profile ban, then a failed whitelist check,
        // then an IP ban, then a full server. Ban texts add the expiry only when one is set.
        if (this.bannedPlayers.isBanned(profile))
        {
            BanEntry gameprofilebanentry = (BanEntry)this.bannedPlayers.getEntry((Object)profile);
            String s1 = STRINGS[0] + gameprofilebanentry.getReason();

            if (gameprofilebanentry.getExpiry() != null)
            {
                s1 = s1 + STRINGS[4] + DATE_FORMAT.format(gameprofilebanentry.getExpiry());
            }

            return s1;
        }
        else if (!this.isWhitelisted(profile))
        {
            return STRINGS[3];
        }
        else if (this.bannedIps.isBanned(address))
        {
            SettingUpdate iplistentry = this.bannedIps.getBanEntry(address);
            String s = STRINGS[1] + iplistentry.getReason();

            if (iplistentry.getExpiry() != null)
            {
                s = s + STRINGS[4] + DATE_FORMAT.format(iplistentry.getExpiry());
            }

            return s;
        }
        else
        {
            // The full-server check uses >=: with maxPlayers 8 and 8 players online, a ninth login
            // is refused.
            return this.players.size() >= this.maxPlayers ? STRINGS[2] : null;
        }
    }

    /**
     * Kicks any online players with the same UUID and creates a new player entity for the profile.
     */
    public Entity6 getPlayerByProfile(GameProfile profile)
    {
        // Matches are collected first and kicked afterwards, so the loop over players does not run
        // while a kick might change that list.
        UUID uuid = Player2.getUuid(profile);
        List<Entity6> list = Lists.newArrayList();

        for (int i = 0; i < this.players.size(); ++i)
        {
            Entity6 entityplayer1 = (Entity6)this.players.get(i);

            if (entityplayer1.getUniqueId().equals(uuid))
            {
                list.add(entityplayer1);
            }
        }

        for (Entity6 entityplayer2 : list)
        {
            entityplayer2.connection.kickPlayer(STRINGS[10]);
        }

        Object object;

        // Limited mode gets a LimitedInteractionManager, which the cast below requires to be an
        // InteractionManager. Either way the new entity starts in world 0.
        if (this.server.isLimitedMode())
        {
            object = new LimitedInteractionManager(this.server.getWorld(0));
        }
        else
        {
            object = new InteractionManager(this.server.getWorld(0));
        }

        return new Entity6(this.server, this.server.getWorld(0), profile, (InteractionManager)object);
    }

    /**
     * Called on respawn
     */
    public Entity6 respawnPlayer(Entity6 playerIn, int dimension, boolean conqueredEnd)
    {
        playerIn.getServerWorld().getEntityTracker().removePlayerFromTrackers(playerIn);
        playerIn.getServerWorld().getEntityTracker().untrackEntity((Entity)playerIn);
        playerIn.getServerWorld().getPlayerChunkMap().removePlayer(playerIn);
        this.players.remove(playerIn);
        this.server.getWorld(playerIn.dimension).removeEntityImmediately(playerIn);
        BlockPos3 blockpos = playerIn.getBedLocation();
        boolean flag = playerIn.isSpawnForced();
        playerIn.dimension = dimension;
        Object object;

        if (this.server.isLimitedMode())
        {
            object = new LimitedInteractionManager(this.server.getWorld(playerIn.dimension));
        }
        else
        {
            object = new InteractionManager(this.server.getWorld(playerIn.dimension));
        }

        // The new entity reuses the old connection and entity ID, and applyGameType copies the old
        // player's mode.
        Entity6 entityplayer = new Entity6(this.server, this.server.getWorld(playerIn.dimension), playerIn.getGameProfile(), (InteractionManager)object);
        entityplayer.connection = playerIn.connection;
        entityplayer.clonePlayer(playerIn, conqueredEnd);
        entityplayer.setEntityId(playerIn.getEntityId());
        entityplayer.copySettings(playerIn);
        World2 worldserver = this.server.getWorld(playerIn.dimension);
        this.applyGameType(entityplayer, playerIn, worldserver);

        // A bed position is used only when getBedSpawnLocation accepts it. The player is then
        // centred on the block: a bed at (10, 64, -3) gives (10.5, 64.1, -2.5), and the stored
        // spawn keeps the original bed position and flag.
        if (blockpos != null)
        {
            BlockPos3 blockpos1 = Player2.getBedSpawnLocation(this.server.getWorld(playerIn.dimension), blockpos, flag);

            if (blockpos1 != null)
            {
                entityplayer.setLocationAndAngles((double)((float)blockpos1.getX() + 0.5F), (double)((float)blockpos1.getY() + 0.1F), (double)((float)blockpos1.getZ() + 0.5F), 0.0F, 0.0F);
                entityplayer.setSpawnPoint(blockpos, flag);
            }
            else
            {
                entityplayer.connection.sendPacket(new SPacketEntityEffect(0, 0.0F));
            }
        }

        worldserver.chunkProvider.loadChunk((int)entityplayer.posX >> 4, (int)entityplayer.posZ >> 4);

        // Raises the player one block at a time while it collides, stopping once posY reaches 256:
        // starting at 62.1 with two blocked positions ends at 64.1.
        while (!worldserver.getCollidingBoundingBoxes(entityplayer, entityplayer.getEntityBoundingBox()).isEmpty() && entityplayer.posY < 256.0D)
        {
            entityplayer.setPosition(entityplayer.posX, entityplayer.posY + 1.0D, entityplayer.posZ);
        }

        // The dimension packet is sent before the position and spawn point so the client has the
        // new world first.
        entityplayer.connection.sendPacket(new SlotUpdatePacket(entityplayer.dimension, entityplayer.world.getDifficulty(), entityplayer.world.getWorldInfo().getTerrainType(), entityplayer.interactionManager.getGameType()));
        BlockPos3 blockpos2 = worldserver.getSpawnPoint();
        entityplayer.connection.setPlayerLocation(entityplayer.posX, entityplayer.posY, entityplayer.posZ, entityplayer.rotationYaw, entityplayer.rotationPitch);
        entityplayer.connection.sendPacket(new BlockPosPacket(blockpos2));
        entityplayer.connection.sendPacket(new ExperienceBarPacket(entityplayer.experience, entityplayer.experienceTotal, entityplayer.experienceLevel));
        this.sendWorldInfo(entityplayer, worldserver);
        worldserver.getPlayerChunkMap().addPlayer(entityplayer);
        worldserver.spawnEntity(entityplayer);
        // The new entity is listed again; put replaces the old entity under the same UUID, since
        // the map entry was not removed above.
        this.players.add(entityplayer);
        this.playersByUuid.put(entityplayer.getUniqueId(), entityplayer);
        entityplayer.refreshContainer();
        entityplayer.setHealth(entityplayer.getHealth());
        return entityplayer;
    }

    /**
     * Moves a player to another dimension.
     */
    public void changeDimension(Entity6 player, int dimension)
    {
        // The old dimension is saved in i before being overwritten, because transferEntityToWorld
        // uses it to choose the placement rule.
        int i = player.dimension;
        World2 worldserver = this.server.getWorld(player.dimension);
        player.dimension = dimension;
        World2 worldserver1 = this.server.getWorld(player.dimension);
        player.connection.sendPacket(new SlotUpdatePacket(player.dimension, player.world.getDifficulty(), player.world.getWorldInfo().getTerrainType(), player.interactionManager.getGameType()));
        // isDead is reset after removal from the old world and before transferEntityToWorld checks
        // isEntityAlive.
        worldserver.removeEntityImmediately(player);
        player.isDead = false;
        this.transferEntityToWorld(player, i, worldserver, worldserver1);
        // Passing the old world moves the player out of its chunk map into the new one's.
        this.addPlayerToChunk(player, worldserver);
        player.connection.setPlayerLocation(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
        player.interactionManager.setWorld(worldserver1);
        this.sendWorldInfo(player, worldserver1);
        this.syncInventory(player);

        for (EffectEntry effect : player.getActivePotionEffects())
        {
            player.connection.sendPacket(new PassengerPacket(player.getEntityId(), effect));
        }
    }

    /**
     * Scales the entity's position between dimensions and places it in the new world.
     */
    public void transferEntityToWorld(Entity entity, int i, World2 oldWorld, World2 newWorld)
    {
        // entity.dimension already holds the target dimension here, and i holds the one being
        // left.
        double d0 = entity.posX;
        double d1 = entity.posZ;
        float f = entity.rotationYaw;
        oldWorld.profiler.startSection(STRINGS[22]);

        if (entity.dimension == -1)
        {
            // Entering dimension -1 divides by 8 and dimension 0 multiplies by 8, each clamped to
            // the new world's border shrunk by 16 blocks a side: x 800 entering -1 becomes 100.
            d0 = MathHelper.clamp(d0 / 8.0D, newWorld.getWorldBorder().minX() + 16.0D, newWorld.getWorldBorder().maxX() - 16.0D);
            d1 = MathHelper.clamp(d1 / 8.0D, newWorld.getWorldBorder().minZ() + 16.0D, newWorld.getWorldBorder().maxZ() - 16.0D);
            entity.setLocationAndAngles(d0, entity.posY, d1, entity.rotationYaw, entity.rotationPitch);

            if (entity.isEntityAlive())
            {
                oldWorld.updateEntity(entity, false);
            }
        }
        else if (entity.dimension == 0)
        {
            d0 = MathHelper.clamp(d0 * 8.0D, newWorld.getWorldBorder().minX() + 16.0D, newWorld.getWorldBorder().maxX() - 16.0D);
            d1 = MathHelper.clamp(d1 * 8.0D, newWorld.getWorldBorder().minZ() + 16.0D, newWorld.getWorldBorder().maxZ() - 16.0D);
            entity.setLocationAndAngles(d0, entity.posY, d1, entity.rotationYaw, entity.rotationPitch);

            if (entity.isEntityAlive())
            {
                oldWorld.updateEntity(entity, false);
            }
        }
        else
        {
            BlockPos3 blockpos;

            // Any other target puts the entity at the new world's spawn point when leaving
            // dimension 1, otherwise at its entrance point, facing yaw 90.
            if (i == 1)
            {
                blockpos = newWorld.getSpawnPoint();
            }
            else
            {
                blockpos = newWorld.getEntrancePoint();
            }

            d0 = (double)blockpos.getX();
            entity.posY = (double)blockpos.getY();
            d1 = (double)blockpos.getZ();
            entity.setLocationAndAngles(d0, entity.posY, d1, 90.0F, 0.0F);

            if (entity.isEntityAlive())
            {
                oldWorld.updateEntity(entity, false);
            }
        }

        oldWorld.profiler.endSection();

        // Only when not leaving dimension 1 are the coordinates clamped to plus or minus 29999872,
        // the entity placed by the teleporter and spawned in the new world. Leaving dimension 1
        // just changes the world reference below.
        if (i != 1)
        {
            oldWorld.profiler.startSection(STRINGS[21]);
            // The int cast drops fractions before clamping, so 100.7 becomes 100.
            d0 = (double)MathHelper.clampInt((int)d0, -29999872, 29999872);
            d1 = (double)MathHelper.clampInt((int)d1, -29999872, 29999872);

            if (entity.isEntityAlive())
            {
                entity.setLocationAndAngles(d0, entity.posY, d1, entity.rotationYaw, entity.rotationPitch);
                newWorld.getTeleporter().placeInPortal(entity, f);
                newWorld.spawnEntity(entity);
                newWorld.updateEntity(entity, false);
            }

            oldWorld.profiler.endSection();
        }

        // The world reference is switched last, in every branch, after the old world has made its
        // updates.
        entity.setWorld(newWorld);
    }

    /**
     * Called every tick; every 600 ticks the player list is sent to all players.
     */
    public void onTick()
    {
        // The counter must pass 600, so the first send happens on the 601st call and the count
        // then restarts from 0.
        ++this.tickCounter;

        if (this.tickCounter > 600)
        {
            this.sendToAll(new PlayerInfoPacket(PlayerListAction.UPDATE_LATENCY, this.players));
            this.tickCounter = 0;
        }
    }

    public void sendToAll(Packet packet)
    {
        for (int i = 0; i < this.players.size(); ++i)
        {
            ((Entity6)this.players.get(i)).connection.sendPacket(packet);
        }
    }

    /**
     * Sends only to players whose dimension field equals i.
     */
    public void sendToDimension(Packet packet, int i)
    {
        for (int j = 0; j < this.players.size(); ++j)
        {
            Entity6 entityplayer = (Entity6)this.players.get(j);

            if (entityplayer.dimension == i)
            {
                entityplayer.connection.sendPacket(packet);
            }
        }
    }

    /**
     * Finds each team member by name among online players, skipping members who are offline and
     * the sender itself. A sender with no team sends nothing.
     */
    public void sendMessageToTeam(Player2 identifierIn, Component chat)
    {
        Team abstractteam = identifierIn.getTeam();

        if (abstractteam != null)
        {
            for (String s : abstractteam.getMemberNames())
            {
                Entity6 entityplayer = this.getPlayerByName(s);

                if (entityplayer != null && entityplayer != identifierIn)
                {
                    entityplayer.addChatMessage(chat);
                }
            }
        }
    }

    /**
     * A sender with no team broadcasts to everyone, including the server. Otherwise only players
     * on a different team receive it, including players with no team, so the sender's own team is
     * left out.
     */
    public void sendMessageToOtherTeams(Player2 identifierIn, Component chat)
    {
        Team abstractteam = identifierIn.getTeam();

        if (abstractteam == null)
        {
            this.sendMessage(chat);
        }
        else
        {
            for (int i = 0; i < this.players.size(); ++i)
            {
                Entity6 entityplayer = (Entity6)this.players.get(i);

                if (entityplayer.getTeam() != abstractteam)
                {
                    entityplayer.addChatMessage(chat);
                }
            }
        }
    }

    /**
     * Returns a string containing a list of all connected players
     */
    public String getPlayerNamesAsString()
    {
        // Puts the string table separator only between names; an empty list returns the empty
        // initial value.
        String s = "";

        for (int i = 0; i < this.players.size(); ++i)
        {
            if (i > 0)
            {
                s = s + STRINGS[11];
            }

            s = s + ((Entity6)this.players.get(i)).getName();
        }

        return s;
    }

    /**
     * Returns an array of the usernames of all connected players.
     */
    public String[] getPlayerNames()
    {
        // The array follows the order of the players list.
        String[] astring = new String[this.players.size()];

        for (int i = 0; i < this.players.size(); ++i)
        {
            astring[i] = ((Entity6)this.players.get(i)).getName();
        }

        return astring;
    }

    /**
     * Returns an array of the game profiles of all connected players.
     */
    public GameProfile[] getPlayerProfiles()
    {
        GameProfile[] agameprofile = new GameProfile[this.players.size()];

        for (int i = 0; i < this.players.size(); ++i)
        {
            agameprofile[i] = ((Entity6)this.players.get(i)).getGameProfile();
        }

        return agameprofile;
    }

    /**
     * Gets the userlist of banned players.
     */
    public ProfileBanList getBannedPlayers()
    {
        return this.bannedPlayers;
    }

    /**
     * Gets the userlist of banned ips.
     */
    public IpBanList getBannedIps()
    {
        return this.bannedIps;
    }

    /**
     * The new entry carries the server's current permission level.
     */
    public void addWhitelist(GameProfile profile)
    {
        this.whitelist.addEntry(new GameProfileEntry2(profile, this.server.getPermissionLevel()));
    }

    public void removeWhitelist(GameProfile profile)
    {
        this.whitelist.removeEntry(profile);
    }

    /**
     * With the whitelist off everyone passes; with it on, ops pass even when they are not on the
     * whitelist.
     */
    public boolean isWhitelisted(GameProfile profile)
    {
        return !this.whitelistEnforced || this.whitelist.hasEntry(profile) || this.ops.hasEntry(profile);
    }

    public boolean canJoin(GameProfile profile)
    {
        // && binds tighter than ||, so this is true for ops, for the single-player owner (name
        // ignoring case) when world 0 allows commands, or for any profile when allowCheats is set.
        return this.ops.hasEntry(profile) || this.server.isSinglePlayer() && this.server.worlds[0].getWorldInfo().areCommandsAllowed() && this.server.getOwnerName().equalsIgnoreCase(profile.getName()) || this.allowCheats;
    }

    public void sendToNearby(double x, double y, double z, double radius, int dimension, Packet packet)
    {
        // A null exception matches no listed player, so nobody is skipped.
        this.sendToNearbyExcept((Player2)null, x, y, z, radius, dimension, packet);
    }

    public void sendToNearbyExcept(Player2 identifierIn, double x, double y, double z, double radius, int dimension, Packet packet)
    {
        for (int i = 0; i < this.players.size(); ++i)
        {
            Entity6 entityplayer = (Entity6)this.players.get(i);

            if (entityplayer != identifierIn && entityplayer.dimension == dimension)
            {
                double d0 = x - entityplayer.posX;
                double d1 = y - entityplayer.posY;
                double d2 = z - entityplayer.posZ;

                // Compares squared distances to avoid a square root, and the test is strict: with
                // radius 4, a player 3 away gets the packet (9 < 16) and one exactly 4 away does
                // not.
                if (d0 * d0 + d1 * d1 + d2 * d2 < radius * radius)
                {
                    entityplayer.connection.sendPacket(packet);
                }
            }
        }
    }

    /**
     * Saves each listed player through savePlayer, so stats files are saved only for players that
     * have one loaded.
     */
    public void saveAllPlayers()
    {
        for (int i = 0; i < this.players.size(); ++i)
        {
            this.savePlayer((Entity6)this.players.get(i));
        }
    }

    public void addOp(GameProfile profile)
    {
        this.ops.addEntry(new ProfileEntry(profile));
    }

    public void removeOp(GameProfile profile)
    {
        this.ops.removeEntry(profile);
    }

    public ProfileCache getOpList()
    {
        return this.ops;
    }

    public String[] getOpNames()
    {
        return this.ops.getNames();
    }

    public GameProfileList getWhitelist()
    {
        return this.whitelist;
    }

    public String[] getWhitelistNames()
    {
        return this.whitelist.getNames();
    }

    public void onServerStop()
    {
    }

    /**
     * The border always comes from world 0, whatever worldIn is, while time and the game rule flag
     * come from worldIn. Weather packets are sent only while it rains.
     */
    public void sendWorldInfo(Entity6 player, World2 worldIn)
    {
        Viewport worldborder = this.server.worlds[0].getWorldBorder();
        player.connection.sendPacket(new PlayerPositionPacket(worldborder, UpdateKind.INITIALIZE));
        player.connection.sendPacket(new LongPairPacket(worldIn.getTotalWorldTime(), worldIn.getTimeOfDay(), worldIn.getGameRules().getBoolean(STRINGS[7])));

        if (worldIn.isRaining())
        {
            player.connection.sendPacket(new SPacketEntityEffect(1, 0.0F));
            player.connection.sendPacket(new SPacketEntityEffect(7, worldIn.getRainStrength(1.0F)));
            player.connection.sendPacket(new SPacketEntityEffect(8, worldIn.getThunderStrength(1.0F)));
        }
    }

    /**
     * Resends the inventory container, flags health for an update and resends the selected slot.
     */
    public void syncInventory(Entity6 playerIn)
    {
        playerIn.sendContainerToPlayer(playerIn.inventoryContainer);
        playerIn.setHealthUpdated();
        playerIn.connection.sendPacket(new ByteValuePacket(playerIn.inventory.currentItem));
    }

    /**
     * Returns the number of players on the server
     */
    public int getPlayerCount()
    {
        return this.players.size();
    }

    /**
     * Returns the maximum number of players allowed on the server.
     */
    public int getMaxPlayers()
    {
        return this.maxPlayers;
    }

    /**
     * Lists names from world 0's player storage, which can include players who are not online.
     */
    public String[] getKnownPlayerNames()
    {
        return this.server.worlds[0].getSaveHandler().getPlayerDataStorage().getSavedPlayerNames();
    }

    public void setWhitelistEnforced(boolean whitelist)
    {
        this.whitelistEnforced = whitelist;
    }

    /**
     * Uses exact string equality against each player's getAddress, so the caller must pass the
     * same format.
     */
    public List getPlayersByAddress(String address)
    {
        List<Entity6> list = Lists.newArrayList();

        for (Entity6 entityplayer : (List<Entity6>)this.players)
        {
            if (entityplayer.getAddress().equals(address))
            {
                list.add(entityplayer);
            }
        }

        return list;
    }

    public int getViewDistance()
    {
        return this.viewDistance;
    }

    public Server getServer()
    {
        return this.server;
    }

    public CompoundTag getHostPlayerData()
    {
        // Always returns null here.
        return null;
    }

    public void setGameType(ColorType mode)
    {
        this.gameType = mode;
    }

    /**
     * A previous player's mode wins over the configured default; if neither exists the manager's
     * mode is not set here. initializeGameType then always gets the world's game type.
     */
    private void applyGameType(Entity6 player, Entity6 oldPlayer, World world)
    {
        if (oldPlayer != null)
        {
            player.interactionManager.setGameType(oldPlayer.interactionManager.getGameType());
        }
        else if (this.gameType != null)
        {
            player.interactionManager.setGameType(this.gameType);
        }

        player.interactionManager.initializeGameType(world.getWorldInfo().getGameType());
    }

    public void setCommandsAllowed(boolean hasCheatsEnabled)
    {
        this.allowCheats = hasCheatsEnabled;
    }

    public void kickAllPlayers()
    {
        for (int i = 0; i < this.players.size(); ++i)
        {
            ((Entity6)this.players.get(i)).connection.kickPlayer(STRINGS[8]);
        }
    }

    /**
     * Sends to the server first, then to every player, with byte 1 for chat and 0 otherwise.
     */
    public void broadcastMessage(Component message, boolean isChat)
    {
        this.server.sendMessage(message);
        this.sendToAll(new ActionPacket2(message, (byte)(isChat ? 1 : 0)));
    }

    public void sendMessage(Component message)
    {
        this.broadcastMessage(message, true);
    }

    /**
     * Returns the cached stats for the UUID. On a miss it builds the UUID-named and name-named
     * paths under world 0's stats folder, loads the UUID-named file and caches it.
     */
    public StatsManager getPlayerData(Player2 player)
    {
        UUID uuid = player.getUniqueId();
        StatsManager playernbtmanager1 = uuid == null ? null : (StatsManager)this.playerDataManagers.get(uuid);

        if (playernbtmanager1 == null)
        {
            File file1 = new File(this.server.getWorld(0).getSaveHandler().getWorldDirectory(), STRINGS[5]);
            File file2 = new File(file1, uuid.toString() + STRINGS[6]);
            File file3 = new File(file1, player.getName() + STRINGS[6]);

            // Moves a stats file saved under the player's name to the UUID-based name.
            if (!file2.exists())
            {
                if (file3.exists() && file3.isFile())
                {
                    file3.renameTo(file2);
                }
            }

            playernbtmanager1 = new StatsManager(this.server, file2);
            playernbtmanager1.load();
            this.playerDataManagers.put(uuid, playernbtmanager1);
        }

        return playernbtmanager1;
    }

    /**
     * Sets the view distance and applies it to every loaded world.
     */
    public void setViewDistance(int viewDistanceIn)
    {
        // Stored before the world loop, so the getter returns the new value even when no worlds
        // exist yet; null worlds are skipped.
        this.viewDistance = viewDistanceIn;

        if (this.server.worlds != null)
        {
            for (World2 worldserver : this.server.worlds)
            {
                if (worldserver != null)
                {
                    worldserver.getPlayerChunkMap().setViewDistance(viewDistanceIn);
                }
            }
        }
    }

    /**
     * Gets the player by username.
     */
    public Entity6 getPlayerByName(String username)
    {
        // Case-insensitive linear scan that returns the first match or null.
        for (Entity6 entityplayer : (List<Entity6>)this.players)
        {
            if (entityplayer.getName().equalsIgnoreCase(username))
            {
                return entityplayer;
            }
        }

        return null;
    }

    public Entity6 getPlayerByUuid(UUID uuid)
    {
        // Map lookup; null when no player with that UUID is online.
        return (Entity6)this.playersByUuid.get(uuid);
    }

    /**
     * Builds the string table by XORing each character with one of five keys chosen by its index
     * modulo 5, so indices 0 and 5 share a key.
     */
    static
    {
        // Decodes the string table used throughout this class.
        String[] encoded = new String[] {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];

        for (int i = 0; i < encoded.length; ++i)
        {
            char[] chars = encoded[i].toCharArray();

            for (int j = 0; j < chars.length; ++j)
            {
                int key;

                switch (j % 5)
                {
                    case 0:
                        key = 70;
                        break;
                    case 1:
                        key = 18;
                        break;
                    case 2:
                        key = 52;
                        break;
                    case 3:
                        key = 48;
                        break;
                    default:
                        key = 60;
                        break;
                }

                chars[j] = (char)(chars[j] ^ key);
            }

            // Interned so that equal entries share one String instance.
            decoded[i] = new String(chars).intern();
        }

        // STRINGS is assigned before the file constants and the date format, which read from it.
        STRINGS = decoded;
        BANNED_PLAYERS_FILE = new File(STRINGS[26]);
        BANNED_IPS_FILE = new File(STRINGS[27]);
        WHITELIST_FILE = new File(STRINGS[25]);
        OPS_FILE = new File(STRINGS[23]);
        LOGGER = LogManager.getLogger();
        DATE_FORMAT = new SimpleDateFormat(STRINGS[24]);
    }

    /**
     * canJoin with an address delegates here and this delegates to checkLogin; a null result means
     * the login is allowed.
     */
    public String allowUserToConnect(SocketAddress address, GameProfile profile) {
        return this.checkLogin(address, profile);
    }

    /**
     * Unlike canJoin(GameProfile), which tests command rights, this overload returns a rejection
     * message or null.
     */
    public String canJoin(SocketAddress address, GameProfile profile) {
        return this.allowUserToConnect(address, profile);
    }

    public Entity6 createPlayer(GameProfile profile) {
        return this.getPlayerByProfile(profile);
    }

    public void initializeConnection(Connection2 connection, Entity6 player) {
        this.onPlayerJoin(connection, player);
    }

    /**
     * Refers to the same list object as players, so changes through either name are seen by both.
     */
    public final List playerEntities = this.players;

    public void send(Packet packet) {
        this.sendToAll(packet);
    }

    public void updatePlayerPosition(Entity6 player) {
        this.updateMovingPlayer(player);
    }

    public void preparePlayer(Entity6 player, World2 from) {
        this.addPlayerToChunk(player, from);
    }

    public void updateTimeAndWeather(Entity6 player, World2 world) {
        this.sendWorldInfo(player, world);
    }

    public void sendChatMessage(Component message, boolean isChat) {
        this.broadcastMessage(message, isChat);
    }

    public void broadcast(Component message) {
        this.sendMessage(message);
    }

    /**
     * canSendCommands and isOperator both give the result of canJoin(GameProfile), so allowCheats
     * makes every profile pass either check.
     */
    public boolean canSendCommands(GameProfile profile) {
        return this.canJoin(profile);
    }

    public boolean isOperator(GameProfile profile) {
        return this.canJoin(profile);
    }

    public ProfileBanList getBanList() {
        return this.getBannedPlayers();
    }

    public GameProfileList getProfileList() {
        return this.getWhitelist();
    }

    public void removeProfile(GameProfile profile) {
        this.removeWhitelist(profile);
    }

    public String[] getProfileNames() {
        return this.getWhitelistNames();
    }

    public void sendToAllNear(double x, double y, double z, double radius, int dimension, Packet packet) {
        this.sendToNearby(x, y, z, radius, dimension, packet);
    }

    public void sendToAllNearExcept(Player2 except, double x, double y, double z, double radius, int dimension, Packet packet) {
        this.sendToNearbyExcept(except, x, y, z, radius, dimension, packet);
    }

    /**
     * This overload always marks the message as chat.
     */
    public void broadcastMessage(Component message) {
        this.broadcastMessage(message, true);
    }

    public Entity6 getPlayer(UUID uuid) {
        return this.getPlayerByUuid(uuid);
    }

    public Entity6 getPlayer(String name) {
        return this.getPlayerByName(name);
    }

    public void broadcast(Packet packet) {
        this.sendToAll(packet);
    }

    public IpBanList getBannedIPs() {
        return this.getBannedIps();
    }

    public String formatPlayerNames() {
        return this.getPlayerNamesAsString();
    }

    /**
     * Goes through getPlayer(String) to getPlayerByName, so matching ignores case.
     */
    public Entity6 getPlayerByUsername(String name) {
        return this.getPlayer(name);
    }

    public Server getServerInstance() {
        return this.getServer();
    }
}
