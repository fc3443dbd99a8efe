/*
 * Dispenser behaviour whose only job is to build the projectile: a thrown experience bottle in the
 * given world.
 */
package game;

import client.AbstractCreatureBehavior;
import client.ThrownExperienceBottle;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.GenSettings;

/**
 * Dispenses a bottle of experience: throws it out of the dispenser's face.
 */
public class PotionDispenser extends AbstractCreatureBehavior {
    @Override
    protected BlockEntity4 createEntity(World world, GenSettings spout) {
        // The spout's primary, secondary and tertiary values go to the bottle's constructor in
        // that order.
        return new ThrownExperienceBottle(world, spout.getPrimary(), spout.getSecondary(), spout.getTertiary());
    }
}
