/*
 * Draws a filled BufferBuilder through OpenGL client-side arrays and then clears it. For each
 * element of the vertex layout it points the matching GL array at the buffer's bytes, issues one
 * glDrawArrays, then walks the layout again to disable those arrays. It runs only while
 * Config.enabled is zero.
 */
package client;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.opengl.GL11;
import render.BufferBuilder;

public class BufferDrawer {
	/**
	 * Returns integer unchanged. A value of 0 or below skips the draw, but the buffer is still
	 * cleared.
	 */
	public int draw(BufferBuilder buffer, int integer) {
		if (Config.enabled == 0) {
			if (integer > 0) {
	            VertexLayout vertexLayout = buffer.getVertexFormat();
	            // One vertex is stride bytes, so every pointer steps that far per vertex. With a
	            // 28-byte vertex whose colour starts at offset 12, the colour pointer reads bytes
	            // 12, 40, 68 and so on.
	            int stride = vertexLayout.getSize();
	            ByteBuffer arrayBuffer = buffer.getByteBuffer();
	            List<LayoutPart> parts = vertexLayout.getElements();
	            Iterator<LayoutPart> partit = parts.iterator();
	            while (partit.hasNext()) {
					LayoutPart layoutPart = partit.next();
					DataUsage usage = layoutPart.getKind();
	                int type = layoutPart.getStrings().getGlType();
	                int textureIndex = layoutPart.getStart();
	                // The ordinal map turns the element kind into a case number: 1 position, 2
	                // texture coordinates, 3 colour and 4 normal. Any other value takes the
	                // default and sets nothing.
	                switch (EnumOrdinalMap5.ordinalMap[usage.ordinal()]) {
	                case 1:
	                    // LWJGL reads the start address from the buffer's current position, so the
	                    // position must be moved to the element's offset before each pointer call.
	                    arrayBuffer.position(layoutPart.getOffset());
	                    GL11.glVertexPointer(layoutPart.getSize(), type, stride, arrayBuffer);
	                    GL11.glEnableClientState(32884);
	                    break;
	
	                case 2:
	                    arrayBuffer.position(layoutPart.getOffset());
	                    // Texture coordinates go to the unit given by the element's start index.
	                    // The active client unit is switched back to unit 0 afterwards so that
	                    // later calls target unit 0.
	                    GlStateManager2.clientActiveTexture(GlStateManager2.textureUnit0 + textureIndex);
	                    GL11.glTexCoordPointer(layoutPart.getSize(), type, stride, arrayBuffer);
	                    GL11.glEnableClientState(32888);
	                    GlStateManager2.clientActiveTexture(GlStateManager2.textureUnit0);
	
	                default:
	                    break;
	
	                case 3:
	                    arrayBuffer.position(layoutPart.getOffset());
	                    GL11.glColorPointer(layoutPart.getSize(), type, stride, arrayBuffer);
	                    GL11.glEnableClientState(32886);
	                    break;
	
	                case 4:
	                    arrayBuffer.position(layoutPart.getOffset());
	                    // GL normals always have three components, so no size is passed.
	                    GL11.glNormalPointer(type, stride, arrayBuffer);
	                    GL11.glEnableClientState(32885);
	                }
	            }
	
	            GL11.glDrawArrays(buffer.getMode(), 0, buffer.getVertexCount());
	            // A fresh iterator is needed because the first loop used up the previous one.
	            partit = parts.iterator();
	
	            while (partit.hasNext()) {
					LayoutPart layoutPart = partit.next();
					DataUsage usage = layoutPart.getKind();
	                int textureIndex = layoutPart.getStart();
	                switch (EnumOrdinalMap5.ordinalMap[usage.ordinal()]) {
	                case 1:
	                    GL11.glDisableClientState(32884);
	                    break;
	
	                case 2:
	                    GlStateManager2.clientActiveTexture(GlStateManager2.textureUnit0 + textureIndex);
	                    GL11.glDisableClientState(32888);
	                    GlStateManager2.clientActiveTexture(GlStateManager2.textureUnit0);
	
	                default:
	                    break;
	
	                case 3:
	                    GL11.glDisableClientState(32886);
	                    // Colour state is reset after the colour array is disabled, so the last
	                    // vertex colour does not carry over into later drawing.
	                    GlStateManager3.resetColor();
	                    break;
	
	                case 4:
	                    GL11.glDisableClientState(32885);
	                }
	            }
	        }
	
	        buffer.clear();
		}
		return integer;
	}
}
