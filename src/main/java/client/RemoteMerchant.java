package client;

import game.LootDrop;
import game.OfferList;
import game.Player2;

/**
 * The client's copy of the merchant a player trades with: the server opens the trading window with its title, and
 * sends the offers after it (setRecipes). The player is its only customer.
 */
public class RemoteMerchant implements TradePartner {
	private final Player2 customer;
	private final Component title;
	private OfferList offers;

	public RemoteMerchant(Player2 customer, Component title) {
		this.customer = customer;
		this.title = title;
	}

	@Override
	public Component getDisplayName() {
		return this.title;
	}

	@Override
	public Player2 getCustomer() {
		return this.customer;
	}

	@Override
	public void setCustomer(Player2 customer) {
	}

	@Override
	public OfferList getRecipes(Player2 player) {
		return this.offers;
	}

	@Override
	public void setRecipes(OfferList offers) {
		this.offers = offers;
	}

	@Override
	public void useRecipe(LootDrop offer) {
		offer.incrementUses();
	}
}
