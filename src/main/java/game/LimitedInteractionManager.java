package game;

/**
 * The interaction manager of demo mode (Server.isLimitedMode). Demo mode is never switched on by this program, so
 * it behaves like the ordinary interaction manager.
 */
public class LimitedInteractionManager extends InteractionManager {

    public LimitedInteractionManager(World world) {
        // Only passes the world on; no behaviour is overridden here.
        super(world);
    }
}
