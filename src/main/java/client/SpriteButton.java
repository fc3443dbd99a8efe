/*
 * Replaces the button's press sound with one that particles.pickRandom chooses from five fixed
 * ItemType3 values, created at 0.5F.
 */
package client;

import game.ConnectionFactory;

class SpriteButton extends Button2 {
	final MainMenuScreen screen;

	SpriteButton(MainMenuScreen mainMenu, int id, int x, int y, int widthIn, int heightIn, String name) {
		super(id, x, y, widthIn, heightIn, name);
		screen = mainMenu;
	}

	@Override
	public void playPressSound(final ParticleEngine particles) {
		final WeightedRandomList t = particles.pickRandom(new ItemType3[]{ItemType3.CHOICE_FIRST, ItemType3.CHOICE_SECOND,
				ItemType3.CHOICE_THIRD, ItemType3.CHOICE_FOURTH, ItemType3.CHOICE_FIFTH});
		// When pickRandom returns null, no sound plays.
		if (t != null) particles.play(ConnectionFactory.create(t.getLocation(), 0.5F));
	}
}
