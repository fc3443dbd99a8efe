/*
 * Each test boots the TestWorld and builds a FolderServer on a new temporary directory without
 * starting it, then works on its profile cache or its player list. They check that an offline name
 * lookup builds a profile from the name alone, and that a second entry with the same UUID replaces
 * the cached name. They also check how the whitelist and the operators list admit players and
 * grant commands.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import org.junit.jupiter.api.Test;

/** The server's profiles: the name lookup of its profile cache, and the player list's list of admitted players. */
class PlayerProfilesTest {

    @Test
    void offlineNameLookupGivesTheOfflineProfile() throws Exception {
        TestWorld.boot();
        FolderServer server = new FolderServer(Files.createTempDirectory("saves").toFile(), 1L);

        // the profile service signs nobody in: the lookup fails, and an offline server makes the profile from the name
        GameProfile profile = server.getProfileCache().getGameProfileForUsername("alex");

        assertEquals("alex", profile.getName());
        // The expected id comes from Player2.getUUID on a profile with a null id, so the lookup's
        // id depends only on the name.
        assertEquals(Player2.getUUID(new GameProfile((UUID) null, "alex")), profile.getId());
    }

    @Test
    void aRenamedProfileReplacesItsCachedEntry() throws Exception {
        TestWorld.boot();
        UserCache2 cache = new FolderServer(Files.createTempDirectory("saves").toFile(), 1L).getProfileCache();
        UUID id = UUID.randomUUID();
        cache.addEntry(new GameProfile(id, "alex"));

        // Same UUID as before with a new name; the later entry is the one a UUID lookup returns.
        cache.addEntry(new GameProfile(id, "steve"));

        assertEquals("steve", cache.getProfileByUuid(id).getName());
    }

    @Test
    void enforcedListAdmitsThePlayerOnceListed() throws Exception {
        TestWorld.boot();
        ParticleManager players = new FolderServer(Files.createTempDirectory("saves").toFile(), 1L).getPlayerList();
        GameProfile profile = new GameProfile(UUID.randomUUID(), "alex");
        players.setWhitelistEnforced(true);
        // With the whitelist enforced, a profile on neither list is not admitted.
        assertFalse(players.isWhitelisted(profile));

        // Only the operators list is changed, yet isWhitelisted must then be true and getOpNames
        // must hold exactly one name.
        players.addOp(profile);

        assertTrue(players.isWhitelisted(profile));
        assertArrayEquals(new String[] {"alex"}, players.getOpNames());
    }

    @Test
    void onlyTheOperatorsListGivesCommandRights() throws Exception {
        TestWorld.boot();
        ParticleManager players = new FolderServer(Files.createTempDirectory("saves").toFile(), 1L).getPlayerList();
        GameProfile profile = new GameProfile(UUID.randomUUID(), "alex");

        players.addWhitelist(profile);
        // Being whitelisted alone gives no command rights; adding the same profile as operator
        // does.
        assertFalse(players.canSendCommands(profile));

        players.addOp(profile);
        assertTrue(players.canSendCommands(profile));
    }
}
