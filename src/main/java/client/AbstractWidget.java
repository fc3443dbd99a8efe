package client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import game.Renderer;

public abstract class AbstractWidget implements Component2 {

    private ClickableElement clickable = null;

    private HandlerLookup lookup;

    protected Rectangle bounds;

    protected Renderer renderer;

    protected Color normalColor;

    protected Color hoverColor;

    protected boolean enabled;

    protected boolean visible;

    private List listeners;

    public AbstractWidget() {
        bounds = new Rectangle(0, 0, 0, 0);
        enabled = true;
        visible = true;
        listeners = new CopyOnWriteArrayList();
    }

    @Override
    public void draw() {
        if (renderer == null) {
            return;
        }
        renderer.draw(this);
    }

    @Override
    public void update() {
        if (renderer == null) {
            return;
        }
        renderer.update(this);
    }

    protected Renderer createRenderer() {
        return lookup.getRenderer(this);
    }

    @Override
    public void mouseClicked(int x, int y, int button) {
        if (renderer == null) {
            return;
        }

        for (Rectangle area : renderer.getHitAreas(this)) {
            if (area.contains(x, y)) {
                renderer.click(this, new Point(x, y), button);
                break;
            }
        }
    }

    @Override
    public void mouseReleased(int x, int y, int button) {
    }

    @Override
    public HandlerLookup getLookup() {
        return lookup;
    }

    @Override
    public void setLookup(HandlerLookup newLookup) {
        HandlerLookup previous = lookup;
        lookup = newLookup;
        boolean resize;
        if (newLookup == null) {
            renderer = null;
            normalColor = null;
            hoverColor = null;
            return;
        }
        renderer = createRenderer();
        if (previous != null) {
            // Adopt the new preferred size only while the bounds still match the old renderer's preferred size.
            final Dimension oldSize = previous.getRenderer(this).getPreferredSize(this);
            resize = (bounds.width == oldSize.width && bounds.height == oldSize.height);
        } else {
            resize = bounds.equals(new Rectangle(0, 0, 0, 0));
        }
        if (resize) {
            final Dimension preferredSize = renderer.getPreferredSize(this);
            bounds = new Rectangle(bounds.x, bounds.y, preferredSize.width, preferredSize.height);
        }
        normalColor = renderer.getNormalColor(this);
        hoverColor = renderer.getHoverColor(this);
    }

    @Override
    public int getX() {
        return bounds.x;
    }

    @Override
    public int getY() {
        return bounds.y;
    }

    @Override
    public int getWidth() {
        return bounds.width;
    }

    @Override
    public int getHeight() {
        return bounds.height;
    }

    @Override
    public void setX(int x) {
        bounds.x = x;
    }

    @Override
    public void setY(int y) {
        bounds.y = y;
    }

    @Override
    public void setWidth(int width) {
        bounds.width = width;
    }

    @Override
    public void setHeight(int height) {
        bounds.height = height;
    }

    @Override
    public Color getHoverColor() {
        return hoverColor;
    }

    @Override
    public Color getNormalColor() {
        return normalColor;
    }

    @Override
    public Dimension getSize() {
        return bounds.getSize();
    }

    @Override
    public Rectangle getBounds() {
        return bounds;
    }

    @Override
    public ClickableElement getClickable() {
        return clickable;
    }

    @Override
    public void setClickable(ClickableElement newClickable) {
        if (newClickable.contains(this)) {
            if (clickable != null && clickable.contains(this)) {
                throw new IllegalArgumentException();
            }
            clickable = newClickable;
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (clickable != null && !clickable.isEnabled()) {
            enabled = false;
        }
        this.enabled = enabled;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        if (clickable != null && !clickable.isVisible()) {
            visible = false;
        }
        this.visible = visible;
    }

    protected void addHandler(Handler handler) {
        synchronized (listeners) {
            listeners.add(handler);
        }
    }

    protected Handler[] getHandlers() {
        synchronized (listeners) {
            return (Handler[]) listeners.toArray(new Handler[listeners.size()]);
        }
    }
}
