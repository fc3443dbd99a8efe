package client;

import game.AbstractEntryMap;

/**
 * The state mapper of the double stone slab (its variant and seamless flag name the model).
 * The model names it would build are among the hidden strings, so it maps like the default: the block's
 * name with the state's property string.
 */
class SpecialStateMapperB extends AbstractEntryMap {
	final Helper helper;

	SpecialStateMapperB(Helper helper) {
		this.helper = helper;
	}
}
