/*
 * Checks a vertex layout's byte offsets and stride, its refusal of a second position, a buffer
 * growing past its starting size, and that an indexed normal part reads back as a texture
 * coordinate.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A vertex layout places each element after the bytes of the ones before it; the stride is their sum. */
class VertexLayoutTest {
	@Test
	void elementsTakeTheirBytesInOrder() {
		VertexLayout layout = new VertexLayout();
		layout.addElement(new LayoutPart(0, PrimitiveType.FLOAT, DataUsage.POSITION, 3));
		layout.addElement(new LayoutPart(0, PrimitiveType.UBYTE, DataUsage.COLOR, 4));
		layout.addElement(new LayoutPart(0, PrimitiveType.FLOAT, DataUsage.UV, 2));
		layout.addElement(new LayoutPart(1, PrimitiveType.SHORT, DataUsage.UV, 2));

		// Three floats take 12 bytes, four unsigned bytes 4, two floats 8 and two shorts 4, so the
		// stride is 12+4+8+4 = 28.
		assertEquals(28, layout.getSize());
		assertEquals(0, layout.getPositionIndex());
		assertTrue(layout.hasColor());
		assertEquals(12, layout.getColorOffset());
		// The first extra element starts after position and colour (12+4).
		assertEquals(16, layout.getExtraIndex(0));
		assertEquals(24, layout.getExtraIndex(1));
		assertFalse(layout.hasNormal());
	}

	@Test
	void aSecondPositionIsRefused() {
		VertexLayout layout = new VertexLayout();
		layout.addElement(new LayoutPart(0, PrimitiveType.FLOAT, DataUsage.POSITION, 3));
		layout.addElement(new LayoutPart(0, PrimitiveType.FLOAT, DataUsage.POSITION, 3));

		assertEquals(1, layout.getElementCount());
		// The refused element adds no bytes, so the stride stays at the first position's 12.
		assertEquals(12, layout.getSize());
	}

	@Test
	void rawDataPastTheBuffersEndMakesItGrow() {
		render.BufferBuilder buffer = new render.BufferBuilder(16);
		buffer.begin();
		// Twenty-four ints go into a buffer built with 16, so the buffer must grow.
		buffer.putRawData(new int[24]);

		assertEquals(8, buffer.getVertexCount());
	}

	@Test
	void onlyTextureCoordinatesMayHaveAnIndex() {
		LayoutPart normal = new LayoutPart(1, PrimitiveType.BYTE, DataUsage.NORMAL, 3);

		assertEquals(DataUsage.UV, normal.getKind());
	}
}
