/*
 * Supplies particles for one effect: every request builds a new SmokeParticle from the world and
 * the six doubles, passed through in order, while the int id and int array are ignored.
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import Lanbelia.SmokeParticle;

public class EffectFactory
    implements LayerFactory2
{

    public EffectFactory()
    {
    }

    @Override
	public Particle createParticle(int i, World world, double d, double d1, double d2, double d3, double d4, 
            double d5, int ai[])
    {
        return new SmokeParticle(world, d, d1, d2, d3, d4, d5);
    }
}
