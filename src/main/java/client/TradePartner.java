package client;

import game.Player2;

/**
 * Something a player trades with (the villager): the trading screen and its container ask it for its name
 * and who it trades with now.
 */
public interface TradePartner {
	/** The name shown over the trading window. */
	Component getDisplayName();

	/** The player now trading with it, or null. */
	Player2 getCustomer();

	void setCustomer(Player2 customer);

	/** Its offers (the server makes them; the client gets them in a packet). */
	game.OfferList getRecipes(Player2 player);

	/** The offers the server sent (the client's copy of the merchant). */
	void setRecipes(game.OfferList offers);

	/** A player took the offer: it counts one use. */
	void useRecipe(game.LootDrop offer);
}
