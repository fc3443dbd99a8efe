package client;

import game.WoodType;

import com.google.common.base.Function;
import game.ItemStack;

public class ItemStackNameFunction implements Function {
	public String describe(ItemStack pInput) {
		return WoodType.byMetadata((pInput.getMetadata() & 3) + 4).getUnlocalizedName();
	}

	/**
	 * Gets the result of this function when applied to the specified input.
	 *
	 * @param pInput the input to the function
	 * @return the result of the function
	 */
	@Override
	public Object apply(Object pInput) {
		return this.describe((ItemStack) pInput);
	}
}
