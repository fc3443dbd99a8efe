package game;

import client.Entity;

/** An effect of the weather in the world (the lightning bolt): an entity that the world keeps apart from the others. */
public abstract class EffectEntity extends Entity {
	public EffectEntity(World world) {
		// Nothing is added to Entity here; the subclasses carry the behaviour.
		super(world);
	}
}
