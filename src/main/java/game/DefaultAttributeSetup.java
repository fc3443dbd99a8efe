/*
 * Fills BaseBehavior's two Sound models in initModels; they differ only in the first value, 0.5
 * against 1.0.
 */
package game;

import client.DimensionSettings;
import client.Sound;

public class DefaultAttributeSetup extends BaseBehavior {
    public DefaultAttributeSetup(DimensionSettings LevelSource) {
        super(LevelSource);
    }

    @Override
    protected void initModels() {
        this.firstModel = new Sound(0.5f, 0.0f, true);
        this.secondModel = new Sound(1.0f, 0.0f, true);
    }
}
