/*
 * A BlockBase2 whose item metadata is 7 for every input value.
 */
package game;

import client.Config;

public class FixedDelayBlock extends BlockBase2 {
    public FixedDelayBlock(Config config) {
        super(config);
    }

    @Override
    public int getMetadataForItem(int value) {
        return 7;
    }
}
