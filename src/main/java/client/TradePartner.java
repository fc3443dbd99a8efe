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
}
