/*
 * Behavior that keeps a renderer reference and, when the parent calls initModels, fills its two
 * model slots with humanoid models built with arguments 0.5 and 1.0.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import game.BaseBehavior;
import client.DimensionSettings;
import client.EntityRenderer;
import client.HumanoidModel;

public class EntityModelHolder extends BaseBehavior {
    final EntityRenderer renderer;

    public EntityModelHolder(EntityRenderer renderer, DimensionSettings matrix) {
        super(matrix);
        this.renderer = renderer;
    }

    @Override
    protected void initModels() {
        // Each call replaces both slots with new model instances.
        this.firstModel = new HumanoidModel(0.5F);
        this.secondModel = new HumanoidModel(1.0F);
    }
}
