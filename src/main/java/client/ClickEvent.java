package client;

/**
 * The action a piece of chat text runs when clicked, with its value (a link, a file, a command).
 */
public class ClickEvent {
	private final ClickAction action;
	private final String value;

	public ClickEvent(ClickAction action, String value) {
		this.action = action;
		this.value = value;
	}

	public ClickAction getAction() {
		return this.action;
	}

	public String getValue() {
		return this.value;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ClickEvent)) {
			return false;
		}
		ClickEvent event = (ClickEvent) other;
		return this.action == event.action && (this.value == null ? event.value == null : this.value.equals(event.value));
	}

	@Override
	public int hashCode() {
		return 31 * this.action.hashCode() + (this.value != null ? this.value.hashCode() : 0);
	}

	@Override
	public String toString() {
		return "ClickEvent{action=" + this.action + ", value='" + this.value + "'}";
	}
}
