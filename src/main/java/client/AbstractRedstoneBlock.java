/*
 * On the path taken when Config.controlFlag is 0, this is a base for pressure-plate style blocks
 * that sit on a supporting block, have no collision box and keep a redstone power level in the
 * block state. Subclasses supply three pieces: how much power the world currently calls for, how
 * to read the level from a state, and how to write it. An entity touching an unpowered plate, or a
 * scheduled tick on a powered one, runs updateState. updateState stores the new level, notifies
 * neighbors, plays a click and reschedules itself every 20 ticks while the level stays above zero,
 * so the plate switches itself off once nothing is on it.
 */
package client;

import java.util.Random;
import game.BlockAccess;
import game.BlockPos3;
import game.CreativeTabs;
import game.Material;
import game.Direction3;
import game.BoundingBox;
import game.World;

public abstract class AbstractRedstoneBlock extends Config {

    /**
     * Sound name used for both click effects in updateState; it is built once when the class
     * loads.
     */
    private static final String sound;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // each character is XOR-ed with a five-value rotating key
        while (index < length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 46;
                    break;
                case 1:
                    key = 89;
                    break;
                case 2:
                    key = 77;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 17;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        sound = new String(chars).intern();
    }

    protected AbstractRedstoneBlock(Material material) {
        super(material);
        setCreativeTab(CreativeTabs.redstone);
        this.setTickRandomly(true);
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess blockAccess, BlockPos3 pos) {
        this.setShape(blockAccess.getBlockState(pos));
    }

