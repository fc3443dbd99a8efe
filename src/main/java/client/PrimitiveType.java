package client;

import org.lwjgl.opengl.GL11;

/** The GL type of the values of one vertex element, with its size in bytes. */
public enum PrimitiveType {
	FLOAT(4, "Float", GL11.GL_FLOAT),
	UBYTE(1, "Unsigned Byte", GL11.GL_UNSIGNED_BYTE),
	BYTE(1, "Byte", GL11.GL_BYTE),
	SHORT(2, "Short", GL11.GL_SHORT);

	/**
	 * This is the size in bytes of one value: 4 for FLOAT, 2 for SHORT, 1 for either byte type.
	 */
	private final int size;
	private final String name;
	private final int glType;

	private PrimitiveType(int size, String name, int glType) {
		this.size = size;
		this.name = name;
		this.glType = glType;
	}

	public int getSize() {
		return this.size;
	}

	public String getName() {
		return this.name;
	}

	public int getGlType() {
		return this.glType;
	}
}
