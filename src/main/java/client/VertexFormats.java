package client;

/**
 * The vertex layouts of baked quads: seven ints a vertex, position (3 floats), colour (4 bytes),
 * texture u/v (2 floats) and normal (3 bytes and one of padding).
 */
public class VertexFormats {
	public static final VertexLayout BLOCK = new VertexLayout();
	public static final VertexLayout ITEM = new VertexLayout();

	static {
		addBakedQuadElements(BLOCK);
		addBakedQuadElements(ITEM);
	}

	private static void addBakedQuadElements(VertexLayout layout) {
		layout.addElement(new LayoutPart(0, PrimitiveType.FLOAT, DataUsage.POSITION, 3));
		layout.addElement(new LayoutPart(0, PrimitiveType.UBYTE, DataUsage.COLOR, 4));
		layout.addElement(new LayoutPart(0, PrimitiveType.FLOAT, DataUsage.UV, 2));
		layout.addElement(new LayoutPart(0, PrimitiveType.BYTE, DataUsage.NORMAL, 3));
		layout.addElement(new LayoutPart(0, PrimitiveType.UBYTE, DataUsage.PADDING, 1));
	}
}
