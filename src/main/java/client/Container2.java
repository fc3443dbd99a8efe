package client;

import game.Player2;
import game.ItemStack;

public interface Container2 extends ContainerBase {
	int getSize();

	ItemStack getStack(int slot);

	ItemStack removeStack(int slot, int amount);

	ItemStack removeStack(int slot);

	void setStack(int slot, ItemStack stack);

	int getMaxCount();

	void markDirty();

	boolean canPlayerUse(Player2 player);

	void onOpen(Player2 player);

	void onClose(Player2 player);

	boolean isValid(int slot, ItemStack itemstack);

	int getMaxCountFor(int i);

	void setProperty(int id, int value);

	int getPropertyCount();

	void clear();
}
