/*
 * Draws the first-person view: the held item or bare arm, with equip, swing and use animations,
 * plus full-screen overlays drawn over the view. updateEquippedItem runs once per tick and moves
 * equipProgress toward lowered or raised, swapping itemStack once the hand is down. renderHand
 * then reads itemStack and interpolates prevEquipProgress and equipProgress with partialTicks each
 * frame. It pushes one matrix, stacks the transform helpers onto it, draws through renderItem and
 * pops it. Config.controlFlag is read at the start of most methods and picks between two paths:
 * flag 0 and any other value.
 */
package client;

import org.lwjgl.opengl.GL11;
import game.BlockPos3;
import render.BufferBuilder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ClientState;
import mod.Items;
import game.Material;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.ItemStack;
import game.EnumAction;

public class FirstPersonRenderer
{
    /**
     * Bound just before the map background quad in renderMapInHand is drawn; set from strings[2]
     * in the static block.
     */
    private static final ResourceLocation MAP_TEXTURE;
    /**
     * Bound by renderFireOverlay for its full-screen quad; set from strings[1].
     */
    private static final ResourceLocation FIRE_TEXTURE;
    private final Minecraft2 minecraft;
    /**
     * The stack actually drawn, which can differ from the inventory's current item: with flag 0 it
     * is replaced only once equipProgress has dropped below 0.1, so the old item is lowered before
     * the new one rises.
     */
    private ItemStack itemStack;
    /** How far the current item has been equipped (0 disequipped and 1 fully up) */
    private float equipProgress;
    /**
     * equipProgress as it was before the latest updateEquippedItem call; renderHand blends the two
     * with partialTicks so the motion is smooth between ticks.
     */
    private float prevEquipProgress;
    private final RenderManager renderManager;
    private final ItemRenderer2 itemRenderer;
    /** Hotbar slot recorded on the last equip update */
    private int equippedSlot = -1;
    /**
     * Index 0 is the atlas sprite name used by renderWaterOverlay, 1 the fire texture path and 2
     * the map texture path.
     */
    private static final String[] strings;

    static
    {
        // strings must be filled before either ResourceLocation is built, because both
        // constructors read from it.
        String[] decoded = new String[3];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        strings = decoded;
        MAP_TEXTURE = new ResourceLocation(strings[2]);
        FIRE_TEXTURE = new ResourceLocation(strings[1]);
    }

    /** Decodes a literal by XOR with a rotating five-value key. */
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int key;

            // The key depends only on the position modulo 5, so the same character encodes
            // differently at different positions. Because XOR undoes itself, running decode on its
            // own output restores the input.
            switch (i % 5)
            {
                case 0:
                    key = 125;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 74;
                    break;
                default:
                    key = 112;
                    break;
            }

