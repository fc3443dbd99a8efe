/*
 * Supplies the entity for this behaviour: a BlockEntity3 in the given world at the settings' x, y,
 * z, with pickupMode set to 1 before it is returned.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.GenSettings;
import game.World;
import game.BlockEntity3;
import game.BlockEntity4;

public class PaneBlockEntityFactory extends AbstractCreatureBehavior
 {
    @Override
    protected BlockEntity4 createEntity(World world, GenSettings settings) {
        BlockEntity3 chickenEntity = new BlockEntity3(world, settings.getX(), settings.getY(), settings.getZ());
        chickenEntity.pickupMode = 1;
        return chickenEntity;
    }
}
