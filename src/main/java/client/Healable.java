package client;

/**
 * A boss whose health the bar at the top of the screen shows (the dragon, the wither): its health, its
 * maximum and its name.
 */
public interface Healable {
	/**
	 * The value getHealth is shown against on the bar.
	 */
	float getMaxHealth();

	float getHealth();

	Component getDisplayName();
}
