package client;

/**
 * A filter that always returns <code>true</code>.
 */
public class AlwaysTrueFilter extends BaseBlock4 {
    
    /**
     * Always returns <code>true</code>.
     *
     * @return  <code>true</code>
     */
    @Override
    public boolean matches() {
        // No state is read, so every call gives the same result.
        return true;
    }

}
