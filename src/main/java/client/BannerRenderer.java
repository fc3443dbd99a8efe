/*
 * Draws a post-and-board model for a block entity. It places and turns the model from the block's
 * metadata, either standing with a 16-step rotation or mounted on a wall, and sways the board over
 * time. It binds a texture built from the entity's pattern list and colours. Textures are made
 * once per texture key and kept in a static cache shared by all instances, capped at 256 entries.
 * When the cache is full, entries unused for over a minute are freed; if none qualify, the model
 * is skipped.
 */
package client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import game.BlockPos3;
import Lorvilix.Blocks;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.SignPostModel;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.SkinTextureRequest;
import game.TileEntity;
import game.GameProfileEntry;

public class BannerRenderer extends TileEntityRenderer
{
    /**
     * Maps a texture key to a CachedTexture; it is static, so every renderer instance shares it.
     */
    private static final Map cache;
    private static final ResourceLocation baseTexture;
    private SignPostModel model = new SignPostModel();
    /**
     * Slots 0 and 1 are wrapped around each pattern id to form a path; slot 2 names the base
     * texture.
     */
    private static final String[] strings;

    /**
     * Runs three passes, each turning one encoded string into one table slot, filling slots 0, 1
     * and 2 in that order. The pass marker current chooses the next slot and when to stop.
     */
    static
    {
        // decodes the string table
        String[] decoded = new String[3];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int next = -1;

        outer:
        while (true)
        {
            int current = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            int end = length;
            char[] buffer = chars;
            boolean checkEnd = length != 1;

            while (true)
            {
                if (!checkEnd)
                {
                    char[] work = buffer;
                    int slot = position;

                    while (true)
                    {
                        char value = work[slot];
                        int key;

                        // Each character is XOR-ed with one of five keys chosen by its position
                        // modulo 5, so the key sequence repeats every five characters.
                        switch (position % 5)
                        {
                            case 0:
                                key = 65;
                                break;

                            case 1:
                                key = 59;
                                break;

                            case 2:
                                key = 69;
                                break;

                            case 3:
                                key = 40;
                                break;

                            default:
                                key = 21;
                                break;
                        }

                        work[slot] = (char)(value ^ key);
                        ++position;

                        if (end != 0)
                        {
                            break;
                        }

                        work = buffer;
                        slot = end;
                    }

                    checkEnd = true;
                    continue;
                }

                if (end <= position)
                {
                    String text = new String(buffer).intern();

                    // The table is complete only after the slot-2 pass (current 1). Only then are
                    // strings, cache and baseTexture assigned, and baseTexture needs strings[2].
                    switch (current)
                    {
                        case 0:
                            target[index] = text;
                            target = decoded;
                            index = 2;
                            encoded = "";
                            next = 1;
                            continue outer;

                        case 1:
                            target[index] = text;
                            strings = decoded;
                            cache = Maps.newHashMap();
                            baseTexture = new ResourceLocation(BannerRenderer.strings[2]);
                            break outer;

                        default:
                            target[index] = text;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            next = 0;
                            continue outer;
                    }
                }

                checkEnd = false;
            }
        }
    }

