/*
 * Holds a GsonRegistry, a Marker3 and a Class together; the four-argument constructor ignores its
 * last argument and delegates.
 */
package game;

import client.Marker3;

class AdapterBinding {
   final Marker3 marker;
   final Class type;
   final GsonRegistry gson;

   private AdapterBinding(GsonRegistry gson, Marker3 marker, Class type) {
      this.gson = gson;
      this.marker = marker;
      this.type = type;
   }

   AdapterBinding(GsonRegistry gson, Marker3 marker, Class type, Object unused) {
      this(gson, marker, type);
   }
}
