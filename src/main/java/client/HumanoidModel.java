/*
 * Poses a biped-shaped model from per-limb rotations stored on a FloatingEntity and draws it.
 * render first calls setRotationAngles, which reads head, body, arm and leg angles in degrees,
 * converts them to radians and sets fixed pivots. It then draws the head, the body parts and the
 * headwear inside one pushed matrix.
 */
package client;

public class HumanoidModel extends BipedModel
{
	public HumanoidModel()
	{
		// The default size is 0 and the texture is 64 by 32; both are passed on to BipedModel with
		// 0 for its second float argument.
		this(0.0F);
	}

	public HumanoidModel(final float modelSize)
	{
		this(modelSize, 64, 32);
	}

	protected HumanoidModel(final float modelSize, final int textureWidthIn, final int textureHeightIn)
	{
		super(modelSize, 0.0F, textureWidthIn, textureHeightIn);
	}

	@Override
	public void setRotationAngles(final float limbSwing, final float limbSwingAmount, final float ageInTicks,
			final float netHeadYaw, final float headPitch, final float scale, final Entity entityIn)
	{
		// Any other entity, null included, leaves every angle as the previous call set it.
		if (!(entityIn instanceof FloatingEntity))
		{
			return;
		}

		final FloatingEntity floatingEntity = (FloatingEntity) entityIn;
		// 0.017453292 is pi/180, so a stored 90 degrees becomes about 1.5708 radians.
		head.rotateAngleX = 0.017453292F * floatingEntity.getHeadRotation().getX();
		head.rotateAngleY = 0.017453292F * floatingEntity.getHeadRotation().getY();
		head.rotateAngleZ = 0.017453292F * floatingEntity.getHeadRotation().getZ();
		head.setRotationPoint(0.0F, 1.0F, 0.0F);
		body.rotateAngleX = 0.017453292F * floatingEntity.getBodyRotation().getX();
		body.rotateAngleY = 0.017453292F * floatingEntity.getBodyRotation().getY();
		body.rotateAngleZ = 0.017453292F * floatingEntity.getBodyRotation().getZ();
		leftArm.rotateAngleX = 0.017453292F * floatingEntity.getLeftArmRotation().getX();
		leftArm.rotateAngleY = 0.017453292F * floatingEntity.getLeftArmRotation().getY();
		leftArm.rotateAngleZ = 0.017453292F * floatingEntity.getLeftArmRotation().getZ();
		rightArm.rotateAngleX = 0.017453292F * floatingEntity.getRightArmRotation().getX();
		rightArm.rotateAngleY = 0.017453292F * floatingEntity.getRightArmRotation().getY();
		rightArm.rotateAngleZ = 0.017453292F * floatingEntity.getRightArmRotation().getZ();
		leftLeg.rotateAngleX = 0.017453292F * floatingEntity.getLeftLegRotation().getX();
		leftLeg.rotateAngleY = 0.017453292F * floatingEntity.getLeftLegRotation().getY();
		leftLeg.rotateAngleZ = 0.017453292F * floatingEntity.getLeftLegRotation().getZ();
		leftLeg.setRotationPoint(1.9F, 11.0F, 0.0F);
		rightLeg.rotateAngleX = 0.017453292F * floatingEntity.getRightLegRotation().getX();
		rightLeg.rotateAngleY = 0.017453292F * floatingEntity.getRightLegRotation().getY();
		rightLeg.rotateAngleZ = 0.017453292F * floatingEntity.getRightLegRotation().getZ();
		rightLeg.setRotationPoint(-1.9F, 11.0F, 0.0F);
		// Must run after the head is posed, so the headwear takes the head's final angles.
		this.copyModelAngles(head, headwear);
	}

	/** Draws the model as the biped does, with the parts below the head drawn through renderBody. */
	@Override
	public void render(final Entity entityIn, final float limbSwing, final float limbSwingAmount, final float ageInTicks,
			final float netHeadYaw, final float headPitch, final float scale)
	{
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entityIn);
		// There is one push here and one pop at the end; the child branch pops and pushes again,
		// so the count stays balanced.
		GlStateManager3.pushMatrix();

		if (this.isChild)
		{
			// a small stand has a big head on a half-size body
			final float childScale = 2.0F;
			// With childScale 2, the head is scaled by 0.75 and moved down 16 units of scale. The
			// matrix is then reset, and the rest is drawn at 0.5, moved down 24 units.
			GlStateManager3.scale(1.5F / childScale, 1.5F / childScale, 1.5F / childScale);
			GlStateManager3.translate(0.0F, 16.0F * scale, 0.0F);
			head.render(scale);
			GlStateManager3.popMatrix();
			GlStateManager3.pushMatrix();
			GlStateManager3.scale(1.0F / childScale, 1.0F / childScale, 1.0F / childScale);
			GlStateManager3.translate(0.0F, 24.0F * scale, 0.0F);
		}
		else
		{
			if (entityIn != null && entityIn.isSneaking())
			{
				// Sneaking lowers the whole adult model by 0.2 before anything is drawn.
				GlStateManager3.translate(0.0F, 0.2F, 0.0F);
			}

			head.render(scale);
		}

		this.renderBody(scale);
		headwear.render(scale);
		GlStateManager3.popMatrix();
	}

	/** Draws the parts below the head: body, arms and legs. */
	public void renderBody(final float scale)
	{
		body.render(scale);
		rightArm.render(scale);
		leftArm.render(scale);
		rightLeg.render(scale);
		leftLeg.render(scale);
	}
}
