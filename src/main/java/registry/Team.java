package registry;

import java.util.Collection;

/**
 * A team of players, by their names: how it shows their names and what its members may do to each
 * other.
 */
public abstract class Team {
	public boolean isSameTeam(Team other) {
		// Only the very same object counts: two teams with equal names differ, and null gives
		// false.
		return other != null && this == other;
	}

	public abstract String getName();

	public abstract String formatString(String name);

	public abstract boolean getSeeFriendlyInvisiblesEnabled();

	public abstract boolean getAllowFriendlyFire();

	public abstract TeamVisibility getNameTagVisibility();

	public abstract TeamVisibility getDeathMessageVisibility();

	public abstract Collection<String> getMembers();

	/** The members, under the name some callers use. */
	public Collection<String> getMemberNames() {
		// Returns whatever getMembers returns, with no copy made here.
		return this.getMembers();
	}
}
