package game;

/** Something that can be shot: sent off in a direction with a speed and a spread. */
public interface BlockEntity4 {
	/**
	 * BlockEntity3 normalises the direction, so only velocity sets its speed.
	 */
	void shoot(double x, double y, double z, float velocity, float inaccuracy);
}
