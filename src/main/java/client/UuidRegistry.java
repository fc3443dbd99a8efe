/*
 * Gson TypeAdapter that writes each object as the string its factory's toKey gives, and reads it
 * back by looking that string up in the HashMap passed to the constructor. JSON null maps to null
 * in both directions.
 */
package client;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

class UuidRegistry extends TypeAdapter {
   final CustomTypeAdapterFactory owner;
   private final HashMap map;

   UuidRegistry(CustomTypeAdapterFactory factory, HashMap map) {
      this.owner = factory;
      this.map = map;
   }

   public void write(JsonWriter writer, Object value) throws IOException {
      if (value == null) {
         writer.nullValue();
         if (Config.mode == 0) {
            return;
         }
      }

      writer.value(this.owner.toKey(value));
   }

   public Object read(JsonReader reader) throws IOException {
      Object result = reader.peek();
      if (Config.mode == 0) {
         if (result == JsonToken.NULL) {
            reader.nextNull();
            return null;
         }

         // A string with no entry in the map reads back as null, the same as a JSON null.
         result = this.map.get(reader.nextString());
      }

      return result;
   }
}
