package client;

import game.BlockPos3;
import Lorvilix.Blocks;
import game.Material;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.TileEntity;
import game.World;

public class NoteTileEntity extends TileEntity {

    /** Pitch, kept within 0..24. **/
    public byte stage;

    /** Whether the block was powered at the last neighbour change (a note plays when power comes on). */
    public boolean powered;

    @Override
    public void save(CompoundTag nbt) {
        super.save(nbt);

        nbt.putByte(TAG_KEY, stage);
    }

    @Override
    public void load(CompoundTag nbt) {
        super.load(nbt);

        stage = nbt.getByte(TAG_KEY);
        stage = (byte) MathHelper.clamp(stage, 0, 24);
    }

    public void advance() {
        stage = (byte) ((stage + 1) % 25);

        markDirty();
    }

    /** = {@link #advance()} (the block, when used). */
    public void changePitch() {
        advance();
    }

    /** = {@link #updateConnections(World, BlockPos3)}: plays the note (the block, when used or powered). */
    public void triggerNote(World world, BlockPos3 pos) {
        updateConnections(world, pos);
    }

    /**
     * Queues a block event at pos carrying an instrument id picked from
     * the material below, but only when the block above is air.
     **/
    public void updateConnections(World iblockaccess, BlockPos3 pos) {
        Material m = iblockaccess.getBlockState(pos.up()).getBlock().getMaterial();
        int metadata;
        if (Config.mode == 0) {
            if (m != Material.AIR) {
                return;
            }

            m = iblockaccess.getBlockState(pos.down()).getBlock().getMaterial();
        }
        metadata = 0;
        if (m == Material.ROCK) {
            metadata = 1;
        }
        else if (m == Material.SAND) {
            metadata = 2;
        }
        else if (m == Material.GLASS) {
            metadata = 3;
        }
        else if (m == Material.WOOD) {
            metadata = 4;
        }
        iblockaccess.addBlockEvent(pos, Blocks.NOTE_BLOCK, metadata, stage);
    }

    /** String initializations below **/
    private static final String TAG_KEY;

    static {
        // decoded with a repeating five-value XOR
        final char[] c = "".toCharArray();
        final int n = c.length;
        int j = 0;

        while (j < n) {
            final int key;
            switch (j % 5) {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 42;
                    break;
                case 3:
                    key = 37;
                    break;
                default:
                    key = 83;
                    break;
            }
            c[j] = (char) (c[j] ^ key);
            j++;
        }

        TAG_KEY = new String(c).intern();
    }
}
