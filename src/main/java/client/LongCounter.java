package client;

class LongCounter extends game.LongCounter
{
    LongCounter(final long limit) {
        super(limit);
    }
    
    @Override
    public void read(final long amount) {
    }
}
