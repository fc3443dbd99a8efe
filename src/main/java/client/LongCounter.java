/*
 * Keeps the parent's limit but discards every amount passed to addBytes.
 */
package client;

public class LongCounter extends game.LongCounter
{
    public LongCounter(final long limit) {
        super(limit);
    }
    
    @Override
    public void addBytes(final long amount) {
    }
}
