/*
 * Describes one box of a block model by its from and to corners, a map of faces, a rotation and a
 * shade flag, and fills in each face's texture coordinates as it is built. setupUvs walks the face
 * map and stores four values per face from getFaceUvs, taken from the corners on the two axes that
 * face spans.
 */
package client;

import java.util.Iterator;
import java.util.Map;

import javax.vecmath.Vector3f;
import game.DirectionSwitchMap;
import game.Direction3;

public class BlockElement {
    public final Vector3f from;
    public final Vector3f to;
    public final Map faces;
    public final BlockElementRotation rotation;
    public final boolean shade;

    public BlockElement(Vector3f from, Vector3f to, Map faces, BlockElementRotation rotation, boolean shade) {
        this.from = from;
        this.to = to;
        this.faces = faces;
        this.rotation = rotation;
        this.shade = shade;
        // Runs after every field is set, because getFaceUvs reads from and to; faces must be
        // non-null and hold BlockFace values whose uv can take setUvs.
        this.setupUvs();
    }

    private void setupUvs() {
        int flag = Config.mode;
        Iterator iterator = this.faces.entrySet().iterator();
        int hasMore;
        if (flag != 0) {
            hasMore = 0;
        } else {
            hasMore = 1;
        }

        while (true) {
            if (hasMore != 0) {
                if (!iterator.hasNext()) {
                    return;
                }

                hasMore = 0;
                continue;
            }

            Map.Entry entry = (Map.Entry) iterator.next();
            float[] uv = this.getFaceUvs((Direction3) entry.getKey());
            ((BlockFace) entry.getValue()).uv.setUvs(uv);
            hasMore = 1;
        }
    }

    private float[] getFaceUvs(Direction3 direction) {
        int flag = Config.mode;
        // The direction's ordinal goes through DirectionSwitchMap to a case number; with
        // Config.mode at 0, cases 1–2, 3–4 and 5–6 each pick an axis pair, and any other number
        // ends in NullPointerException.
        int count = DirectionSwitchMap.ordinalMap[direction.ordinal()];
        done:
        {
            float[] uvs;
            side:
            {
                plain:
                {
                    if (flag == 0) {
                        switch (count) {
                            case 1:
                            case 2:
                                // count becomes the array length here, so these cases give x and
                                // z: from (2,0,3) and to (14,8,13) give {2, 3, 14, 13}.
                                count = 4;
                                break;
                            case 3:
                            case 4:
                                break plain;
                            case 5:
                            case 6:
                                break side;
                            default:
                                break done;
                        }
                    }

                    float[] uvArray = new float[count];
                    uvArray[0] = this.from.x;
                    uvArray[1] = this.from.z;
                    uvArray[2] = this.to.x;
                    uvArray[3] = this.to.z;
                    uvs = uvArray;
                    if (flag == 0) {
                        return uvs;
                    }
                }

                // y is flipped within a 16-unit span so to.y comes first: the same corners give
                // {2, 8, 14, 16}.
                uvs = new float[]{this.from.x, 16.0F - this.to.y, this.to.x, 16.0F - this.from.y};
                if (flag == 0) {
                    return uvs;
                }
            }

            // The same flip on z and y gives {3, 8, 13, 16}.
            uvs = new float[]{this.from.z, 16.0F - this.to.y, this.to.z, 16.0F - this.from.y};
            if (flag == 0) {
                return uvs;
            }
        }

        throw new NullPointerException();
    }
}
