package client;

import game.AbstractEntryMap;

/**
 * The state mapper of the quartz block (its variants name the model).
 * The model names it would build are among the hidden strings, so it maps like the default: the block's
 * name with the state's property string.
 */
class SpecialStateMapperA extends AbstractEntryMap {
	final Helper helper;

	SpecialStateMapperA(Helper helper) {
		this.helper = helper;
	}
}