            chars[i] = (char)(chars[i] ^ key);
        }

        // intern returns the pooled instance, so equal decoded strings share one object.
        return new String(chars).intern();
    }

    /**
     * Caches the render manager and item renderer once, so both must already exist on the given
     * instance when this renderer is built.
     */
    public FirstPersonRenderer(Minecraft2 minecraft)
    {
        this.minecraft = minecraft;
        this.renderManager = minecraft.getRenderManager();
        this.itemRenderer = minecraft.getRenderItem();
    }

    public void renderItem(LivingEntity2 entity, ItemStack stack, TransformType transform)
    {
        // With flag 0 a null stack draws nothing. With any other flag the method skips straight to
        // setting the depth mask and never calls the item renderer.
        int mode = Config.controlFlag;

        if (mode == 0 && stack == null)
        {
            return;
        }

        // Looks up the item's block data only to ask isEquipType whether it uses the translucent
        // layer.
        Config config = Config.getBlockFromItem(stack.getItem());
        // The push and the pop at the end keep the 2x scale local to this item.
        GlStateManager3.pushMatrix();
        boolean flag = this.itemRenderer.shouldRenderItemIn3D(stack);

        if (mode == 0)
        {
            if (flag)
            {
                // Items drawn in 3D are doubled in size before the model is rendered.
                GlStateManager3.scale(2.0F, 2.0F, 2.0F);

                if (this.isEquipType(config))
                {
                    // Depth writes are turned off while a translucent 3D item is drawn, so its
                    // surfaces do not hide each other, and are switched back on after the render.
                    GlStateManager3.depthMask(false);
                }
            }

            this.itemRenderer.renderItemModelForEntity(stack, entity, transform);

            if (this.isEquipType(config))
            {
                // Tests only the translucent layer, not the 3D flag, so for a translucent flat
                // item depth writes are switched on even though they were never turned off.
                GlStateManager3.depthMask(true);
            }
        }
        else
        {
            // Here no model is drawn; depth writing is simply left on for 3D items and off for the
            // rest.
            GlStateManager3.depthMask(flag);
        }

        GlStateManager3.popMatrix();
    }

    private boolean isEquipType(Config itemToRender)
    {
        // Returns true only when the block data reports the translucent layer. With flag 0 a null
        // lookup counts as not translucent.
        if (Config.controlFlag == 0 && itemToRender == null)
        {
            return false;
        }
        else
        {
            return itemToRender.getBlockLayer() == RenderShape.TRANSLUCENT;
        }
    }

    private void rotateHand(float pitch, float yaw)
    {
        // The rotation is popped right after lighting is enabled, so the caller's matrix is
        // unchanged and only what the lighting call captures under the rotated matrix keeps the
        // pitch and yaw.
        GlStateManager3.pushMatrix();
        GlStateManager3.rotate(pitch, 1.0F, 0.0F, 0.0F);
        GlStateManager3.rotate(yaw, 0.0F, 1.0F, 0.0F);
        RenderHelper2.enableStandardItemLighting();
        GlStateManager3.popMatrix();
    }

    private void applyLightmap(AbstractPlayer entitylivingbaseIn)
    {
        // Samples combined light at eye height. The packed int holds one lightmap coordinate in
        // its low 16 bits and the other above bit 16, e.g. 0x00F000F0 splits into 240 and 240.
        int i = this.minecraft.world.getCombinedLight(new BlockPos3(entitylivingbaseIn.posX, entitylivingbaseIn.posY + (double)entitylivingbaseIn.getEyeHeight(), entitylivingbaseIn.posZ), 0);
        GlStateManager2.setLightmapTextureCoords(GlStateManager2.lightmapTexUnit, i & 65535, i >> 16);
    }

    private void applySwayRotation(PlayerState worldPlayer, float partialTicks)
    {
        // Interpolates the smoothed pitch and yaw for this frame, then tilts the hand by a tenth
        // of how far the real rotation is ahead of them. For example, pitch 30 against a smoothed
        // 20 tilts it by 1 degree.
        float f = worldPlayer.prevSmoothPitch + (worldPlayer.smoothPitch - worldPlayer.prevSmoothPitch) * partialTicks;
        float f1 = worldPlayer.prevSmoothYaw + (worldPlayer.smoothYaw - worldPlayer.prevSmoothYaw) * partialTicks;
        GlStateManager3.rotate((worldPlayer.rotationPitch - f) * 0.1F, 1.0F, 0.0F, 0.0F);
        GlStateManager3.rotate((worldPlayer.rotationYaw - f1) * 0.1F, 0.0F, 1.0F, 0.0F);
    }

    private float calcSwing(float pitch)
    {
        // Maps pitch to a 0..1 factor with a cosine ease. Pitch 0 gives 1.1, clamped to 1, giving
        // 1.0; pitch 22.5 gives 0.6, giving about 0.65; pitch 45 gives 0.1, giving about 0.02. Any
        // pitch of 49.5 or more clamps to 0, and looking up clamps to 1.
        float f = 1.0F - pitch / 45.0F + 0.1F;
        f = MathHelper.clamp(f, 0.0F, 1.0F);
        return -MathHelper.cos(f * (float)Math.PI) * 0.5F + 0.5F;
    }

    private void renderRightArm(EntityRenderer3 renderer)
    {
        // A fixed pose for the right arm inside its own push and pop, so the caller's matrix is
        // untouched; renderLeftArm does the same with its own angles.
        GlStateManager3.pushMatrix();
        GlStateManager3.rotate(54.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager3.rotate(64.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager3.rotate(-62.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager3.translate(0.25F, -0.85F, 0.75F);
        renderer.renderRightArm(this.minecraft.player);
        GlStateManager3.popMatrix();
    }

    private void renderLeftArm(EntityRenderer3 renderer)
    {
        GlStateManager3.pushMatrix();
        GlStateManager3.rotate(92.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager3.rotate(45.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager3.rotate(41.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager3.translate(-0.3F, -1.1F, 0.45F);
        renderer.renderLeftArm(this.minecraft.player);
        GlStateManager3.popMatrix();
    }

    private void renderPlayerArm(AbstractPlayer entityplayerIn)
    {
        // Binds the given player's skin, but the renderer and the arms drawn are those of
        // minecraft.player.
        this.minecraft.getTextureManager().bindTexture(entityplayerIn.getLocationSkin());
        EntityRenderer3 renderplayer = (EntityRenderer3)this.renderManager.getEntityRenderObject(this.minecraft.player);

        // With flag 0 an invisible player gets no arms at all; otherwise both are drawn. With any
        // other flag only the left arm is drawn, whatever the visibility.
        if (Config.controlFlag == 0)
        {
            if (entityplayerIn.isInvisible())
            {
                return;
            }

            this.renderRightArm(renderplayer);
        }

        this.renderLeftArm(renderplayer);
    }

    private void renderMapInHand(AbstractPlayer entityplayerIn, float pitch, float equipProgress, float swingProgress)
    {
        // Swing offset: zero at swingProgress 0 and 1; the sqrt terms move the hand quickly early
        // in the swing.
        GlStateManager3.translate(-0.4F * MathHelper.sin(MathHelper.sqrt(swingProgress) * (float)Math.PI), 0.2F * MathHelper.sin(MathHelper.sqrt(swingProgress) * (float)Math.PI * 2.0F), -0.2F * MathHelper.sin(swingProgress * (float)Math.PI));
        // At level pitch the factor is 1, lowering the map by 0.5 and turning it by -85 degrees;
        // looking down far enough brings both to 0.
        float f = this.calcSwing(pitch);
        GlStateManager3.translate(0.0F, 0.04F, -0.72F);
        GlStateManager3.translate(0.0F, equipProgress * -1.2F, 0.0F);
        GlStateManager3.translate(0.0F, f * -0.5F, 0.0F);
        GlStateManager3.rotate(90.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager3.rotate(f * -85.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager3.rotate(0.0F, 1.0F, 0.0F, 0.0F);
        // The arms are drawn under the map pose but before the swing rotations and scale that
        // follow, so they do not get the map's own scaling.
        this.renderPlayerArm(entityplayerIn);
        float f1 = MathHelper.sin(swingProgress * swingProgress * (float)Math.PI);
        float f2 = MathHelper.sin(MathHelper.sqrt(swingProgress) * (float)Math.PI);
        GlStateManager3.rotate(f1 * -20.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager3.rotate(f2 * -20.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager3.rotate(f2 * -80.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager3.scale(0.38F, 0.38F, 0.38F);
        GlStateManager3.rotate(90.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager3.rotate(180.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager3.rotate(0.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager3.translate(-1.0F, -1.0F, 0.0F);
        // 0.015625 is 1/64, so the quad coordinates below are in 1/64 units: -7 to 135 spans 142
        // units, about 2.2 after scaling.
        GlStateManager3.scale(0.015625F, 0.015625F, 0.015625F);
        this.minecraft.getTextureManager().bindTexture(MAP_TEXTURE);
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder worldrenderer = tessellator.getBuffer();
        GL11.glNormal3f(0.0F, 0.0F, -1.0F);
        worldrenderer.begin();
        worldrenderer.addVertexWithUV(-7.0D, 135.0D, 0.0D, 0.0D, 1.0D);
        worldrenderer.addVertexWithUV(135.0D, 135.0D, 0.0D, 1.0D, 1.0D);
        worldrenderer.addVertexWithUV(135.0D, -7.0D, 0.0D, 1.0D, 0.0D);
        worldrenderer.addVertexWithUV(-7.0D, -7.0D, 0.0D, 0.0D, 0.0D);
        tessellator.draw();
        // The map contents come from the itemStack field, not from the player argument; nothing is
        // drawn over the background when no map data is found.
        ChunkLightData mapdata = Items.filledMap.getMapData(this.itemStack, this.minecraft.world);

        if (mapdata != null)
        {
            this.minecraft.entityRenderer.getMapItemRenderer().renderMap(mapdata, false);
        }
    }

    /**
     * Same swing offset shape as the map path but with larger amplitudes. The hand is lowered by
     * equipProgress * 0.6 and ends with the right arm drawn in a fixed pose.
     */
    private void renderEmptyHandSwing(AbstractPlayer entityplayerIn, float equipProgress, float swingProgress)
    {
        GlStateManager3.translate(-0.3F * MathHelper.sin(MathHelper.sqrt(swingProgress) * (float)Math.PI), 0.4F * MathHelper.sin(MathHelper.sqrt(swingProgress) * (float)Math.PI * 2.0F), -0.4F * MathHelper.sin(swingProgress * (float)Math.PI));
        GlStateManager3.translate(0.64000005F, -0.6F, -0.71999997F);
        GlStateManager3.translate(0.0F, equipProgress * -0.6F, 0.0F);
        GlStateManager3.rotate(45.0F, 0.0F, 1.0F, 0.0F);
        float f = MathHelper.sin(swingProgress * swingProgress * (float)Math.PI);
        float f1 = MathHelper.sin(MathHelper.sqrt(swingProgress) * (float)Math.PI);
        GlStateManager3.rotate(f1 * 70.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager3.rotate(f * -20.0F, 0.0F, 0.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(entityplayerIn.getLocationSkin());
        GlStateManager3.translate(-1.0F, 3.6F, 3.5F);
        GlStateManager3.rotate(120.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager3.rotate(200.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager3.rotate(-135.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager3.scale(1.0F, 1.0F, 1.0F);
        GlStateManager3.translate(5.6F, 0.0F, 0.0F);
        EntityRenderer3 renderplayer = (EntityRenderer3)this.renderManager.getEntityRenderObject(this.minecraft.player);
        renderplayer.renderRightArm(this.minecraft.player);
    }

    private void applyBlockSwing(float swingProgress)
    {
        // Example: swingProgress 0.25 gives sqrt 0.5, so x = -0.4 * sin(pi/2) = -0.4, y = 0.2 *
        // sin(pi) = 0 and z = -0.2 * sin(pi/4), about -0.14.
        GlStateManager3.translate(-0.4F * MathHelper.sin(MathHelper.sqrt(swingProgress) * (float)Math.PI), 0.2F * MathHelper.sin(MathHelper.sqrt(swingProgress) * (float)Math.PI * 2.0F), -0.2F * MathHelper.sin(swingProgress * (float)Math.PI));
    }

    private void applyEatTransform(AbstractPlayer player, float partialTicks)
    {
        // f counts the remaining use ticks, smoothed by partialTicks, and f1 is that count as a
        // fraction of the item's maximum use duration.
        float f = (float)player.getItemInUseCount() - partialTicks + 1.0F;
        float f1 = f / (float)this.itemStack.getMaxItemUseDuration();
        // Vertical bob of up to 0.1; the absolute value of cos(f * pi / 4) repeats every 4 ticks
        // of f.
        float f2 = MathHelper.abs(MathHelper.cos(f / 4.0F * (float)Math.PI) * 0.1F);
        float f3 = f1;
        float f4 = 0.8F;

        if (Config.controlFlag == 0)
        {
            // With flag 0 the bob stops once f1 reaches 0.8. The pose factor becomes 1 - f1^27,
            // which stays near 1 until f1 is close to 1: f1 = 0.9 gives about 0.94, f1 = 1 gives
            // 0.
            if (f3 >= f4)
            {
                f2 = 0.0F;
            }

            GlStateManager3.translate(0.0F, f2, 0.0F);
            f3 = 1.0F;
            f4 = (float)Math.pow((double)f1, 27.0D);
        }

        // With any other flag f5 is f1 - 0.8, so f1 = 0.9 gives 0.1. f5 scales every offset and
        // rotation below; 1 is the full pose.
        float f5 = f3 - f4;
        GlStateManager3.translate(f5 * 0.6F, f5 * -0.5F, f5 * 0.0F);
        GlStateManager3.rotate(f5 * 90.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager3.rotate(f5 * 10.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager3.rotate(f5 * 30.0F, 0.0F, 0.0F, 1.0F);
    }

    private void applyBlockTransform(float equipProgress, float swingProgress)
    {
        // equipProgress here is 1 minus the interpolated progress, so a fully raised hand adds no
        // drop and a half-raised one, with progress 0.5, drops by 0.3.
        GlStateManager3.translate(0.56F, -0.52F, -0.71999997F);
        GlStateManager3.translate(0.0F, equipProgress * -0.6F, 0.0F);
        GlStateManager3.rotate(45.0F, 0.0F, 1.0F, 0.0F);
        // Both swing factors are 0 at swingProgress 0 and 1. Callers pass 0 while an item is in
        // use, so no swing rotation is added then.
        float f = MathHelper.sin(swingProgress * swingProgress * (float)Math.PI);
        float f1 = MathHelper.sin(MathHelper.sqrt(swingProgress) * (float)Math.PI);
        GlStateManager3.rotate(f * -20.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager3.rotate(f1 * -20.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager3.rotate(f1 * -80.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager3.scale(0.4F, 0.4F, 0.4F);
    }

    private void applyBowTransform(float partialTicks, AbstractPlayer player)
    {
        GlStateManager3.rotate(-18.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager3.rotate(-12.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager3.rotate(-8.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager3.translate(-0.9F, 0.2F, 0.0F);
        // f is the number of ticks the item has been in use, and f1 is that count in units of 20.
        // f2 grows as (f1^2 + 2 * f1) / 3: 10 ticks give f1 0.5 and f2 about 0.42, and 20 ticks
        // give exactly 1.
        float f = (float)this.itemStack.getMaxItemUseDuration() - ((float)player.getItemInUseCount() - partialTicks + 1.0F);
        float f1 = f / 20.0F;
        float f2 = (f1 * f1 + f1 * 2.0F) / 3.0F;
        // Outside the default mode the draw amount stays unclamped and the wobble starts above 1.0
        float limit = 1.0F;

        if (Config.controlFlag == 0)
        {
            if (f2 > 1.0F)
            {
                f2 = 1.0F;
            }

            limit = 0.1F;
        }

        // With flag 0 a small vertical wobble of sin((f - 0.1) * 1.3) * (f2 - 0.1) * 0.01 starts
        // once f2 exceeds 0.1.
        if (f2 > limit)
        {
            float f3 = MathHelper.sin((f - 0.1F) * 1.3F);
            float f4 = f2 - 0.1F;
            float f5 = f3 * f4;
            GlStateManager3.translate(f5 * 0.0F, f5 * 0.01F, f5 * 0.0F);
        }

        // Pushes the item along z by up to 0.1 and stretches it along z by up to 20% as f2 rises
        // to 1.
        GlStateManager3.translate(f2 * 0.0F, f2 * 0.0F, f2 * 0.1F);
        GlStateManager3.scale(1.0F, 1.0F, 1.0F + f2 * 0.2F);
    }

    private void applyDefaultTransform()
    {
        GlStateManager3.translate(-0.5F, 0.2F, 0.0F);
        GlStateManager3.rotate(30.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager3.rotate(-80.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager3.rotate(60.0F, 0.0F, 1.0F, 0.0F);
    }

    public void renderHand(float partialTicks)
    {
        int mode = Config.controlFlag;
        // 1 minus the interpolated equip progress, so 0 means fully raised. For example, prev 0.6,
        // current 1.0 and partialTicks 0.5 give 0.8, so f is 0.2.
        float f = 1.0F - (this.prevEquipProgress + (this.equipProgress - this.prevEquipProgress) * partialTicks);
        PlayerState abstractclientplayer = this.minecraft.player;
        float f1 = abstractclientplayer.getSwingProgress(partialTicks);
        float f2 = abstractclientplayer.prevRotationPitch + (abstractclientplayer.rotationPitch - abstractclientplayer.prevRotationPitch) * partialTicks;
        float f3 = abstractclientplayer.prevRotationYaw + (abstractclientplayer.rotationYaw - abstractclientplayer.prevRotationYaw) * partialTicks;
        // Lighting, lightmap and sway are set before the push below, so they are not undone by the
        // matching pop.
        this.rotateHand(f2, f3);
        this.applyLightmap(abstractclientplayer);
        this.applySwayRotation(abstractclientplayer, partialTicks);
        GlStateManager3.enableRescaleNormal();
        // Pushed once here and popped once in each branch, after the item or arm has been drawn.
        GlStateManager3.pushMatrix();

        if (mode == 0)
        {
            if (this.itemStack != null)
            {
                if (this.itemStack.getItem() == Items.filledMap)
                {
                    // A filled map takes its own pose and skips the use and swing poses, yet
                    // renderItem below still draws the stack afterwards.
                    this.renderMapInHand(abstractclientplayer, f2, f, f1);
                }
                else if (abstractclientplayer.getItemInUseCount() > 0)
                {
                    EnumAction enumaction = this.itemStack.getItemUseAction();

                    // ActionSwitchMap turns ordinal n into case n + 1. An action whose number
                    // matches no case applies no pose and is drawn at the untransformed matrix.
                    switch (ActionSwitchMap.actionOrdinals[enumaction.ordinal()])
                    {
                        case 1:
                            this.applyBlockTransform(f, 0.0F);
                            break;
                        case 2:
                        case 3:
                            this.applyEatTransform(abstractclientplayer, partialTicks);
                            this.applyBlockTransform(f, 0.0F);
                            break;
                        case 4:
                            this.applyBlockTransform(f, 0.0F);
                            this.applyDefaultTransform();
                            break;
                        case 5:
                            this.applyBlockTransform(f, 0.0F);
                            this.applyBowTransform(partialTicks, abstractclientplayer);
                    }
                }
                else
                {
                    // When the item is not being used, the swing offset and the block pose both
                    // follow swingProgress.
                    this.applyBlockSwing(f1);
                    this.applyBlockTransform(f, f1);
                }

                this.renderItem(abstractclientplayer, this.itemStack, TransformType.FIRST_PERSON);
            }
            else if (!abstractclientplayer.isInvisible())
            {
                // An empty hand draws the bare arm unless the player is invisible.
                this.renderEmptyHandSwing(abstractclientplayer, f, f1);
            }

            GlStateManager3.popMatrix();
            GlStateManager3.disableRescaleNormal();
            RenderHelper2.disableStandardItemLighting();
        }
        else
        {
            // Every transform is applied in sequence and the empty hand is drawn as well
            if (this.itemStack.getItem() == Items.filledMap)
            {
                this.renderMapInHand(abstractclientplayer, f2, f, f1);
            }

            if (abstractclientplayer.getItemInUseCount() > 0)
            {
                // These calls multiply onto one matrix, so their order sets the final pose;
                // changing any of them changes where the item lands.
                this.applyEatTransform(abstractclientplayer, partialTicks);
                this.applyBlockTransform(f, 0.0F);
                this.applyBlockTransform(f, 0.0F);
                this.applyDefaultTransform();
                this.applyBlockTransform(f, 0.0F);
                this.applyBowTransform(partialTicks, abstractclientplayer);
                this.applyBlockSwing(f1);
                this.applyBlockTransform(f, f1);
            }
            else
            {
                this.applyBlockSwing(f1);
                this.applyBlockTransform(f, f1);
            }

            this.renderItem(abstractclientplayer, this.itemStack, TransformType.FIRST_PERSON);

            if (!abstractclientplayer.isInvisible())
            {
                this.renderEmptyHandSwing(abstractclientplayer, f, f1);
            }

            GlStateManager3.popMatrix();
            GlStateManager3.disableRescaleNormal();
            RenderHelper2.disableStandardItemLighting();
        }
    }

    public void renderOverlays(float partialTicks)
    {
        // Runs before either flag path, including the early return when the overlay setting is
        // enabled.
        OverlayHooks.onRenderOverlays();

        if (Config.controlFlag == 0)
        {
            if (ClientState.overlaySetting.isEnabled())
            {
                // Returning here comes before disableAlpha, so the alpha state is left as it was.
                return;
            }

            GlStateManager3.disableAlpha();

            if (this.minecraft.player.isEntityInsideOpaqueBlock())
            {
                // Starts from the block at the player's position; any opaque block found at the
                // probes below replaces it, with the last one found winning.
                BlockState iblockstate = this.minecraft.world.getBlockState(new BlockPos3(this.minecraft.player));
                PlayerState entityplayer = this.minecraft.player;

                for (int i = 0; i < 8; ++i)
                {
                    // Bits 0, 1 and 2 of i pick the minus or plus side on x, y and z, giving the 8
                    // corners of a box 0.8 * width wide and 0.1 tall around eye height. For
                    // example, i = 5 (101) gives +x, -y, +z.
                    double d0 = entityplayer.posX + (double)(((float)((i >> 0) % 2) - 0.5F) * entityplayer.width * 0.8F);
                    double d1 = entityplayer.posY + (double)(((float)((i >> 1) % 2) - 0.5F) * 0.1F);
                    double d2 = entityplayer.posZ + (double)(((float)((i >> 2) % 2) - 0.5F) * entityplayer.width * 0.8F);
                    BlockPos3 blockpos = new BlockPos3(d0, d1 + (double)entityplayer.getEyeHeight(), d2);
                    BlockState iblockstate1 = this.minecraft.world.getBlockState(blockpos);

                    if (iblockstate1.getBlock().isVisuallyOpaque())
                    {
                        iblockstate = iblockstate1;
                    }
                }

                // A render type of -1 means no sprite overlay is drawn.
                if (iblockstate.getBlock().getRenderType() != -1)
                {
                    TextureAtlasSprite textureatlassprite = this.minecraft.getBlockRendererDispatcher().getBlockModelShapes().getTexture(iblockstate);
                    this.renderSpriteOverlay(partialTicks, textureatlassprite);
                }
            }

            if (this.minecraft.player.isSpectator())
            {
                // Spectators get only the block overlay; alpha is re-enabled here because this
                // return skips the line at the end.
                GlStateManager3.enableAlpha();
                return;
            }

            if (this.minecraft.player.isInsideOfMaterial(Material.water))
            {
                this.renderFireOverlay(partialTicks);
            }

            if (this.minecraft.player.isBurning())
            {
                this.renderWaterOverlay(partialTicks);
            }
        }
        else if (ClientState.overlaySetting.isEnabled())
        {
            this.renderWaterOverlay(partialTicks);
        }

        GlStateManager3.enableAlpha();
    }

    private void renderSpriteOverlay(float partialTicks, TextureAtlasSprite sprite)
    {
        this.minecraft.getTextureManager().bindTexture(BlockRenderState.locationBlocks);
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder worldrenderer = tessellator.getBuffer();
        float f = 0.1F;
        // Tints the sprite to 10% brightness at half alpha. The quad fills -1..1 at z -0.5 with
        // the u coordinates swapped left to right.
        GlStateManager3.color(f, f, f, 0.5F);
        GlStateManager3.pushMatrix();
        float f1 = -1.0F;
        float f2 = 1.0F;
        float f3 = -1.0F;
        float f4 = 1.0F;
        float f5 = -0.5F;
        float f6 = sprite.getMinU();
        float f7 = sprite.getMaxU();
        float f8 = sprite.getMinV();
        float f9 = sprite.getMaxV();
        worldrenderer.begin();
        worldrenderer.addVertexWithUV(f1, f3, f5, f7, f9);
        worldrenderer.addVertexWithUV(f2, f3, f5, f6, f9);
        worldrenderer.addVertexWithUV(f2, f4, f5, f6, f8);
        worldrenderer.addVertexWithUV(f1, f4, f5, f7, f8);
        tessellator.draw();
        GlStateManager3.popMatrix();
        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private void renderFireOverlay(float partialTicks)
    {
        this.minecraft.getTextureManager().bindTexture(FIRE_TEXTURE);
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder worldrenderer = tessellator.getBuffer();
        float f = this.minecraft.player.getBrightness(partialTicks);
        // The overlay is tinted by the player's brightness. 770, 771, 1, 0 are the OpenGL
        // constants SRC_ALPHA, ONE_MINUS_SRC_ALPHA, ONE and ZERO, giving normal alpha blending for
        // color.
        GlStateManager3.color(f, f, f, 0.5F);
        GlStateManager3.enableBlend();
        GlStateManager3.tryBlendFuncSeparate(770, 771, 1, 0);
        GlStateManager3.pushMatrix();
        // The UV range spans 4 units across the quad, and the offsets below shift it by rotation /
        // 64; yaw 90, for example, shifts u by about -1.41.
        float f1 = 4.0F;
        float f2 = -1.0F;
        float f3 = 1.0F;
        float f4 = -1.0F;
        float f5 = 1.0F;
        float f6 = -0.5F;
        // Texture offset follows the view rotation
        float f7 = -this.minecraft.player.rotationYaw / 64.0F;
        float f8 = this.minecraft.player.rotationPitch / 64.0F;
        worldrenderer.begin();
        worldrenderer.addVertexWithUV(f2, f4, f6, f1 + f7, f1 + f8);
        worldrenderer.addVertexWithUV(f3, f4, f6, 0.0F + f7, f1 + f8);
        worldrenderer.addVertexWithUV(f3, f5, f6, 0.0F + f7, 0.0F + f8);
        worldrenderer.addVertexWithUV(f2, f5, f6, f1 + f7, 0.0F + f8);
        tessellator.draw();
        GlStateManager3.popMatrix();
        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager3.disableBlend();
    }

    private void renderWaterOverlay(float partialTicks)
    {
        int mode = Config.controlFlag;
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder worldrenderer = tessellator.getBuffer();

        GlStateManager3.color(1.0F, 1.0F, 1.0F, 0.9F);
        // 519 is GL_ALWAYS and 515 is GL_LEQUAL, so the overlay ignores depth testing and depth
        // writes until the state is reset.
        GlStateManager3.depthFunc(519);
        GlStateManager3.depthMask(false);
        GlStateManager3.enableBlend();
        GlStateManager3.tryBlendFuncSeparate(770, 771, 1, 0);
        float f = 1.0F;

        // Two layers are drawn, then the render state is restored; outside the default mode the loop keeps going
        for (int i = 0; ; ++i)
        {
            if (i < 2)
            {
                GlStateManager3.pushMatrix();
            }
            else
            {
                GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
                GlStateManager3.disableBlend();
                GlStateManager3.depthMask(true);
                GlStateManager3.depthFunc(515);

                if (mode == 0)
                {
                    return;
                }
            }

            TextureAtlasSprite textureatlassprite = this.minecraft.getTextureMapBlocks().getAtlasSprite(strings[0]);
            this.minecraft.getTextureManager().bindTexture(BlockRenderState.locationBlocks);
            float f1 = textureatlassprite.getMinU();
            float f2 = textureatlassprite.getMaxU();
            float f3 = textureatlassprite.getMinV();
            float f4 = textureatlassprite.getMaxV();
            // With f = 1 the quad spans -0.5..0.5 on both axes at z -0.5.
            float f5 = (0.0F - f) / 2.0F;
            float f6 = f5 + f;
            float f7 = 0.0F - f / 2.0F;
            float f8 = f7 + f;
            float f9 = -0.5F;
            // Layer 0 moves right by 0.24 and turns -10 degrees, and layer 1 moves left by 0.24
            // and turns +10 degrees; each layer has its own push and pop.
            GlStateManager3.translate((float)(-(i * 2 - 1)) * 0.24F, -0.3F, 0.0F);
            GlStateManager3.rotate((float)(i * 2 - 1) * 10.0F, 0.0F, 1.0F, 0.0F);
            worldrenderer.begin();
            worldrenderer.addVertexWithUV(f5, f7, f9, f2, f4);
            worldrenderer.addVertexWithUV(f6, f7, f9, f1, f4);
            worldrenderer.addVertexWithUV(f6, f8, f9, f1, f3);
            worldrenderer.addVertexWithUV(f5, f8, f9, f2, f3);
            tessellator.draw();
            GlStateManager3.popMatrix();
        }
    }

    public void updateEquippedItem()
    {
        int mode = Config.controlFlag;
        // The old value is saved before it changes, so renderHand can interpolate between the two.
        this.prevEquipProgress = this.equipProgress;
        PlayerState entityplayersp = this.minecraft.player;
        ItemStack itemstack = entityplayersp.inventory.getCurrentItem();
        boolean flag;

        if (mode == 0)
        {
            // With flag 0 a change means the stacks differ, or exactly one of them is null; both
            // null counts as no change. Any other flag treats every tick as a change.
            if (this.itemStack != null && itemstack != null)
            {
                flag = !ItemStack.areItemStacksEqual(this.itemStack, itemstack);
            }
            else
            {
                flag = this.itemStack != null || itemstack != null;
            }
        }
        else
        {
            flag = true;
        }

        float f = 0.4F;
        float f1 = flag ? 0.0F : 1.0F;
        // Moves toward 0 when the item changed and toward 1 otherwise, by at most 0.4 per tick.
        // From 1.0 a change goes to about 0.6, then 0.2, then 0.0, where the stack is swapped; it
        // then climbs by 0.4, 0.8 and 1.0.
        float f2 = MathHelper.clamp(f1 - this.equipProgress, -f, f);
        this.equipProgress += f2;

        if (mode == 0)
        {
            if (this.equipProgress < 0.1F)
            {
                this.itemStack = itemstack;
                this.equippedSlot = entityplayersp.inventory.currentItem;
            }
        }
        else
        {
            // On this path only the slot is recorded; itemStack is never replaced here.
            this.equippedSlot = entityplayersp.inventory.currentItem;
        }
    }

    public void onEnable() {
        // Resets to the lowered position; prevEquipProgress keeps its old value until the next
        // updateEquippedItem copies it over.
        this.equipProgress = 0.0f;
    }

    public void onDisable() {
        // Same reset as onEnable.
        this.equipProgress = 0.0f;
    }

    /** The use actions numbered for the held-item pose: NONE 1, EAT 2, DRINK 3, BLOCK 4, BOW 5. */
    private static class ActionSwitchMap
    {
        /**
         * Sized to the enum's current number of values and filled when the class is first used.
         */
        static final int[] actionOrdinals = new int[EnumAction.values().length];

        static
        {
            for (EnumAction action : EnumAction.values())
            {
                actionOrdinals[action.ordinal()] = action.ordinal() + 1;
            }
        }
    }
}
