/*
 * Holds the vertices of a model face and writes them to a BufferBuilder with a face normal and
 * scaled positions; the UV constructor assigns the texture corners, and flip reverses vertex order
 * so the computed normal turns around.
 */
package client;

import render.BufferBuilder;

public class TexturedQuad {
    public PositionTextureVertex[] vertices;
    public int vertexCount;
    private boolean mirror;

    public TexturedQuad(PositionTextureVertex[] pPositions) {
        this.vertices = pPositions;
        this.vertexCount = pPositions.length;
    }

    public TexturedQuad(PositionTextureVertex[] pPositions, int pU1, int pV1, int pU2, int pV2, float pTexWidth, float pTexHeight) {
        this(pPositions);
        // Both offsets are zero for any nonzero texture size, so each corner gets its pixel
        // coordinate over the texture size; with a 64x32 texture and u1=v1=0, u2=v2=16, vertex 0
        // gets (0.25, 0) and vertex 2 gets (0, 0.5).
        float f = 0.0F / pTexWidth;
        float f1 = 0.0F / pTexHeight;
        // Entries are replaced in the caller's array, which vertices also references, and at least
        // four entries are required.
        pPositions[0] =
                pPositions[0].setTexturePosition(
                        (float) pU2 / pTexWidth - f, (float) pV1 / pTexHeight + f1);
        pPositions[1] =
                pPositions[1].setTexturePosition(
                        (float) pU1 / pTexWidth + f, (float) pV1 / pTexHeight + f1);
        pPositions[2] =
                pPositions[2].setTexturePosition(
                        (float) pU1 / pTexWidth + f, (float) pV2 / pTexHeight - f1);
        pPositions[3] =
                pPositions[3].setTexturePosition(
                        (float) pU2 / pTexWidth - f, (float) pV2 / pTexHeight - f1);
    }

    public void flip() {
        PositionTextureVertex[] apositiontexturevertex = new PositionTextureVertex[this.vertices.length];

        // An order of a, b, c, d becomes d, c, b, a, reversing the winding.
        for (int i = 0; i < this.vertices.length; ++i) {
            apositiontexturevertex[i] = this.vertices[this.vertices.length - i - 1];
        }

        this.vertices = apositiontexturevertex;
    }

    public void draw(BufferBuilder pRenderer, float pScale) {
        Vec3 vec3 = this.vertices[1].position.subtract(this.vertices[0].position);
        Vec3 vec31 = this.vertices[1].position.subtract(this.vertices[2].position);
        int i = Config.mode;
        // The normal is (v1 - v2) cross (v1 - v0), normalized, so its direction depends on vertex
        // order.
        Vec3 vec32 = vec31.cross(vec3).normalize();
        BufferBuilder bufferbuilder = pRenderer;

        if (i == 0) {
            bufferbuilder.begin(7);

            if (this.mirror) {
                pRenderer.setNormal((float) -vec32.x, (float) -vec32.y, (float) -vec32.z);
            } else {
                bufferbuilder = pRenderer;
                bufferbuilder.setNormal((float) vec32.x, (float) vec32.y, (float) vec32.z);
            }

            bufferbuilder = pRenderer;
        } else {
            // Outside mode 0, begin is not called here and mirror is ignored.
            bufferbuilder.setNormal((float) vec32.x, (float) vec32.y, (float) vec32.z);
        }

        // Only the first four vertices are emitted, whatever vertexCount holds.
        for (int i1 = 0; i1 < 4; ++i1) {
            PositionTextureVertex positiontexturevertex = this.vertices[i1];
            bufferbuilder.setTextureVertex(positiontexturevertex.position.x * (double) pScale, positiontexturevertex.position.y * (double) pScale, positiontexturevertex.position.z * (double) pScale, positiontexturevertex.u, positiontexturevertex.v);
        }

        Tessellator.getInstance().end();
    }
}
