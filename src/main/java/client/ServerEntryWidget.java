/*
 * A list entry for one group: it collects the player-list info of the group's members who are
 * currently known, and draws an icon with one of their skins on a square tinted by the group
 * prefix colour. When visited, it hands the found players to a new SortedServerList.
 */
package client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import registry.Group;

class ServerEntryWidget implements ListWidgetEntry {
   private final Group group;
   private final List players;
   private final ResourceLocation skin;
   final ParentScreen parent;

   public ServerEntryWidget(ParentScreen parent, Group group) {
      this.parent = parent;
      this.group = group;
      this.players = Lists.newArrayList();

      // Members are looked up by name, and those with no player info are left out, so players can
      // be shorter than the member list.
      for(Object member : group.getMembers()) {
         PlayerInfo info = Minecraft2.getInstance().getNetHandler().getPlayerInfo((String) member);
         if (info != null) {
            this.players.add(info);
         }
      }

      // the icon shows the skin of a randomly picked member
      if (!this.players.isEmpty()) {
         // the member's skin as the player list holds it (a run downloads no skin by name)
         this.skin = ((PlayerInfo) this.players.get(new Random().nextInt(this.players.size()))).getSkin();
      } else {
         // With nobody found the default icon is used and isEnabled reports false.
         this.skin = DefaultIcon.getDefault();
      }
   }

   @Override
   public void accept(EntryVisitor visitor) {
      visitor.visit(new SortedServerList(this.players));
   }

   @Override
   public Component getComponent() {
      return new ChatComponentText(this.group.getDisplayName());
   }

   // true while there are players to show
   @Override
   public boolean isEnabled() {
      return !this.players.isEmpty();
   }

   @Override
   public void update(float brightness, int alpha) {
      String format = FontRenderer3.getFormatFromString(this.group.getPrefix());
      int color = -1;
      int length = format.length();
      // The character at index 1 of the format string is read as the colour code; shorter strings
      // keep color at -1, so no square is drawn.
      if (length >= 2) {
         color = Minecraft2.getInstance().fontRenderer.getColorCode(format.charAt(1));
      }

      if (color >= 0) {
         // Each 8-bit channel of the RGB value is scaled to 0–1 and then by brightness (red 255 at
         // brightness 0.5 gives 0.5), and alpha is placed in the top byte.
         GuiComponent.drawRect(1, 1, 15, 15, MathHelper.packRgb((float)(color >> 16 & 255) / 255.0F * brightness, (float)(color >> 8 & 255) / 255.0F * brightness, (float)(color & 255) / 255.0F * brightness) | alpha << 24);
      }

      Minecraft2.getInstance().getTextureManager().bindTexture(this.skin);
      GlStateManager3.color(brightness, brightness, brightness, (float)alpha / 255.0F);
      // face layer, then the overlay layer on top
      GuiComponent.drawScaledTexture(2, 2, 8.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
      GuiComponent.drawScaledTexture(2, 2, 40.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
   }
}
