/*
 * Bakes one rectangular face of a model element into a BakedQuad whose vertex data is a flat int
 * array, with 7 ints per vertex. makeBakedQuad builds the four vertices through putVertex. Each
 * vertex is scaled from the element box, turned by the element rotation, then by the model
 * rotation, given a shade colour and atlas UVs. The quad's facing is then read back from the
 * finished positions. That facing drives setUvs, which recomputes UVs from position, or fixUvs,
 * which snaps vertices to their bounding box, before the quad is built.
 */
package client;

import javax.vecmath.AxisAngle4d;
import javax.vecmath.Matrix4d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Direction3;

public class QuadUtil {
    /**
     * Stretch factor that restores a face's width after a tilt: 1/cos(22.5°) - 1 ≈ 0.0824 and
     * 1/cos(45°) - 1 ≈ 0.4142, which applyRotation adds to 1 on the axes perpendicular to the
     * rotation axis.
     */
    private static final double FACTOR_22_5 = 1.0 / Math.cos(22.5 / 180 * Math.PI) - 1;
    private static final double FACTOR_45 = 1.0 / Math.cos(45.0 / 180 * Math.PI) - 1;

    public BakedQuad makeBakedQuad(Vector3f rotFrom, Vector3f rotTo, BlockFace face,
            TextureAtlasSprite sprite, Direction3 facing, Identifier modelRotation, BlockElementRotation rotation, boolean needsAmbientOcclusion, boolean shade)
    {
        // The box corners arrive in sixteenths and are divided by 16 in bounds, so the positions
        // lie in block units (0..1 for a full block).
        int[] vertexData = buildVertexData(face, sprite, facing, bounds(rotFrom, rotTo),
                modelRotation, rotation, needsAmbientOcclusion, shade);
        // Facing is taken from the built positions rather than the requested facing, because the
        // element and model rotations may have turned the face toward another side.
        Direction3 directionFromVertexData = getFacing(vertexData);

        // When this flag is set, the UVs written during building are replaced by ones projected
        // from each vertex's position onto the derived face.
        if (needsAmbientOcclusion)
            setUvs(vertexData, directionFromVertexData, face.uvs, sprite);
        // fixUvs snaps positions to the axis-aligned box, so it runs only when no element rotation
        // tilted the face.
        if (rotation == null)
            fixUvs(vertexData, directionFromVertexData);

        return new BakedQuad(vertexData, face.tintIndex, directionFromVertexData, sprite);
    }

    private int[] buildVertexData(BlockFace modelFace, TextureAtlasSprite texture, Direction3 facing,
                                  float[] bounds, Identifier modelRotation,
                                  BlockElementRotation rotation, boolean needsShading, boolean shade)
    {
        // Four vertices of 7 ints each: x, y and z as float bits, the packed colour, and U and V
        // as float bits; this code never writes the seventh int.
        int[] vertexData = new int[4 * 7];

        for(int vertex = 0; vertex < 4; ++vertex)
        {
            putVertex(vertexData, vertex, facing, modelFace, bounds, texture, modelRotation, rotation, needsShading, shade);
        }

        return vertexData;
    }

    private int colorFor(Direction3 face) {
        // The brightness is scaled to 0..255 and repeated in three colour bytes under full alpha,
        // so 0.8 gives 204 and 0xFFCCCCCC.
        int i = MathHelper.clamp((int) (brightness(face) * 255.0F), 0, 255);
        return 0xFF000000 | i << 16 | i << 8 | i;
    }

    private float brightness(Direction3 side)
    {
        // Cases follow SwitchMaps.FACE: DOWN 0.5, UP 1.0, NORTH and SOUTH 0.8, WEST and EAST 0.6;
        // a direction missing from that table maps to 0 and falls through to 1.0.
        switch(SwitchMaps.FACE[side.ordinal()])
        {
            case 1:
                return 0.5F;
            case 2:
                return 1.0F;
            case 3:
            case 4:
                return 0.8F;
            case 5:
            case 6:
                return 0.6F;
        }

        return 1.0F;
    }

