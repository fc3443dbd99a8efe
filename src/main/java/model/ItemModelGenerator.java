/*
 * Builds a flat item model from a model's layered textures: a one-unit-thick slab per layer plus
 * thin edge faces that follow the outline of the sprite's opaque pixels. makeItemModel walks the
 * layers and resolves each sprite through the render state. For each layer, buildLayer makes the
 * slab and calls buildPixels. buildPixels gets merged pixel-edge runs from collectRanges, which
 * scans every frame and feeds addFacet and addRange. Each run becomes one zero-width box whose
 * single face is textured from the matching strip of the sprite.
 */
package model;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.vecmath.Vector3f;
import client.BlockElement;
import client.BlockFace;
import Lanbelia.Corners;
import client.ModelTransform;
import client.ResourceLocation;
import client.TextureAtlasSprite;
import game.ValueRange;
import client.ConfigNode;
import client.BlockRenderState;
import game.Direction3;

public class ItemModelGenerator
{
    /**
     * Ordered layer keys; the first entry is also TEXTURE_KEYS[0], so the first layer doubles as
     * the fallback texture below.
     */
    public static final List LAYERS;
    private static final String[] TEXTURE_KEYS;
    
    // Strings are stored masked and decoded when the class is loaded.
    static {
        TEXTURE_KEYS = new String[] { decode(unmask("")), decode(unmask("")) };
        LAYERS = Lists.newArrayList(TEXTURE_KEYS[0], decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")));
    }
    
    /**
     * Returns null only when the first layer is undefined, because each defined layer adds at
     * least its slab element. The map and corners are copied from modelConfig into the new node.
     */
    public ConfigNode makeItemModel(final BlockRenderState renderItem, final ConfigNode modelConfig) {
        final Map textures = Maps.newHashMap();
        final List<BlockElement> list = Lists.newArrayList();
        // Layers are read in order up to the first one the model does not define.
        for (int i = 0; i < ItemModelGenerator.LAYERS.size(); ++i) {
            final String layer = (String)ItemModelGenerator.LAYERS.get(i);
            if (!modelConfig.hasTexture(layer)) {
                break;
            }
            final String texture = modelConfig.resolveTexture(layer);
            textures.put(layer, texture);
            final TextureAtlasSprite teSp = renderItem.getSprite(new ResourceLocation(texture).toString());
            list.addAll(this.buildLayer(i, layer, teSp));
        }
        if (list.isEmpty()) {
            return null;
        }
        // When the model does not define the second key, it reuses the texture resolved for the
        // first layer.
        textures.put(TEXTURE_KEYS[1], modelConfig.hasTexture(TEXTURE_KEYS[1]) ? modelConfig.resolveTexture(TEXTURE_KEYS[1]) : textures.get(TEXTURE_KEYS[0]));
        return new ConfigNode(list, textures, false, false, new Corners(modelConfig.getFirstCorner(), modelConfig.getSecondCorner(), modelConfig.getThirdCorner(), modelConfig.getFourthCorner()));
    }
    
    /**
     * The slab spans z 7.5 to 8.5 around the block centre. The north face's u runs 16 to 0, so the
     * back shows the sprite mirrored horizontally.
     */
    private List buildLayer(final int layerIndex, final String layer, final TextureAtlasSprite sprite) {
        final Map<Direction3, BlockFace> mapFaces = Maps.newHashMap();
        mapFaces.put(Direction3.SOUTH, new BlockFace(null, layerIndex, layer, new ModelTransform(new float[] { 0.0f, 0.0f, 16.0f, 16.0f }, 0)));
        mapFaces.put(Direction3.NORTH, new BlockFace(null, layerIndex, layer, new ModelTransform(new float[] { 16.0f, 0.0f, 0.0f, 16.0f }, 0)));
        final List<BlockElement> elements = Lists.newArrayList();
        elements.add(new BlockElement(new Vector3f(0.0f, 0.0f, 7.5f), new Vector3f(16.0f, 16.0f, 8.5f), mapFaces, null, true));
        elements.addAll(this.buildPixels(sprite, layer, layerIndex));
        return elements;
    }
    
    /**
     * Turns each edge run into a box that is flat along one axis. For a 16x16 sprite, an UP run
     * with min 3, max 5, anchor 2 gives x 3 to 6 at y 16-2=14. Its u runs 3 to 6, and v is
     * 2*16/15.
     */
    private List buildPixels(final TextureAtlasSprite sprite, final String layer, final int layerIndex) {
        final float w = (float)sprite.getWidth();
        final float h = (float)sprite.getHeight();
        final List<BlockElement> elements = Lists.newArrayList();
        final List<ValueRange> list = this.collectRanges(sprite);
        for (final ValueRange valueRange : list) {
            float left = 0.0f;
            float right = 0.0f;
            float top = 0.0f;
            float bottom = 0.0f;
            float u1 = 0.0f;
            float u2 = 0.0f;
            float v1 = 0.0f;
            float v2 = 0.0f;
            float uScale = 0.0f;
            float vScale = 0.0f;
            final float min = valueRange.getMin();
            final float max = valueRange.getMax();
            final float anchor = valueRange.getAnchor();
            final Facing facing = valueRange.getFacing();
            // The anchor is the pixel row for UP/DOWN and the column for LEFT/RIGHT. The max+1
            // makes the run cover the whole last pixel.
            switch (facing) {
                case UP: {
                    u1 = min;
                    left = min;
                    right = (u2 = max + 1.0f);
                    top = anchor;
                    bottom = anchor;
                    v2 = anchor;
                    v1 = anchor;
                    break;
                }
                case DOWN: {
                    u1 = (left = min);
                    right = (u2 = max + 1.0f);
                    // A DOWN edge sits on the lower border of its pixel row, one unit past the row
                    // an UP edge uses.
                    top = anchor + 1.0f;
                    bottom = anchor + 1.0f;
                    v2 = anchor;
                    v1 = anchor;
                    break;
                }
                case LEFT: {
                    // Along the flat axis, the texture coordinate is the anchor column itself.
                    // Scaling by 16/(w-1) maps columns 0..w-1 onto 0..16, so column 15 of 16 lands
                    // on 16.
                    uScale = 16.0f / (w - 1.0f);
                    vScale = 16.0f / h;
                    u1 = (left = anchor);
                    right = (u2 = anchor);
                    top = (v2 = min);
                    bottom = (v1 = max + 1.0f);
                    break;
                }
                case RIGHT: {
                    uScale = 16.0f / (w - 1.0f);
                    vScale = 16.0f / h;
                    u1 = (u2 = anchor);
                    // Geometry sits on the pixel's right border (anchor+1), while u stays at the
                    // anchor column so it samples that pixel.
                    left = (right = anchor + 1.0f);
                    top = (v2 = min);
                    bottom = (v1 = max + 1.0f);
                    break;
                }
                default: {
                    break;
                }
            }
            // The same reasoning applies on the other axis: row anchors 0..h-1 are stretched onto
            // the full v range.
            if (facing == Facing.UP || facing == Facing.DOWN) {
                uScale = 16.0f / w;
                vScale = 16.0f / (h - 1.0f);
            }
            final float uv_sizeX = 16.0f / w;
            final float uv_sizeY = 16.0f / h;
            final float uv_x1 = left * uv_sizeX;
            final float uv_x2 = right * uv_sizeX;
            final float uv_y = top * uv_sizeY;
            final float uv_y2 = bottom * uv_sizeY;
            // Image rows grow downward while model y grows upward, hence the flip from 16.
            final float y1 = 16.0f - uv_y;
            final float y2 = 16.0f - uv_y2;
            final float texU1 = u1 * uScale;
            final float texU2 = u2 * uScale;
            final float texV1 = v1 * vScale;
            final float texV2 = v2 * vScale;
            final Map<Direction3, BlockFace> mapFaces = Maps.newHashMap();
            // Only the face pointing out of the edge is textured, so each box shows a single quad.
            mapFaces.put(facing.getFace(), new BlockFace(null, layerIndex, layer, new ModelTransform(new float[] { texU1, texV1, texU2, texV2 }, 0)));
            switch (facing) {
                case UP: {
                    elements.add(new BlockElement(new Vector3f(uv_x1, y1, 7.5f), new Vector3f(uv_x2, y1, 8.5f), mapFaces, null, true));
                    break;
                }
                case DOWN: {
                    elements.add(new BlockElement(new Vector3f(uv_x1, y2, 7.5f), new Vector3f(uv_x2, y2, 8.5f), mapFaces, null, true));
                    break;
                }
                case LEFT: {
                    elements.add(new BlockElement(new Vector3f(uv_x1, y1, 7.5f), new Vector3f(uv_x1, y2, 8.5f), mapFaces, null, true));
                    break;
                }
                case RIGHT: {
                    elements.add(new BlockElement(new Vector3f(uv_x2, y1, 7.5f), new Vector3f(uv_x2, y2, 8.5f), mapFaces, null, true));
                    break;
                }
            }
        }
        return elements;
    }
    
    /**
     * All frames add to one list, so a run found in any frame is merged with matching runs from
     * the others. Only the first array of each frame's data is read.
     */
    private List collectRanges(final TextureAtlasSprite sprite) {
        final int w = sprite.getWidth();
        final int h = sprite.getHeight();
        final List<ValueRange> list = Lists.newArrayList();
        for (int i = 0; i < sprite.getFrameCount(); ++i) {
            final int[] pixels = sprite.getFrameData(i)[0];
            for (int y = 0; y < h; ++y) {
                for (int x = 0; x < w; ++x) {
                    // Each pixel is tested in all four directions. An edge is recorded only toward
                    // a neighbour that is transparent or off the image.
                    final boolean opaque = !this.isTransparent(pixels, x, y, w, h);
                    this.addFacet(Facing.UP, list, pixels, x, y, w, h, opaque);
                    this.addFacet(Facing.DOWN, list, pixels, x, y, w, h, opaque);
                    this.addFacet(Facing.LEFT, list, pixels, x, y, w, h, opaque);
                    this.addFacet(Facing.RIGHT, list, pixels, x, y, w, h, opaque);
                }
            }
        }
        return list;
    }
    
    // An edge is kept where an opaque pixel borders a transparent or outside neighbour.
    private void addFacet(final Facing dir, final List list, final int[] imageData, final int x1, final int y1, final int w, final int h, final boolean opaque) {
        final boolean edgeVisible = this.isTransparent(imageData, x1 + dir.getXOffset(), y1 + dir.getYOffset(), w, h) && opaque;
        if (edgeVisible) {
            this.addRange(list, dir, x1, y1);
        }
    }
    
    /**
     * The first range with the same facing and anchor is reused, with no check that the new
     * position is adjacent. Otherwise a new range starts at this position.
     */
    private void addRange(final List list, final Facing dir, final int u, final int v) {
        ValueRange existing = null;
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final ValueRange next = (ValueRange)iterator.next();
            if (next.getFacing() != dir) {
                continue;
            }
            final boolean horizontal = dir.isHorizontal();
            // For facings reporting isHorizontal, the row v is the anchor and x the position; for
            // the others the two are swapped.
            final int anchor = horizontal ? v : u;
            if (next.getAnchor() != anchor) {
                continue;
            }
            existing = next;
            break;
        }
        final int anchor = dir.isHorizontal() ? v : u;
        final int position = dir.isHorizontal() ? u : v;
        if (existing == null) {
            list.add(new ValueRange(dir, position, anchor));
        }
        else {
            existing.expand(position);
        }
    }
    
