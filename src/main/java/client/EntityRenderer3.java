/*
 * Draws a player with an ArmorModel whose arm width is set by slimArms, stacking six layers on it
 * in the constructor. doRender and setModelVisibilities set visible parts, sneak and held-item
 * poses on the one shared model before the base class draws it. translate and applyRotations lay
 * sleeping players down. Many steps depend on whether Config.mode is 0. The overrides near the end
 * take Entity or LivingEntity2, cast to AbstractPlayer and forward to the player-typed methods, so
 * only players may be passed to this renderer.
 */
package client;

import game.BaseBehavior;
import registry.Registry;
import game.ItemStack;
import registry.ComponentSource;
import game.EnumAction;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CubeLayer;

public class EntityRenderer3 extends DimensionSettings
{
    /**
     * Kept from the constructor; the same value chooses the model's arm width.
     */
    private boolean slimArms;
    
    public EntityRenderer3(final RenderManager renderManager) {
        // Defaults to the wide-arm model.
        this(renderManager, false);
    }
    
    public EntityRenderer3(final RenderManager renderManager, final boolean varSlimArms) {
        super(renderManager, new ArmorModel(0.0f, varSlimArms), 0.5f);
        this.slimArms = varSlimArms;
        // Layers are added in this order; the head layer is given the model's own head part.
        this.addLayer(new BaseBehavior(this));
        this.addLayer(new ArmItemLayer(this));
        this.addLayer(new CubeLayer(this));
        this.addLayer(new DualSideLayer(this));
        this.addLayer(new BoatRenderer(this));
        this.addLayer(new HeadLayer(this.getModel().head));
    }
    
    public ArmorModel getModel() {
        return (ArmorModel)super.getModel();
    }
    
    public void doRender(final AbstractPlayer varPlayer, final double varPosX, double varPosY, final double varPosZ, final float varYaw, final float varPartialTicks) {
        // Outside mode 0, none of the hiding, sneak offset or visibility setup is done here before
        // the base draw.
        if (Config.mode == 0) {
            // A hidden player is only drawn when it is the view entity
            final Entity shownEntity = (varPlayer.isHiddenFromView()) ? this.renderManager.viewEntity : varPlayer;
            if (shownEntity != varPlayer) {
                return;
            }
            if (varPlayer.isSneaking() && !(varPlayer instanceof PlayerState)) {
                // A sneaking player, unless it is a PlayerState, is drawn 0.125 lower.
                varPosY -= 0.125;
            }
            this.setModelVisibilities(varPlayer);
        }
        super.doRender(varPlayer, varPosX, varPosY, varPosZ, varYaw, varPartialTicks);
    }
    