    private float[] bounds(Vector3f rotFrom, Vector3f rotTo) {
        // Indexed through BoundsIndex, so the six min and max coordinates share one array that the
        // vertex tables can pick from; for example, rotFrom.x = 16 gives 1.0.
        float[] bounds = new float[Direction3.values().length];
        bounds[BoundsIndex.MIN_X] = rotFrom.x / 16F;
        bounds[BoundsIndex.MIN_Y] = rotFrom.y / 16F;
        bounds[BoundsIndex.MIN_Z] = rotFrom.z / 16F;
        bounds[BoundsIndex.MAX_X] = rotTo.x / 16F;
        bounds[BoundsIndex.MAX_Y] = rotTo.y / 16F;
        bounds[BoundsIndex.MAX_Z] = rotTo.z / 16F;
        return bounds;
    }

    private void putVertex(int[] vertexData, int vertex, Direction3 facing, BlockFace modelFace,
                             float[] bounds, TextureAtlasSprite texture,
                             Identifier modelRotation, BlockElementRotation rotation, boolean needsShading, boolean shade)
    {
        // Brightness uses the facing after the model rotation, so a north face turned to point up
        // is shaded like a top face.
        Direction3 partialFacing = modelRotation.rotate(facing);

        // -1 sets every bit, which is the same value colorFor would produce for full brightness;
        // shading replaces it.
        int tint = -1;

        if(shade)
            tint = colorFor(partialFacing);

        // The face table tells which bounds entries give this corner's x, y and z, so each corner
        // is a choice of min or max on each axis.
        VertexIndices indices = FaceVertexTable.forFacing(facing)
                .indicesFor(vertex);

        Vector3d rotVec = new Vector3d(
                bounds[indices.xIndex],
                bounds[indices.yIndex],
                bounds[indices.zIndex]);

        applyRotation(rotVec, rotation);

        // lightFor may also rotate rotVec in place, and its result is the slot the vertex is
        // stored in; the UVs are still looked up by the original corner number.
        putVertexData(
                vertexData,
                lightFor(rotVec, facing, vertex, modelRotation, needsShading),
                vertex,
                rotVec,
                tint,
                texture,
                modelFace.uvs);
    }

    private void putVertexData(int[] vertexData, int storeVertex, int vertex, Vector3d rotVec, int tint, TextureAtlasSprite texture, ModelTransform modelUvs) {
        // storeVertex picks where the data goes, while vertex picks which model UV corner is read;
        // the two differ once lightFor reorders corners.
        int start = storeVertex * 7;
        vertexData[start] = Float.floatToRawIntBits((float) rotVec.x);
        vertexData[start + 1] = Float.floatToRawIntBits((float) rotVec.y);
        vertexData[start + 2] = Float.floatToRawIntBits((float) rotVec.z);
        vertexData[start + 3] = tint;
        vertexData[start + 4] = Float.floatToRawIntBits(texture.getU(modelUvs.getU(vertex)));
        vertexData[start + 4 + 1] = Float.floatToRawIntBits(texture.getV(modelUvs.getV(vertex)));
    }

    private void applyRotation(Vector3d rotation, BlockElementRotation rotation1) {
        // A null rotation leaves the position unchanged.
        if (rotation1 != null) {
            Matrix4d matrix = identity();
            Vector3d scale = new Vector3d(0, 0, 0);
            switch(SwitchMaps.AXIS[rotation1.axis.ordinal()])
            {
                case 1:
                    matrix.mul(rotation(new AxisAngle4d(1, 0, 0, Math.toRadians(rotation1.angle))));
                    scale.set(0, 1, 1);
                    break;
                case 2:
                    matrix.mul(rotation(new AxisAngle4d(0, 1, 0, Math.toRadians(rotation1.angle))));
                    scale.set(1, 0, 1);
                    break;
                case 3:
                    matrix.mul(rotation(new AxisAngle4d(0, 0, 1, Math.toRadians(rotation1.angle))));
                    scale.set(1, 1, 0);
                    break;
            }

            // Rescaling grows only the axes perpendicular to the rotation axis; a 45° turn about X
            // gives scale (1, 1.4142, 1.4142). Any angle other than ±22.5 uses the 45° factor.
            if(rotation1.rescale)
            {
                if(Math.abs(rotation1.angle) == 22.5f)
                    scale.scale(FACTOR_22_5);
                else
                    scale.scale(FACTOR_45);

                scale.add(new Vector3d(1, 1, 1));
            }
            else
                scale.set(new Vector3d(1, 1, 1));

            // The rotation is applied about the element's own origin point rather than the
            // coordinate origin.
            transform(rotation, new Vector3d(rotation1.origin), matrix, scale);
        }
    }

