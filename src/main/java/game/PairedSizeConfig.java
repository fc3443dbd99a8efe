/*
 * Keeps a fishing-bobber renderer reference and supplies two BoxSize models, built with 0.5F and
 * 1.0F and a true flag.
 */
package game;

import client.BoxSize;
import client.DimensionSettings;
import client.FishingBobberRenderer;

public class PairedSizeConfig extends BaseBehavior {

    public PairedSizeConfig(FishingBobberRenderer fishingbobberrenderer, DimensionSettings dimensionsettings) {
        super(dimensionsettings);
        renderer = fishingbobberrenderer;
    }

    @Override
    protected void initModels() {
        this.firstModel = new BoxSize(0.5F, true);
        this.secondModel = new BoxSize(1.0F, true);
    }

    final FishingBobberRenderer renderer;
}
