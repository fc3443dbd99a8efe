/*
 * Draws a vertical beam for a tile entity as a stack of segments, each rendered in two passes. The
 * first pass draws four quads on a rotating square of corner radius 0.2 around the block centre.
 * The second draws a fixed, blended square sleeve from 0.2 to 0.8 in x and z. Segment heights
 * accumulate in yOffset so each segment starts where the previous one ended. V texture coordinates
 * scroll with world time and stretch with beam scale; render casts the tile entity and forwards to
 * renderBeam.
 */
package client;

import java.util.List;

import org.lwjgl.opengl.GL11;
import render.BufferBuilder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.TileEntity;
import game.EntityTypeV1;

public class TrailRenderer extends TileEntityRenderer
{
	
	private static final ResourceLocation texture;
	
	private static final String textureName;
	
	static{
		textureName =	"".intern();
		texture = new ResourceLocation(textureName);
	}
	
	/**
	 * heightPercentage is added to the world time, so it acts as the sub-tick fraction that
	 * smooths both the texture scroll and the rotation.
	 */
	public void renderBeam(EntityTypeV1 entity, double x, double y, double z, float heightPercentage, int parTicks)
	{      
		int flag = Config.mode;
		float beamScale = entity.getBeamScale();
		
		GlStateManager3.alphaFunc(516, 0.1F);
		
		// A zero or negative beam scale draws nothing.
		if (beamScale > 0.0F)
		{
			Tessellator tessellator = Tessellator.getInstance();
			BufferBuilder tes = tessellator.getBuffer();     
        
			int yOffset = 0;

			// Each segment supplies a height and a colour array; indices 0 to 2 are read as red,
			// green and blue, so every array needs at least three entries.
			List<TrailSegment> theta = entity.getSegments();

		    // with the flag set, the first segment is drawn whenever there is one
		    for (int segment = 0; (segment == 0 && flag != 0 && !theta.isEmpty()) || segment < theta.size(); segment++) {
		    	TrailSegment trailsegment = theta.get(segment);
		    	int segmentHeight = trailsegment.getHeight();
		    	bindTexture(texture);
		    	// In OpenGL, 3553 is GL_TEXTURE_2D, 10242 and 10243 are its S and T wrap modes,
		    	// and 10497 is GL_REPEAT, so V values outside 0..1, which the scrolling produces,
		    	// tile the texture instead of clamping.
		    	GL11.glTexParameterf(3553, 10242, 10497.0F);
		    	GL11.glTexParameterf(3553, 10243, 10497.0F);
		    	GlStateManager3.disableLighting();
		    	GlStateManager3.disableCull();
		    	GlStateManager3.disableBlend();
		    	GlStateManager3.depthMask(true);
		    	GlStateManager3.tryBlendFuncSeparate(770, 1, 1, 0);

		    	float time = (entity.getWorld().getTotalWorldTime() + heightPercentage);
		    	// Keeps only a fractional scroll offset, e.g. time 10 gives -2 - floor(-1) = -1
		    	// and time 5 gives -1 - floor(-0.5) = 0.
		    	float textureShift = -time * 0.2F - MathHelper.floorFloat(-time * 0.1F);
		    	// Rotation angle falls by 0.0375 radians per tick, e.g. -0.375 at time 10.
		    	double angle = time * 0.025D * -1.5D;
		    	double radius = 0.2D;
		    	// The four corners lie on a circle of radius 0.2 around (0.5, 0.5) at 3π/4, π/4,
		    	// 5π/4 and 7π/4 plus the angle, so they stay 90 degrees apart as the square turns.
		    	double cirings = 0.5D + Math.cos(angle + (Math.PI / 4) * 3) * radius;
		    	double cos = 0.5D + Math.sin(angle + (Math.PI / 4) * 3) * radius;
		    	double sDegrees_0 = 0.5D + Math.cos(angle + (Math.PI / 4) * 1) * radius;
		    	double sDegrees_1 = 0.5D + Math.sin(angle + (Math.PI / 4) * 1) * radius;
		    	double ctan = 0.5D + Math.cos(angle + (Math.PI / 4) * 5) * radius;
		    	double CTAN = 0.5D + Math.sin(angle + (Math.PI / 4) * 5) * radius;
		    	double gde = 0.5D + Math.cos(angle + (Math.PI / 4) * 7) * radius;
		    	double Gkayat = 0.5D + Math.sin(angle + (Math.PI / 4) * 7) * radius;
		    	double sankarim = 0.0D;
		    	double losam = 1.0D;
		    	double omarim = -1.0F + textureShift;
		    	// The V span is height times scale times 2.5 (0.5 / 0.2), e.g. height 1 and scale
		    	// 1 run V from omarim to omarim + 2.5.
		    	double doin = omarim + segmentHeight * beamScale * (0.5D / radius);
		    	
		    	// Sixteen vertices form four quads, one per side of the rotating square, each
		    	// going from yOffset up to yOffset + segmentHeight.
		    	tes.startDrawingQuads();
		    	tes.setColorRGBA(trailsegment.getColors()[0], trailsegment.getColors()[1], trailsegment.getColors()[2], 0.125F);
		    	tes.addVertexWithUV(x + cirings, y + yOffset + segmentHeight, z + cos, losam, doin);
		    	tes.addVertexWithUV(x + cirings, y + yOffset, z + cos, losam, omarim);
		    	tes.addVertexWithUV(x + sDegrees_0, y + yOffset, z + sDegrees_1, sankarim, omarim);
		    	tes.addVertexWithUV(x + sDegrees_0, y + yOffset + segmentHeight, z + sDegrees_1, sankarim, doin);
		    	tes.addVertexWithUV(x + gde, y + yOffset + segmentHeight, z + Gkayat, losam, doin);
		    	tes.addVertexWithUV(x + gde, y + yOffset, z + Gkayat, losam, omarim);
		    	tes.addVertexWithUV(x + ctan, y + yOffset, z + CTAN, sankarim, omarim);
		    	tes.addVertexWithUV(x + ctan, y + yOffset + segmentHeight, z + CTAN, sankarim, doin);
		    	tes.addVertexWithUV(x + sDegrees_0, y + yOffset + segmentHeight, z + sDegrees_1, losam, doin);
		    	tes.addVertexWithUV(x + sDegrees_0, y + yOffset, z + sDegrees_1, losam, omarim);
		    	tes.addVertexWithUV(x + gde, y + yOffset, z + Gkayat, sankarim, omarim);
		    	tes.addVertexWithUV(x + gde, y + yOffset + segmentHeight, z + Gkayat, sankarim, doin);
		    	tes.addVertexWithUV(x + ctan, y + yOffset + segmentHeight, z + CTAN, losam, doin);
		    	tes.addVertexWithUV(x + ctan, y + yOffset, z + CTAN, losam, omarim);
		    	tes.addVertexWithUV(x + cirings, y + yOffset, z + cos, sankarim, omarim);
		    	tes.addVertexWithUV(x + cirings, y + yOffset + segmentHeight, z + cos, sankarim, doin);
		    	tessellator.draw();
		    	// Blending is enabled and depth writes are turned off before the sleeve, so the
		    	// translucent pass does not hide what lies behind it.
		    	GlStateManager3.enableBlend();
		    	GlStateManager3.tryBlendFuncSeparate(770, 771, 1, 0);
		    	GlStateManager3.depthMask(false);

		    	tes.startDrawingQuads();
		    	tes.setColorRGBA(trailsegment.getColors()[0], trailsegment.getColors()[1], trailsegment.getColors()[2], 0.125F);
		    	// Fixed corners with no rotation, forming a square sleeve wider than the rotating
		    	// inner shape.
		    	double innerX1 = 0.2D;
		    	double innerZ1 = 0.2D;
		    	double innerX2 = 0.8D;
		    	double innerZ2 = 0.2D;
		    	double innerX3 = 0.2D;
		    	double innerZ3 = 0.8D;
		    	double innerX4 = 0.8D;
		    	double innerZ4 = 0.8D;
		    	double innerUMin = 0.0D;
		    	double innerUMax = 1.0D;
		    	double innerVStart = -1.0F + textureShift;
		    	// Here the V span is just height times scale, e.g. height 4 and scale 1 give 4.
		    	double innerVEnd = innerVStart + segmentHeight * beamScale;
		    	tes.addVertexWithUV(x + innerX1, y + yOffset + segmentHeight, z + innerZ1, innerUMax, innerVEnd);
		    	tes.addVertexWithUV(x + innerX1, y + yOffset, z + innerZ1, innerUMax, innerVStart);
		    	tes.addVertexWithUV(x + innerX2, y + yOffset, z + innerZ2, innerUMin, innerVStart);
		    	tes.addVertexWithUV(x + innerX2, y + yOffset + segmentHeight, z + innerZ2, innerUMin, innerVEnd);
		    	tes.addVertexWithUV(x + innerX4, y + yOffset + segmentHeight, z + innerZ4, innerUMax, innerVEnd);
		    	tes.addVertexWithUV(x + innerX4, y + yOffset, z + innerZ4, innerUMax, innerVStart);
		    	tes.addVertexWithUV(x + innerX3, y + yOffset, z + innerZ3, innerUMin, innerVStart);
		    	tes.addVertexWithUV(x + innerX3, y + yOffset + segmentHeight, z + innerZ3, innerUMin, innerVEnd);
		    	tes.addVertexWithUV(x + innerX2, y + yOffset + segmentHeight, z + innerZ2, innerUMax, innerVEnd);
		    	tes.addVertexWithUV(x + innerX2, y + yOffset, z + innerZ2, innerUMax, innerVStart);
		    	tes.addVertexWithUV(x + innerX4, y + yOffset, z + innerZ4, innerUMin, innerVStart);
		    	tes.addVertexWithUV(x + innerX4, y + yOffset + segmentHeight, z + innerZ4, innerUMin, innerVEnd);
		    	tes.addVertexWithUV(x + innerX3, y + yOffset + segmentHeight, z + innerZ3, innerUMax, innerVEnd);
		    	tes.addVertexWithUV(x + innerX3, y + yOffset, z + innerZ3, innerUMax, innerVStart);
		    	tes.addVertexWithUV(x + innerX1, y + yOffset, z + innerZ1, innerUMin, innerVStart);
		    	tes.addVertexWithUV(x + innerX1, y + yOffset + segmentHeight, z + innerZ1, innerUMin, innerVEnd);
		    	tessellator.draw();
		    	// Lighting, texturing and depth writes are restored after each segment, so the
		    	// next segment and later renderers start from that state.
		    	GlStateManager3.enableLighting();
		    	GlStateManager3.enableTexture2D();
		    	GlStateManager3.depthMask(true);
		    	// Stacks segments, e.g. heights 2 then 3 make the second segment span y + 2 to y +
		    	// 5.
		    	yOffset += segmentHeight;
		    }
		}
	  }
	  
	  @Override
	  public void render(TileEntity entity, double x, double y, double z, float partialTicks, int destroyStage){
	    // A tile entity that is not an EntityTypeV1 throws ClassCastException here; destroyStage
	    // is passed on as renderBeam's last argument.
	    renderBeam((EntityTypeV1)entity, x, y, z, partialTicks, destroyStage);
	  }
}