    public int lightFor(Vector3d rotVec, Direction3 facing, int vertex, Identifier modelRotation, boolean needsShading) {
        // For the identity rotation, the position stays as it is and each corner keeps its own
        // slot.
        if(modelRotation == Identifier.IDENTITY)
            return vertex;

        // The model rotation turns the whole block about its centre (0.5, 0.5, 0.5) without
        // scaling, and the vertex table of the Identifier gives the corner's new slot.
        transform(rotVec, new Vector3d(0.5, 0.5, 0.5), modelRotation.getMatrix(), new Vector3d(1, 1, 1));

        return modelRotation.rotateVertex(facing, vertex);
    }

    private void transform(Vector3d rotation, Vector3d origin, Matrix4d matrix, Vector3d scale)
    {
        // The point is translated so the origin sits at zero, rotated, scaled per axis and moved
        // back; the input vector is changed in place.
        rotation.sub(origin);
        matrix.transform(rotation);
        rotation.x *= scale.x;
        rotation.y *= scale.y;
        rotation.z *= scale.z;
        rotation.add(origin);
    }

    private Matrix4d rotation(AxisAngle4d rotation) {
        Matrix4d matrix = identity();
        matrix.setRotation(rotation);
        return matrix;
    }

    private Matrix4d identity() {
        Matrix4d matrix = new Matrix4d();
        matrix.setIdentity();
        return matrix;
    }

    public static Direction3 getFacing(int[] vertexData)
    {
        // Only the positions of the first three vertices, at offsets 0, 7 and 14, are needed to
        // span the face plane.
        Vector3f v1 = new Vector3f(
                Float.intBitsToFloat(vertexData[0]),
                Float.intBitsToFloat(vertexData[1]),
                Float.intBitsToFloat(vertexData[2]));
        Vector3f v2 = new Vector3f(
                Float.intBitsToFloat(vertexData[7]),
                Float.intBitsToFloat(vertexData[8]),
                Float.intBitsToFloat(vertexData[9]));
        Vector3f v3 = new Vector3f(
                Float.intBitsToFloat(vertexData[14]),
                Float.intBitsToFloat(vertexData[15]),
                Float.intBitsToFloat(vertexData[16]));
        Vector3f d1 = new Vector3f();
        Vector3f d2 = new Vector3f();
        Vector3f normal = new Vector3f();
        d1.sub(v1, v2);
        d2.sub(v3, v2);
        // Crossing d2 by d1 gives a normal pointing out of the face for the corner order the
        // tables produce.
        normal.cross(d2, d1);
        normal.normalize();

        Direction3 cl = null;
        float maxDotProduct = 0.0F;
        for (Direction3 d : Direction3.values())
        {
            BlockPos2 vec = d.getNormal();
            Vector3f adjNormal = new Vector3f(vec.getX(), vec.getY(), vec.getZ());
            float dot = normal.dot(adjNormal);
            // The direction whose unit normal lies closest to the face normal wins. Only a
            // positive dot can win, so a face tilted 22.5° from north still maps to NORTH.
            if(dot > 0 && dot > maxDotProduct) {
                maxDotProduct = dot;
                cl = d;
            }
        }

        // No direction wins when no dot is positive, for example when the three corners are
        // collinear and the normal becomes NaN; in that case UP is returned.
        if (cl == null)
            return Direction3.UP;

        return cl;
    }

