/*
 * Spawns an Animal entity just in front of a dispenser and uses up one item per dispense. The
 * facing comes from the block metadata and the base position from GenSettings. The entity is
 * placed a little way along the facing and launched along it with small random jitter, and the
 * same stack is returned with one fewer item. playSound posts a world event at the dispenser's
 * block position.
 */
package client;

import java.util.Random;
import game.AbstractDispenseBehavior;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.GenSettings;
import game.ItemStack;
import game.Direction3;
import game.World;
import game.DispenserUtil;

public class AnimalDispenseBehavior extends AbstractDispenseBehavior {

    @Override
    public ItemStack dispense(BlockSource source, ItemStack stack) {
        Direction3 enumfacing = DispenserUtil.getDirection(source.getBlockMetadata());
        GenSettings settings = DispenserUtil.getSettings(source);
        // Each coordinate is the settings offset plus 0.3 of the unit facing component, so a
        // facing with X offset 1 gives x = offsetX + 0.3.
        double x = settings.getOffsetX()
                + enumfacing.getFrontOffsetX() * 0.3F;
        double y = settings.getOffsetY()
                + enumfacing.getFrontOffsetY() * 0.3F;
        double z = settings.getOffsetZ()
                + enumfacing.getFrontOffsetZ() * 0.3F;
        World world = source.getWorld();
        Random random = world.rand;
        // The facing component is speed 1 on its axis, and the Gaussian noise has standard
        // deviation 0.05, so a +X facing gives motionX near 1.0 while Y and Z stay near 0.
        double motionX = random.nextGaussian() * 0.05D + (double) enumfacing.getFrontOffsetX();
        double motionY = random.nextGaussian() * 0.05D + (double) enumfacing.getFrontOffsetY();
        double motionZ = random.nextGaussian() * 0.05D + (double) enumfacing.getFrontOffsetZ();
        world.spawnEntity(new Animal(world, x, y, z, motionX, motionY, motionZ));
        // The passed stack itself loses one item and that same object is returned.
        --stack.stackSize;
        return stack;
    }

    @Override
    protected void playSound(BlockSource source) {
        source.getWorld().playEvent(1009, source.getBlockPos(), 0);
    }
}
