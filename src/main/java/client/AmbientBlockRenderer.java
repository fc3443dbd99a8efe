/*
 * Builds the mesh of a liquid-like HeightBlock in a BufferBuilder, as quads for a sloped top, a
 * flat bottom and four sides. Faces the block reports as hidden are skipped. Each top corner's
 * height comes from averaging the liquid levels of the four columns that share that corner. init
 * loads two pairs of sprites from the client's block render state into the fields and also
 * publishes them to PathUtil's static fields; reload reruns it. render uses the lava pair or the
 * other pair depending on the block's material.
 */
package client;

import game.BlockAccess;
import game.BlockPos3;
import render.BufferBuilder;
import game.Material;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Direction3;
import game.HeightBlock;

public class AmbientBlockRenderer 
{
    /**
     * Four-entry table filled by the static initializer; init reads it at indexes 3, 1, 0 and 2 to
     * look up sprites.
     */
    private static final String[] STRINGS;
    /**
     * Pair used when the material is lava. Index 0 textures the top when there is no flow, and the
     * bottom. Index 1 textures the top when the liquid flows, and every side.
     */
    private TextureAtlasSprite[] solidSprites = new TextureAtlasSprite[2];
    /**
     * Same two-slot layout as solidSprites, used for every material other than lava.
     */
    private TextureAtlasSprite[] transSprites = new TextureAtlasSprite[2];
    
    public AmbientBlockRenderer()
    {
        // Sprites are loaded here, so the client instance's block render state must already be
        // usable when this renderer is constructed.
        init();
    }
    
    /** Takes the liquid sprites again from the block atlas, after the textures were reloaded. */
    public void reload()
    {
        init();
    }

    /**
     * Fills both sprite pairs from the render state and mirrors them into PathUtil. Anything that
     * reads those PathUtil fields sees the values from the latest init or reload.
     */
    protected void init()
    {
        BlockRenderState blockrendershapes = Minecraft2.getInstance().getBlockRenderState();
        solidSprites[0] = blockrendershapes.getSprite(STRINGS[3]);
        solidSprites[1] = blockrendershapes.getSprite(STRINGS[1]);
        transSprites[0] = blockrendershapes.getSprite(STRINGS[0]);
        transSprites[1] = blockrendershapes.getSprite(STRINGS[2]);
        // The atlas tells these sprites apart for their animation settings: water still and
        // flowing, lava still and flowing.
        PathUtil.colorSprite = transSprites[0];
        PathUtil.colorSpriteAlt = transSprites[1];
        PathUtil.levelSprite = solidSprites[0];
        PathUtil.levelSpriteAlt = solidSprites[1];
    }
    
