/*
 * Supplies Items.baseItem as both AbstractItem's primary and secondary item.
 */
package game;

import mod.Items;

public class DefaultItemSettings extends AbstractItem {

	@Override
	protected Item4 getPrimaryItem() {
		return Items.baseItem;
	}

	@Override
	protected Item4 getSecondaryItem() {
		return Items.baseItem;
	}
}
