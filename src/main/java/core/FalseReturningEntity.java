package core;

/**
 * Always returns false from isActive().
 */
public class FalseReturningEntity extends EntityBase {
    @Override
    public boolean isActive() {
        return false;
    }
}
