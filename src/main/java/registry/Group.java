/*
 * Holds one scoreboard team's state: the member names, how names are shown, the friendly-fire and
 * invisibility flags, and the two visibility settings. The setters for display name, prefix,
 * suffix, the two flags and the two visibilities store the new value and then call
 * registry.onGroupChanged(this), so the registry sees the changed state. getFlags and setFlags
 * pack and unpack the two booleans as a bit field.
 */
package registry;

import java.util.Collection;
import java.util.Set;
import com.google.common.collect.Sets;
import chat.ChatFormat;

/**
 * A team of the scoreboard: its members by name, how their names are shown (prefix, suffix, colour)
 * and what they may do to each other. Each change is told to the scoreboard.
 */
public class Group extends Team {
	private final Registry registry;
	private final String name;
	/**
	 * A HashSet, so each name is held at most once and order is not kept; getMembers returns this
	 * live set, and changes made through it are not reported to the registry.
	 */
	private final Set<String> members = Sets.newHashSet();
	private String displayName;
	/**
	 * Prefix and suffix start empty, so formatString returns the bare name until one is set.
	 */
	private String prefix = "";
	private String suffix = "";
	/**
	 * Both flags start true, so a new team's getFlags returns 3.
	 */
	private boolean allowFriendlyFire = true;
	private boolean seeFriendlyInvisibles = true;
	private TeamVisibility nameTagVisibility = TeamVisibility.ALWAYS;
	private TeamVisibility deathMessageVisibility = TeamVisibility.ALWAYS;
	private ChatFormat color = ChatFormat.RESET;

	public Group(Registry registry, String name) {
		this.registry = registry;
		this.name = name;
		// The display name starts out as the name and only differs after setDisplayName.
		this.displayName = name;
	}

	@Override
	public String getName() {
		return this.name;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(String displayName) {
		// Null is rejected before any field changes, so the registry is not told of a failed call.
		if (displayName == null) {
			throw new IllegalArgumentException("no display name given");
		}
		this.displayName = displayName;
		this.registry.onGroupChanged(this);
	}

	@Override
	public Collection<String> getMembers() {
		return this.members;
	}

	public String getPrefix() {
		return this.prefix;
	}

	public void setPrefix(String prefix) {
		if (prefix == null) {
			throw new IllegalArgumentException("no prefix given");
		}
		this.prefix = prefix;
		this.registry.onGroupChanged(this);
	}

	public String getSuffix() {
		return this.suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
		this.registry.onGroupChanged(this);
	}

	@Override
	public String formatString(String name) {
		// Example: prefix "[R] ", name "abc", suffix "!" gives "[R] abc!".
		return this.prefix + name + this.suffix;
	}

	/** The name with the team's prefix and suffix, or the name alone without a team. */
	public static String formatPlayerName(Team team, String name) {
		// With a null team the name comes back unchanged.
		return team == null ? name : team.formatString(name);
	}

	@Override
	public boolean getAllowFriendlyFire() {
		return this.allowFriendlyFire;
	}

	public void setFriendlyFire(boolean allowFriendlyFire) {
		this.allowFriendlyFire = allowFriendlyFire;
		this.registry.onGroupChanged(this);
	}

	@Override
	public boolean getSeeFriendlyInvisiblesEnabled() {
		return this.seeFriendlyInvisibles;
	}

	public void setSeeInvisibles(boolean seeFriendlyInvisibles) {
		this.seeFriendlyInvisibles = seeFriendlyInvisibles;
		this.registry.onGroupChanged(this);
	}

	@Override
	public TeamVisibility getNameTagVisibility() {
		return this.nameTagVisibility;
	}

	public void setNameTagVisibility(TeamVisibility visibility) {
		this.nameTagVisibility = visibility;
		this.registry.onGroupChanged(this);
	}

	@Override
	public TeamVisibility getDeathMessageVisibility() {
		return this.deathMessageVisibility;
	}

	public void setDeathMessageVisibility(TeamVisibility visibility) {
		this.deathMessageVisibility = visibility;
		this.registry.onGroupChanged(this);
	}

	public ChatFormat getColor() {
		return this.color;
	}

	public void setColor(ChatFormat color) {
		this.color = color;
	}

	/** Friendly fire in bit 0, seeing invisible team mates in bit 1. */
	public int getFlags() {
		// Example: friendly fire off and seeing invisibles on gives 0 | 2 = 2.
		return (this.allowFriendlyFire ? 1 : 0) | (this.seeFriendlyInvisibles ? 2 : 0);
	}

	public void setFlags(int flags) {
		// Each bit goes through its own setter, so the registry is told twice; bits above bit 1
		// are ignored, so 7 sets both flags like 3.
		this.setFriendlyFire((flags & 1) > 0);
		this.setSeeInvisibles((flags & 2) > 0);
	}

	// Other names its callers use for the members above.

	public String getAddress() {
		return this.getDisplayName();
	}

	public String getIcon() {
		return this.getPrefix();
	}

	public String getColorPrefix() {
		return this.getPrefix();
	}

	public String getStatus() {
		return this.getSuffix();
	}

	public int getLevel() {
		return this.getFlags();
	}

	public TeamVisibility getLabelMode() {
		return this.getNameTagVisibility();
	}

	public ChatFormat getFlagMode() {
		return this.getColor();
	}
}
