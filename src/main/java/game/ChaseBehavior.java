/*
 * Makes an entity chase its current target and attack it from time to time. canUse picks up the
 * entity's target; tick then paths toward it, looks at it and counts down pathTimer to the next
 * attack; stop clears the target and counters so the next run starts fresh. The delay between
 * attacks scales from minTicks to maxTicks with the target's distance as a share of range.
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.LivingEntity2;
import client.Entity3;
import client.Goal;

public class ChaseBehavior extends Goal
{
    private static final String message = "".intern();
    private Entity3 entity;
    private ProgressListener2 listener;
    private LivingEntity2 target;
    /**
     * A negative value means no attack is scheduled, and tick then computes a fresh delay from the
     * current distance.
     */
    private int pathTimer = -1;
    private double speed;
    private int seeTime;
    private int minTicks;
    private int maxTicks;
    private float range;
    private float rangeSq;

    public ChaseBehavior(ProgressListener2 listener, double speed, int minMaxTicks, float range)
    {
        this(listener, speed, minMaxTicks, minMaxTicks, range);
    }

    public ChaseBehavior(ProgressListener2 listener, double speed, int minTicks, int maxTicks, float range)
    {
        // Rejects listeners that are not living entities before the cast below.
        if (!(listener instanceof LivingEntity2))
        {
            throw new IllegalArgumentException(message);
        }
        else
        {
            this.listener = listener;
            this.entity = (Entity3)listener;
            this.speed = speed;
            this.minTicks = minTicks;
            this.maxTicks = maxTicks;
            this.range = range;
            // Lets tick compare against the squared distance without taking a square root.
            this.rangeSq = range * range;
            this.setFlags(3);
        }
    }

    @Override
    public boolean canUse()
    {
        LivingEntity2 livingentity = this.entity.getTarget();
        if (livingentity == null)
        {
            return false;
        }
        else
        {
            // Stores the target so tick and shouldContinue work on it until stop clears it.
            this.target = livingentity;
            return true;
        }
    }

    @Override
    public boolean shouldContinue()
    {
        // Keep going while there is a target or the navigation is still busy
        return this.canStart() || !this.entity.getNavigation().isIdle();
    }

    @Override
    public void stop()
    {
        this.target = null;
        this.seeTime = 0;
        this.pathTimer = -1;
    }

    @Override
    public void tick()
    {
        double d0 = this.entity.distanceSq(this.target.posX, this.target.getBoundingBox().minY, this.target.posZ);
        boolean flag = this.entity.getSenses().canSee(this.target);
        if (!flag)
        {
            this.seeTime = 0;
        }
        else
        {
            ++this.seeTime;
        }

        // Stops moving only when the target is within range and has been seen for at least 20
        // ticks in a row; otherwise it keeps pathing toward the target.
        if (d0 <= (double)this.rangeSq && this.seeTime >= 20)
        {
            this.entity.getNavigation().stop();
        }
        else
        {
            this.entity.getNavigation().moveTo(this.target, this.speed);
        }

        this.entity.getLookControl().lookAt(this.target, 30.0F, 30.0F);
        --this.pathTimer;

        if (this.pathTimer == 0)
        {
            // If the target is out of range or unseen, returns without rescheduling; the next tick
            // decrements to -1 and the negative branch sets a new delay.
            if (d0 > (double)this.rangeSq || !flag)
            {
                return;
            }

            // Example: with range 10 and a squared distance of 25, f is 0.5 and power is 0.5. With
            // min 20 and max 40, the next delay is 0.5*20+20 = 30 ticks. Only power is clamped to
            // 0.1–1; the delay uses the unclamped f.
            float f = MathHelper.sqrt(d0) / this.range;
            float power = MathHelper.clamp(f, 0.1F, 1.0F);
            this.listener.attack(this.target, power);
            this.pathTimer = MathHelper.toInt(f * (float)(this.maxTicks - this.minTicks) + (float)this.minTicks);
        }
        else if (this.pathTimer < 0)
        {
            this.pathTimer = MathHelper.toInt(MathHelper.sqrt(d0) / this.range * (float)(this.maxTicks - this.minTicks) + (float)this.minTicks);
        }
    }
}
