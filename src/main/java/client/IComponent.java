package client;

/**
 * Something updated once every game tick.
 */
public interface IComponent {
	void tick();
}
