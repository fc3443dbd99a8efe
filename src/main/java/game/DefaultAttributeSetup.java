package game;

import client.DimensionSettings;
import client.Sound;

public class DefaultAttributeSetup extends BaseBehavior {
    public DefaultAttributeSetup(DimensionSettings LevelSource) {
        super(LevelSource);
    }

    @Override
    protected void initSounds() {
        this.quietSound = new Sound(0.5f, 0.0f, true);
        this.loudSound = new Sound(1.0f, 0.0f, true);
    }
}
