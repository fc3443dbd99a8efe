/*
 * Gives DimensionSettings a behavior whose two models are scale settings of 0.5 and 1.0, both
 * built with the flag true.
 */
package client;

import game.BaseBehavior;

class DefaultScaleSetup extends BaseBehavior
{
    final DimensionSettings owner;
    
    DefaultScaleSetup(final DimensionSettings owner, final DimensionSettings dimensionSettings) {
        super(dimensionSettings);
        this.owner = owner;
    }
    
    @Override
    protected void initModels() {
        this.firstModel = new ScaleSetting(0.5f, true);
        this.secondModel = new ScaleSetting(1.0f, true);
    }
}