    /**
     * Coordinates outside the sprite count as transparent, so edges are added along the image
     * border. Pixels are read row-major.
     */
    private boolean isTransparent(final int[] imageData, final int x, final int y, final int width, final int height) {
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return true;
        }
        final int pixel = imageData[y * width + x];
        // Alpha is the top byte of the packed int. Only fully clear pixels are transparent; any
        // partial alpha counts as opaque.
        final int alpha = pixel >> 24 & 0xFF;
        return alpha == 0;
    }
    
    /**
     * Arrays whose length is not one come back unchanged. A single character is XORed with a fixed
     * value before decode runs.
     */
    private static char[] unmask(final String s) {
        final char[] chars = s.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length != 1) {
                return chars;
            }
        } while (length == 0);
        chars[0] ^= 0x3f;
        return chars;
    }
    
    /**
     * Each character is XORed with a key picked by its index modulo 5, and the result is interned.
     * The array is modified in place.
     */
    private static String decode(final char[] chars) {
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 108;
                    break;
                case 1:
                    key = 13;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 88;
                    break;
                default:
                    key = 63;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }

    // Other name callers use for makeItemModel.
    public ConfigNode generate(final BlockRenderState atlas, final ConfigNode modelConfig) {
        return this.makeItemModel(atlas, modelConfig);
    }
}