    private void setModelVisibilities(final AbstractPlayer varPlayer) {
        final ArmorModel varPlayerModel = this.getModel();
        // A spectator in mode 0 shows only its head and hat.
        if (Config.mode == 0 && varPlayer.isSpectator()) {
            varPlayerModel.setVisible(false);
            varPlayerModel.head.visible = true;
            varPlayerModel.hat.visible = true;
            return;
        }
        final ItemStack heldStack = varPlayer.inventory.getCurrentItem();
        // The model is shared by every player this renderer draws, so each flag is set again on
        // every call; otherwise the last player's parts and poses would carry over.
        varPlayerModel.setVisible(true);
        varPlayerModel.hat.visible = varPlayer.isSkinLayerEnabled(PlayerModelPart.HAT);
        varPlayerModel.jacket.visible = varPlayer.isSkinLayerEnabled(PlayerModelPart.JACKET);
        varPlayerModel.leftSleeve.visible = varPlayer.isSkinLayerEnabled(PlayerModelPart.LEFT_SLEEVE);
        varPlayerModel.rightSleeve.visible = varPlayer.isSkinLayerEnabled(PlayerModelPart.RIGHT_SLEEVE);
        varPlayerModel.leftPants.visible = varPlayer.isSkinLayerEnabled(PlayerModelPart.LEFT_PANTS);
        varPlayerModel.rightPants.visible = varPlayer.isSkinLayerEnabled(PlayerModelPart.RIGHT_PANTS);
        varPlayerModel.heldItemLeft = 0;
        varPlayerModel.aimedBow = false;
        varPlayerModel.isSneak = varPlayer.isSneaking();
        if (Config.mode == 0) {
            // In mode 0, an empty hand sets heldItemRight to 0 and ends here, and a held item sets
            // it to 1. Other modes leave heldItemRight as it was.
            if (heldStack == null) {
                varPlayerModel.heldItemRight = 0;
                return;
            }
            varPlayerModel.heldItemRight = 1;
        }
        // Use poses apply only while an item is being used.
        if (varPlayer.getItemInUseCount() <= 0) {
            return;
        }
        final EnumAction useAction = heldStack.getItemUseAction();
        // A blocking item gives heldItemRight 3 in mode 0 and an aimed-bow pose otherwise. A bow
        // aims only in mode 0.
        if (useAction == EnumAction.BLOCK) {
            if (Config.mode == 0) {
                varPlayerModel.heldItemRight = 3;
            }
            else {
                varPlayerModel.aimedBow = true;
            }
        }
        else if (Config.mode == 0 && useAction == EnumAction.BOW) {
            varPlayerModel.aimedBow = true;
        }
    }
    
    protected ResourceLocation getEntityTexture(final AbstractPlayer varPlayer) {
        return varPlayer.getLocationSkin();
    }
    
    protected void preRenderCallback(final AbstractPlayer varPlayer, final float varPartialTicks) {
        // Players are drawn at 15/16 size.
        final float factor = 0.9375f;
        GlStateManager3.scale(factor, factor, factor);
    }
    
    protected void renderNameTag(final AbstractPlayer varPlayer, final double varX, double varY, final double varZ, final String varStr, final float varPartialTicks, final double varDistance) {
        // The score line is drawn only when the distance passed in is below 100.
        if (varDistance < 100.0) {
            final Registry scoreboard = varPlayer.getScoreboard();
            final ComponentSource objective = scoreboard.getSlot(2);
            // Outside mode 0 this returns before drawing anything, including the name.
            if (Config.mode != 0) {
                return;
            }
            if (objective != null) {
                final Link2 score = scoreboard.link(varPlayer.getName(), objective);
                // Shows the player's score in the slot 2 objective, then the objective's name; a
                // score of 12 gives "12 " followed by that name.
                this.renderLivingLabel(varPlayer, new StringBuilder(String.valueOf(score.getValue())).append(" ").append(objective.getDisplayName()).toString(), varX, varY, varZ, 64);
                // Raises the name above the score line by fontHeight times 1.15 times the float
                // passed here, which the base class calls scale.
                varY += this.getFontRenderer().fontHeight * 1.15f * varPartialTicks;
            }
        }
        super.renderNameTag(varPlayer, varX, varY, varZ, varStr, varPartialTicks, varDistance);
    }
    
    public void renderRightArm(final AbstractPlayer varPlayer) {
        final float shade = 1.0f;
        GlStateManager3.color(shade, shade, shade);
        final ArmorModel model = this.getModel();
        // Sets the held-item and skin-layer flags, then clears the arm pose and sneak, and calls
        // render with zero angles at the 0.0625 scale before the arm is drawn alone.
        this.setModelVisibilities(varPlayer);
        model.armPoseRight = 0.0f;
        model.isSneak = false;
        model.render(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0625f, varPlayer);
        model.renderRightArm();
    }
    
    public void renderLeftArm(final AbstractPlayer varPlayer) {
        final float shade = 1.0f;
        GlStateManager3.color(shade, shade, shade);
        final ArmorModel model = this.getModel();
        this.setModelVisibilities(varPlayer);
        model.isSneak = false;
        model.armPoseRight = 0.0f;
        model.render(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0625f, varPlayer);
        model.renderLeftArm();
    }
    
