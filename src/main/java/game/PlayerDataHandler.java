package game;

import client.CompoundTag;

/** Where the players' saved data lives: one file per player in the world's folder. */
public interface PlayerDataHandler {
   /** Writes the player's data. */
   void savePlayerData(Player2 player);

   /** Reads the player's saved data into the player and returns it, or null when none is saved. */
   CompoundTag loadPlayerData(Player2 player);

   /** The ids of the players that have saved data. */
   String[] getAvailablePlayerDat();

   /**
    * writePlayerData, readPlayerData and getSavedPlayerNames are other names for the three
    * abstract methods above. An implementor writes only the abstract ones.
    */
   default void writePlayerData(Player2 player) {
      this.savePlayerData(player);
   }

   default CompoundTag readPlayerData(Player2 player) {
      return this.loadPlayerData(player);
   }

   default String[] getSavedPlayerNames() {
      return this.getAvailablePlayerDat();
   }
}
