/*
 * Accepts or rejects a node by its opening flags, and builds wall-frame pieces for nodes it
 * accepts. The create method marks the node claimed and returns a WallFramePiece for the given
 * direction and random source.
 */
package game;

import java.util.Random;
import Brarolix.Node;
import client.Config;

class WallFrameFilter implements Filter {
    private WallFrameFilter() {

    }

    // Fits only when none of the five checked neighbors is set
    @Override
    public boolean fits(Node node) {
        int o = Config.controlFlag;
        boolean b = node.openings[Direction3.WEST.getIndex()];
        // When Config.controlFlag is nonzero, the five-way check is skipped and the result is just
        // the west opening.
        if (o == 0) {
            if (!b) {
                b = node.openings[Direction3.EAST.getIndex()];
                if (o == 0) {
                    if (!b) {
                        b = node.openings[Direction3.NORTH.getIndex()];
                    if (o == 0) {
                        if (!b) {
                            b = node.openings[Direction3.SOUTH.getIndex()];
                        if (o == 0) {
                            if (!b) {
                                b = node.openings[Direction3.UP.getIndex()];
                            if (o == 0) {
                                if (!b) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            }
            }
            }
            // This is reached when any checked opening was set, so the result is false.
            b = false;
        }
        return b;
    }

    @Override
    public StructurePiece5 create(final Direction3 direction3, final Node node, final Random random) {
        node.claimed = true;
        return new WallFramePiece(direction3, node, random);
    }

    /**
     * This constructor ignores its argument and delegates to the private constructor.
     */
    WallFrameFilter(final Marker2 object) {
        this();
    }
}