    public boolean render(BlockAccess blockAccess, BlockState blockState, BlockPos3 pos, BufferBuilder buffer)
    {
        HeightBlock block = (HeightBlock)blockState.getBlock();
        block.updateBounds(blockAccess, pos);
        TextureAtlasSprite[] sprites = block.getMaterial() == Material.LAVA ? solidSprites : transSprites;
        // The packed color is 0xRRGGBB. For example, 0xFF8000 gives r = 1.0, g = 128/255 ≈ 0.502
        // and b = 0.
        int l = ColorHelper.getColor(block, blockAccess, pos);
        float r = (float)(l >> 16 & 255) / 255.0F;
        float g = (float)(l >> 8 & 255) / 255.0F;
        float b = (float)(l & 255) / 255.0F;
        boolean flag = block.shouldSideBeRendered(blockAccess, pos.up(), Direction3.UP);
        boolean flag1 = block.shouldSideBeRendered(blockAccess, pos.down(), Direction3.DOWN);
        // This array comes from a pooled per-position state and is overwritten in place. Slots 0–3
        // are north, south, west and east, the same order the side loop below uses as i.
        boolean[] aboolean = PooledState.get(blockAccess, blockState, pos).getFlags();
        aboolean[0] = block.shouldSideBeRendered(blockAccess, pos.north(), Direction3.NORTH);
        aboolean[1] = block.shouldSideBeRendered(blockAccess, pos.south(), Direction3.SOUTH);
        aboolean[2] = block.shouldSideBeRendered(blockAccess, pos.west(), Direction3.WEST);
        aboolean[3] = block.shouldSideBeRendered(blockAccess, pos.east(), Direction3.EAST);
        boolean flag2 = flag || flag1 || aboolean[0] || aboolean[1] || aboolean[2] || aboolean[3];
        // No face is visible, so nothing is emitted and the caller is told no geometry was added.
        if (!flag2)
        {
            return false;
        }
        else
        {
            boolean flag3 = false;
            float f3 = 0.5F;
            float f4 = 1.0F;
            float f5 = 0.8F;
            float f6 = 0.6F;
            Material material = block.getMaterial();
            // These are the heights of the top face's corners. f7 sits at (x, z), f8 at (x, z+1),
            // f9 at (x+1, z+1) and f10 at (x+1, z), matching the vertex order of the top quad.
            float f7 = this.ambient(blockAccess, pos, material);
            float f8 = this.ambient(blockAccess, pos.south(), material);
            float f9 = this.ambient(blockAccess, pos.east().south(), material);
            float f10 = this.ambient(blockAccess, pos.east(), material);
            double d0 = (double)pos.getX();
            double d1 = (double)pos.getY();
            double d2 = (double)pos.getZ();
            // A small inset. It lowers the top corners when the top is drawn and pulls the side
            // quads just inside the block edges.
            float f11 = 0.001F;
            TextureAtlasSprite textureatlassprite1;
            float f12;
            float f13;
            float f14;
            float f15;
            float f16;
            float f17;
            float f18;
            float f19;
            float f24;

            if (flag)
            {
                flag3 = true;
                textureatlassprite1 = sprites[0];
                float f26 = (float)HeightBlock.getFlowDirection(blockAccess, pos, material);

                // A flow value below -999 is treated as still liquid: the still sprite is used
                // with its full 0–16 UV square. Otherwise the flowing sprite is used and its UVs
                // are rotated by that angle.
                if (f26 > -999.0F)
                {
                    textureatlassprite1 = sprites[1];
                }

                // Because the corner heights themselves change, the side quads drawn later also
                // end at the lowered top edge.
                f7 -= f11;
                f8 -= f11;
                f9 -= f11;
                f10 -= f11;

                if (f26 < -999.0F)
                {
                    f12 = textureatlassprite1.getInterpolatedU(0.0D);
                    f13 = textureatlassprite1.getInterpolatedV(0.0D);
                    f15 = f12;
                    f14 = textureatlassprite1.getInterpolatedV(16.0D);
                    f17 = textureatlassprite1.getInterpolatedU(16.0D);
                    f16 = f14;
                    f18 = f17;
                    f19 = f13;
                }
                else
                {
                    // The UV square is a half-size window rotated around the sprite's centre. At
                    // angle 0, f24 = 0 and f25 = 0.25, so the corners map to texel (4,4), (4,12),
                    // (12,12) and (12,4) in vertex order.
                    f24 = MathHelper.sin(f26) * 0.25F;
                    float f25 = MathHelper.cos(f26) * 0.25F;
                    f12 = textureatlassprite1.getInterpolatedU((double)(8.0F + (-f25 - f24) * 16.0F));
                    f13 = textureatlassprite1.getInterpolatedV((double)(8.0F + (-f25 + f24) * 16.0F));
                    f15 = textureatlassprite1.getInterpolatedU((double)(8.0F + (-f25 + f24) * 16.0F));
                    f14 = textureatlassprite1.getInterpolatedV((double)(8.0F + (f25 + f24) * 16.0F));
                    f17 = textureatlassprite1.getInterpolatedU((double)(8.0F + (f25 + f24) * 16.0F));
                    f16 = textureatlassprite1.getInterpolatedV((double)(8.0F + (f25 - f24) * 16.0F));
                    f18 = textureatlassprite1.getInterpolatedU((double)(8.0F + (f25 - f24) * 16.0F));
                    f19 = textureatlassprite1.getInterpolatedV((double)(8.0F + (-f25 - f24) * 16.0F));
                }

                // The top takes the block's own mixed brightness and the full biome tint.
                buffer.setBrightness(block.getMixedBrightness(blockAccess, pos));
                buffer.setColor(f4 * r, f4 * g, f4 * b);
                buffer.addVertexWithUV(d0 + 0.0D, d1 + (double)f7, d2 + 0.0D, f12, f13);
                buffer.addVertexWithUV(d0 + 0.0D, d1 + (double)f8, d2 + 1.0D, f15, f14);
                buffer.addVertexWithUV(d0 + 1.0D, d1 + (double)f9, d2 + 1.0D, f17, f16);
                buffer.addVertexWithUV(d0 + 1.0D, d1 + (double)f10, d2 + 0.0D, f18, f19);

                // The same four vertices are emitted in reverse winding, so the surface also shows
                // when seen from underneath.
                if (block.shouldRenderTopBackFace(blockAccess, pos.up()))
                {
                    buffer.addVertexWithUV(d0 + 0.0D, d1 + (double)f7, d2 + 0.0D, f12, f13);
                    buffer.addVertexWithUV(d0 + 1.0D, d1 + (double)f10, d2 + 0.0D, f18, f19);
                    buffer.addVertexWithUV(d0 + 1.0D, d1 + (double)f9, d2 + 1.0D, f17, f16);
                    buffer.addVertexWithUV(d0 + 0.0D, d1 + (double)f8, d2 + 1.0D, f15, f14);
                }
            }

            if (flag1)
            {
                buffer.setBrightness(block.getMixedBrightness(blockAccess, pos.down()));
                // The bottom is a flat grey at half intensity with no tint. It uses the whole
                // still sprite at y = 0, with brightness taken from the block below.
                buffer.setColor(f3, f3, f3);
                textureatlassprite1 = sprites[0];
                f13 = textureatlassprite1.getMinU();
                f14 = textureatlassprite1.getMaxU();
                f15 = textureatlassprite1.getMinV();
                f16 = textureatlassprite1.getMaxV();
                buffer.addVertexWithUV(d0, d1, d2 + 1.0D, f13, f16);
                buffer.addVertexWithUV(d0, d1, d2, f13, f15);
                buffer.addVertexWithUV(d0 + 1.0D, d1, d2, f14, f15);
                buffer.addVertexWithUV(d0 + 1.0D, d1, d2 + 1.0D, f14, f16);
                flag3 = true;
            }

            // i selects the neighbour offset: 0 is z−1, 1 is z+1, 2 is x−1 and 3 is x+1. The
            // neighbour is used only for brightness.
            for (int i = 0; i < 4; ++i)
            {
                int j = 0;
                int k = 0;

                if (i == 0)
                {
                    --k;
                }

                if (i == 1)
                {
                    ++k;
                }

                if (i == 2)
                {
                    --j;
                }

                if (i == 3)
                {
                    ++j;
                }

                BlockPos3 blockpos1 = pos.add(j, 0, k);
                TextureAtlasSprite textureatlassprite2 = sprites[1];

                if (aboolean[i])
                {
                    float f31;
                    float f32;
                    double d3;
                    double d4;
                    double d5;
                    double d6;

                    // Each branch picks the two top corners along that edge, in an order that
                    // keeps the quad's winding consistent, and puts the face f11 inside the block.
                    if (i == 0)
                    {
                        f31 = f7;
                        f32 = f10;
                        d3 = d0;
                        d4 = d0 + 1.0D;
                        d5 = d2 + (double)f11;
                        d6 = d2 + (double)f11;
                    }
                    else if (i == 1)
                    {
                        f31 = f9;
                        f32 = f8;
                        d3 = d0 + 1.0D;
                        d4 = d0;
                        d5 = d2 + 1.0D - (double)f11;
                        d6 = d2 + 1.0D - (double)f11;
                    }
                    else if (i == 2)
                    {
                        f31 = f8;
                        f32 = f7;
                        d3 = d0 + (double)f11;
                        d4 = d0 + (double)f11;
                        d5 = d2 + 1.0D;
                        d6 = d2;
                    }
                    else
                    {
                        f31 = f10;
                        f32 = f9;
                        d3 = d0 + 1.0D - (double)f11;
                        d4 = d0 + 1.0D - (double)f11;
                        d5 = d2;
                        d6 = d2 + 1.0D;
                    }

                    flag3 = true;
                    float f20 = textureatlassprite2.getInterpolatedU(0.0D);
                    float f33 = textureatlassprite2.getInterpolatedU(8.0D);
                    // The side maps to texels 0–8 in U. In V it runs from (1 − height) × 8 at the
                    // top down to 8 at the base, so a corner height of 0.875 starts at texel 1.
                    float f21 = textureatlassprite2.getInterpolatedV((double)((1.0F - f31) * 16.0F * 0.5F));
                    float f28 = textureatlassprite2.getInterpolatedV((double)((1.0F - f32) * 16.0F * 0.5F));
                    float f29 = textureatlassprite2.getInterpolatedV(8.0D);
                    buffer.setBrightness(block.getMixedBrightness(blockAccess, blockpos1));
                    // North and south faces are shaded to 0.8 and west and east to 0.6 before the
                    // tint is applied.
                    float f34 = 1.0F * (i < 2 ? f5 : f6);
                    buffer.setColor(f4 * f34 * r, f4 * f34 * g, f4 * f34 * b);
                    buffer.addVertexWithUV(d3, d1 + (double)f31, d5, f20, f21);
                    buffer.addVertexWithUV(d4, d1 + (double)f32, d6, f33, f28);
                    buffer.addVertexWithUV(d4, d1 + 0.0D, d6, f33, f29);
                    buffer.addVertexWithUV(d3, d1 + 0.0D, d5, f20, f29);
                    // The quad is repeated with its vertices reversed, so each side is drawn for
                    // both windings.
                    buffer.addVertexWithUV(d3, d1 + 0.0D, d5, f20, f29);
                    buffer.addVertexWithUV(d4, d1 + 0.0D, d6, f33, f29);
                    buffer.addVertexWithUV(d4, d1 + (double)f32, d6, f33, f28);
                    buffer.addVertexWithUV(d3, d1 + (double)f31, d5, f20, f21);
                }
            }

            // True whenever at least one face was emitted.
            return flag3;
        }
    }

