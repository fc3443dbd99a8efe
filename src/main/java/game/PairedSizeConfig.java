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
    protected void initBoxes() {
        innerBox = new BoxSize(0.5F, true);
        outerBox = new BoxSize(1.0F, true);
    }

    final FishingBobberRenderer renderer;
}
