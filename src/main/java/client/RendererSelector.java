/*
 * Chooses which renderer, if any, produces the list for one face of a block, and otherwise returns
 * the caller's default list. The choice depends on the block's type, the block above it, the
 * blocks beside the face and Log.isOptionCbTwo. rendererB, rendererC and rendererD stay null until
 * init() runs, so select must follow init on any path that calls render. Several branches depend
 * on Config.SWITCH being zero.
 */
package client;

import game.SpreadingPlantBlock;
import java.util.ArrayList;
import java.util.List;
import game.BlockAccess;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Direction3;

public class RendererSelector {

    private static Renderer3 rendererA;
    private static Renderer3 rendererB;
    private static Renderer3 rendererC;
    private static Renderer3 rendererD;
    private static final String[] STRINGS;

    static {
        // string table, XOR-decoded at class load
        STRINGS = new String[] { decode(""), decode(""), decode("") };
        rendererA = new ConfigSnapshot(new ArrayList<>(), new ArrayList<>(), false, false, null, null);
        // These three are filled by init(); until then any render call on them would dereference
        // null.
        rendererB = null;
        rendererC = null;
        rendererD = null;
    }

    /**
     * Uses the same repeating five-key XOR scheme as ConfigScreen.decode, but with a different set
     * of keys.
     */
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 16;
                    break;
                case 3:
                    key = 99;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public static void init() {
        rendererD = RendererFactory.create(STRINGS[2], 0);
        rendererC = RendererFactory.create(STRINGS[1], -1);
        rendererB = RendererFactory.create(STRINGS[0], -1);
    }

    public static List select(final BlockAccess blockAccess, final Config block, final BlockPos3 blockPos, final Direction3 facing, final List defaultReturned) {
        final int flag = Config.SWITCH;
        Direction3 side = facing;
        Direction3 excluded = Direction3.UP;
        // With SWITCH at zero, both UP and DOWN faces return the default list; otherwise only UP
        // is excluded.
        if (flag == 0) {
            if (side == excluded) {
                return defaultReturned;
            }
            side = facing;
            excluded = Direction3.DOWN;
        }
        if (side != excluded) {
            boolean matches = block instanceof LitParticleBlock;
            Config neighbour;
            lookup: {
                if (flag == 0) {
                    // A LitParticleBlock always gets rendererB when the option is off. When the
                    // option is on, rendererB is used only if the block one step along the face
                    // and one level down is block127.
                    if (matches) {
                        return Log.isOptionCbTwo()
                                ? blockAt(blockPos.down(), facing, blockAccess) == Blocks.block127 ? rendererB.render(facing) : defaultReturned
                                : rendererB.render(facing);
                    }
                    neighbour = block;
                    if (flag != 0) {
                        break lookup;
                    }
                    // Any block that is neither a LitParticleBlock nor a SpreadingPlantBlock keeps
                    // the default list.
                    matches = neighbour instanceof SpreadingPlantBlock;
                }
                if (!matches) {
                    return defaultReturned;
                }
                // block above the current one
                neighbour = blockAccess.getBlockState(blockPos.up()).getBlock();
            }
            Config current = neighbour;
            Config cover = Blocks.COVER_BLOCK;
            boolean covered;
            // With SWITCH at zero, the block counts as covered when the block above is either
            // COVER_BLOCK or COVER_LAYER. Otherwise only COVER_BLOCK counts.
            coverCheck: {
                if (flag == 0) {
                    if (current == cover) {
                        covered = true;
                        break coverCheck;
                    }
                    current = neighbour;
                    cover = Blocks.COVER_LAYER;
                }
                covered = current == cover;
            }
            boolean fancy = Log.isOptionCbTwo();
            // With the option off, a covered block gets rendererC and an uncovered block gets
            // rendererD. With it on, the choice is narrowed by the neighbour checks below.
            if (flag == 0) {
                if (!fancy) {
                    if (covered) {
                        return rendererC.render(facing);
                    }
                    return rendererD.render(facing);
                }
                fancy = covered;
            }
            if (fancy) {
                // A covered block gets rendererC only if its side neighbour on this face is
                // COVER_LAYER.
                if (blockAt(blockPos, facing, blockAccess) == Blocks.COVER_LAYER) {
                    return rendererC.render(facing);
                }
            }
            else if (blockAt(blockPos.down(), facing, blockAccess) == Blocks.GRASS) {
                return rendererD.render(facing);
            }
            return defaultReturned;
        }
        return defaultReturned;
    }

    /**
     * Returns the block one step from blockPos along facing. Callers pass blockPos.down() to
     * inspect the side neighbour one level lower.
     */
    private static Config blockAt(final BlockPos3 blockPos, final Direction3 facing, final BlockAccess blockAccess) {
        return blockAccess.getBlockState(blockPos.offset(facing)).getBlock();
    }
}