    /**
     * Bounds run from 0.0625 to 0.9375 on X and Z, leaving a 1/16 margin on each side. An
     * unpowered plate is 0.0625 tall and, with controlFlag 0, a powered one is 0.03125 tall.
     */
    protected void setShape(BlockState state) {
        float inset = 0.0625F;
        boolean isOn = getPowerFromState(state) > 0;

        // a pressed plate is half as tall
        if (Config.controlFlag == 0 && isOn) {
            setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.03125F, 0.9375F);
            return;
        }
        setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.0625F, 0.9375F);
    }

    /**
     * How many world ticks before ticking
     */
    @Override
    public int tickRate(World world) {
        return 20;
    }

    /**
     * Has no collision box
     */
    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state) {
        return null;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isPassable(BlockAccess blockAccess, BlockPos3 pos) {
        return true;
    }

    /**
     * Needs support from the block below
     */
    @Override
    public boolean canPlaceBlockAt(World world, BlockPos3 pos) {
        // Support is judged on the block below, by the same canPlaceAt rule that
        // onNeighborBlockChange uses to decide removal.
        return canPlaceAt(world, pos.down());
    }

    /**
     * Drops the block when the block below can no longer support it
     */
    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state,
                                      Config neighborBlock) {
        // Only loss of support below removes the plate; other neighbor changes leave it in place.
        if (Config.controlFlag == 0 && !this.canPlaceAt(world, pos.down())) {
            dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    public boolean canPlaceAt(World world, BlockPos3 pos) {
        boolean supported = World.hasSolidTopSurface(world, pos);
        // A block without a solid top still counts as support when it is a PaneBlock, but this
        // exception only applies while controlFlag is 0.
        if (Config.controlFlag == 0 && !supported) {
            return world.getBlockState(pos).getBlock() instanceof PaneBlock;
        }
        return supported;
    }

    /**
     * Called randomly when setTickRandomly is set to true
     */
    @Override
    public void randomTick(World world, BlockPos3 pos, BlockState state, Random rand) {

    }

    /**
     * Ticks the block if it's been scheduled
     */
    @Override
    public void updateTick(World world, BlockPos3 pos, BlockState state,
                           Random rand) {
        int power = world.isRemote ? 1 : 0;
        // With controlFlag 0 the client side returns at once, so stored levels and sounds are
        // driven only from the server world.
        if (Config.controlFlag == 0) {
            if (world.isRemote) {
                return;
            }
            power = getPowerFromState(state);
        }

        // A nonzero stored level means the plate was on at the last check, and rechecking it lets
        // updateState turn it off once the input has gone. An unpowered plate is not rechecked
        // here, since only a collision switches it on.
        if (power > 0) {
            this.updateState(world, pos, state, power);
        }
    }

    /**
     * Called when an entity touches this block
     */
    @Override
    public void onEntityCollidedWithBlock(World world, BlockPos3 pos, BlockState state,
                                          Entity entity) {
        int power = world.isRemote ? 1 : 0;
        if (Config.controlFlag == 0) {
            if (world.isRemote) {
                return;
            }
            power = getPowerFromState(state);
        }

        // Only an unpowered plate reacts to touch. A powered one is already being rechecked by its
        // scheduled ticks, so repeated collisions do not call updateState again.
        if (power == 0) {
            this.updateState(world, pos, state, power);
        }
    }

    /**
     * Applies the input power, plays the click sounds and keeps ticking while
     * powered
     */
    protected void updateState(World world, BlockPos3 pos, BlockState state,
                               int originalPower) {
        // The new level comes from the subclass's reading of the world. wasOn and isOn are then
        // reduced to 0 or 1, so only on/off transitions decide sounds and scheduling, while any
        // change of level, such as 15 to 7, still rewrites the state.
        int newPower = getInputPower(world, pos);
        int wasOn = originalPower;
        int isOn = newPower;

        if (Config.controlFlag == 0) {
            wasOn = wasOn > 0 ? 1 : 0;
            isOn = isOn > 0 ? 1 : 0;
        }

        if (Config.controlFlag == 0) {
            if (originalPower != newPower) {
                // After storing the level, neighbors are notified and this one block is marked for
                // redraw, so the raised or lowered shape from setShape shows.
                world.setBlockState(pos, withPower(state, newPower), 2);
                this.notifyNeighbors(world, pos);
                world.markBlockRangeForRenderUpdate(pos, pos);
            }
        }

        // Switching off plays the lower-pitched click (0.5) and switching on plays the higher one
        // (0.6). Both play at volume 0.3 from the plate's center, 0.1 above its base.
        if (Config.controlFlag == 0 && isOn == 0 && wasOn != 0) {
            world
                    .playSoundEffect((double) pos.getX() + 0.5D,
                            (double) pos.getY() + 0.1D,
                            (double) pos.getZ() + 0.5D, AbstractRedstoneBlock.sound, 0.3F,
                            0.5F);
        }

        if (Config.controlFlag == 0 && isOn != 0 && wasOn == 0) {
            world.playSoundEffect((double) pos.getX() + 0.5D,
                    (double) pos.getY() + 0.1D, (double) pos.getZ() + 0.5D,
                    AbstractRedstoneBlock.sound, 0.3F, 0.6F);
        }

        // Example: a touch raising the level from 0 to 15 gives wasOn 0 and isOn 1, so a tick is
        // scheduled 20 ticks later. If that tick finds input 0, wasOn is 1 and isOn 0, the state
        // is cleared and no further tick is scheduled.
        if ((Config.controlFlag == 0 ? isOn : wasOn) != 0) {
            world.scheduleUpdate(pos, this, tickRate(world));
        }
    }

    /**
     * Gets the BoundingBox which the input is picked up
     */
    protected BoundingBox getInputBox(BlockPos3 pos) {
        float inset = 0.125F;
        // The input area is inset 0.125 from each side and reaches 0.25 above the base, so it is
        // taller than the plate itself.
        return new BoundingBox(pos.getX() + 0.125F,
                (double) pos.getY(), pos.getZ() + 0.125F, pos.getX()
                + 1 - 0.125F, (double) pos.getY()
                + 0.25D, pos.getZ() + 1 - 0.125F);
    }

    /**
     * Notifies neighbours if removed while powered
     */
    @Override
    public void breakBlock(World world, BlockPos3 pos, BlockState state) {
        if (Config.controlFlag == 0) {
            // A powered plate being removed tells its neighbors before the superclass handles the
            // removal, so blocks fed by it can recheck their input.
            if (getPowerFromState(state) > 0) {
                this.notifyNeighbors(world, pos);
            }
        }

        super.breakBlock(world, pos, state);
    }

    protected void notifyNeighbors(World world, BlockPos3 pos) {
        // The second call reaches the blocks around the supporting block below as well as those
        // around the plate, so they also recheck their input.
        world.notifyNeighborsOfStateChange(pos, this);
        world.notifyNeighborsOfStateChange(pos.down(), this);
    }

    /**
     * Weak power is the same on every side
     */
    @Override
    public int getWeakPower(BlockAccess blockAccess, BlockPos3 pos,
                            BlockState state, Direction3 side) {
        return getPowerFromState(state);
    }

    /**
     * Strong power is only given on the UP side
     */
    @Override
    public int getStrongPower(BlockAccess blockAccess, BlockPos3 pos,
                              BlockState state, Direction3 side) {
        return side == Direction3.UP
                ? getPowerFromState(state) : 0;
    }

    /**
     * Can this block provide power.
     */
    @Override
    public boolean canProvidePower() {
        return true;
    }

    /**
     * Sets the block's bounds for rendering it as an item
     */
    @Override
    public void setBlockBoundsForItemRender() {
        float width = 0.5F;
        float height = 0.125F;
        float depth = 0.5F;
        // Item rendering uses a full-width slab from 0.375 to 0.625, a 0.25-thick piece centered
        // vertically in the block.
        this.setBlockBounds(0.0F, 0.375F, 0.0F, 1.0F, 0.625F, 1.0F);
    }

    /**
     * Returns the mobility information of the block
     */
    @Override
    public int getMobilityFlag() {
        return 1;
    }

    /**
     * Returns the level the plate should have now. updateState treats anything above 0 as on and
     * stores the exact value through withPower.
     */
    protected abstract int getInputPower(World world, BlockPos3 pos);

    /**
     * Reads back the stored level, which drives the shape, the emitted power and whether
     * updateTick rechecks.
     */
    protected abstract int getPowerFromState(BlockState state);

    /**
     * updateTick later reads the value back through getPowerFromState, so a stored level must come
     * back unchanged for the plate to switch itself off.
     */
    protected abstract BlockState withPower(BlockState state, int newPower);


    /** = {@link #getInputBox(BlockPos3)} (the weighted plate's name). */
    protected BoundingBox getDetectionBox(BlockPos3 pos) {
        return this.getInputBox(pos);
    }

    /* The weighted plate's names for getInputPower, getPowerFromState and withPower. */

    protected int computeRedstoneStrength(World world, BlockPos3 pos) {
        return this.getInputPower(world, pos);
    }

    protected int getRedstoneStrength(BlockState state) {
        return this.getPowerFromState(state);
    }

    protected BlockState setRedstoneStrength(BlockState state, int power) {
        return this.withPower(state, power);
    }
}
