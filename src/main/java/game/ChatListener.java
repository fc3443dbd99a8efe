/*
 * Receives the chat library's asynchronous callbacks and turns each outcome into a state change on
 * the owning ChatController. The initialization and shutdown callbacks first update controller
 * state and settings, then pass the raw error code to the controller's optional listener, logging
 * any exception it throws. Emoticon downloads are forwarded only when they succeed.
 */
package game;

import tv.twitch.ErrorCode;
import tv.twitch.chat.IChatAPIListener;

class ChatListener implements IChatAPIListener {
   final ChatController controller;
   /**
    * Format strings for the shutdown log messages: index 0 takes the error text from a failed core
    * shutdown, index 1 takes the failed chat shutdown code.
    */
   private static final String[] MESSAGES = new String[]{decode(""), decode("")};

   // Strings are stored XOR-encoded and decoded once at class load.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 96;
               break;
            case 1:
               key = 19;
               break;
            case 2:
               key = 1;
               break;
            case 3:
               key = 60;
               break;
            default:
               key = 99;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   ChatListener(ChatController controller) {
      this.controller = controller;
   }

   public void chatInitializationCallback(ErrorCode code) {
      if (!ErrorCode.succeeded(code)) {
         this.controller.setState(ChatState.STATE_FAILED);
      } else {
         // The intervals are applied only after a successful initialization, before the controller
         // finishes setup and reports ready.
         this.controller.chat.setMessageFlushInterval(this.controller.messageFlushInterval);
         this.controller.chat.setUserChangeEventInterval(this.controller.userChangeEventInterval);
         this.controller.finishInitialization();
         this.controller.setState(ChatState.STATE_READY);
      }

      // The listener hears the outcome in both branches, and catching here keeps its exceptions
      // from escaping into the chat library's callback.
      try {
         if (this.controller.listener != null) {
            this.controller.listener.onInitialized(code);
         }

      } catch (Exception e) {
         this.controller.logError(e.toString());
      }
   }

   public void chatShutdownCallback(ErrorCode code) {
      if (!ErrorCode.succeeded(code)) {
         // A failed shutdown leaves chat running, so the state returns to ready rather than
         // uninitialized.
         this.controller.setState(ChatState.STATE_READY);
         this.controller.logError(String.format(MESSAGES[1], code));
      } else {
         // Core shutdown runs only after chat has shut down. If it fails, the failure is logged
         // but the state still becomes uninitialized.
         ErrorCode result = this.controller.core.shutdown();
         if (ErrorCode.failed(result)) {
            String s = ErrorCode.getString(result);
            this.controller.logError(String.format(MESSAGES[0], s));
         }

         this.controller.setState(ChatState.STATE_UNINITIALIZED);
      }

      try {
         if (this.controller.listener != null) {
            this.controller.listener.onShutdown(code);
         }

      } catch (Exception e) {
         this.controller.logError(e.toString());
      }
   }

   public void chatEmoticonDataDownloadCallback(ErrorCode code) {
      if (ErrorCode.succeeded(code)) {
         this.controller.onEmoticonDataReady();
      }

   }
}
