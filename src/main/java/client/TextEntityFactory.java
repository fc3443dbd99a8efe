/*
 * Entity factory that only carries a key and a text component. The interface's method names all
 * delegate to the local getters, so both sets of names always agree, and creating a container
 * always throws.
 */
package client;

import core.EntityFactory2;
import game.Player2;
import game.PlayerInventory;
import game.Container;

public class TextEntityFactory implements EntityFactory2 {
	private String key;
	private Component component;
	
	public TextEntityFactory(String key, Component component) {
		this.key = key;
		this.component = component;
	}

	@Override
	public Container createContainer(PlayerInventory playerInventory, Player2 player) {
		// This factory never builds a container, and the interface's create method forwards here
		// as well.
		throw new UnsupportedOperationException();
	}

	@Override
	public String getDisplayText() {
		// The display text is read from the component on every call, so it follows any later
		// change to that component.
		return component.getText();
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public Component getComponent() {
		return component;
	}

	/* The interface's own names for the members above. */

	@Override
	public Container create(PlayerInventory playerInventory, Player2 player) {
		return this.createContainer(playerInventory, player);
	}

	@Override
	public String getGuiId() {
		return this.getKey();
	}

	@Override
	public String getName() {
		return this.getDisplayText();
	}

	@Override
	public boolean isVisible() {
		return this.isAvailable();
	}

	@Override
	public Component getDisplayName() {
		return this.getComponent();
	}
}
