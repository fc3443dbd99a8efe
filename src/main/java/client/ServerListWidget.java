/*
 * Backs a scrolling server-selection list whose rows are the saved servers, then one fixed
 * loading-panel row, then the extra entries. setServers and setExtraEntries rebuild the two lists
 * from source data, wrapping each item in a row object tied to the owning screen. getSize and
 * getEntry index across all three parts as one sequence. The selection is an index into that
 * combined sequence, and the public getter and setter wrappers all read and write the same field.
 */
package client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import game.LoadingPanel;

public class ServerListWidget extends AbstractEntryList {
   private final ServerSelectScreen screen;
   private final List entries = Lists.newArrayList();
   private final List extraEntries = Lists.newArrayList();
   private final GuiListEntry loadingPanel;
   /**
    * Index into the combined row sequence, -1 when nothing is selected.
    */
   private int selected;

   public ServerListWidget(ServerSelectScreen screen, Minecraft2 minecraft, int width, int height, int top, int bottom, int itemHeight) {
      super(minecraft, width, height, top, bottom, itemHeight);
      this.loadingPanel = new LoadingPanel();
      this.selected = -1;
      this.screen = screen;
   }

   @Override
   protected boolean isSelected(int index) {
      // with Config.flag set, odd indices are reported instead of the selected one
      return Config.flag == 0 ? index == this.selected : (index & 1) != 0;
   }

   @Override
   protected int getSize() {
      // The +1 is the loading-panel row, which counts even when both lists are empty, so the size
      // is never below 1.
      return this.entries.size() + 1 + this.extraEntries.size();
   }

   public int getSelectedIndex() {
      return this.getSelected();
   }

   public void setSelectedIndex(int index) {
      this.setSelected(index);
   }

   public void setSavedServers(SavedItemList servers) {
      this.setServers(servers);
   }

   /**
    * Only replaces the extra-entry section; saved-server rows are untouched.
    */
   public void addLanServers(List players) {
      this.setExtraEntries(players);
   }

   public int getSelected() {
      return this.selected;
   }

   public void setSelected(int index) {
      this.selected = index;
   }

   /**
    * With 3 saved servers, indices 0 to 2 give servers, 3 gives the loading panel, and 4 gives
    * extraEntries[0], because index is first reduced by 3 and then by 1 more.
    */
   @Override
   public GuiListEntry getEntry(int index) {
      // entries first, then the loading panel, then the extra entries;
      // with Config.flag set the loading panel slot is skipped
      return Config.flag == 0 ? (index < this.entries.size() ? (GuiListEntry)this.entries.get(index) : (index -= this.entries.size()) == 0 ? this.loadingPanel : (GuiListEntry)this.extraEntries.get(index - 1)) : (GuiListEntry)this.extraEntries.get(index - this.entries.size());
   }

   @Override
   protected int getScrollBarX() {
      // Moves the scrollbar by 30 so it clears the rows widened below.
      return super.getScrollBarX() + 30;
   }

   @Override
   public int getRowWidth() {
      // Widens each row by 85 beyond the base width.
      return super.getRowWidth() + 85;
   }

   public void setServers(SavedItemList servers) {
      // Clearing first makes each call a full replacement rather than an append.
      this.entries.clear();
      int index = 0;
      // with Config.flag set, the first entry is added before the bounds check
      boolean checkBounds = Config.flag == 0;

      while(!checkBounds || index < servers.size()) {
         // Each saved server gets its own row object bound to the owning screen.
         this.entries.add(new Connection(this.screen, servers.get(index)));
         ++index;
         checkBounds = true;
      }

   }

   public void setExtraEntries(List players) {
      // Same replace-not-append rule as setServers.
      this.extraEntries.clear();
      Iterator iterator = players.iterator();
      // with Config.flag set, the first element is taken before hasNext is checked
      boolean checkNext = Config.flag == 0;

      while(!checkNext || iterator.hasNext()) {
         // Elements are cast to MessageEntry, so the list must hold only that type or a
         // ClassCastException is thrown.
         MessageEntry player = (MessageEntry)iterator.next();
         this.extraEntries.add(new PlayerEntry(this.screen, player));
         checkNext = true;
      }

   }
}
