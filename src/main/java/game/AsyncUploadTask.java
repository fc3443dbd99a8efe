/*
 * Posts a byte body with headers to a URL on its own thread through Downloader.post, then calls
 * the callback once: with a null exception on success, or with the thrown exception on failure.
 */
package game;

import java.util.Map;
import client.UploadCallback;

public class AsyncUploadTask extends Thread {
   private String url;
   private Map headers;
   private byte[] body;
   private UploadCallback callback;

   public AsyncUploadTask(String url, Map headers, byte[] body, UploadCallback cb) {
      this.url = url;
      this.headers = headers;
      this.body = body;
      this.callback = cb;
   }

   @Override
   public void run() {
      try {
         Downloader.post(this.url, this.headers, this.body);
         callback.onComplete(this.url, this.body, null);
      } catch (Exception e) {
         callback.onComplete(this.url, this.body, e);
      }
   }
}
