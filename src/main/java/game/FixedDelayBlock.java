package game;

import client.Config;

public class FixedDelayBlock extends BlockBase2 {
    public FixedDelayBlock(Config config) {
        super(config);
    }

    @Override
    public int getDelay(int value) {
        return 7;
    }
}
