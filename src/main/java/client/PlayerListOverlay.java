/*
 * Draws a player list overlay. It sorts the connection's player entries, measures their names and
 * scores, and lays out up to 80 entries in columns of at most 20 rows. It then draws an optional
 * header, the entry grid and an optional footer, each over a backdrop rectangle. Each entry gets
 * an optional skin head, its name, a score from renderScore and a ping icon from renderPing.
 * setVisible stamps the moment the overlay opens, and renderScore compares that stamp with each
 * entry's stored id to decide whether health changes animate or snap.
 */
package client;

import com.google.common.collect.Ordering;

import java.util.Iterator;
import java.util.List;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import registry.Registry;
import game.Player2;
import chat.ChatFormat;
import registry.ComponentSource;
import registry.Group;
import registry.Kind;
import game.ColorType;

public class PlayerListOverlay extends GuiComponent {
  /**
   * Built from a ScoreComparator; Guava's sortedCopy returns a new list, so the connection's own
   * collection is not reordered.
   */
  private static final Ordering ORDER;
  private final Minecraft2 minecraft;
  private final Gui gui;
  private Component header;
  private Component footer;
  /**
   * Set only when the overlay turns visible, and copied onto each entry as its render visibility
   * id so renderScore can tell a fresh opening from a continuing one.
   */
  private long updateTime;
  private boolean visible;
  /**
   * Appended after the halved health number when it fits in the score column.
   */
  private static final String SUFFIX;
  
