/*
 * Builds a six-piece open box model: a flat base slab, four upright side panels placed around it,
 * and an inset inner panel. Each render call first moves the inner panel's Y rotation point by
 * ageInTicks, then draws the six created parts.
 */
package game;

import client.ModelBase2;
import client.Entity;
import client.ModelRenderer;

public class SimpleModel extends ModelBase2 {
    public ModelRenderer[] parts = new ModelRenderer[7];

    public SimpleModel() {
        // The texture offsets differ only for the base (0, 10) and the inner panel (44, 10); the
        // four side panels share offset (0, 0).
        this.parts[0] = new ModelRenderer(this, 0, 10);
        this.parts[1] = new ModelRenderer(this, 0, 0);
        this.parts[2] = new ModelRenderer(this, 0, 0);
        this.parts[3] = new ModelRenderer(this, 0, 0);
        this.parts[4] = new ModelRenderer(this, 0, 0);
        this.parts[5] = new ModelRenderer(this, 44, 10);

        int width = 20;
        int armHeight = 8;
        int height = 16;
        int offsetY = 4;

        // With width 20 and height 16 the base spans x -10..10, y -8..8, z -1..1 before its X
        // rotation turns it flat.
        this.parts[0].addBox(-width / 2, -height / 2, -1, width, height, 2, 0.0F);
        this.parts[0].setRotationPoint(0, offsetY, 0);

        // Inset by one unit on each side, so 18 by 14 and one unit thick, which keeps it inside
        // the base outline.
        this.parts[5].addBox(-width / 2 + 1, -height / 2 + 1, -1, width - 2, height - 2, 1, 0.0F);
        this.parts[5].setRotationPoint(0, offsetY, 0);

        // Each side panel spans x -8..8 and y -9..-1, so it sits just above its rotation point.
        this.parts[1].addBox(-width / 2 + 2, -armHeight - 1, -1, width - 4, armHeight, 2, 0.0F);
        // Side panels pivot at x -9 and 9 or z -7 and 7, one unit inside the base edges.
        this.parts[1].setRotationPoint(-width / 2 + 1, offsetY, 0);

        this.parts[2].addBox(-width / 2 + 2, -armHeight - 1, -1, width - 4, armHeight, 2, 0.0F);
        this.parts[2].setRotationPoint(width / 2 - 1, offsetY, 0);

        this.parts[3].addBox(-width / 2 + 2, -armHeight - 1, -1, width - 4, armHeight, 2, 0.0F);
        this.parts[3].setRotationPoint(0, offsetY, -height / 2 + 1);

        this.parts[4].addBox(-width / 2 + 2, -armHeight - 1, -1, width - 4, armHeight, 2, 0.0F);
        this.parts[4].setRotationPoint(0, offsetY, height / 2 - 1);

        this.parts[0].rotateAngleX = (float) (Math.PI / 2D);
        this.parts[1].rotateAngleY = (float) (Math.PI * 3D / 2D);
        this.parts[2].rotateAngleY = (float) (Math.PI / 2D);
        this.parts[3].rotateAngleY = (float) Math.PI;

        this.parts[5].rotateAngleX = (float) -(Math.PI / 2D);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                       float netHeadYaw, float headPitch, float scale) {
        // At ageInTicks 0 this equals offsetY (4); each extra unit of ageInTicks lowers the Y
        // rotation point by one, so at 3 it is 1.
        this.parts[5].rotationPointY = 4.0F - ageInTicks;
        // The loop bound of 6 covers exactly the indices 0 to 5 assigned in the constructor.
        for (int idx = 0; idx < 6; idx++) {
            this.parts[idx].render(scale);
        }
    }
}
