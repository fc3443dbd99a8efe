/*
 * A Button2 cell bound to one Container4 and one PlayerModelPart, whose last superclass argument
 * comes from Container4.access$000 for that pair.
 */
package client;

class ContainerCell extends Button2 {
	final Container4 container;
	final PlayerModelPart parent;
	
	private ContainerCell(Container4 container, int x, int y, int width, int height, int colspan, PlayerModelPart parent) {
		super(x, y, width, height, colspan, Container4.access$000(container, parent));
		this.container = container;
		this.parent = parent;
	}

	/**
	 * Delegates to the private constructor; the trailing argument is never read.
	 */
	ContainerCell(Container4 container, int x, int y, int width, int height, int colspan, PlayerModelPart parent, Object ignored) {
		this(container, x, y, width, height, colspan, parent);
	}
}
