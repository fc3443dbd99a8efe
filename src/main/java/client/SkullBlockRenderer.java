/*
 * Draws skull blocks. A skull tile entity's wall direction, rotation, type and profile are passed
 * to drawSkull, which binds a texture by skull type (or a crack texture while the block is being
 * broken), places and turns the head model in the block, and renders it. setContext also stores
 * the renderer in the static instance field, which then points to the last renderer given a
 * context.
 */
package client;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;
import game.DirectionSwitchMap;
import game.ModelBase;
import game.HeadModel;
import game.TileEntity;
import game.Player2;
import game.Direction3;
import game.EntityTypeW1;

public class SkullBlockRenderer extends TileEntityRenderer
{
    private static final ResourceLocation skeletonTexture;
    private static final ResourceLocation witherSkeletonTexture;
    private static final ResourceLocation zombieTexture;
    private static final ResourceLocation creeperTexture;
    public static SkullBlockRenderer instance;
    /**
     * genericHeadModel is the default and is always used while the block is breaking;
     * humanoidHeadModel is used for skull types 2 and 3.
     */
    private final ModelBase genericHeadModel = new ModelBase(0, 0, 64, 32);
    private final ModelBase humanoidHeadModel = new HeadModel();
    private static final String[] strings;

    static
    {
        strings = new String[] {decode(""), decode(""), decode(""), decode("")};
        skeletonTexture = new ResourceLocation(strings[2]);
        witherSkeletonTexture = new ResourceLocation(strings[1]);
        zombieTexture = new ResourceLocation(strings[0]);
        creeperTexture = new ResourceLocation(strings[3]);
    }

    // Reverses the XOR applied to the string constants.
    private static String decode(String encoded)
    {
        // Each char is XORed with a key that cycles through five values by position, so applying
        // it twice gives back the input; the result is interned.
        char[] chars = encoded.toCharArray();
        int index = 0;

        while (index < chars.length) {
            int key;

            switch (index % 5)
            {
                case 0:
                    key = 61;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 4;
                    break;
                case 3:
                    key = 70;
                    break;
                default:
                    key = 100;
            }

            chars[index] = (char)(chars[index] ^ key);
            ++index;
        }

        return new String(chars).intern();
    }

    public void renderSkullAt(EntityTypeW1 entity, double x, double y, double z, float partialTicks, int destroyStage)
    {
        // Only the low three bits of the block metadata choose the direction. The skull rotation
        // counts sixteenths of a turn, so 4 becomes 4 * 360 / 16 = 90 degrees.
        drawSkull((float)x, (float)y, (float)z, Direction3.byIndex(entity.getBlockMetadata() & 7), entity.getSkullRotation() * 360 / 16.0F, entity.getSkullType(), entity.getPlayerProfile(), destroyStage);
    }

    @Override
    public void setContext(TileEntityRenderDispatcher context)
    {
        super.setContext(context);
        instance = this;
    }

    public void drawSkull(float x, float y, float z, Direction3 direction, float rotation, int skullType, GameProfile profile, int destroyStage)
    {
        ModelBase model = genericHeadModel;

        // A destroy stage of zero or more means the block is being broken: the crack texture for
        // that stage replaces the skull's, and the model stays genericHeadModel whatever the type.
        if (destroyStage >= 0)
        {
            bindTexture(destroyStageTextures[destroyStage]);
            // 5890 selects the texture matrix, 5888 the model-view matrix
            GlStateManager3.matrixMode(5890);
            GlStateManager3.pushMatrix();
            // Texture coordinates are scaled by 4 across and 2 down, so the crack image repeats
            // over the head's texture space; this texture matrix is popped after rendering.
            GlStateManager3.scale(4.0F, 2.0F, 1.0F);
            GlStateManager3.translate(0.0625F, 0.0625F, 0.0625F);
            GlStateManager3.matrixMode(5888);
        }
        else
        {
            // Type 1 binds witherSkeletonTexture, 2 zombieTexture, 3 a player skin and 4
            // creeperTexture; any other value, 0 included, binds skeletonTexture.
            switch (skullType)
            {
                default:
                    bindTexture(skeletonTexture);
                    break;
                case 1:
                    bindTexture(witherSkeletonTexture);
                    break;
                case 2:
                    bindTexture(zombieTexture);
                    model = humanoidHeadModel;
                    break;
                case 3:
                    model = humanoidHeadModel;
                    // A player head uses the default skin when there is no profile. With a
                    // profile, it uses the cached skin texture if there is one, otherwise the
                    // default skin for the profile's id.
                    ResourceLocation texture = DefaultIcon.getDefaultSkin();

                    if (profile != null)
                    {
                        Minecraft2 minecraft = Minecraft2.getInstance();
                        Map textures = minecraft.getSkinManager().loadSkinFromCache(profile);

                        if (textures.containsKey(MinecraftProfileTexture.Type.SKIN))
                        {
                            texture = minecraft.getSkinManager().loadSkin((MinecraftProfileTexture)textures.get(MinecraftProfileTexture.Type.SKIN), MinecraftProfileTexture.Type.SKIN);
                        }
                        else
                        {
                            texture = DefaultIcon.getSkinFor(Player2.getUniqueId(profile));
                        }
                    }

                    bindTexture(texture);
                    break;
                case 4:
                    bindTexture(creeperTexture);
            }
        }

        GlStateManager3.pushMatrix();
        GlStateManager3.disableCullFace();

        // On a wall (any direction but UP), the head is lifted 0.25 and moved 0.24 off the block's
        // centre toward one side. Three of the cases replace the rotation with a fixed angle; the
        // first keeps the rotation passed in.
        if (direction != Direction3.UP)
        {
            switch (DirectionSwitchMap.ordinals[direction.ordinal()])
            {
                case 1:
                    GlStateManager3.translate(x + 0.5F, y + 0.25F, z + 0.74F);
                    break;

                case 2:
                    GlStateManager3.translate(x + 0.5F, y + 0.25F, z + 0.26F);
                    rotation = 180.0F;
                    break;

                case 3:
                    GlStateManager3.translate(x + 0.74F, y + 0.25F, z + 0.5F);
                    rotation = 270.0F;
                    break;

                default:
                    GlStateManager3.translate(x + 0.26F, y + 0.25F, z + 0.5F);
                    rotation = 90.0F;
            }
        }
        else
        {
            // On the floor, the head is centred in the block and turned by the given rotation.
            GlStateManager3.translate(x + 0.5F, y, z + 0.5F);
        }

        // One sixteenth, so one model unit is one pixel of a block.
        float scale = 0.0625F;
        GlStateManager3.enableRescaleNormal();
        // This mirrors x and y; rescaled normals keep the lighting normals at unit length under
        // this scaling.
        GlStateManager3.scale(-1.0F, -1.0F, 1.0F);
        GlStateManager3.enableAlphaTest();
        model.render(null, 0.0F, 0.0F, 0.0F, rotation, 0.0F, scale);
        GlStateManager3.popMatrix();

        // Pops the texture matrix pushed at the start, then returns to the model-view matrix so
        // later drawing does not keep the scaled texture coordinates.
        if (destroyStage >= 0)
        {
            GlStateManager3.matrixMode(5890);
            GlStateManager3.popMatrix();
            GlStateManager3.matrixMode(5888);
        }
    }

    @Override
    public void render(TileEntity tileEntity, double x, double y, double z, float partialTicks, int destroyStage)
    {
        // The cast means only skull tile entities may be passed; any other kind throws
        // ClassCastException.
        renderSkullAt((EntityTypeW1)tileEntity, x, y, z, partialTicks, destroyStage);
    }

}
