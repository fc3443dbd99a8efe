/*
 * Defines a wooden block that plays a note through the NoteTileEntity stored at its position. A
 * note is triggered on a redstone rising edge, on a server-side right-click after changePitch, and
 * on a server-side left-click. When a block event arrives, the event id picks one of five decoded
 * sound names, which is appended to a decoded prefix. The event parameter sets both the pitch and
 * the particle value.
 */
package client;

import com.google.common.collect.Lists;

import java.util.List;
import game.BaseBlock;
import game.BlockPos3;
import game.CreativeTabs;
import game.Material;
import game.TileEntity;
import game.Player2;
import game.Direction3;
import game.World;

public class NoteBlock extends BaseBlock {
    /**
     * Holds five names indexed by block event id; the list is raw, so reads are cast to String.
     */
    private static final List NOTES;

    private static final String PREFIX;

    static {
        PREFIX = xorString(xorChars(""));

        NOTES = Lists.newArrayList(
                xorString(xorChars("")),
                xorString(xorChars("")),
                xorString(xorChars("")),
                xorString(xorChars("")),
                xorString(xorChars(""))
        );
    }

    public NoteBlock() {
        super(Material.WOOD);
        setCreativeTab(CreativeTabs.WATER);
    }

    // Plays the note when the block becomes powered.
    @Override
    public void onNeighborBlockChange(World world, BlockPos3 eventData, BlockState neighborState, Config posFrom) {
        // Compared with the stored flag, so only a change from unpowered to powered plays a note;
        // staying powered does not replay it. The flag is updated on both rising and falling
        // edges.
        boolean hasPower = world.isBlockPowered(eventData);
        TileEntity entity;

        // If the tile entity is missing or of another type, nothing happens.
        if (!((entity = world.getTileEntity(eventData)) instanceof NoteTileEntity)) {
            return;
        } else {
            NoteTileEntity entityNote = (NoteTileEntity) entity;
            boolean isPowered = entityNote.powered;

            if (isPowered != hasPower) {
                if (hasPower) {
                    entityNote.triggerNote(world, eventData);
                }

                entityNote.powered = hasPower;
            }
        }
    }

    @Override
    public boolean onBlockActivated(World worldP0, BlockPos3 posP1, BlockState stateP2, Player2 playerP3, Direction3 dirP5, float phi, float theta, float delta) {
        // Returns true on the client without acting, so the pitch changes and the note plays on
        // the server only.
        if (worldP0.isRemote) {
            return true;
        } else {
            TileEntity Vector31 = worldP0.getTileEntity(posP1);

            if (Vector31 instanceof NoteTileEntity) {
                NoteTileEntity entity2 = (NoteTileEntity)Vector31;
                entity2.changePitch();
                entity2.triggerNote(worldP0, posP1);
            }

            return true;
        }
    }

    @Override
    public void onBlockClicked(World world, BlockPos3 vector3, Player2 player) {
        if (world.isRemote) return;

        TileEntity te = world.getTileEntity(vector3);

        if (te instanceof NoteTileEntity) {
            NoteTileEntity noteEntity = (NoteTileEntity)te;
            noteEntity.triggerNote(world, vector3);
        }
    }

    @Override
    public TileEntity createNewTileEntity(World worldP0, int i) {
        return new NoteTileEntity();
    }

    private String getNoteName(int index) {
        // Out-of-range ids fall back to the first name: id 7 plays NOTES[0].
        if (index < 0 || index >= NOTES.size()) {
            index = 0;
        }

        return (String) NOTES.get(index);
    }

    @Override
    public boolean onBlockEventReceived(World world, BlockPos3 vector3, BlockState state, int id, int param) {
        // Each unit of param is one semitone: param 12 gives pitch 1.0, param 0 gives 0.5 and
        // param 24 gives 2.0.
        float pitch = (float) Math.pow(2.0D, (double) (param - 12) / 12.0D);
        // The sound plays at the block's center with volume 3.
        world.playSoundEffect((double)vector3.getX() + 0.5D, (double)vector3.getY() + 0.5D, (double)vector3.getZ() + 0.5D, PREFIX + getNoteName(id), 3.0F, pitch);
        // The particle sits 1.2 above the block's base, and param / 24 maps 0..24 onto 0..1.
        world.spawnParticle(ParticleType.NOTE,
        	(double)vector3.getX() + 0.5D, (double)vector3.getY() + 1.2D, (double)vector3.getZ() + 0.5D, (double)param / 24.0D, 0.0D, 0.0D);
        return true;
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    // Single-char strings get their only char flipped before decoding.
    private static char[] xorChars(String s) {
        // Empty and longer inputs come back unchanged; the array is a fresh copy made by
        // toCharArray.
        char[] chars = s.toCharArray();

        if (chars.length < 2) {
            if (chars.length == 0) return chars;
            chars[0] ^= 'g';
            return chars;
        }

        return chars;
    }

    // Decodes an embedded string by XOR-ing each char with a repeating five-value pattern.
    private static String xorString(char[] chars) {
        // Mutates the passed array; the key cycles through five values by position before the
        // result is interned.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 85;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 17;
                    break;
                default:
                    key = 103;
                    break;
            }
            chars[i] ^= key;
        }

        return new String(chars).intern();
    }
}
