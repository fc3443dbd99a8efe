/*
 * Holds a face's four UV values and a rotation in degrees, and maps corner indices through that
 * rotation. getU and getV first rotate the corner, then pick uvs[0] or uvs[2] for U and uvs[1] or
 * uvs[3] for V. In mode 0 both throw when uvs is still null.
 */
package client;

public class ModelTransform {
    public float[] uvs;
    public final int rotation;
    private static final String NULL_UVS_MESSAGE = "".intern();

    public ModelTransform(float[] uvs, int rotation) {
        this.uvs = uvs;
        this.rotation = rotation;
    }

    public float getU(int id) {
        int mode = Config.mode;
        if (mode == 0 && this.uvs == null) {
            throw new NullPointerException(NULL_UVS_MESSAGE);
        } else {
            id = this.rotatedIndex(id);
            if (mode == 0 && id == 0) {
                return this.uvs[0];
            } else {
                // Corners 0 and 1 take uvs[0], and corners 2 and 3 take uvs[2].
                return id != 1 ? this.uvs[2] : this.uvs[0];
            }
        }
    }

    public float getV(int id) {
        int mode = Config.mode;
        if (mode == 0 && this.uvs == null) {
            throw new NullPointerException(NULL_UVS_MESSAGE);
        } else {
            id = this.rotatedIndex(id);
            if (mode == 0 && id == 0) {
                return this.uvs[1];
            } else {
                // Corners 0 and 3 take uvs[1], and corners 1 and 2 take uvs[3].
                return id != 3 ? this.uvs[3] : this.uvs[1];
            }
        }
    }

    private int rotatedIndex(int id) {
        // Rotation counts in whole 90-degree steps, so 135 acts as one step, and with rotation 90
        // corner 3 maps to 0.
        return (id + this.rotation / 90) % 4;
    }

    public int getUnrotatedIndex(int id) {
        // This is the inverse of rotatedIndex: with rotation 90, corner 1 maps back to 0 and
        // corner 0 to 3.
        return (id + (4 - this.rotation / 90)) % 4;
    }

    public void setUvs(float[] uvs) {
        // In mode 0 uvs can be set only while still null, and other modes always replace it.
        if (Config.mode != 0 || this.uvs == null) {
            this.uvs = uvs;
        }
    }

    // Other name the face baker uses for getUnrotatedIndex: which corner's UV a vertex takes.
    public int getVertexIndex(int id) {
        return this.getUnrotatedIndex(id);
    }
}
