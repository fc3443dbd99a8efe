/*
 * A digging particle that, once the superclass constructor has run, sets its motion to exactly the
 * speeds passed in.
 */
package client;

import game.World;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.DiggingParticle;

public class BoundedEntity extends DiggingParticle
{

    protected BoundedEntity(World worldIn, double posXIn, double posYIn, double posZIn, double speedXIn, double speedYIn, double speedZIn, BlockState state)
    {
        super(worldIn, posXIn, posYIn, posZIn, speedXIn, speedYIn, speedZIn, state);
        // These are assigned after super so the given speeds win over any motion the superclass
        // constructor may set.
        this.motionX = speedXIn;
        this.motionY = speedYIn;
        this.motionZ = speedZIn;
    }
 }
