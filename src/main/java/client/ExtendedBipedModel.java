/*
 * A humanoid model on a 64x64 texture that reshapes the standard parts and adds sleeves, a belt
 * and a skirt. The constructor builds every box once. setRotationAngles then copies visibility and
 * angles from a FloatingEntity, render draws the extra parts after the base model, and renderBody
 * leaves out the left arm. Each of the first two methods reads Config.mode at its start and
 * branches on it.
 */
package client;

public class ExtendedBipedModel extends HumanoidModel {

    public ModelRenderer leftSleeve;
    public ModelRenderer rightSleeve;
    public ModelRenderer belt;
    public ModelRenderer skirt;

    public ExtendedBipedModel() {
        this(0);
    }

    public ExtendedBipedModel(float scale) {
        // The two ints given to each ModelRenderer pick its texture offset on this 64x64 sheet,
        // for example (0, 26) for the body.
        super(scale, 64, 64);

        this.head = new ModelRenderer(this, 0, 0);
        this.head.addBox(-1.0F, -7.0F, -1.0F, 2, 7, 2, scale);
        this.head.setRotationPoint(0.0F, 0.0F, 0.0F);

        this.body = new ModelRenderer(this, 0, 26);
        this.body.addBox(-6.0F, 0.0F, -1.5F, 12, 3, 3, scale);
        this.body.setRotationPoint(0.0F, 0.0F, 0.0F);

        this.leftArm = new ModelRenderer(this, 24, 0);
        this.leftArm.addBox(-2.0F, -2.0F, -1.0F, 2, 12, 2, scale);
        this.leftArm.setRotationPoint(-5.0F, 2.0F, 0.0F);

        this.rightArm = new ModelRenderer(this, 32, 16);
        // mirror flips the texture horizontally for the right-side copy.
        this.rightArm.mirror = true;
        this.rightArm.addBox(0.0F, -2.0F, -1.0F, 2, 12, 2, scale);
        this.rightArm.setRotationPoint(5.0F, 2.0F, 0.0F);

        this.leftLeg = new ModelRenderer(this, 8, 0);
        this.leftLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 11, 2, scale);
        // The legs pivot at y 12, 1.9 units either side of centre, and setRotationAngles sets
        // these pivots again on every frame.
        this.leftLeg.setRotationPoint(-1.9F, 12.0F, 0.0F);

