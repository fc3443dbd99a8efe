/*
 * Shows a screen explaining why streaming cannot start, and offers a way back to the screen that
 * opened it. The static show method checks renderer support, streamer type, readiness, a client
 * property, login and the streamer's error code in a fixed order. It builds a screen for the first
 * check that fails, sometimes with extra detail lines. initGui wraps the message once and lays out
 * the buttons, and drawScreen centres the text vertically. Either button returns to the parent
 * screen; button 1 first tries to open a web page chosen by the error type.
 */
package game;
import client.StreamState;
import client.Minecraft2;

import com.google.common.collect.Lists;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLContext;

import tv.twitch.ErrorCode;
import client.Button2;
import client.GlStateManager2;
import client.GuiScreen2;
import client.NoOpStreamer;
import client.Streamer;
import client.Translator;
import client.Component;
import client.ChatMessage2;

public class ErrorScreen extends GuiScreen2 {
   /**
    * Used only to log failures from openUrl.
    */
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * Heading drawn two font lines above the wrapped text.
    */
   private final Component message;
   /**
    * Filled only on the first initGui call, so later re-inits do not add the lines again.
    */
   private final List textLines;
   private final GuiScreen2 parent;
   private final ErrorType type;
   /**
    * May be null; every element must be a ChatMessage2 because initGui casts each one.
    */
   private final List extraLines;
   private static final String[] STRINGS;

   public ErrorScreen(GuiScreen2 parent, ErrorType type, List extraLines) {
      this.message = new ChatMessage2(STRINGS[16], new Object[0]);
      this.textLines = Lists.newArrayList();
      this.parent = parent;
      this.type = type;
      this.extraLines = extraLines;
   }

