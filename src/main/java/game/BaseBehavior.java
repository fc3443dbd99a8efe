/*
 * Armor layer for biped models. It builds an inner model scaled 0.5 and an outer model scaled 1.0,
 * and for each slot it hides every part and then shows only the parts that slot covers.
 */
package game;

import client.DimensionSettings;
import client.GlintLayer;
import client.ModelBase2;
import client.Config;
import client.BipedModel;

public class BaseBehavior extends GlintLayer {

    public BaseBehavior(DimensionSettings ims) {
        super(ims);
    }

    @Override
    protected void initModels() {
        this.firstModel = new BipedModel(0.5F);
        this.secondModel = new BipedModel(1.0F);
    }

    protected void setArmorVisibility(BipedModel bm, int i) {
        // Hiding everything first stops parts shown for an earlier slot from staying visible.
        this.hideAll(bm);

        if (Config.MODE == 0) {
            // With MODE 0, slot 1 shows the legs, 2 the body and legs, 3 the body and arms, and 4
            // the head and hat; any other value leaves every part hidden.
            switch (i) {
                case 1:
                    bm.rightLeg.visible = true;
                    bm.leftLeg.visible = true;
                    break;

                case 2:
                    bm.body.visible = true;
                    bm.rightLeg.visible = true;
                    bm.leftLeg.visible = true;
                    break;
                case 3:
                    bm.body.visible = true;
                    bm.rightArm.visible = true;
                    bm.leftArm.visible = true;
                    break;
                case 4:
                    bm.head.visible = true;
                    bm.hat.visible = true;
            }
        } else {
            bm.body.visible = true;
            bm.rightLeg.visible = true;
            bm.leftLeg.visible = true;
            bm.body.visible = true;
            bm.rightArm.visible = true;
            bm.leftArm.visible = true;
            bm.head.visible = true;
            bm.hat.visible = true;
        }


    }

    protected void hideAll(BipedModel bm) {
        bm.setAllVisible(false);
    }

    @Override
    protected void setArmorVisibility(ModelBase2 mb, int i) {
        // The generic overload casts, so this layer must only receive BipedModel instances; any
        // other model throws ClassCastException.
        this.setArmorVisibility((BipedModel) mb, i);
    }

}
