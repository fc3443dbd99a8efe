package client;

/** The kinds of minecart, by the id the network and old saves use. */
public enum EntityType {
	RIDEABLE(0),
	CHEST(1),
	FURNACE(2),
	FUSE(3),
	CONTROLLED(4),
	HOPPER(5),
	ITEM_SLOT(6);

	// Other names the entity registry uses for the kinds above.
	public static final EntityType GLIDER = RIDEABLE;
	/**
	 * These aliases are the same constants, so == and switch treat GLIDER and RIDEABLE alike, and
	 * values() still lists only seven kinds.
	 */
	public static final EntityType SWIMMER = CHEST;
	public static final EntityType CRAWLER = FUSE;
	public static final EntityType ROAMER = HOPPER;

	private static final EntityType[] BY_ID = new EntityType[values().length];
	private final int id;

	EntityType(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	/** The name the kind is registered and saved under. */
	public String getName() {
		return this.name();
	}

	/** The kind with the id; the rideable cart for an unknown id. */
	public static EntityType byId(int id) {
		// Any id outside 0..6, negatives included, gives RIDEABLE instead of throwing.
		return id >= 0 && id < BY_ID.length ? BY_ID[id] : RIDEABLE;
	}

	static {
		for (EntityType type : values()) {
			// Ids must be unique and run 0..length-1; otherwise this overflows the array or one
			// kind overwrites another.
			BY_ID[type.getId()] = type;
		}
	}

	public int getNetworkId() {
		return this.getId();
	}
}
