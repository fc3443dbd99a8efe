package game;

import client.BoxSize;
import client.DimensionSettings;

public class BoxSizeSetup extends BaseBehavior {
    final ParentFactory parent;

    public BoxSizeSetup(ParentFactory parent, DimensionSettings settings) {
        super(settings);
        this.parent = parent;
    }

    @Override
    protected void initBoxes() {
        this.halfBox = new BoxSize(0.5f, true);
        this.fullBox = new BoxSize(1.0f, true);
    }
}
