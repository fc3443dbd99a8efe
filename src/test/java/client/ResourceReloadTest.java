package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import game.GsonRegistry;

/**
 * The game's resource manager: a listener registered with it is told at once, and again each time the packs are
 * loaded anew.
 */
class ResourceReloadTest {

    @Test
    void aRegisteredListenerHearsEachReload() {
        EnchantmentListener manager = new MultiResourceManager(new GsonRegistry());
        List<Object> heard = new ArrayList<>();

        manager.registerReloadListener(heard::add);
        manager.reloadResources(Collections.<ResourcePack>emptyList());

        // The listener hears once on registering and once on the reload.
        assertEquals(2, heard.size());
        // The second call hands the listener the manager itself.
        assertSame(manager, heard.get(1));
        // Loading an empty list of packs leaves no domains.
        assertEquals(0, manager.getResourceDomains().size());
    }
}
