/*
 * Extends the base filter rule with an on/off flag that is fixed in the constructor and read
 * through isEnabled.
 */
package client;

public class EnabledFilterRule extends BaseFilterRule {

	private final boolean enabled;

	public EnabledFilterRule(int filterBitFlag, String name, boolean isDefault, boolean enabled) {
		super(filterBitFlag, name, isDefault);
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

}