   public ErrorScreen(GuiScreen2 parent, ErrorType type) {
      this(parent, type, (List)null);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawDefaultBackground();
      // Centres the text block around 85% of the height, with a floor of 50. With height 480, four
      // lines and fontHeight 9, this gives 204 - 18 = 186.
      int y = Math.max((int)((double)this.height * 0.85D / 2.0D - (double)((float)(this.textLines.size() * this.fontRenderer.fontHeight) / 2.0F)), 50);
      // 16777215 is 0xFFFFFF (white); the body text below uses 0xA0A0A0 (grey).
      this.drawCenteredString(this.fontRenderer, this.message.getFormattedText(), this.width / 2, y - this.fontRenderer.fontHeight * 2, 16777215);

      String line;
      // y moves down one font line after each line is drawn.
      for(Iterator iterator = this.textLines.iterator(); iterator.hasNext(); y += this.fontRenderer.fontHeight) {
         line = (String)iterator.next();
         this.drawCenteredString(this.fontRenderer, line, this.width / 2, y, 10526880);
      }

      // The superclass draws the buttons on top of the text.
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   @Override
   protected void actionPerformed(Button2 button) {
      if(button.enabled) {
         // Only button 1 opens a page. Error types that map to cases 1-2 or 5-7 share a URL, and
         // the default case opens nothing.
         if(button.id == 1) {
            // Case numbers come from the lookup table of the error type's ordinal.
            switch(SwitchMaps.errorType[this.type.ordinal()]) {
            case 1:
            case 2:
               this.openUrl(STRINGS[10]);
               break;
            case 3:
               this.openUrl(STRINGS[8]);
               break;
            case 4:
               this.openUrl(STRINGS[7]);
               break;
            case 5:
            case 6:
            case 7:
               this.openUrl(STRINGS[9]);
               break;
            default:
               break;
            }
         }

         // Runs for both buttons, and after openUrl, because openUrl never throws.
         this.mc.displayGuiScreen(this.parent);
      }

   }

   /**
    * Uses reflection: loads a class by name, calls its static no-argument method to get an
    * instance, then calls an instance method with the URI.
    */
   private void openUrl(String url) {
      try {
         Class desktopClass = Class.forName(STRINGS[13]);
         Object desktop = desktopClass.getMethod(STRINGS[12], new Class[0]).invoke((Object)null, new Object[0]);
         desktopClass.getMethod(STRINGS[14], new Class[]{URI.class}).invoke(desktop, new Object[]{new URI(url)});
      } catch (Throwable throwable) {
         LOGGER.error(STRINGS[15], throwable);
      }

   }

   @Override
   public void initGui() {
      if(this.textLines.isEmpty()) {
         // Wraps the text to 75% of the screen width (width 400 gives 300). The width at the first
         // init fixes the wrapping.
         this.textLines.addAll(this.fontRenderer.splitToWidth(this.type.getMessage().getFormattedText(), (int)((float)this.width * 0.75F)));
         if(this.extraLines != null) {
            // A blank line separates the type's message from the detail lines.
            this.textLines.add("");
            Iterator iterator = this.extraLines.iterator();

            while(iterator.hasNext()) {
               ChatMessage2 line = (ChatMessage2)iterator.next();
               this.textLines.add(line.getUnformattedText());
            }
         }
      }

      // With an action there are two 150-wide buttons with a 10-pixel gap; at width 400 they sit
      // at x 45 and 205. Without an action, button 0 is centred at width/2 - 75.
      if(this.type.getAction() != null) {
         this.buttonList.add(new Button2(0, this.width / 2 - 155, this.height - 50, 150, 20, Translator.format(STRINGS[11], new Object[0])));
         this.buttonList.add(new Button2(1, this.width / 2 - 155 + 160, this.height - 50, 150, 20, Translator.format(this.type.getAction().getFormattedText(), new Object[0])));
      } else {
         this.buttonList.add(new Button2(0, this.width / 2 - 75, this.height - 50, 150, 20, Translator.format(STRINGS[11], new Object[0])));
      }

   }

   @Override
   public void onGuiClosed() {
   }

   public static void show(GuiScreen2 parent) {
      Minecraft2 mc = Minecraft2.getMinecraft();
      Streamer client = mc.getTwitchStream();
      // Renderer support is checked first. The details hold the GL_VERSION string (7938 is 0x1F02)
      // and three extension flags.
      if(!GlStateManager2.framebufferSupported) {
         ArrayList details = Lists.newArrayList();
         details.add(new ChatMessage2(STRINGS[4], new Object[]{GL11.glGetString(7938)}));
         details.add(new ChatMessage2(STRINGS[3], new Object[]{Boolean.valueOf(GLContext.getCapabilities().GL_EXT_blend_func_separate)}));
         details.add(new ChatMessage2(STRINGS[5], new Object[]{Boolean.valueOf(GLContext.getCapabilities().GL_ARB_framebuffer_object)}));
         details.add(new ChatMessage2(STRINGS[0], new Object[]{Boolean.valueOf(GLContext.getCapabilities().GL_EXT_framebuffer_object)}));
         mc.displayGuiScreen(new ErrorScreen(parent, ErrorType.UNSUPPORTED_RENDERER, details));
      } else if(client instanceof NoOpStreamer) {
         // For a NoOpStreamer, a substring in its stored error's message selects INVALID_USERNAME;
         // any other message gives STREAM_EXCEPTION.
         if(((NoOpStreamer)client).getError().getMessage().contains(STRINGS[2])) {
            mc.displayGuiScreen(new ErrorScreen(parent, ErrorType.INVALID_USERNAME));
            return;
         }

         mc.displayGuiScreen(new ErrorScreen(parent, ErrorType.STREAM_EXCEPTION));
      } else if(!client.isReady() && client.getErrorCode() == ErrorCode.TTV_EC_OS_TOO_OLD) {
         // OS types mapped to cases 1 and 2 get their own error types; every other OS falls to
         // OS_TOO_OLD_OTHER.
         switch(SwitchMaps.osType[OsUtil.getOsType().ordinal()]) {
         case 1:
            mc.displayGuiScreen(new ErrorScreen(parent, ErrorType.OS_TOO_OLD_PRIMARY));
            break;
         case 2:
            mc.displayGuiScreen(new ErrorScreen(parent, ErrorType.OS_TOO_OLD_SECONDARY));
            break;
         default:
            mc.displayGuiScreen(new ErrorScreen(parent, ErrorType.OS_TOO_OLD_OTHER));
         }
      } else if(!mc.getProperties().containsKey(STRINGS[6])) {
         // When the property is absent, the session state decides between an authentication error
         // and a missing plugin.
         if(mc.getSession().getState() == StreamState.ERROR_AUTHENTICATING) {
            mc.displayGuiScreen(new ErrorScreen(parent, ErrorType.USERNAME_OR_PASSWORD));
         } else {
            mc.displayGuiScreen(new ErrorScreen(parent, ErrorType.MISSING_PLUGIN));
         }
      } else if(!client.isLoggedIn()) {
         // Only auth failures mapped to case 1 report a disabled account; all others report a
         // generic login failure.
         switch(SwitchMaps.loginStatus[client.getAuthFailure().ordinal()]) {
         case 1:
            mc.displayGuiScreen(new ErrorScreen(parent, ErrorType.TWITCH_ACCOUNT_DISABLED));
            break;
         default:
            mc.displayGuiScreen(new ErrorScreen(parent, ErrorType.TWITCH_LOGIN_FAILED));
         }
      } else if(client.getErrorCode() != null) {
         // The error code is converted to its name and attached as a detail line.
         List details = Arrays.asList(new ChatMessage2[]{new ChatMessage2(STRINGS[1], new Object[]{ErrorCode.getString(client.getErrorCode())})});
         mc.displayGuiScreen(new ErrorScreen(parent, ErrorType.SERVER_RUN_ERROR, details));
      } else {
         // Reached only when no earlier check matched.
         mc.displayGuiScreen(new ErrorScreen(parent, ErrorType.UNEXPECTED_EXCEPTION));
      }

   }

   static {
      // Each entry is XOR-decoded with a repeating five-value key.
      String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
      String[] decoded = new String[encoded.length];

      for(int index = 0; index < encoded.length; index++) {
         char[] chars = encoded[index].toCharArray();

         for(int pos = 0; pos < chars.length; pos++) {
            int key;
            // The key cycles with the position: position 7 gives 7 % 5 = 2, so it uses 87.
            switch(pos % 5) {
            case 0:
               key = 74;
               break;
            case 1:
               key = 127;
               break;
            case 2:
               key = 87;
               break;
            case 3:
               key = 15;
               break;
            default:
               key = 47;
               break;
            }

            chars[pos] = (char)(chars[pos] ^ key);
         }

         // Interning lets equal decoded strings share one instance.
         decoded[index] = (new String(chars)).intern();
      }

      // Assigned only after every entry is decoded, so any use of STRINGS sees the complete array.
      STRINGS = decoded;
   }
}
