/*
 * Builds one textured cuboid for a model part. The constructor turns an origin, an integer size
 * and an inflation amount into eight corner vertices and six quads cut from a box-shaped texture
 * net. Render later draws those quads into a BufferBuilder. The unscaled bounds stay public, while
 * the vertex and quad arrays are private and fixed once construction ends. Mirroring swaps the X
 * extents and then flips every quad.
 */
package game;

import render.BufferBuilder;
import client.PositionTextureVertex;
import client.TexturedQuad;
import client.ModelRenderer;
import client.Config;

public class ModelBox
{
    private PositionTextureVertex[] vertices;
    private TexturedQuad[]          quads;
    /**
     * These are the bounds before inflation, with posX2 = posX1 + sizeX: a box at -4 of size 8
     * spans -4 to 4 here even when scale grows the drawn corners.
     */
    public final float              posX1;
    public final float              posY1;
    public final float              posZ1;
    public final float              posX2;
    public final float              posY2;
    public final float              posZ2;
    public String                   name;

    public ModelBox(ModelRenderer modelPart, int texU, int texV, float startX, float startY, float startZ, int sizeX, int sizeY, int sizeZ, float scale)
    {
        // Takes the mirror setting from the owning part.
        this(modelPart, texU, texV, startX, startY, startZ, sizeX, sizeY, sizeZ, scale, modelPart.mirror);
    }

    public ModelBox(ModelRenderer modelPart, int texU, int texV, float startX, float startY, float startZ, int sizeX, int sizeY, int sizeZ, float scale, boolean mirror)
    {
        this.posX1 = startX;
        this.posY1 = startY;
        this.posZ1 = startZ;
        this.posX2 = startX + sizeX;
        this.posY2 = startY + sizeY;
        this.posZ2 = startZ + sizeZ;
        this.vertices = new PositionTextureVertex[8];
        this.quads = new TexturedQuad[6];
        float cubeStartX = startX + sizeX;
        float cubeStartY = startY + sizeY;
        float cubeStartZ = startZ + sizeZ;
        // Inflation pushes every face outward by scale. With start -4, size 8 and scale 0.25, X
        // runs from -4.25 to 4.25, so the box grows by 0.5 per axis.
        startX = startX - scale;
        startY = startY - scale;
        startZ = startZ - scale;
        cubeStartX = cubeStartX + scale;
        cubeStartY = cubeStartY + scale;
        cubeStartZ = cubeStartZ + scale;

        // Swapping the X extents mirrors every corner across the box's X center; each quad is then
        // flipped once all six exist.
        if (mirror)
        {
            float cubeTemp = cubeStartX;
            cubeStartX = startX;
            startX = cubeTemp;
        }

        PositionTextureVertex corner0 = new PositionTextureVertex(startX, startY, startZ, 0.0F, 0.0F);
        PositionTextureVertex corner1 = new PositionTextureVertex(cubeStartX, startY, startZ, 0.0F, 8.0F);
        PositionTextureVertex corner2 = new PositionTextureVertex(cubeStartX, cubeStartY, startZ, 8.0F, 8.0F);
        PositionTextureVertex corner3 = new PositionTextureVertex(startX, cubeStartY, startZ, 8.0F, 0.0F);
        PositionTextureVertex corner4 = new PositionTextureVertex(startX, startY, cubeStartZ, 0.0F, 0.0F);
        PositionTextureVertex corner5 = new PositionTextureVertex(cubeStartX, startY, cubeStartZ, 0.0F, 8.0F);
        PositionTextureVertex corner6 = new PositionTextureVertex(cubeStartX, cubeStartY, cubeStartZ, 8.0F, 8.0F);
        PositionTextureVertex corner7 = new PositionTextureVertex(startX, cubeStartY, cubeStartZ, 8.0F, 0.0F);
        this.vertices[0] = corner0;
        this.vertices[1] = corner1;
        this.vertices[2] = corner2;
        this.vertices[3] = corner3;
        this.vertices[4] = corner4;
        this.vertices[5] = corner5;
        this.vertices[6] = corner6;
        this.vertices[7] = corner7;
        // Faces 0 and 1 lie on the cubeStartX and startX planes, faces 2 and 3 on startY and
        // cubeStartY, and faces 4 and 5 on startZ and cubeStartZ. The UVs cut a net starting at
        // (texU, texV). For texU = texV = 0 and size 8,8,8, face 0 takes u 16–24 and v 8–16, face
        // 1 takes u 0–8, face 4 takes u 8–16 and face 5 takes u 24–32.
        this.quads[0] = new TexturedQuad(new PositionTextureVertex[] { corner5, corner1, corner2, corner6 }, texU + sizeZ + sizeX, texV + sizeZ, texU + sizeZ + sizeX + sizeZ, texV + sizeZ + sizeY, modelPart.textureWidth, modelPart.textureHeight);
        this.quads[1] = new TexturedQuad(new PositionTextureVertex[] { corner0, corner4, corner7, corner3 }, texU, texV + sizeZ, texU + sizeZ, texV + sizeZ + sizeY, modelPart.textureWidth, modelPart.textureHeight);
        this.quads[2] = new TexturedQuad(new PositionTextureVertex[] { corner5, corner4, corner0, corner1 }, texU + sizeZ, texV, texU + sizeZ + sizeX, texV + sizeZ, modelPart.textureWidth, modelPart.textureHeight);
        // The V range runs from texV + sizeZ back down to texV, the reverse of face 2. For size 8
        // that is u 16–24 with v going from 8 down to 0.
        this.quads[3] = new TexturedQuad(new PositionTextureVertex[] { corner2, corner3, corner7, corner6 }, texU + sizeZ + sizeX, texV + sizeZ, texU + sizeZ + sizeX + sizeX, texV, modelPart.textureWidth, modelPart.textureHeight);
        this.quads[4] = new TexturedQuad(new PositionTextureVertex[] { corner1, corner0, corner3, corner2 }, texU + sizeZ, texV + sizeZ, texU + sizeZ + sizeX, texV + sizeZ + sizeY, modelPart.textureWidth, modelPart.textureHeight);
        this.quads[5] = new TexturedQuad(new PositionTextureVertex[] { corner4, corner5, corner6, corner7 }, texU + sizeZ + sizeX + sizeZ, texV + sizeZ, texU + sizeZ + sizeX + sizeZ + sizeX, texV + sizeZ + sizeY, modelPart.textureWidth, modelPart.textureHeight);

        if (mirror)
        {
            for (int i = 0; i < this.quads.length; ++i)
            {
                this.quads[i].flip();
            }
        }
    }

    public void render(BufferBuilder renderer, float scale)
    {
        int flag = Config.branchFlag;
        int i = 0;
        // a non-zero flag draws the first quad before the bounds check
        boolean checkBounds = flag == 0;

        // With a zero flag the index is checked before every draw, so the quads are drawn in array
        // order 0 to 5 and the method returns after the sixth.
        while (true)
        {
            if (checkBounds)
            {
                if (i >= this.quads.length)
                {
                    return;
                }

                checkBounds = false;
                continue;
            }

            this.quads[i].draw(renderer, scale);
            ++i;
            checkBounds = true;
        }
    }

    /**
     * Returns this so the name can be set in the same expression that creates the box.
     */
    public ModelBox setName(String partName)
    {
        this.name = partName;
        return this;
    }
}
