package client;

import java.util.ArrayList;
import java.util.List;

/** Remembers, for one tick, which entities a mob can and cannot see, so that goals ask the world only once. */
public class EntitySenses {
	private final Entity3 entity;
	private final List<Entity> seenEntities = new ArrayList<Entity>();
	private final List<Entity> unseenEntities = new ArrayList<Entity>();

	public EntitySenses(Entity3 entity) {
		this.entity = entity;
	}

	public void clearSensingCache() {
		this.seenEntities.clear();
		this.unseenEntities.clear();
	}

	public boolean canSee(Entity other) {
		if (this.seenEntities.contains(other)) {
			return true;
		}
		if (this.unseenEntities.contains(other)) {
			return false;
		}
		boolean seen = this.entity.canEntityBeSeen(other);
		if (seen) {
			this.seenEntities.add(other);
		} else {
			this.unseenEntities.add(other);
		}
		return seen;
	}
}
