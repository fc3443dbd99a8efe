/*
 * Caches game profiles by lowercase name and by UUID, keeps them in recency order, and persists
 * them as JSON. Name lookups drop expired entries, fall back to the server's profile repository or
 * an offline-built profile, move hits to the front and rewrite the file. The two maps share each
 * CacheEntry and lruProfiles holds the same profiles most recent first, so addProfile and the
 * eviction in getProfileByName update all three together. The file is read at construction and
 * written with at most 1000 entries.
 */
package game;

import com.google.common.base.Charsets;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import client.CacheEntry;
import client.CacheEntrySerializer;

public class UserCache2 {
    /**
     * Keys are names lowered with Locale.ROOT, so lookups ignore case.
     */
    private final Map profilesByName = Maps.newHashMap();
    private final Map profilesByUuid = Maps.newHashMap();
    /**
     * Most recently used profile first; save keeps only the first 1000.
     */
    private final LinkedList lruProfiles = Lists.newLinkedList();

    private final Server server;
    protected final Gson gson;
    private final File file;
    public static final SimpleDateFormat DATE_FORMAT;
    private static final ParameterizedType TYPE;
    private static final String DATE_PATTERN;

    public UserCache2(Server server, File file) {
        this.server = server;
        this.file = file;
        GsonBuilder builder = new GsonBuilder();
        // Used by gson in both load and save, so it must be registered before the load call below.
        builder.registerTypeHierarchyAdapter(CacheEntry.class, new CacheEntrySerializer(this, null));
        gson = builder.create();
        load();
    }

    private static GameProfile findProfileByName(Server server, String name) {
        final GameProfile[] result = new GameProfile[1];
        ProfileLookupCallback callback = new ProfileCallback(result);

        server.getProfileRepository().findProfilesByNames(new String[]{name}, Agent.MINECRAFT, callback);

        // Offline servers get a profile built from the name alone when the repository finds
        // nothing; it is passed through the same callback the repository lookup used.
        if (!server.isOnlineMode() && result[0] == null) {
            UUID uuid = Player2.getUUID(new GameProfile(null, name));
            GameProfile gameProfile = new GameProfile(uuid, name);

            callback.onProfileLookupSucceeded(gameProfile);
        }

        return result[0];
    }

    public void addProfile(GameProfile profile) {
        addProfile(profile, null);
    }

    private void addProfile(GameProfile profile, Date expiration) {
        UUID uuid = profile.getId();

        if (expiration == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // Field 2 is Calendar.MONTH, so a default entry expires one month after it is added.
            calendar.add(2, 1);
            expiration = calendar.getTime();
        }

        String name = profile.getName().toLowerCase(Locale.ROOT);
        CacheEntry entry = new CacheEntry(this, profile, expiration, null);

        // A known UUID may arrive under a new name, so the old name key is dropped before the new
        // one is stored; otherwise the stale name would still resolve.
        if (this.profilesByUuid.containsKey(uuid)) {
            CacheEntry oldEntry = (CacheEntry) this.profilesByUuid.get(uuid);
            this.profilesByName.remove(oldEntry.getProfile().getName().toLowerCase(Locale.ROOT));
            this.profilesByUuid.put(uuid, entry);
            this.profilesByName.put(profile.getName().toLowerCase(Locale.ROOT), entry);
            this.lruProfiles.remove(oldEntry.getProfile());
            this.lruProfiles.addFirst(profile);
        } else {
            this.profilesByUuid.put(uuid, entry);
            this.profilesByName.put(name, entry);
            this.lruProfiles.addFirst(profile);
        }
    }

    public GameProfile getProfileByName(String name) {
        String lowerName = name.toLowerCase(Locale.ROOT);
        CacheEntry entry = (CacheEntry) this.profilesByName.get(lowerName);

        // Expiry is checked only here; an expired entry is removed from all three structures and
        // looked up again.
        if (entry != null && new Date().getTime() >= entry.getExpirationDate().getTime()) {
            this.profilesByUuid.remove(entry.getProfile().getId());
            this.profilesByName.remove(entry.getProfile().getName().toLowerCase(Locale.ROOT));
            this.lruProfiles.remove(entry.getProfile());
            entry = null;
        }

        if (entry == null) {
            GameProfile foundProfile = findProfileByName(this.server, lowerName);

            if (foundProfile != null) {
                this.addProfile(foundProfile);
                entry = (CacheEntry) this.profilesByName.get(lowerName);
            }

            // The file is rewritten on every call, hit or miss.
            this.save();
        } else {
            GameProfile profile = entry.getProfile();
            this.lruProfiles.remove(profile);
            this.lruProfiles.addFirst(profile);
            this.save();
        }

        // Null when the cache missed and the lookup found nothing.
        return entry == null ? null : entry.getProfile();
    }

