package client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

public interface Component2 {
    public HandlerLookup getHandlerLookup();

    public void setHandlerLookup(HandlerLookup handlerLookup);

    public void update();

    public void render();

    public int getX();

    public int getY();

    public int getWidth();

    public int getHeight();

    public void setX(int x);

    public void setY(int y);

    public void setWidth(int width);

    public void setHeight(int height);

    public Dimension getSize();

    public Rectangle getBounds();

    public ClickableElement getClickableElement();

    public Color getForeground();

    public Color getBackground();

    public void setClickableElement(ClickableElement clickableElement);

    public void setForeground(int red, int green, int blue);

    public void setBackground(int red, int green, int blue);

    public boolean isVisible();

    public void setVisible(boolean visible);

    public boolean isEnabled();

    public void setEnabled(boolean enabled);

    /** A press of a mouse button at a point relative to the component. */
    public void mouseClicked(int x, int y, int button);

    /** A release of a mouse button at a point relative to the component. */
    public void mouseReleased(int x, int y, int button);
}
