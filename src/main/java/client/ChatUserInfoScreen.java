/*
 * Builds a screen about one chat user: their display name, then one text line for each recognised
 * mode and subscription, above six buttons. The constructor turns the user's mode and subscription
 * sets into lines through buildComponents, which asks modeComponent and subscriptionComponent for
 * each entry. initGui lays out the buttons and computes textX from the widest line. drawScreen
 * then draws the lines at that x, so initGui has to run before drawScreen; until then textX keeps
 * its default of 0. Each enabled button sends a chat message built from a prefix string and the
 * user's display name, then closes the screen.
 */
package client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import tv.twitch.chat.ChatUserInfo;
import tv.twitch.chat.ChatUserMode;
import tv.twitch.chat.ChatUserSubscription;
import chat.ChatFormat;

public class ChatUserInfoScreen extends GuiScreen2 {
   /**
    * Colour for plain lines. The static block sets this and the next two fields to white, red and
    * gold. Banned lines use red; administrator, staff and turbo lines use gold.
    */
   private static final ChatFormat normalFormat;
   private static final ChatFormat bannedFormat;
   private static final ChatFormat specialFormat;
   private final ChatUserInfo userInfo;
   private final Component nameComponent;
   /**
    * Filled once in the constructor and never rebuilt, so later changes to the user's modes or
    * subscriptions do not show on this screen.
    */
   private final List<Component> userComponents = Lists.<Component>newArrayList();
   /**
    * Supplies the channel name and chat-enabled state that pick each line's wording, and receives
    * the messages that the buttons send.
    */
   private final Streamer chatClient;
   /**
    * Left x shared by every drawn line. initGui writes it and drawScreen reads it.
    */
   private int textX;
   /**
    * Holds 27 entries, indices 0 to 26, filled by the static block. Index 26 prefixes every line,
    * and the other indices are used as message keys or button texts.
    */
   private static final String[] STRINGS;

   public ChatUserInfoScreen(Streamer _chatClient, ChatUserInfo _userInfo) {
      this.chatClient = _chatClient;
      this.userInfo = _userInfo;
      this.nameComponent = new ChatComponentText(this.userInfo.displayName);
      this.userComponents.addAll(buildComponents(_userInfo.modes, _userInfo.subscriptions, _chatClient));
   }

   /**
    * Returns mode lines first and subscription lines after, each in the order its set iterates.
    * Entries that produce no component are skipped, so an empty set or a set with no matching
    * values adds nothing.
    */
   public static List<Component> buildComponents(Set<ChatUserMode> modes, Set<ChatUserSubscription> subscriptions, Streamer chatClient) {
      int flag = Config.flag;
      // A null channel name makes modeComponent and subscriptionComponent pick their first wording
      // variant.
      String userName = (flag == 0 && chatClient == null)?null:chatClient.getChannelName();
      boolean isLocalUser = false;

      // isLocalUser is the client's chat-enabled state. With no client it stays false.
      if(flag == 0) {
         if(chatClient == null) {
            isLocalUser = false;
         } else {
            isLocalUser = chatClient.isChatEnabled();
         }
      } else {
         isLocalUser = chatClient.isChatEnabled();
      }

      List<Component> components = Lists.<Component>newArrayList();

      // with the flag set, the first element is taken without checking and the list itself is fed back as the next element
      Iterator<ChatUserMode> modeIterator = modes.iterator();
      boolean checkNext = flag == 0;

      while(!checkNext || modeIterator.hasNext()) {
         checkNext = true;
         Object mode = modeIterator.next();
         Component component;

         // When flag is 0 this loop runs at most once per entry: a non-null component is wrapped
         // in a new text line starting with STRINGS[26] and added, and null adds nothing. For
         // modes {MODERATOR, BANNED} this gives two lines, in set order.
         while((component = modeComponent((ChatUserMode)mode, userName, isLocalUser)) != null) {
            ChatComponentText line = new ChatComponentText(STRINGS[26]);
            line.append(component);
            mode = components;

            if(flag == 0) {
               components.add(line);
               break;
            }
         }
      }

      Iterator<ChatUserSubscription> subscriptionIterator = subscriptions.iterator();
      checkNext = flag == 0;

      while(!checkNext || subscriptionIterator.hasNext()) {
         checkNext = true;
         Object subscription = subscriptionIterator.next();
         Component component;

         while((component = subscriptionComponent((ChatUserSubscription)subscription, userName, isLocalUser)) != null) {
            ChatComponentText line = new ChatComponentText(STRINGS[26]);
            line.append(component);
            subscription = components;

            if(flag == 0) {
               components.add(line);
               break;
            }
         }
      }

      return components;
   }

