/*
 * Checks that reloading a PageCache from a stub resource manager makes Translations give the
 * values of the language file it loaded. PACKS answers every location with one in-memory file
 * holding a comment line and two keys; the test reloads it with the code en_US, then reads a plain
 * key, a key with a format argument, and a key the file lacks.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import game.CollectionProvider;
import game.Resource;
import game.Translations;

/** A language loaded from the resource packs is what the game's texts are translated with. */
class LanguageReloadTest
{
    /** Resources of one namespace, each one the same language file. */
    private static final ResourceManager PACKS = new ResourceManager()
    {
        @Override
        public Set getResourceDomains()
        {
            // Only the namespace game is reported.
            return Collections.singleton("game");
        }

        @Override
        public Resource getResource(ResourceLocation location)
        {
            // Goes through getAllResources, so both lookups hand out the same file.
            return this.getAllResources(location).get(0);
        }

        @Override
        public List<Resource> getAllResources(ResourceLocation location)
        {
            return Collections.singletonList(new Resource()
            {
                public ResourceLocation getResourceLocation() { return location; }
                // A fresh stream on each call, as a read uses up a ByteArrayInputStream; the %s in
                // the second key is filled from the arguments passed to translate.
                public InputStream getInputStream() { return new ByteArrayInputStream("# a comment\ngreeting=Hello\nnamed.greeting=Hello, %s\n".getBytes(StandardCharsets.UTF_8)); }
                public boolean hasMetadata() { return false; }
                public CollectionProvider getMetadata(String section) { return null; }
                public String getResourcePackName() { return "test"; }
            });
        }
    };

    @Test
    void aReloadedLanguageTranslatesTheGamesTexts()
    {
        new PageCache(null, "en_US").onResourceManagerReload(PACKS);

        assertEquals("Hello", Translations.translate("greeting"));
        assertEquals("Hello, Alex", Translations.translate("named.greeting", new Object[] {"Alex"}));
        assertTrue(Translations.has("greeting"));
        // A key absent from the file comes back as the key itself, not as an error.
        assertEquals("no.such.key", Translations.translate("no.such.key"));
    }
}