  static {
    // XOR-decodes the string constant with a repeating five-value key
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; ++i) {
      int key;
      switch (i % 5) {
        case 0:
          key = 104;
          break;
        case 1:
          key = 94;
          break;
        case 2:
          key = 75;
          break;
        case 3:
          key = 70;
          break;
        default:
          key = 47;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    SUFFIX = new String(chars).intern();
    ORDER = Ordering.from(new ScoreComparator(null));
  }
  
  public PlayerListOverlay(final Minecraft2 minecraft, final Gui gui) {
    this.minecraft = minecraft;
    this.gui = gui;
  }
  
  /**
   * Prefers the entry's own display name component; otherwise it passes the team and the profile
   * name to Group.formatPlayerName.
   */
  public String getDisplayName(final PlayerInfo infoIn) {
    return infoIn.getDisplayNameComponent() != null ? infoIn.getDisplayNameComponent().getFormattedText() : Group.formatPlayerName(infoIn.getTeam(), infoIn.getGameProfile().getName());
  }
  
  /**
   * The stamp is taken only on the hidden-to-visible transition, so calling setVisible(true) every
   * frame keeps the same id.
   */
  public void setVisible(final boolean b) {
    if (b && !this.visible) {
      this.updateTime = Minecraft2.getSystemTime();
    }
    this.visible = b;
  }
  
  /**
   * A null objective2 means no score column; objective is only used here to measure score text
   * widths.
   */
  public void renderPlayerList(final int width, final Registry objective, final ComponentSource objective2) {
    final PacketSender2 connection = this.minecraft.player.packetSender;
    final List list = ORDER.sortedCopy(connection.getPlayerInfos());
    int textWidth;
    int textWidth2 = textWidth = 0;
    final Iterator iterator;
    Object o;
    PlayerInfo playerListEntry;
    // The loop's update clause tracks the widest display name, while the body tracks the widest "
    // " + points text, and only for objectives not shown as hearts.
    for (iterator = list.iterator(); iterator.hasNext(); textWidth2 = Math.max(textWidth2, this.minecraft.fontRenderer.getStringWidth(this.getDisplayName(playerListEntry)))) {
      o = iterator.next();
      playerListEntry = (PlayerInfo)o;
      if (objective2 != null && objective2.getRenderType() != Kind.HEARTS) {
        textWidth = Math.max(textWidth, this.minecraft.fontRenderer.getStringWidth(" " + objective.getScore(playerListEntry.getGameProfile().getName(), objective2).getPoints()));
      }
    }
    // At most 80 entries are laid out; with no players min is 0, giving one column of zero rows.
    final int min = Math.min(list.size(), 80);
    final List subList = list.subList(0, min);
    int numberofRows = min;
    int columns = 1;
    // Add columns until no column holds more than 20 rows
    while (numberofRows > 20) {
      ++columns;
      // Ceiling division of entries over columns: for 45 entries, 2 columns give 23 rows, still
      // over 20, so 3 columns give 15.
      numberofRows = (min + columns - 1) / columns;
    }
    final boolean showHeads = this.minecraft.isIntegratedServerRunning() || this.minecraft.getNetHandler().getConnection().isEncrypted();
    final int scoreWidth;
    if (objective2 == null) {
      scoreWidth = 0;
    }
    else if (objective2.getRenderType() == Kind.HEARTS) {
      // Hearts get a fixed 90 pixel column instead of a measured text width.
      scoreWidth = 90;
    }
    else {
      scoreWidth = textWidth;
    }
    // Each column needs 9 for a head, plus the widest name, the score width and 13 spare; the
    // total is capped at width - 50. For example, 3 * (9 + 60 + 20 + 13) = 306, which divides back
    // to 102 per column.
    final int columnWidth = Math.min(columns * ((showHeads ? 9 : 0) + textWidth2 + scoreWidth + 13), width - 50) / columns;
    // Centers the grid including its 5 pixel gaps: 3 columns of 102 make 316, so on a 400 wide
    // screen left = 200 - 158 = 42.
    final int left = width / 2 - (columnWidth * columns + (columns - 1) * 5) / 2;
    int top = 10;
    // Starts at the grid width and is widened by any wider header or footer line, so all three
    // backdrops share one width.
    int panelWidth = columnWidth * columns + (columns - 1) * 5;
    List splitMultiline2 = null;
    List splitMultiline = null;
    if (this.header != null) {
      splitMultiline = this.minecraft.fontRenderer.listFormattedStringToWidth(this.header.getFormattedText(), width - 50);
      final Iterator iterator2 = splitMultiline.iterator();
      while (iterator2.hasNext()) {
        panelWidth = Math.max(panelWidth, this.minecraft.fontRenderer.getStringWidth((String)iterator2.next()));
      }
    }
    if (this.footer != null) {
      splitMultiline2 = this.minecraft.fontRenderer.listFormattedStringToWidth(this.footer.getFormattedText(), width - 50);
      final Iterator iterator3 = splitMultiline2.iterator();
      while (iterator3.hasNext()) {
        panelWidth = Math.max(panelWidth, this.minecraft.fontRenderer.getStringWidth((String)iterator3.next()));
      }
    }
    if (splitMultiline != null) {
      drawRect(width / 2 - panelWidth / 2 - 1, top - 1, width / 2 + panelWidth / 2 + 1, top + splitMultiline.size() * this.minecraft.fontRenderer.fontHeight, Integer.MIN_VALUE);
      final Iterator iterator4 = splitMultiline.iterator();
      while (iterator4.hasNext()) {
        final String line = (String)iterator4.next();
        this.minecraft.fontRenderer.drawString(line, (float)(width / 2 - this.minecraft.fontRenderer.getStringWidth(line) / 2), (float)top, -1);
        top += this.minecraft.fontRenderer.fontHeight;
      }
      // Leaves a one pixel gap between the header and the grid.
      ++top;
    }
    drawRect(width / 2 - panelWidth / 2 - 1, top - 1, width / 2 + panelWidth / 2 + 1, top + numberofRows * 9, Integer.MIN_VALUE);
    for (int k = 0; k < min; ++k) {
      // Fills column by column: with 15 rows, entry 17 lands in column 1, row 2.
      final int column = k / numberofRows;
      final int row = k % numberofRows;
      int x = left + column * columnWidth + column * 5;
      final int y = top + row * 9;
      // Each cell's strip is 8 pixels high within a 9 pixel row pitch, leaving a 1 pixel line
      // between rows.
      drawRect(x, y, x + columnWidth, y + 8, 553648127);
      GlStateManager3.color(1.0f, 1.0f, 1.0f, 1.0f);
      GlStateManager3.enableAlpha();
      GlStateManager3.enableBlend();
      // 770 and 771 are the OpenGL constants GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA.
      GlStateManager3.blendFuncSeparate(770, 771, 1, 0);
      if (k < subList.size()) {
        final PlayerInfo playerListEntry2 = (PlayerInfo)subList.get(k);
        String name = this.getDisplayName(playerListEntry2);
        if (showHeads) {
          this.minecraft.getTextureManager().bindTexture(playerListEntry2.getSkinLocation());
          // The face and the hat overlay differ only in the source x offset, 8 versus 40; the hat
          // is drawn only when the player wears the HAT part.
          GuiComponent.drawScaledTexture(x, y, 8.0f, 8.0f, 8, 8, 8, 8, 64.0f, 64.0f);
          final Player2 player = this.minecraft.world.getPlayerByUuid(playerListEntry2.getGameProfile().getId());
          if (player != null && player.isWearing(PlayerModelPart.HAT)) {
            GuiComponent.drawScaledTexture(x, y, 40.0f, 8.0f, 8, 8, 8, 8, 64.0f, 64.0f);
          }
          // Moves the name right past the 8 pixel head plus a 1 pixel gap.
          x += 9;
        }
        if (playerListEntry2.getGameMode() == ColorType.SPECTATOR) {
          name = ChatFormat.ITALIC + name;
          this.minecraft.fontRenderer.drawString(name, (float)x, (float)y, -1862270977);
        }
        else {
          this.minecraft.fontRenderer.drawString(name, (float)x, (float)y, -1);
        }
        if (objective2 != null && playerListEntry2.getGameMode() != ColorType.SPECTATOR) {
          // Scores start one pixel after the widest name, so they line up down the column whatever
          // each name's length.
          final int scoreLeft = x + textWidth2 + 1;
          final int scoreRight = scoreLeft + scoreWidth;
          if (scoreRight - scoreLeft > 5) {
            this.renderScore(objective2, y, playerListEntry2.getGameProfile().getName(), scoreLeft, scoreRight, playerListEntry2);
          }
        }
        // Undoes the head shift so the ping icon is placed from the cell's left edge.
        this.renderPing(columnWidth, x - (showHeads ? 9 : 0), y, playerListEntry2);
      }
    }
    if (splitMultiline2 != null) {
      // The footer sits one pixel below the grid's last row.
      final int footerTop = top + numberofRows * 9 + 1;
      drawRect(width / 2 - panelWidth / 2 - 1, footerTop - 1, width / 2 + panelWidth / 2 + 1, footerTop + splitMultiline2.size() * this.minecraft.fontRenderer.fontHeight, Integer.MIN_VALUE);
      final Iterator iterator5 = splitMultiline2.iterator();
      int lineY = footerTop;
      while (iterator5.hasNext()) {
        final String line = (String)iterator5.next();
        this.minecraft.fontRenderer.drawString(line, (float)(width / 2 - this.minecraft.fontRenderer.getStringWidth(line) / 2), (float)lineY, -1);
        lineY += this.minecraft.fontRenderer.fontHeight;
      }
    }
  }
  
  /**
   * textWidth receives the column width, so the icon is drawn 11 pixels in from the cell's right
   * edge.
   */
  protected void renderPing(final int textWidth, final int x, final int y, final PlayerInfo infoIn) {
    GlStateManager3.color(1.0f, 1.0f, 1.0f, 1.0f);
    this.minecraft.getTextureManager().bindTexture(PlayerListOverlay.ICONS);
    final int iconColumn = 0;
    int pingLevel;
    // A negative ping selects level 5. Otherwise the bounds are 150, 300, 600 and 1000: a ping of
    // 420 gives level 2, a source v of 176 + 16 = 192.
    if (infoIn.getPing() < 0) {
      pingLevel = 5;
    }
    else if (infoIn.getPing() < 150) {
      pingLevel = 0;
    }
    else if (infoIn.getPing() < 300) {
      pingLevel = 1;
    }
    else if (infoIn.getPing() < 600) {
      pingLevel = 2;
    }
    else if (infoIn.getPing() < 1000) {
      pingLevel = 3;
    }
    else {
      pingLevel = 4;
    }
    // Depth is raised by 100 only for this draw and then restored, so later draws keep the
    // original level.
    zLevel += 100.0f;
    this.drawTexturedRect(x + textWidth - 11, y, 0 + iconColumn * 10, 176 + pingLevel * 8, 10, 8);
    zLevel -= 100.0f;
  }
  
  private void renderScore(final ComponentSource objective, final int y, final String name, final int left, final int right, final PlayerInfo infoIn) {
    final int score = objective.getScoreboard().getScore(name, objective).getPoints();
    if (objective.getRenderType() == Kind.HEARTS) {
      this.minecraft.getTextureManager().bindTexture(PlayerListOverlay.ICONS);
      // Changes count only within the same opening. A drop sets a 20 tick blink and a rise sets a
      // 10 tick blink.
      if (this.updateTime == infoIn.getRenderVisibilityId()) {
        if (score < infoIn.getLastHealth()) {
          infoIn.setLastHealthTime(Minecraft2.getSystemTime());
          infoIn.setHealthBlinkTime((long)(this.gui.getUpdateCounter() + 20));
        }
        else if (score > infoIn.getLastHealth()) {
          infoIn.setLastHealthTime(Minecraft2.getSystemTime());
          infoIn.setHealthBlinkTime((long)(this.gui.getUpdateCounter() + 10));
        }
      }
      // More than 1000 ms since the last change, or a new opening, snaps the displayed health to
      // the current score.
      if (Minecraft2.getSystemTime() - infoIn.getLastHealthTime() > 1000L || this.updateTime != infoIn.getRenderVisibilityId()) {
        infoIn.setLastHealth(score);
        infoIn.setDisplayHealth(score);
        infoIn.setLastHealthTime(Minecraft2.getSystemTime());
      }
      infoIn.setRenderVisibilityId(this.updateTime);
      infoIn.setLastHealth(score);
      // For a score of 7 and a displayed health of 12, this gives 6 hearts, so the lost health
      // still shows.
      final int heartCount = MathHelper.ceil(Math.max(score, infoIn.getDisplayHealth()) / 2.0f);
      // Integer division happens before the ceil, so an odd score such as 7 gives 3; there are
      // never fewer than 10 slots.
      final int max = Math.max(MathHelper.ceil((float)(score / 2)), Math.max(MathHelper.ceil((float)(infoIn.getDisplayHealth() / 2)), 10));
      // Blinks while ticks remain and the remaining ticks divided by 3 are odd: 4 left gives 1 and
      // blinks, 7 left gives 2 and does not.
      final boolean blink = infoIn.getHealthBlinkTime() > this.gui.getUpdateCounter() && (infoIn.getHealthBlinkTime() - this.gui.getUpdateCounter()) / 3L % 2L == 1L;
      if (heartCount > 0) {
        // Spacing per heart is the column width minus 4, split over the slots and capped at 9: (90
        // - 4) / 10 = 8.6.
        final float min = Math.min((right - left - 4) / (float)max, 9.0f);
        // At a spacing of 3 or less, hearts would overlap too much, so the score is shown as text
        // instead.
        if (min > 3.0f) {
          // Empty containers fill the slots past heartCount.
          for (int i = heartCount; i < max; ++i) {
            this.drawTexturedRectAt(left + i * min, (float)y, blink ? 25 : 16, 0, 9, 9);
          }
          for (int j = 0; j < heartCount; ++j) {
            this.drawTexturedRectAt(left + j * min, (float)y, blink ? 25 : 16, 0, 9, 9);
            if (blink) {
              // While blinking, the previous displayed health is drawn beneath the current one. A
              // value above 2j + 1 gives a full heart and one equal to it gives a half.
              if (j * 2 + 1 < infoIn.getDisplayHealth()) {
                this.drawTexturedRectAt(left + j * min, (float)y, 70, 0, 9, 9);
              }
              if (j * 2 + 1 == infoIn.getDisplayHealth()) {
                this.drawTexturedRectAt(left + j * min, (float)y, 79, 0, 9, 9);
              }
            }
            // For a score of 7, hearts 0 to 2 are full (1, 3 and 5 are below 7) and heart 3 is
            // half (7 equals 7).
            if (j * 2 + 1 < score) {
              // Hearts from index 10 onward use different source offsets.
              this.drawTexturedRectAt(left + j * min, (float)y, (j >= 10) ? 160 : 52, 0, 9, 9);
            }
            if (j * 2 + 1 == score) {
              this.drawTexturedRectAt(left + j * min, (float)y, (j >= 10) ? 169 : 61, 0, 9, 9);
            }
          }
        }
        else {
          // Fades from red to green as the score goes from 0 to 20; a score of 10 gives 127 for
          // both red and green.
          final float ratio = MathHelper.clamp(score / 20.0f, 0.0f, 1.0f);
          final int color = (int)((1.0f - ratio) * 255.0f) << 16 | (int)(ratio * 255.0f) << 8;
          // Shows the score halved, such as 3.5 for 7, and adds SUFFIX only when the result still
          // fits between left and right.
          String text = "" + score / 2.0f;
          if (right - this.minecraft.fontRenderer.getStringWidth(String.valueOf(text) + PlayerListOverlay.SUFFIX) >= left) {
            text = String.valueOf(text) + PlayerListOverlay.SUFFIX;
          }
          this.minecraft.fontRenderer.drawString(text, (float)((right + left) / 2 - this.minecraft.fontRenderer.getStringWidth(text) / 2), (float)y, color);
        }
      }
    }
    else {
      // A non-heart score is drawn in yellow, right aligned to the column's right edge.
      final String text = "" + ChatFormat.YELLOW + score;
      this.minecraft.fontRenderer.drawString(text, (float)(right - this.minecraft.fontRenderer.getStringWidth(text)), (float)y, 16777215);
    }
  }
  
  public void setHeader(final Component headerComponent) {
    this.header = headerComponent;
  }
  
  public void setFooter(final Component footerComponent) {
    this.footer = footerComponent;
  }
}