    public void setUvs(int[] vertexData, Direction3 facing, ModelTransform modelUvs, TextureAtlasSprite sprite)
    {
        for(int vertex = 0; vertex < 4; ++vertex)
        {
            setVertexUv(vertex, vertexData, facing, modelUvs, sprite);
        }
    }

    private void fixUvs(int[] vertexData, Direction3 facignBeforeRotation) {
        // The positions and UVs are read from this copy, because vertexData is overwritten during
        // the loop below.
        int[] unrotatedVertexData = new int[vertexData.length];
        System.arraycopy(vertexData, 0, unrotatedVertexData, 0, vertexData.length);
        float[] bounds = new float[Direction3.values().length];
        // The ±999 seeds are replaced by the first vertex, assuming coordinates lie well within
        // that range.
        bounds[BoundsIndex.MIN_X] = 999;
        bounds[BoundsIndex.MIN_Y] = 999;
        bounds[BoundsIndex.MIN_Z] = 999;
        bounds[BoundsIndex.MAX_X] = -999;
        bounds[BoundsIndex.MAX_Y] = -999;
        bounds[BoundsIndex.MAX_Z] = -999;

        // Find the minimum and maximum bounds
        for (int v = 0; v < 4; v++) {
            int index = v * 7;
            float x = Float.intBitsToFloat(unrotatedVertexData[index]);
            float y = Float.intBitsToFloat(unrotatedVertexData[index + 1]);
            float z = Float.intBitsToFloat(unrotatedVertexData[index + 2]);
            if (x < bounds[BoundsIndex.MIN_X])
                bounds[BoundsIndex.MIN_X] = x;
            if (y < bounds[BoundsIndex.MIN_Y])
                bounds[BoundsIndex.MIN_Y] = y;
            if (z < bounds[BoundsIndex.MIN_Z])
                bounds[BoundsIndex.MIN_Z] = z;
            if (x > bounds[BoundsIndex.MAX_X])
                bounds[BoundsIndex.MAX_X] = x;
            if (y > bounds[BoundsIndex.MAX_Y])
                bounds[BoundsIndex.MAX_Y] = y;
            if (z > bounds[BoundsIndex.MAX_Z])
                bounds[BoundsIndex.MAX_Z] = z;
        }

        // Move each vertex to its corner of the bounds and, where an
        // original vertex lies at that position (within a fudge factor),
        // take over that vertex's UV values
        FaceVertexTable table = FaceVertexTable.forFacing(facignBeforeRotation);
        for (int i = 0; i < 4; i++)
        {
            int index = i * 7;
            // The table for the face's facing decides which box corner slot i takes.
            VertexIndices indices = table.indicesFor(i);
            float x = bounds[indices.xIndex];
            float y = bounds[indices.yIndex];
            float z = bounds[indices.zIndex];
            vertexData[index] = Float.floatToRawIntBits(x);
            vertexData[index + 1] = Float.floatToRawIntBits(y);
            vertexData[index + 2] = Float.floatToRawIntBits(z);
            // If several original vertices match a corner, the last one's UV wins. If none match,
            // slot i keeps the UV it already had.
            for (int j = 0; j < 4; j++)
            {
                int index1 = j * 7;
                float x1 = Float.intBitsToFloat(unrotatedVertexData[index1]);
                float y1 = Float.intBitsToFloat(unrotatedVertexData[index1 + 1]);
                float z1 = Float.intBitsToFloat(unrotatedVertexData[index1 + 2]);
                if (MathHelper.epsilonEquals(x, x1) && MathHelper.epsilonEquals(y, y1) && MathHelper.epsilonEquals(z, z1))
                {
                    vertexData[index + 4] = unrotatedVertexData[index1 + 4];
                    vertexData[index + 4 + 1] = unrotatedVertexData[index1 + 4 + 1];
                }
            }
        }
    }

