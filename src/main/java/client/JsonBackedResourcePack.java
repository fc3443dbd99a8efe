/*
 * Wraps one resource's data stream and an optional metadata stream behind the Resource interface.
 * The first getMetadata call parses the metadata into a JsonObject, and the GsonRegistry then
 * turns each requested section name into a CollectionProvider. equals and hashCode compare only
 * the pack name and location.
 */
package client;

import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import game.CollectionProvider;
import game.Resource;
import game.GsonRegistry;

public class JsonBackedResourcePack implements Resource {
    /**
     * Raw map keyed by section name; getMetadata checks it before falling back to deserialization.
     */
    private final Map cache = Maps.newHashMap();
    private final String name;
    private final ResourceLocation location;
    private final InputStream inputStream;
    private final InputStream metaStream;
    private final GsonRegistry gson;
    private boolean parsed;
    private JsonObject json;

    public JsonBackedResourcePack(String name, ResourceLocation location, InputStream inputStream, InputStream metaStream, GsonRegistry gson) {
        this.name = name;
        this.location = location;
        this.inputStream = inputStream;
        this.metaStream = metaStream;
        this.gson = gson;
    }

    @Override
    public ResourceLocation getResourceLocation() {
        return location;
    }

    @Override
    public InputStream getInputStream() {
        return inputStream;
    }

    @Override
    public boolean hasMetadata() {
        return metaStream != null;
    }

    @Override
    public CollectionProvider getMetadata(String s) {
        // Without a metadata stream there is nothing to parse, so every section lookup returns
        // null.
        if (!hasMetadata()) {
            return null;
        }

        // The metadata JSON is read at most once
        if (json == null && !parsed) {
            // The flag is set before the attempt, so if the parser throws, later calls do not
            // retry and json stays null.
            parsed = true;
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(metaStream));
                json = new JsonParser().parse(reader).getAsJsonObject();
            } finally {
                // Closing the reader also closes metaStream, so the stream is consumed once and
                // cannot be read again.
                IOUtils.closeQuietly(reader);
            }
        }

        CollectionProvider collectionProvider = (CollectionProvider) cache.get(s);
        if (collectionProvider == null) {
            collectionProvider = gson.deserialize(s, json);
        }
        return collectionProvider;
    }

    @Override
    public String getResourcePackName() {
        return name;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JsonBackedResourcePack)) {
            return false;
        }
        JsonBackedResourcePack other = (JsonBackedResourcePack) o;
        // Two packs are equal when both location and name match, with null matching only null; the
        // streams and parse state are ignored.
        return (location != null ? location.equals(other.location) : other.location == null) &&
                (name != null ? name.equals(other.name) : other.name == null);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the same two fields as equals, so equal packs get equal hash codes.
        int result = name == null ? 0 : name.hashCode();
        return (31 * result) + (location == null ? 0 : location.hashCode());
    }
}