   /**
    * When flag is 0, SUBSCRIBER gives one of three white messages: STRINGS[8] when the channel
    * name is null, STRINGS[7] when chat is enabled, otherwise STRINGS[5] with the channel name as
    * its argument. TURBO gives STRINGS[6] in gold, and any other value returns null.
    */
   public static Component subscriptionComponent(ChatUserSubscription subscription, String userName, boolean isLocalUser) {
      int flag = Config.flag;

      if(flag == 0) {
         if(subscription == ChatUserSubscription.TTV_CHAT_USERSUB_SUBSCRIBER) {
            ChatMessage2 comp;

            if(userName == null) {
               comp = new ChatMessage2(STRINGS[8], new Object[0]);
            } else if(isLocalUser) {
               comp = new ChatMessage2(STRINGS[7], new Object[0]);
            } else {
               comp = new ChatMessage2(STRINGS[5], new Object[] {userName});
            }

            comp.getStyle().setFormatting(normalFormat);
            return comp;
         }
      }

      // with the flag set, the subscriber value is matched here instead of turbo
      if(subscription == (flag == 0?ChatUserSubscription.TTV_CHAT_USERSUB_TURBO:ChatUserSubscription.TTV_CHAT_USERSUB_SUBSCRIBER)) {
         ChatMessage2 comp = new ChatMessage2(STRINGS[6], new Object[0]);
         comp.getStyle().setFormatting(specialFormat);
         return comp;
      } else {
         return null;
      }
   }

   /**
    * When flag is 0, the value is checked against administrator, banned, broadcaster, moderator
    * and staff in that order, and the first match returns. Each of banned, broadcaster and
    * moderator picks one of three texts by null channel name, then chat enabled, then otherwise.
    * Only the banned and moderator "otherwise" texts take the channel name as an argument. Any
    * unmatched mode returns null.
    */
   public static Component modeComponent(ChatUserMode mode, String userName, boolean isLocalUser) {
      int flag = Config.flag;

      if(flag == 0) {
         if(mode == ChatUserMode.TTV_CHAT_USERMODE_ADMINSTRATOR) {
            ChatMessage2 comp = new ChatMessage2(STRINGS[11], new Object[0]);
            comp.getStyle().setFormatting(specialFormat);
            return comp;
         }
      }

      if(flag == 0) {
         if(mode == ChatUserMode.TTV_CHAT_USERMODE_BANNED) {
            ChatMessage2 comp;

            if(userName == null) {
               comp = new ChatMessage2(STRINGS[15], new Object[0]);
            } else if(isLocalUser) {
               comp = new ChatMessage2(STRINGS[19], new Object[0]);
            } else {
               comp = new ChatMessage2(STRINGS[10], new Object[] {userName});
            }

            comp.getStyle().setFormatting(bannedFormat);
            return comp;
         }
      }

      if(flag == 0) {
         if(mode == ChatUserMode.TTV_CHAT_USERMODE_BROADCASTER) {
            ChatMessage2 comp;

            if(userName == null) {
               comp = new ChatMessage2(STRINGS[18], new Object[0]);
            } else if(isLocalUser) {
               comp = new ChatMessage2(STRINGS[9], new Object[0]);
            } else {
               comp = new ChatMessage2(STRINGS[14], new Object[0]);
            }

            comp.getStyle().setFormatting(normalFormat);
            return comp;
         }
      }

      if(flag == 0) {
         if(mode == ChatUserMode.TTV_CHAT_USERMODE_MODERATOR) {
            ChatMessage2 comp;

            if(userName == null) {
               comp = new ChatMessage2(STRINGS[13], new Object[0]);
            } else if(isLocalUser) {
               comp = new ChatMessage2(STRINGS[12], new Object[0]);
            } else {
               comp = new ChatMessage2(STRINGS[17], new Object[] {userName});
            }

            comp.getStyle().setFormatting(normalFormat);
            return comp;
         }
      }

      // with the flag set, the administrator value is matched here instead of staff
      if(mode == (flag == 0?ChatUserMode.TTV_CHAT_USERMODE_STAFF:ChatUserMode.TTV_CHAT_USERMODE_ADMINSTRATOR)) {
         ChatMessage2 comp = new ChatMessage2(STRINGS[16], new Object[0]);
         comp.getStyle().setFormatting(specialFormat);
         return comp;
      } else {
         return null;
      }
   }

