/*
 * Builds a two-part structure of mushroom blocks: a stem 4 to 6 blocks tall topped by a cap. The
 * variant is fixed by the constructor or drawn per call as 0 or 1, and the block id is
 * MUSHROOM_BLOCK's id plus the variant. generate first rejects out-of-range heights, blocked space
 * (anything but air or leaves) and soil other than dirt, grass or mycelium. It then places the cap
 * layers with a meta for each position and finally the stem with meta 10. Existing full blocks are
 * never replaced.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Feature;
import game.Material;
import client.Config;
import game.World;

public class TreeGenerator3 extends Feature
{
    /**
     * -1 means the variant is drawn at random on each call.
     */
    private int type = -1;
    
    public TreeGenerator3(final int type) {
        super(true);
        this.type = type;
    }
    
    public TreeGenerator3() {
        super(false);
    }
    
    @Override
    public boolean generate(final World world, final Random random, final BlockPos3 pos) {
        // A random draw is taken even when the variant is fixed, so the later random draws are the
        // same either way.
        int mushroomType = random.nextInt(2);
        if (this.type >= 0) {
            mushroomType = this.type;
        }
        // Height is 4, 5 or 6.
        final int height = random.nextInt(3) + 4;
        boolean canGrow = true;
        if (pos.getY() < 1) {
            return false;
        }
        // Rejects growth whose top clearance reaches 256, for example y 250 with height 5 gives
        // 256.
        if (pos.getY() + height + 1 >= 256) {
            return false;
        }
        // the space around the stem and cap must be free
        for (int y = pos.getY(); y <= pos.getY() + 1 + height; ++y) {
            // The first four layers check only the stem column; higher layers check a 7 by 7 area
            // for the cap.
            int radius = 3;
            if (y <= pos.getY() + 3) {
                radius = 0;
            }
            // Inner loops stop once a blocker is found, but the outer y loop still runs to the
            // top.
            for (int x = pos.getX() - radius; x <= pos.getX() + radius && canGrow; ++x) {
                for (int z = pos.getZ() - radius; z <= pos.getZ() + radius && canGrow; ++z) {
                    if (y >= 0 && y < 256) {
                        final Config block = world.getBlockState(new BlockPos3(x, y, z)).getBlock();
                        if (block.getMaterial() != Material.AIR && block.getMaterial() != Material.LEAVES) {
                            canGrow = false;
                        }
                    }
                    else {
                        canGrow = false;
                    }
                }
            }
        }
        if (!canGrow) {
            return false;
        }
        final Config soil = world.getBlockState(pos.down()).getBlock();
        if (soil != Blocks.DIRT && soil != Blocks.GRASS && soil != Blocks.MYCELIUM) {
            return false;
        }
        // Variant 0 has a single cap layer at the top; variant 1 starts 3 below. For example y 64
        // and height 5 give layers 66 to 69.
        int capBottom = pos.getY() + height;
        if (mushroomType == 1) {
            capBottom = pos.getY() + height - 3;
        }
        for (int y = capBottom; y <= pos.getY() + height; ++y) {
            // Variant 1 uses radius 2 for its lower layers and 1 on top; variant 0 always uses 3.
            int radius = 1;
            if (y < pos.getY() + height) {
                ++radius;
            }
            if (mushroomType == 0) {
                radius = 3;
            }
            for (int x = pos.getX() - radius; x <= pos.getX() + radius; ++x) {
                for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; ++z) {
                    // meta places the cell in a 3 by 3 grid: 5 is the center, minus or plus 1 for
                    // the west or east edge, minus or plus 3 for the north or south edge. For
                    // example the x-min and z-min corner gives 1.
                    int meta = 5;
                    if (x == pos.getX() - radius) {
                        --meta;
                    }
                    if (x == pos.getX() + radius) {
                        ++meta;
                    }
                    if (z == pos.getZ() - radius) {
                        meta -= 3;
                    }
                    if (z == pos.getZ() + radius) {
                        meta += 3;
                    }
                    // For variant 0 and for variant 1's lower layers, true corners are skipped.
                    // The cells beside each corner take that corner's meta, which rounds the cap.
                    // For example radius 3 at x minus 2 and z minus 3 gives 1.
                    if (mushroomType == 0 || y < pos.getY() + height) {
                        // corners of the cap stay empty
                        if ((x == pos.getX() - radius || x == pos.getX() + radius) && (z == pos.getZ() - radius || z == pos.getZ() + radius)) {
                            continue;
                        }
                        if (x == pos.getX() - (radius - 1) && z == pos.getZ() - radius) {
                            meta = 1;
                        }
                        if (x == pos.getX() - radius && z == pos.getZ() - (radius - 1)) {
                            meta = 1;
                        }
                        if (x == pos.getX() + (radius - 1) && z == pos.getZ() - radius) {
                            meta = 3;
                        }
                        if (x == pos.getX() + radius && z == pos.getZ() - (radius - 1)) {
                            meta = 3;
                        }
                        if (x == pos.getX() - (radius - 1) && z == pos.getZ() + radius) {
                            meta = 7;
                        }
                        if (x == pos.getX() - radius && z == pos.getZ() + (radius - 1)) {
                            meta = 7;
                        }
                        if (x == pos.getX() + (radius - 1) && z == pos.getZ() + radius) {
                            meta = 9;
                        }
                        if (x == pos.getX() + radius && z == pos.getZ() + (radius - 1)) {
                            meta = 9;
                        }
                    }
                    // Interior cells below the top layer get meta 0.
                    if (meta == 5 && y < pos.getY() + height) {
                        meta = 0;
                    }
                    // blocks with meta 0 are placed only when pos.getY() >= pos.getY() + height - 1
                    if (meta != 0 || pos.getY() >= pos.getY() + height - 1) {
                        final BlockPos3 capPos = new BlockPos3(x, y, z);
                        // Only blocks that are not full are replaced, both here and for the stem.
                        if (!world.getBlockState(capPos).getBlock().isFullBlock()) {
                            this.setBlock(world, capPos, Config.getBlockById(Config.getIdFromBlock(Blocks.MUSHROOM_BLOCK) + mushroomType), meta);
                        }
                    }
                }
            }
        }
        // stem
        for (int i = 0; i < height; ++i) {
            // The stem fills heights 0 to height minus 1 with meta 10; the level at height itself
            // belongs to the cap's top layer.
            if (!world.getBlockState(pos.up(i)).getBlock().isFullBlock()) {
                this.setBlock(world, pos.up(i), Config.getBlockById(Config.getIdFromBlock(Blocks.MUSHROOM_BLOCK) + mushroomType), 10);
            }
        }
        return true;
    }
}
