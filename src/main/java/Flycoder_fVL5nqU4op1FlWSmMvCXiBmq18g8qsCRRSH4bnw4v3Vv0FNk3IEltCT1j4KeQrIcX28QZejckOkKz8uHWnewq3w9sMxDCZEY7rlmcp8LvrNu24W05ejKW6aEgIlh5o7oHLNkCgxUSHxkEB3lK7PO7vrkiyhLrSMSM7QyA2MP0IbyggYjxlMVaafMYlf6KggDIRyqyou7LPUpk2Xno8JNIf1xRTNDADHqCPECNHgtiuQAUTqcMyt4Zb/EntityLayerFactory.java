/*
 * Particle factory that returns a DripParticle built from the world and the first three doubles;
 * the int, the last three doubles and the int array go unused.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;
import game.LayerFactory2;
import game.World;
import client.DripParticle;

public class EntityLayerFactory implements LayerFactory2 {
    @Override
    public Particle createParticle(int n, World world, double n2, double n3, double n4, double n5, double n6, double n7, int[] array) {
        return new DripParticle(world, n2, n3, n4);
    }
}