    /**
     * Returns a corner height from 0 to 1 for the corner shared by blockPos and its x−1, z−1 and
     * diagonal neighbours. A same-material block above any of those columns forces full height.
     */
    private float ambient(BlockAccess blockAccess, BlockPos3 blockPos, Material material)
    {
        float f = 0.0F;
        int i = 0;

        for (int j = 0; j < 4; ++j)
        {
            // Bit 0 of j subtracts one in x and bit 1 subtracts one in z, giving offsets (0,0),
            // (−1,0), (0,−1) and (−1,−1).
            BlockPos3 blockpos1 = blockPos.add(-(j & 1), 0, -(j >> 1 & 1));
            BlockState iblockstate = blockAccess.getBlockState(blockpos1.up());

            if (iblockstate.getBlock().getMaterial() == material)
            {
                return 1.0F;
            }

            iblockstate = blockAccess.getBlockState(blockpos1);
            Material material1 = iblockstate.getBlock().getMaterial();

            if (material1 == material)
            {
                int k = ((Integer)iblockstate.getValue(HeightBlock.LEVEL)).intValue();

                // Levels 0 and 8 or more count with weight 11 (10 here plus 1 below), so these
                // columns dominate the average.
                if (k >= 8 || k == 0)
                {
                    f += HeightBlock.getHeightPercent(k) * 10.0F;
                    i += 10;
                }

                f += HeightBlock.getHeightPercent(k);
                ++i;
            }
            else if (!material1.isSolid())
            {
                f += 1.0F;
                ++i;
            }
        }

        // Example with one level-3 neighbour and three non-solid columns: f = p + 3 and i = 4,
        // giving 1 − (p + 3) / 4, where p is getHeightPercent(3).
        return 1.0F - f / (float)i;
    }
    
    // Decodes the XOR-encoded string table
    static 
    {
      // Each character is XORed with a key that cycles with its position modulo 5, and each result
      // is interned before it is stored in STRINGS.
      String[] rv = new String[4];
      String[] encoded = {"", "", "", ""};
      for (int ra = 0; ra < encoded.length; ++ra)
      {
        char[] ca = encoded[ra].toCharArray();
        int j = 0;
        while (j < ca.length) {
          int key;
          switch (j % 5)
          {
          case 0: 
            key = 40;
            break;
          case 1: 
            key = 34;
            break;
          case 2: 
            key = 3;
            break;
          case 3: 
            key = 79;
            break;
          default: 
            key = 99;
          }
          ca[j] = (char)(ca[j] ^ key);
          j++;
        }
        rv[ra] = new String(ca).intern();
      }
      STRINGS = rv;
    }
}