    public void renderBanner(EntityTypeC1 skull, double x, double y, double z, float partialTicks, int stage)
    {
        // Without a world the model is treated as standing, with metadata 0 and time 0.
        boolean hasWorld = skull.getWorld() != null;
        boolean standing = !hasWorld || skull.getBlock() == Blocks.standingSkull;
        int meta = hasWorld ? skull.getBlockMetadata() : 0;
        long time = hasWorld ? skull.getWorld().getTotalWorldTime() : 0L;
        GlStateManager3.pushMatrix();
        float scale = 0.6666667F;

        if (standing)
        {
            GlStateManager3.translate((float)x + 0.5F, (float)y + 0.75F * scale, (float)z + 0.5F);
            // Standing metadata counts sixteen steps round the vertical axis: metadata 4 gives
            // 4×360/16 = 90, applied as a −90° turn.
            GlStateManager3.rotate(-(meta * 360 / 16.0F), 0.0F, 1.0F, 0.0F);
            this.model.stick.visible = true;
        }
        else
        {
            // Wall metadata 2, 4 and 5 turn the model by 180°, 90° and −90°; any other value keeps
            // 0°.
            float angle = 0.0F;

            if (meta == 2)
            {
                angle = 180.0F;
            }

            if (meta == 4)
            {
                angle = 90.0F;
            }

            if (meta == 5)
            {
                angle = -90.0F;
            }

            GlStateManager3.translate((float)x + 0.5F, (float)y - 0.25F * scale, (float)z + 0.5F);
            GlStateManager3.rotate(-angle, 0.0F, 1.0F, 0.0F);
            // Shifts the model by −0.3125 on Y and −0.4375 on Z in its turned frame; the post is
            // hidden for wall mounts.
            GlStateManager3.translate(0.0F, -0.3125F, -0.4375F);
            this.model.stick.visible = false;
        }

        BlockPos3 pos = skull.getBlockPos();
        // The position weights 7, 9 and 13 give neighbouring blocks different phases.
        float phase = (float)(pos.getX() * 7 + pos.getY() * 9 + pos.getZ() * 13) + time + partialTicks;
        // The cosine's argument grows by 0.02π per unit of phase, so one sway cycle takes 100
        // units. At phase 0 the angle is (−0.0125+0.01)·π ≈ −0.0079 rad, and over a cycle it
        // ranges from −0.0225π to −0.0025π.
        this.model.board.rotateAngleX = (-0.0125F + 0.01F * MathHelper.cos(phase * 3.1415927F * 0.02F)) * 3.1415927F;
        GlStateManager3.enableRescale();
        ResourceLocation texture = this.getSkinTexture(skull);

        // A null texture, from an empty key or a full cache, skips the model but still resets the
        // colour and pops the matrix.
        if (texture != null)
        {
            this.bindTexture(texture);
            GlStateManager3.pushMatrix();
            GlStateManager3.scale(scale, -scale, -scale);
            this.model.render();
            GlStateManager3.popMatrix();
        }

        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager3.popMatrix();
    }

    private ResourceLocation getSkinTexture(EntityTypeC1 skull)
    {
        String key = skull.getTextureKey();

        if (key.isEmpty())
        {
            return null;
        }

        CachedTexture cached = (CachedTexture)cache.get(key);

        // Eviction runs only when a new key would be added to a full cache.
        if (cached == null)
        {
            // at most 256 cached textures; entries unused for over a minute are released first
            if (cache.size() >= 256)
            {
                long now = System.currentTimeMillis();
                Iterator iterator = cache.keySet().iterator();

                while (iterator.hasNext())
                {
                    String cachedKey = (String)iterator.next();
                    CachedTexture entry = (CachedTexture)cache.get(cachedKey);

                    // Deletes the texture through the texture manager before dropping the entry,
                    // so the loaded texture is released along with the cache slot.
                    if (now - entry.lastUsed > 60000L)
                    {
                        Minecraft2.getInstance().getTextureManager().deleteTexture(entry.texture);
                        iterator.remove();
                    }
                }

                // If every entry was used within the last minute, no new texture is made and null
                // is returned.
                if (cache.size() >= 256)
                {
                    return null;
                }
            }

            List patterns = skull.getPatterns();
            List colors = skull.getColors();
            ArrayList paths = Lists.newArrayList();
            Iterator iterator = patterns.iterator();

            while (iterator.hasNext())
            {
                GameProfileEntry entry = (GameProfileEntry)iterator.next();
                // Each pattern becomes the path strings[0] + id + strings[1]; the colour list is
                // passed alongside unchanged.
                paths.add(new StringBuilder(strings[0]).append(entry.id()).append(strings[1]).toString());
            }

            cached = new CachedTexture(null);
            cached.texture = new ResourceLocation(key);
            // The texture is registered under the key itself.
            Minecraft2.getInstance().getTextureManager().loadTexture(cached.texture, new SkinTextureRequest(baseTexture, paths, colors));
            cache.put(key, cached);
        }

        // Stamped on every use, for cache hits and new entries alike; this is the time the
        // one-minute eviction check reads.
        cached.lastUsed = System.currentTimeMillis();
        return cached.texture;
    }

    @Override
    public void render(TileEntity tileEntity, double x, double y, double z, float partialTicks, int stage)
    {
        // Every tile entity passed here must be an EntityTypeC1, or the cast throws
        // ClassCastException.
        this.renderBanner((EntityTypeC1)tileEntity, x, y, z, partialTicks, stage);
    }
}