   @Override
   public void initGui() {
      int flag = Config.flag;
      // Splits the width into three columns and centres a 130-wide button in each. For width 480:
      // columnWidth 160, margin 30, so the buttons start at x 15, 175 and 335. The rows sit 70 and
      // 45 above the bottom, and each button is 20 high.
      int columnWidth = this.width / 3;
      int margin = columnWidth - 130;
      // The ids run 1, 0, 2 on the top row and 5, 3, 4 on the bottom row. actionPerformed has no
      // branch for id 5, so that button only closes the screen.
      this.buttonList.add(new Button2(1, columnWidth * 0 + margin / 2, this.height - 70, 130, 20, Translator.format(STRINGS[20], new Object[0])));
      this.buttonList.add(new Button2(0, columnWidth * 1 + margin / 2, this.height - 70, 130, 20, Translator.format(STRINGS[24], new Object[0])));
      this.buttonList.add(new Button2(2, columnWidth * 2 + margin / 2, this.height - 70, 130, 20, Translator.format(STRINGS[25], new Object[0])));
      this.buttonList.add(new Button2(5, columnWidth * 0 + margin / 2, this.height - 45, 130, 20, Translator.format(STRINGS[22], new Object[0])));
      this.buttonList.add(new Button2(3, columnWidth * 1 + margin / 2, this.height - 45, 130, 20, Translator.format(STRINGS[23], new Object[0])));
      this.buttonList.add(new Button2(4, columnWidth * 2 + margin / 2, this.height - 45, 130, 20, Translator.format(STRINGS[21], new Object[0])));
      // maxWidth ends as the widest formatted line. For width 480 and maxWidth 100, textX = 240 -
      // 50 = 190, which centres the block. With no lines, textX is width / 2.
      int maxWidth = 0;
      Iterator<Component> iterator = this.userComponents.iterator();
      // with the flag set, the first element is taken without checking and the screen itself is used once the list runs out
      boolean checkNext = flag == 0;

      while(true) {
         Object next;

         if(checkNext && !iterator.hasNext()) {
            next = this;

            if(flag == 0) {
               this.textX = this.width / 2 - maxWidth / 2;
               return;
            }
         } else {
            next = iterator.next();
         }

         Component component = (Component)next;
         maxWidth = Math.max(maxWidth, this.fontRenderer.getStringWidth(component.getFormattedText()));
         checkNext = true;
      }
   }

   @Override
   protected void actionPerformed(Button2 button) {
      int flag = Config.flag;

      if(flag == 0) {
         if(!button.enabled) {
            return;
         }

         if(button.id == 0) {
            this.chatClient.sendChatMessage(STRINGS[1] + this.userInfo.displayName);
            this.mc.displayScreen((GuiScreen2)null);
            return;
         }

         if(button.id == 3) {
            this.chatClient.sendChatMessage(STRINGS[4] + this.userInfo.displayName);
            this.mc.displayScreen((GuiScreen2)null);
            return;
         }

         if(button.id == 2) {
            this.chatClient.sendChatMessage(STRINGS[2] + this.userInfo.displayName);
            this.mc.displayScreen((GuiScreen2)null);
            return;
         }

         if(button.id == 4) {
            this.chatClient.sendChatMessage(STRINGS[0] + this.userInfo.displayName);
            this.mc.displayScreen((GuiScreen2)null);
            return;
         }

         if(button.id == 1) {
            this.chatClient.sendChatMessage(STRINGS[3] + this.userInfo.displayName);
         }
      }

      this.mc.displayScreen((GuiScreen2)null);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTickTime) {
      int flag = Config.flag;
      this.drawDefaultBackground();
      // The name is centred at y 70. The lines start at 80, so they always fall below it.
      this.drawCenteredString(this.fontRenderer, this.nameComponent.getUnformattedText(), this.width / 2, 70, 16777215);
      int y = 80;
      Iterator<Component> iterator = this.userComponents.iterator();
      // with the flag set, the first element is taken without checking and the screen itself is used once the list runs out
      boolean checkNext = flag == 0;

      while(true) {
         Object next;

         if(checkNext && !iterator.hasNext()) {
            next = this;

            if(flag == 0) {
               // The superclass draw runs only after all lines are drawn.
               super.drawScreen(mouseX, mouseY, partialTickTime);
               return;
            }
         } else {
            next = iterator.next();
         }

         Component component = (Component)next;
         this.drawString(this.fontRenderer, component.getFormattedText(), this.textX, y, 16777215);
         // Each line moves down by one font height; if that were 9, lines would sit at 80, 89, 98.
         y += this.fontRenderer.fontHeight;
         checkNext = true;
      }
   }

   // XOR-decodes an encoded string literal
   private static String decode(String s) {
      char[] chars = s.toCharArray();

      for(int i = 0; i < chars.length; i++) {
         int key;

         switch(i % 5) {
            case 0:
               key = 96;
               break;
            case 1:
               key = 4;
               break;
            case 2:
               key = 37;
               break;
            case 3:
               key = 45;
               break;
            default:
               key = 114;
               break;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      return new String(chars).intern();
   }

   static {
      // Each entry is decoded in place order, so STRINGS[i] comes from encoded[i]. The array
      // length of 27 has to cover index 26, the highest index the class reads.
      String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", ""};
      String[] decoded = new String[encoded.length];

      for(int i = 0; i < encoded.length; i++) {
         decoded[i] = decode(encoded[i]);
      }

      STRINGS = decoded;
      normalFormat = ChatFormat.WHITE;
      bannedFormat = ChatFormat.RED;
      specialFormat = ChatFormat.GOLD;
   }
}
