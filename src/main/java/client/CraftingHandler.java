package client;

import game.LootDrop;
import game.Player2;
import game.ItemStack;

public interface CraftingHandler
{
	void setPlayer(Player2 player);

	Player2 getPlayer();

	Chunk3 findChunk(Player2 player);

	void setChunk(Chunk3 chunk);

	void addLoot(LootDrop loot);

	void addItem(ItemStack stack);

	Component getTitle();
}
