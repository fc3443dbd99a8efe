package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import game.Direction3;
import org.junit.jupiter.api.Test;

/** The game's Gson writes enum constants by their lower-case names and reads them back; an unknown name reads as null. */
class EnumNameAdapterTest {
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new CustomTypeAdapterFactory()).create();

    @Test
    void writesAndReadsLowerCaseNames() {
        // Written by its lower-case name, not NORTH.
        assertEquals("\"north\"", this.gson.toJson(Direction3.NORTH, Direction3.class));
        assertEquals(Direction3.UP, this.gson.fromJson("\"up\"", Direction3.class));
    }

    @Test
    void nullAndUnknownNames() {
        assertEquals("null", this.gson.toJson(null, Direction3.class));
        assertNull(this.gson.fromJson("null", Direction3.class));
        // Only lower-case names are read: the constant's own name gives null, not NORTH.
        assertNull(this.gson.fromJson("\"NORTH\"", Direction3.class));
    }
}
