/*
 * Builds a model of eight stacked flat rings plus a small cube, twisting each ring about the
 * vertical axis by an interpolated squish value. setLivingAnimations stores the angles on the
 * rings and render draws with them.
 */
package game;

import client.JumpingMob;
import client.Entity;
import client.LivingEntity2;
import client.ModelRenderer;

public class RodRingModel extends ModelBase {
    ModelRenderer[] rings = new ModelRenderer[8];
    ModelRenderer top;

    public RodRingModel() {
        for (int i = 0; i < rings.length; i++) {
            int u = 0;
            int v = i;
            // Rings 2 and 3 take texture offsets (24,10) and (24,19); every other ring uses u 0
            // and v equal to its index.
            if (i == 2) {
                u = 24;
                v = 10;
            } else if (i == 3) {
                u = 24;
                v = 19;
            }
            rings[i] = new ModelRenderer(this, u, v);
            // Each ring is 8x1x8, one unit below the last: ring 0 at y 16, ring 7 at y 23.
            rings[i].addBox(-4.0F, 16 + i, -4.0F, 8, 1, 8);
        }

        top = new ModelRenderer(this, 0, 16);
        top.addBox(-2.0F, 18.0F, -2.0F, 4, 4, 4);
    }

    @Override
    public void setLivingAnimations(LivingEntity2 entity, float swing, float swingAmount, float partialTicks) {
        float amount = ((JumpingMob) entity).oSquish + (((JumpingMob) entity).squish - ((JumpingMob) entity).oSquish) * partialTicks;
        // Negative squish is clamped, so the rings only twist while squashed.
        if (amount < 0) {
            amount = 0;
        }
        for (int i = 0; i < rings.length; i++) {
            // The twist changes linearly down the stack: with amount 1, ring 0 turns -6.8, ring 4
            // stays at 0 and ring 7 turns 5.1.
            rings[i].rotateAngleY = -(4 - i) * amount * 1.7F;
        }
    }

    @Override
    public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
        setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
        top.render(scale);
        for (int i = 0; i < rings.length; i++) {
            rings[i].render(scale);
        }
    }
}