    /**
     * In mode 0 only a player that is also in bed gets the offset, and then the method returns.
     * Outside mode 0, the plain translate runs as well after the offset one.
     */
    protected void translate(final AbstractPlayer varPlayer, final double varX, final double varY, final double varZ) {
        boolean sleeping = varPlayer.isPlayerSleeping();
        if (Config.mode == 0) {
            if (!sleeping) {
                super.translate(varPlayer, varX, varY, varZ);
                return;
            }
            sleeping = varPlayer.isInBed();
        }
        if (sleeping) {
            super.translate(varPlayer, varX + varPlayer.renderOffsetX, varY + varPlayer.renderOffsetY, varZ + varPlayer.renderOffsetZ);
            if (Config.mode == 0) {
                return;
            }
        }
        super.translate(varPlayer, varX, varY, varZ);
    }
    
    protected void applyRotations(final AbstractPlayer varPlayer, final float varAgeInTicks, final float varRotationYaw, final float varPartialTicks) {
        boolean sleeping = varPlayer.isPlayerSleeping();
        if (Config.mode == 0) {
            if (!sleeping) {
                super.applyRotations(varPlayer, varAgeInTicks, varRotationYaw, varPartialTicks);
                return;
            }
            sleeping = varPlayer.isInBed();
        }
        if (!sleeping) {
            super.applyRotations(varPlayer, varAgeInTicks, varRotationYaw, varPartialTicks);
            return;
        }
        // A sleeping player is turned to its render yaw, tilted about Z by getMaxHurtAngle, then
        // turned 270 degrees about Y. Outside mode 0, the base rotations follow.
        GlStateManager3.rotate(varPlayer.getRenderYaw(), 0.0f, 1.0f, 0.0f);
        GlStateManager3.rotate(this.getMaxHurtAngle(varPlayer), 0.0f, 0.0f, 1.0f);
        GlStateManager3.rotate(270.0f, 0.0f, 1.0f, 0.0f);
        if (Config.mode != 0) {
            super.applyRotations(varPlayer, varAgeInTicks, varRotationYaw, varPartialTicks);
        }
    }
    
    @Override
    protected void preRenderCallback(final LivingEntity2 varLivingEntity, final float varPartialTicks) {
        // The cast throws ClassCastException for anything that is not an AbstractPlayer; the same
        // holds for every bridge below.
        this.preRenderCallback((AbstractPlayer)varLivingEntity, varPartialTicks);
    }
    
    @Override
    protected void applyRotations(final LivingEntity2 varLivingEntity, final float varAgeInTicks, final float varRotationYaw, final float varPartialTicks) {
        this.applyRotations((AbstractPlayer)varLivingEntity, varAgeInTicks, varRotationYaw, varPartialTicks);
    }
    
    @Override
    protected void translate(final LivingEntity2 varEntity, final double varX, final double varY, final double varZ) {
        this.translate((AbstractPlayer)varEntity, varX, varY, varZ);
    }
    
    @Override
    public void doRender(final LivingEntity2 varEntity, final double varX, final double varY, final double varZ, final float varYaw, final float varPartialTicks) {
        this.doRender((AbstractPlayer)varEntity, varX, varY, varZ, varYaw, varPartialTicks);
    }
    
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity varEntity) {
        return this.getEntityTexture((AbstractPlayer)varEntity);
    }
    
    @Override
    protected void renderNameTag(final Entity varEntity, final double varX, final double varY, final double varZ, final String varStr, final float varPartialTicks, final double varDistance) {
        this.renderNameTag((AbstractPlayer)varEntity, varX, varY, varZ, varStr, varPartialTicks, varDistance);
    }
    
    @Override
    public void doRender(final Entity varEntity, final double varX, final double varY, final double varZ, final float varYaw, final float varPartialTicks) {
        this.doRender((AbstractPlayer)varEntity, varX, varY, varZ, varYaw, varPartialTicks);
    }
}
