/*
 * Contract for an object tied to a player and an offer list that accepts loot drops and item
 * stacks and supplies a title component.
 */
package client;

import game.LootDrop;
import game.Player2;
import game.ItemStack;

import game.OfferList;
public interface CraftingHandler
{
	void setPlayer(Player2 player);

	Player2 getPlayer();

	OfferList findChunk(Player2 player);

	void setChunk(OfferList chunk);

	void addLoot(LootDrop loot);

	void addItem(ItemStack stack);

	Component getTitle();
}
