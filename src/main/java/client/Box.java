package client;

import java.awt.Image;

/** A plain box of the mod's panel: a container filled with its background colour behind its children. */
public interface Box extends ClickableElement {
    /** An image the box is drawn with instead; a box with one is not filled. */
    Image getImage();
}
