package client;

import game.BaseBehavior;

class DefaultScaleSetup extends BaseBehavior
{
    final BehaviorOwner owner;
    
    DefaultScaleSetup(final BehaviorOwner owner, final DimensionSettings dimensionSettings) {
        super(dimensionSettings);
        this.owner = owner;
    }
    
    @Override
    protected void initScales() {
        this.firstScale = new ScaleSetting(0.5f, true);
        this.secondScale = new ScaleSetting(1.0f, true);
    }
}