        this.rightLeg = new ModelRenderer(this, 40, 16);
        this.rightLeg.mirror = true;
        this.rightLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 11, 2, scale);
        this.rightLeg.setRotationPoint(1.9F, 12.0F, 0.0F);

        this.leftSleeve = new ModelRenderer(this, 16, 0);
        this.leftSleeve.addBox(-3.0F, 3.0F, -1.0F, 2, 7, 2, scale);
        this.leftSleeve.setRotationPoint(0.0F, 0.0F, 0.0F);
        // The left sleeve starts shown, and setRotationAngles never changes that flag.
        this.leftSleeve.hidden = false;

        this.rightSleeve = new ModelRenderer(this, 48, 16);
        this.rightSleeve.addBox(1.0F, 3.0F, -1.0F, 2, 7, 2, scale);
        this.rightSleeve.setRotationPoint(0.0F, 0.0F, 0.0F);

        this.belt = new ModelRenderer(this, 0, 48);
        this.belt.addBox(-4.0F, 10.0F, -1.0F, 8, 2, 2, scale);
        this.belt.setRotationPoint(0.0F, 0.0F, 0.0F);

        this.skirt = new ModelRenderer(this, 0, 32);
        this.skirt.addBox(-6.0F, 11.0F, -6.0F, 12, 1, 12, scale);
        // The pivot sits at y 12, so the box at local y 11 ends up at y 23, and the skirt's yaw
        // turns about this point.
        this.skirt.setRotationPoint(0.0F, 12.0F, 0.0F);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {
        int t = Config.mode;
        // The base animation runs first so that the values set below override it.
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);

        // In mode 0 any entity other than a FloatingEntity keeps only the base animation. In every
        // other mode the cast below needs the entity to be a FloatingEntity.
        if (t == 0) {
            if (!(entity instanceof FloatingEntity)) {
                return;
            }
        }

        FloatingEntity floatingEntity = (FloatingEntity) entity;

        this.rightArm.hidden = floatingEntity.isArmsHidden();
        this.leftArm.hidden = floatingEntity.isArmsHidden();
        // Every mode uses the entity's skirt flag as is.
        this.skirt.hidden = t == 0 ? floatingEntity.isSkirtHidden() : floatingEntity.isSkirtHidden();

        this.rightLeg.setRotationPoint(1.9F, 12.0F, 0.0F);
        this.leftLeg.setRotationPoint(-1.9F, 12.0F, 0.0F);

        // Degrees become radians by multiplying by pi/180, so 90 gives about 1.571. The sleeves
        // and the belt share one rotation.
        this.leftSleeve.rotateAngleX = ((float) Math.PI / 180F) * floatingEntity.getRotation().getX();
        this.leftSleeve.rotateAngleY = ((float) Math.PI / 180F) * floatingEntity.getRotation().getY();
        this.leftSleeve.rotateAngleZ = ((float) Math.PI / 180F) * floatingEntity.getRotation().getZ();

        this.rightSleeve.rotateAngleX = ((float) Math.PI / 180F) * floatingEntity.getRotation().getX();
        this.rightSleeve.rotateAngleY = ((float) Math.PI / 180F) * floatingEntity.getRotation().getY();
        this.rightSleeve.rotateAngleZ = ((float) Math.PI / 180F) * floatingEntity.getRotation().getZ();

        this.belt.rotateAngleX = ((float) Math.PI / 180F) * floatingEntity.getRotation().getX();
        this.belt.rotateAngleY = ((float) Math.PI / 180F) * floatingEntity.getRotation().getY();
        this.belt.rotateAngleZ = ((float) Math.PI / 180F) * floatingEntity.getRotation().getZ();

        float x = (floatingEntity.getStart().getX() + floatingEntity.getEnd().getX()) / 2.0F;
        float y = (floatingEntity.getStart().getY() + floatingEntity.getEnd().getY()) / 2.0F;
        float z = (floatingEntity.getStart().getZ() + floatingEntity.getEnd().getZ()) / 2.0F;

        this.skirt.rotateAngleX = 0.0F;
        // The skirt turns against the entity's yaw, so a yaw of 90 gives -pi/2. Its pitch and roll
        // are reset to 0 on each frame.
        this.skirt.rotateAngleY = ((float) Math.PI / 180F) * -entity.rotationYaw;
        this.skirt.rotateAngleZ = 0.0F;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        int t = Config.mode;
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        // The matrix is pushed so the scale and translate below affect only the extra parts. Each
        // path pops it before returning.
        GlStateManager3.pushMatrix();

        boolean flag = this.isChild;

        // A child in mode 0 is drawn at half scale and moved 24*scale on Y. With a scale of 0.0625
        // that move is 1.5. It then returns early.
        if (t == 0) {
            if (flag) {
                float scaleDivisor = 2.0F;
                GlStateManager3.scale(1.0F / scaleDivisor, 1.0F / scaleDivisor, 1.0F / scaleDivisor);
                GlStateManager3.translate(0.0F, 24.0F * scale, 0.0F);
                this.leftSleeve.render(scale);
                this.rightSleeve.render(scale);
                this.belt.render(scale);
                this.skirt.render(scale);
                if (t == 0) {
                    GlStateManager3.popMatrix();
                    return;
                }
            }
            // An adult in mode 0 takes its sneak state. In other modes flag keeps isChild, so
            // there a child gets the 0.2 shift instead of the halving.
            flag = entity.isSneaking();
        }
        if (flag) {
            GlStateManager3.translate(0.0F, 0.2F, 0.0F);
        }

        this.leftSleeve.render(scale);
        this.rightSleeve.render(scale);
        this.belt.render(scale);
        this.skirt.render(scale);
        GlStateManager3.popMatrix();
    }

    @Override
    public void renderBody(float scale) {
        // The earlier hidden flag is saved and put back, so the left arm is skipped only for this
        // body render and the value set in setRotationAngles stays.
        boolean hidden = this.leftArm.hidden;
        this.leftArm.hidden = true;
        super.renderBody(scale);
        this.leftArm.hidden = hidden;
    }
}
