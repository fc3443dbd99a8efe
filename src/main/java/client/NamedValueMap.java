/*
 * Keeps a name and a map from int keys to int values: setProperty writes the map, while
 * getMaxCountFor and getPropertyCount read it. It holds no item, ignores setItem and reports an
 * empty one.
 */
package client;

import com.google.common.collect.Maps;

import java.util.Map;
import core.Item;
import game.Player2;
import game.PlayerInventory;
import game.Container;

public class NamedValueMap extends AnimalInventory implements InventoryHolder {

	private String name;
	private Map values = Maps.newHashMap();

	public NamedValueMap(String name, Component component, int id) {
		super(component, id);
		this.name = name;
	}

	@Override
	public int getMaxCountFor(int key) {
		// For example, key 5 stored with 7 yields 7 when the mode flag is 0 and 1 otherwise, while
		// an absent key yields 0 either way.
		int n = this.values.containsKey(Integer.valueOf(key)) ? 1 : 0;
		// Only looks up the stored value when the global mode flag is 0; otherwise returns presence (1/0).
		n = ControlFlags.mode == 0 ? (n != 0 ? ((Integer) this.values.get(Integer.valueOf(key))).intValue() : 0) : n;
		return n;
	}

	@Override
	public void setProperty(int key, int value) {
		this.values.put(Integer.valueOf(key), Integer.valueOf(value));
	}

	@Override
	public int getPropertyCount() {
		// setProperty replaces the value of a repeated key, so this counts distinct keys.
		return this.values.size();
	}

	@Override
	public boolean hasItem() {
		return false;
	}

	@Override
	public void setItem(Item itemStack) {
	}

	@Override
	public Item getItem() {
		return Item.EMPTY;
	}

	@Override
	public String getGuiId() {
		return this.name;
	}

	/** Whether the title is a name of its own. */
	@Override
	public boolean isVisible() {
		return this.hasCustomName();
	}

	@Override
	public Container create(PlayerInventory playerInventory, Player2 player) {
		throw new UnsupportedOperationException();
	}
}