    private void setVertexUv(int vertexIndex, int[] vertexData, Direction3 facing, ModelTransform modelUvs, TextureAtlasSprite sprite)
    {
        int index = vertexIndex * 7;
        float x = Float.intBitsToFloat(vertexData[index]);
        float y = Float.intBitsToFloat(vertexData[index + 1]);
        float z = Float.intBitsToFloat(vertexData[index + 2]);
        // Coordinates from -0.1 up to just under 1.1 are used as they are; beyond that, only the
        // fractional part is kept, so 1.5 becomes 0.5. The variables are reused after this point:
        // f3 holds x, x holds y, and y holds z.
        float f3 = x;
        if (x < -0.1F || x >= 1.1F)
        {
            f3 = x - MathHelper.floor(x);
        }

        x = y;
        if (y < -0.1F || y >= 1.1F)
        {
            x = y - MathHelper.floor(y);
        }

        y = z;
        if (z < -0.1F || z >= 1.1F)
        {
            y = z - MathHelper.floor(z);
        }

        float s = 0.0F;
        float t = 0.0F;
        // Each face projects two coordinates onto the 0..16 texture square, flipping some so the
        // texture reads the right way; on DOWN, x = 0.25 gives s = 4.
        switch(SwitchMaps.FACE[facing.ordinal()])
        {
            case 1:
                s = f3 * 16.0F;
                t = (1.0F - y) * 16.0F;
                break;
            case 2:
                s = f3 * 16.0F;
                t = y * 16.0F;
                break;
            case 3:
                s = (1.0F - f3) * 16.0F;
                t = (1.0F - x) * 16.0F;
                break;
            case 4:
                s = f3 * 16.0F;
                t = (1.0F - x) * 16.0F;
                break;
            case 5:
                s = y * 16.0F;
                t = (1.0F - x) * 16.0F;
                break;
            case 6:
                s = (1.0F - y) * 16.0F;
                t = (1.0F - x) * 16.0F;
        }

        // The model's UV table may send this position's coordinates to another vertex slot, which
        // is where they are written.
        int vertex = modelUvs.getVertexIndex(vertexIndex);
        vertexData[7 * vertex + 4] = Float.floatToRawIntBits(sprite.getU(s));
        vertexData[7 * vertex + 4 + 1] = Float.floatToRawIntBits(sprite.getV(t));
    }

    /** The switch tables of the face baker: FACE numbers the faces DOWN, UP, NORTH, SOUTH, WEST, EAST as 1..6, AXIS the axes X, Y, Z as 1..3. */
    private static class SwitchMaps {
        /**
         * The face numbers come from name lookup, so they do not depend on the declaration order
         * of Direction3.
         */
        static final int[] FACE = new int[Direction3.values().length];
        static final int[] AXIS = new int[game.Axis.values().length];

        static {
            String[] order = {"DOWN", "UP", "NORTH", "SOUTH", "WEST", "EAST"};
            for (Direction3 direction : Direction3.values()) {
                FACE[direction.ordinal()] = java.util.Arrays.asList(order).indexOf(direction.name()) + 1;
            }
            for (game.Axis axis : game.Axis.values()) {
                // Axis numbers follow declaration order, so the cases in applyRotation assume X,
                // Y, Z are declared in that order.
                AXIS[axis.ordinal()] = axis.ordinal() + 1;
            }
        }
    }

    // Other name the model loader uses for makeBakedQuad.
    public BakedQuad makeQuad(Vector3f rotFrom, Vector3f rotTo, BlockFace face, TextureAtlasSprite sprite, Direction3 facing, Identifier modelRotation, BlockElementRotation rotation, boolean uvLocked, boolean shade) {
        return this.makeBakedQuad(rotFrom, rotTo, face, sprite, facing, modelRotation, rotation, uvLocked, shade);
    }

    // Other name the block-breaking quad (KeyPress) uses for getFacing.
    public static Direction3 faceFromVertexData(int[] vertexData) {
        return getFacing(vertexData);
    }
}