    public String[] getAllNames() {
        // May include expired names, since expiry is not checked here.
        ArrayList names = Lists.newArrayList(this.profilesByName.keySet());
        String[] result = new String[names.size()];
        return (String[]) names.toArray(result);
    }

    /**
     * Unlike getEntryByUuid, this read does not change the recency order.
     */
    public GameProfile getProfileByUuid(UUID uuid) {
        CacheEntry entry = (CacheEntry) this.profilesByUuid.get(uuid);
        return entry == null ? null : entry.getProfile();
    }

    private CacheEntry getEntryByUuid(UUID uuid) {
        CacheEntry entry = (CacheEntry) this.profilesByUuid.get(uuid);

        if (entry != null) {
            GameProfile profile = entry.getProfile();
            this.lruProfiles.remove(profile);
            this.lruProfiles.addFirst(profile);
        }

        return entry;
    }

    public void load() {
        BufferedReader reader = null;

        List entries;

        try {
            reader = Files.newReader(this.file, Charsets.UTF_8);
            // Only a missing file is caught, leaving the cache as it was; other read or parse
            // failures propagate to the caller.
            entries = (List) this.gson.fromJson(reader, TYPE);
        } catch (FileNotFoundException e) {
            return;
        } finally {
            IOUtils.closeQuietly(reader);
        }

        // A null result also leaves the cache untouched; otherwise it is cleared and rebuilt.
        if (entries != null) {
            this.profilesByName.clear();
            this.profilesByUuid.clear();
            this.lruProfiles.clear();
            // The file is most recent first and addProfile pushes to the front, so reversing keeps
            // the order: file A, B, C is added as C, B, A and ends as A, B, C.
            entries = Lists.reverse(entries);
            Iterator iterator = entries.iterator();

            while (iterator.hasNext()) {
                CacheEntry entry = (CacheEntry) iterator.next();

                if (entry != null) {
                    this.addProfile(entry.getProfile(), entry.getExpiration());
                }
            }
        }
    }

    public void save() {
        String json = this.gson.toJson(this.getTopEntries(1000));
        BufferedWriter writer = null;

        try {
            // Write errors other than a missing path are ignored; the writer is closed either way.
            writer = Files.newWriter(this.file, Charsets.UTF_8);
            writer.write(json);
        } catch (FileNotFoundException e) {
            return;
        } catch (IOException e) {
            ;
        } finally {
            IOUtils.closeQuietly(writer);
        }
    }

    private List getTopEntries(int limit) {
        ArrayList entries = Lists.newArrayList();
        // The limited view is copied first because getEntryByUuid reorders lruProfiles, which
        // would break a live iterator.
        Iterator iterator = Lists.newArrayList(Iterators.limit(this.lruProfiles.iterator(), limit)).iterator();

        while (iterator.hasNext()) {
            GameProfile profile = (GameProfile) iterator.next();
            CacheEntry entry = this.getEntryByUuid(profile.getId());

            if (entry != null) {
                entries.add(entry);
            }
        }

        return entries;
    }

    // The date pattern is stored XOR-masked and unmasked on class load.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        // Each character is XORed with one of five keys picked by index modulo 5, so index 6 uses
        // key 41, and the result is interned.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 32;
                    break;
                default:
                    key = 117;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        // Runs before any instance exists, so the date format and the list type load passes to
        // gson are ready for the serializer and for load.
        DATE_PATTERN = decode("");
        DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN);
        TYPE = new EntryListTypeToken();
    }

    /**
     * Another name for the same SimpleDateFormat instance; declared after the static block, so
     * DATE_FORMAT is already set here.
     */
    public static final SimpleDateFormat dateFormat = DATE_FORMAT;

    public GameProfile getGameProfileForUsername(String name) {
        return this.getProfileByName(name);
    }

    public void addEntry(GameProfile profile) {
        this.addProfile(profile);
    }
}
