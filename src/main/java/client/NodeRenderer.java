/*
 * Draws and handles input for draggable panels: a translucent body, a title line and up to three
 * square buttons (release, pin, minimize) packed leftward from the right edge. Drawing, clicking
 * and sizing share one geometry: title text at (2,2), buttons titleHeight wide with 2 pixels
 * between, and content starting fontHeight + 6 down. The overridden base hooks cast to Draggable
 * and forward to the typed methods.
 */
package client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import static org.lwjgl.opengl.GL11.*;

public class NodeRenderer extends BaseRenderer
{
	private final Client2 client;

	NodeRenderer(Client2 client)
	{
		super(Draggable.class);
		this.client = client;
		foregroundColor = Color.WHITE;
		backgroundColor = new Color(0x80, 0x80, 0x80, 0x80);
	}

	protected void drawDraggable(Draggable draggable)
	{
		// Copied, so shortening a minimized panel to its title bar does not change the panel's own
		// bounds.
		final Rectangle bounds = new Rectangle(draggable.getBounds());
		final int titleHeight = Client2.getFont().fontHeight;
		int right = draggable.getWidth() - 2;
		translateSiblings(draggable, false);
		glEnable(GL_BLEND);
		glDisable(GL_CULL_FACE);
		glDisable(GL_TEXTURE_2D);
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		if (draggable.isMinimized())
		{
			bounds.height = titleHeight + 4;
		}
		RenderHelper.fillRect(0, 0, bounds.width, bounds.height, 0x59181818, 0x59181818);
		Point offset = RenderUtil.getMousePosition();
		// Turns the mouse position into panel-local coordinates by subtracting the position of the
		// panel and of each element reached through getClickableElement.
		for (Component2 element = draggable; element != null; element = element.getClickableElement())
		{
			offset.x -= element.getX();
			offset.y -= element.getY();
		}

		// Title bar buttons, laid out from the right edge
		boolean[] states = {draggable.isReleasable(), draggable.isPinnable(), draggable.isMinimizable()};
		boolean[] onStates = {false, draggable.isPinned(), draggable.isMinimized()};
		// Each enabled button moves the next one left by titleHeight + 2, and disabled ones take
		// no space, so this order must match handleClick; release never shows an on state.
		for (int i = 0; i < states.length; i++)
		{
			boolean state = states[i];
			if (state)
			{
				RenderHelper.fillRect(right - titleHeight, 2, right, 2 + titleHeight, 0x59181818, 0x59181818);
				if (onStates[i])
					RenderHelper.fillRect(right - titleHeight, 2, right, 2 + titleHeight, FontRenderer.highlightColor, FontRenderer.highlightColor);
				// The hover fill is drawn as another layer, so a button that is on and hovered is
				// filled twice.
				if (offset.x >= right - titleHeight && offset.x <= right && offset.y >= 2 && offset.y <= 2 + titleHeight)
					RenderHelper.fillRect(right - titleHeight, 2, right, 2 + titleHeight, FontRenderer.highlightColor, FontRenderer.highlightColor);
				right -= titleHeight + 2;
			}
		}
		glEnable(GL_TEXTURE_2D);
		int color = RenderUtil.toArgb(draggable.getForeground());
		Client2.getFont().drawString(draggable.getTitle(), 2, 2, color);
		glEnable(GL_CULL_FACE);
		glDisable(GL_BLEND);
		translateSiblings(draggable, true);
	}

	protected Rectangle computeBounds(Draggable element)
	{
		Rectangle result = new Rectangle(element.getBounds());
		result.x = 2;
		// Content sits below the title bar (fontHeight + 4) plus 2 pixels of gap, inset 2 on the
		// left, right and bottom. Example with fontHeight 9: y is 15 and height shrinks by 17.
		result.y = Client2.getFont().fontHeight + 6;
		result.width -= 4;
		result.height -= Client2.getFont().fontHeight + 8;
		return result;
	}

	protected Dimension computeSize(Draggable draggable)
	{
		final Component2[] children = draggable.getComponents();
		final Rectangle[] bounds = new Rectangle[children.length];
		final Cell2[][] gridCells = new Cell2[children.length][];
		for (int i = 0; i < children.length; i++)
		{
			Component2 child = children[i];
			Dimension size = child.getHandlerLookup().create(child).getPreferredSize(child);
			bounds[i] = new Rectangle(0, 0, size.width, size.height);
			gridCells[i] = draggable.getCells(child);
		}
		Dimension layout = draggable.getLayout().preferredSize(bounds, gridCells);
		layout.width += 4;
		// Adds back the same margins that computeBounds removes: 4 in width, fontHeight + 8 in
		// height.
		layout.height += Client2.getFont().fontHeight + 4 + 4;
		return layout;
	}

	protected Rectangle[] computeRects(Draggable draggable)
	{
		Rectangle titleRect = new Rectangle(0, 0, draggable.getWidth(), Client2.getFont().fontHeight + 4);
		return new Rectangle[] {titleRect};
	}

	protected void handleClick(Draggable flyoutElement, Point click, int width)
	{
		// Only a width of 0 is handled; any other value returns at once.
		if (width != 0)
			return;
		int right = flyoutElement.getWidth() - 2;
		int titleHeight = Client2.getFont().fontHeight;
		if (flyoutElement.isReleasable())
		{
			// Same hit boxes and the same release, pin, minimize order as drawn; the first hit
			// toggles its state and stops.
			if (click.x >= right - titleHeight && click.x <= right && click.y >= 2 && click.y <= 2 + titleHeight)
			{
				flyoutElement.release();
				return;
			}
			right -= titleHeight + 2;
		}
		if (flyoutElement.isPinnable())
		{
			if (click.x >= right - titleHeight && click.x <= right && click.y >= 2 && click.y <= 2 + titleHeight)
			{
				boolean collapsed = flyoutElement.isPinned();
				flyoutElement.setPinned(!collapsed);
				return;
			}
			right -= titleHeight + 2;
		}
		if (flyoutElement.isMinimizable())
		{
			if (click.x >= right - titleHeight && click.x <= right && click.y >= 2 && click.y <= 2 + titleHeight)
			{
				boolean pinned = flyoutElement.isMinimized();
				flyoutElement.setMinimized(!pinned);
				return;
			}
			right -= titleHeight + 2;
		}
		// A click that misses every button starts a drag only inside x 0..right, left of the last
		// enabled button, and y 0..fontHeight + 4, the title rectangle from computeRects.
		if (click.x < 0)
			return;
		if (click.x > right)
			return;
		if (click.y < 0)
			return;
		if (click.y > titleHeight + 4)
			return;
		flyoutElement.setDragging(true);
	}

	@Override
	protected void handleEvent(Component2 c, Point p, int width)
	{
		handleClick((Draggable) c, p, width);
	}

	@Override
	protected Dimension getSize(Component2 c)
	{
		return computeSize((Draggable) c);
	}

	@Override
	protected void draw(Component2 c)
	{
		drawDraggable((Draggable) c);
	}

	@Override
	protected Rectangle[] getRects(Component2 c)
	{
		return computeRects((Draggable) c);
	}

	@Override
	protected Rectangle getBounds(Component2 c)
	{
		return computeBounds((Draggable) c);
	}
}
