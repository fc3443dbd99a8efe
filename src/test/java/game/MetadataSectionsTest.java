package game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import client.CountedTarget;

/**
 * The resource metadata registry that the game reads its packs' metadata through: it knows the section readers.
 * Their section names are hidden (empty), so they all stand under the same name and the one filed last, the pack
 * section (a description and a format number), reads it.
 */
class MetadataSectionsTest {

    @Test
    void theRegistryReadsAPackSection() {
        // The section key and its one field are both empty, like the hidden names; the value 1 is
        // read both as the format number and as the description.
        JsonObject json = new JsonParser().parse("{\"\": {\"\": 1}}").getAsJsonObject();

        CountedTarget pack = (CountedTarget) new GsonRegistry().deserialize("", json);

        assertEquals(1, pack.getCount());
        assertEquals("1", pack.getDescription().getText());
    }
}
