/*
 * A short-lived particle that redraws the start entity along a path toward the end entity, whose
 * height is raised by a fixed offset. The path runs over three ticks. tick ages the particle and
 * removes it when the age reaches maxAge. Each frame, renderParticle eases the progress
 * quadratically and draws the start entity at the blended, camera-relative point.
 */
package game;
import client.Minecraft2;

import render.BufferBuilder;
import client.GlStateManager2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import client.Entity;
import client.GlStateManager3;
import client.RenderManager;

public class TrailRenderer extends Particle{

	private Entity start;
	private Entity end;
	private int age;
	private int maxAge;
	private float offset;
	private RenderManager renderManager;


	public TrailRenderer(World worldIn, Entity ender, Entity player, float yOffset) {
		super(worldIn, ender.posX,ender.posY,ender.posZ, ender.motionX, ender.motionY, ender.motionZ);
		this.renderManager = Minecraft2.getInstance().getRenderManager();
		this.start = ender;
		this.end = player;
		this.maxAge = 3;
		this.offset = yOffset;

	}
	@Override
	public void renderParticle(BufferBuilder renderer, Entity entity, float partialTicks, float rotX, float
		rotZ, float rotYZ, float rotXY, float rotXZ) {

			// Example: age 1, partialTicks 0.5 gives 1.5/3 = 0.5, squared to 0.25, a quarter of
			// the way; squaring makes the motion start slow.
			float renderAge = ((float)this.age + partialTicks) / (float)this.maxAge;
			float renderProgress = renderAge*renderAge;

			// The start position is used raw, while the end is blended between its previous and
			// current positions.
			double startX = this.start.posX;
			double startY = this.start.posY;
			double startZ = this.start.posZ;

			double endX = end.prevPosX + (end.posX - end.prevPosX) * partialTicks;
			double endY = end.prevPosY + (end.posY - end.prevPosY) * partialTicks + offset;
			double endZ = end.prevPosZ + (end.posZ - end.prevPosZ) * partialTicks;

			double interpX = startX + (endX - startX) * renderProgress;
			double interpY = startY + (endY - startY) * renderProgress;
			double interpZ = startZ + (endZ - startZ) * renderProgress;

			int light = getBrightnessForRender(partialTicks);
			// The packed light is split into two 16-bit halves; 15728880 gives lightX 240 and
			// lightY 240.
			int lightX = light % 65536;
			int lightY = light / 65536;

			GlStateManager2.vendorMatched(GlStateManager2.texture1Unit, lightX / 1.0F, lightY / 1.0F);
			GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);

			// Subtracting the interp positions makes the point relative to the camera.
			double x = interpX - interpPosX;
			double y = interpY - interpPosY;
			double z = interpZ - interpPosZ;

			this.renderManager.renderEntity(this.start, (float) x, (float) y, (float) z, start.rotationYaw, partialTicks);
	}
	@Override
	public void tick() {
		++this.age;
		// Because removal happens at age 3, frames render at ages 0 to 2, so progress stays at or
		// below 1.
		if (this.age == this.maxAge) {
			this.remove();
		}

	}
	@Override
	public int getFxLayer() {
		return 3;
	}



}
