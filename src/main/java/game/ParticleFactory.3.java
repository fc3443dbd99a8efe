/*
 * Turns a params array into a SurfaceChunk particle, taking the item id from its first element.
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import client.Config;

/**
 * Creates {@link SurfaceChunk} particles from an item id and an optional second parameter.
 */
public class ParticleFactory implements LayerFactory2 {

  @Override
  public Particle create(int id, World world, double x, double y, double z, double vx, double vy, double vz, int[] params) {
    // params must hold at least one element because params[0] is always read; when Config.flag is
    // 0, {5, 3} gives extra 3 and {5} gives 0, and otherwise extra is the array length.
    int extra = params.length;
    if (Config.flag == 0) {
      extra = extra > 1 ? params[1] : 0;
    }
    return new SurfaceChunk(world, x, y, z, vx, vy, vz, Item4.getById(params[0]), extra);
  }
}
