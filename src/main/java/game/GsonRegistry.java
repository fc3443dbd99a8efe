/*
 * Links each metadata section name to a reader and the type that reader produces, then turns that
 * section of a JSON object into the type using one Gson built from every registered reader. The
 * constructor puts two hierarchy adapters, a factory and four section readers on one shared
 * builder. register adds a binding and an adapter to that builder and drops the cached Gson.
 * deserialize builds the Gson lazily on its first use after any change. A section is read only
 * when the JSON holds it as an object and a reader of that name is registered.
 */
package game;

import java.util.Map;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import chat.Style2;
import chat.StyleAdapter;
import client.Component;
import client.CustomTypeAdapterFactory;
import client.Marker3;
import client.AnimationMetadata;
import client.ListOptions;
import client.CountedTarget;
import client.ResultJsonAdapter;
import client.SpawnConfigAdapter;
import Lanbelia.SettingsDeserializer;
import mod.EntrySetDeserializer;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ComponentAdapter;

/**
 * Reads the sections of a resource pack's metadata: each section name has a reader and the type it
 * reads into.
 */
public class GsonRegistry {
	/**
	 * Keyed by the reader's own name, so a second reader with the same name replaces the first
	 * binding.
	 */
	private final Map<String, AdapterBinding> bindings = Maps.newHashMap();
	private final GsonBuilder builder = new GsonBuilder();
	private Gson gson;

	public GsonRegistry() {
		this.builder.registerTypeHierarchyAdapter(Component.class, new ComponentAdapter());
		this.builder.registerTypeHierarchyAdapter(Style2.class, new StyleAdapter());
		this.builder.registerTypeAdapterFactory(new CustomTypeAdapterFactory());
		this.register(new SettingsDeserializer(), ListOptions.class);
		this.register(new SpawnConfigAdapter(), AnimationMetadata.class);
		this.register(new EntrySetDeserializer(), CollectionHolder.class);
		this.register(new ResultJsonAdapter(), CountedTarget.class);
	}

	/** Lets the section of the reader's name be read into the given type. */
	public void register(Marker3 marker, Class type) {
		this.bindings.put(marker.getName(), new AdapterBinding(this, marker, type, null));
		this.builder.registerTypeAdapter(type, marker);
		// A Gson already built would not know the new adapter, so clearing it makes the next
		// deserialize build a new one.
		this.gson = null;
	}

	/** The section of the given name in the metadata, or null when the metadata has none. */
	public CollectionProvider deserialize(String section, JsonObject json) {
		if (section == null) {
			throw new IllegalArgumentException("no section name given");
		}
		// A missing section is not an error; a present section that is not an object is.
		if (!json.has(section)) {
			return null;
		}
		if (!json.get(section).isJsonObject()) {
			throw new IllegalArgumentException("section " + section + " is not an object: " + json.get(section));
		}
		AdapterBinding binding = this.bindings.get(section);
		if (binding == null) {
			throw new JsonParseException("no reader for section " + section);
		}
		if (this.gson == null) {
			this.gson = this.builder.create();
		}
		// Only the section's own object is handed to Gson, read as the bound type.
		return (CollectionProvider) this.gson.fromJson(json.getAsJsonObject(section), binding.type);
	}
}
