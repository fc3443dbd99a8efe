package render;

import client.VertexLayout;

/** The vertices of a buffer as they stood when it was sorted, to be put back with BufferBuilder.restore. */
public class BuiltBuffer {
	private final int[] rawData;
	private final int intCount;
	private final int vertexCount;
	private final VertexLayout vertexFormat;

	public BuiltBuffer(BufferBuilder buffer, int[] rawData, int intCount, int vertexCount, VertexLayout vertexFormat) {
		// The array is kept as given, not copied, so changing it later changes what restore puts
		// back.
		this.rawData = rawData;
		this.intCount = intCount;
		this.vertexCount = vertexCount;
		this.vertexFormat = vertexFormat;
	}

	public int[] getRawData() {
		return this.rawData;
	}

	public int getIntCount() {
		return this.intCount;
	}

	public int getVertexCount() {
		return this.vertexCount;
	}

	public VertexLayout getVertexFormat() {
		return this.vertexFormat;
	}
}
