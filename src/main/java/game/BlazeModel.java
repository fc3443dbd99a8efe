/*
 * Animates a head cube and twelve thin rods that circle it in three rings of four, each ring with
 * its own spin speed and radius while its rods bob up and down. render poses everything through
 * setRotationAngles before drawing the head and then every rod, so each frame draws the current
 * pose.
 */
package game;

import client.ModelBase2;
import client.Entity;
import client.ModelRenderer;

public class BlazeModel extends ModelBase2 {
    /**
     * Slots 0-3 are the top ring, 4-7 the middle and 8-11 the bottom; setRotationAngles depends on
     * this split.
     */
    private ModelRenderer[] rods = new ModelRenderer[12];
    private ModelRenderer head;

    public BlazeModel() {
        for (int a = 0; a < this.rods.length; ++a) {
            // Every rod uses texture offset 0,16 and a 2x8x2 box whose corner sits at its pivot.
            this.rods[a] = new ModelRenderer(this, 0, 16);
            this.rods[a].addBox(0.0f, 0.0f, 0.0f, 2, 8, 2);
        }
        this.head = new ModelRenderer(this, 0, 0);
        this.head.addBox(-4.0f, -4.0f, -4.0f, 8, 8, 8);
    }

    @Override
    public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
        this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
        this.head.render(scale);
        for (int a = 0; a < this.rods.length; ++a) {
            this.rods[a].render(scale);
        }
    }

    @Override
    public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
        // Three rings of four rods circle the head at different heights and radii.
        float angle = age * 3.1415927f * -0.1f;
        // Rods in a ring sit 1 radian apart, so the four span about 3 radians rather than a full
        // circle; at age 10 the top ring starts at 10 × π × -0.1 = -π.
        for (int index = 0; index < 4; ++index) {
            this.rods[index].rotationPointY = -2.0f + MathUtil.cos((index * 2 + age) * 0.25f);
            this.rods[index].rotationPointX = MathUtil.cos(angle) * 9.0f;
            this.rods[index].rotationPointZ = MathUtil.sin(angle) * 9.0f;
            angle += 1.0f;
        }
        // The middle ring turns the opposite way at 0.03π per age unit on radius 7, starting at
        // π/4.
        angle = 0.7853982f + age * 3.1415927f * 0.03f;
        for (int index = 4; index < 8; ++index) {
            this.rods[index].rotationPointY = 2.0f + MathUtil.cos((index * 2 + age) * 0.25f);
            this.rods[index].rotationPointX = MathUtil.cos(angle) * 7.0f;
            this.rods[index].rotationPointZ = MathUtil.sin(angle) * 7.0f;
            angle += 1.0f;
        }
        angle = 0.47123894f + age * 3.1415927f * -0.05f;
        for (int index = 8; index < 12; ++index) {
            this.rods[index].rotationPointY = 11.0f + MathUtil.cos((index * 1.5f + age) * 0.5f);
            this.rods[index].rotationPointX = MathUtil.cos(angle) * 5.0f;
            this.rods[index].rotationPointZ = MathUtil.sin(angle) * 5.0f;
            angle += 1.0f;
        }
        // Yaw and pitch arrive in degrees and are divided by 57.295776 to give radians, so 90
        // becomes about 1.571.
        this.head.rotateAngleY = yaw / 57.295776f;
        this.head.rotateAngleX = pitch / 57.295776f;
    }
}
