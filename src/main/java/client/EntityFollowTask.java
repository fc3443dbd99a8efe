/*
 * Villager goal built on SizedEntity, with Player2 as the class and 8.0F as the range, that can
 * start only while the villager is trading; in mode 0, canUse also sets the target to the current
 * customer.
 */
package client;

import game.Player2;
import game.Villager;

public class EntityFollowTask extends SizedEntity {

	private final Villager villager;

	public EntityFollowTask(final Villager villager) {

		super(villager, Player2.class, 8.0F);

		this.villager = villager;

	}

	@Override
	public boolean canUse() {
		boolean trading = this.villager.isTrading();
		int flag = Config.mode;
		if (flag == 0) {
			if (trading) {

				this.target = this.villager.getCustomer();
				return true;
			}
			return false;
		}
		return trading;
	}

}
