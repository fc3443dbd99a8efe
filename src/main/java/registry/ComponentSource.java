package registry;

/**
 * An objective of the scoreboard: its name, what it counts, the name it is shown under and how its
 * scores are shown. Each change of the shown name or kind is told to the scoreboard.
 */
public class ComponentSource {
	private final Registry registry;
	private final String name;
	private final HandleRegistry criteria;
	private Kind renderType;
	private String displayName;

	public ComponentSource(Registry registry, String name, HandleRegistry criteria) {
		this.registry = registry;
		this.name = name;
		this.criteria = criteria;
		// Shown under its own name until a display name is set.
		this.displayName = name;
		// A new objective shows its scores as its criteria's kind until setRenderType changes it.
		this.renderType = criteria.kind();
	}

	public Registry getRegistry() {
		return this.registry;
	}

	public String getName() {
		return this.name;
	}

	public HandleRegistry getCriteria() {
		return this.criteria;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
		// The scoreboard is told after the field is set, so it reads the new value.
		this.registry.onSourceChanged(this);
	}

	public Kind getRenderType() {
		return this.renderType;
	}

	public void setRenderType(Kind renderType) {
		this.renderType = renderType;
		this.registry.onSourceChanged(this);
	}

	// Other names its callers use for the members above.

	public HandleRegistry getHandle() {
		return this.getCriteria();
	}

	public String getId() {
		return this.getName();
	}

	public HandleRegistry getDefinition() {
		return this.getCriteria();
	}

	public Registry getScoreboard() {
		return this.getRegistry();
	}

	public String getTitle() {
		return this.getDisplayName();
	}

	public String getText() {
		return this.getDisplayName();
	}
}
