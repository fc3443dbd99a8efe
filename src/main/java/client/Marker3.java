/*
 * Gson JSON deserializer that can also report a name.
 */
package client;

import com.google.gson.JsonDeserializer;

public interface Marker3 extends JsonDeserializer {
	String getName();
}
