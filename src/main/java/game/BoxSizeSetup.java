/*
 * Gives this behavior its two box models, a 0.5 size and a 1.0 size, and keeps a parent
 * DimensionSettings apart from the settings passed to the superclass.
 */
package game;

import client.BoxSize;
import client.DimensionSettings;

public class BoxSizeSetup extends BaseBehavior {
    final DimensionSettings parent;

    public BoxSizeSetup(DimensionSettings parent, DimensionSettings settings) {
        super(settings);
        this.parent = parent;
    }

    @Override
    protected void initModels() {
        this.firstModel = new BoxSize(0.5f, true);
        this.secondModel = new BoxSize(1.0f, true);
    }
}
