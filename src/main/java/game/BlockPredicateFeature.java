/*
 * Inventory slot tied to a FeatureHolder that accepts a stack only when its item validates it, and
 * caps stacks at 64.
 */
package game;

import client.Container2;
import client.Config;

class BlockPredicateFeature extends Slot2 {
	final FeatureHolder holder;
	public BlockPredicateFeature(FeatureHolder holder, Container2 container, int slotIndex, int x, int y) { super(container, slotIndex, x, y); this.holder = holder; }
	@Override public boolean mayPlace(ItemStack stack) { if (Config.mode == 0) { if (stack == null) return false; } return stack.getItem().isValid(stack); }
	@Override public int getMaxStackSize() { return 64; } }
