package Lanbelia;

import client.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import Brarolix.JsonDataParser;
import client.LibraryList;
import client.ResponseCallback;

/**
 * Told when a player's item list has been downloaded: parses it and files it for the player in
 * place of the empty list that stood in while it loaded. When the download fails, the player keeps
 * the empty list, which draws nothing.
 */
class DownloadReceiver implements ResponseCallback {
   private final String player;

   DownloadReceiver(String player) {
      this.player = player;
   }

   @Override
   public void onResponse(String url, byte[] bytes, Exception exception) {
      if(bytes == null) {
         Log.warn(url + ": " + exception);
         return;
      }

      try {
         JsonElement json = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
         LibraryList list = new JsonDataParser(this.player).parse(json);
         list.setEnabled(true);
         ConfigStore.put(this.player, list);
      } catch(Exception e) {
         Log.warn(url + ": " + e.getClass().getName() + ": " + e.getMessage());
      }
   }
}
