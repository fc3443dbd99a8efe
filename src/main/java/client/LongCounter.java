package client;

class LongCounter extends NbtAccounter
{
    LongCounter(final long limit) {
        super(limit);
    }
    
    @Override
    public void read(final long amount) {
    }
}
