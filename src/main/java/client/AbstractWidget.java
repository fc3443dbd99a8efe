/*
 * Base for on-screen widgets that keep their position and size in one Rectangle and hand drawing,
 * hit regions, click handling and default colors to a Renderer built by the current HandlerLookup.
 * Installing a lookup through setHandlerLookup creates the renderer and may resize the bounds;
 * until then render, update and mouseClicked do nothing. An optional ClickableElement that
 * contains the widget can force it disabled or hidden when those flags are set. Handlers are kept
 * in a copy-on-write list that is read through array snapshots.
 */
package client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import game.Renderer;

public abstract class AbstractWidget implements Component2 {

    /**
     * Stays null until setClickableElement accepts an element that contains this widget.
     */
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
    public void render() {
        if (renderer == null) {
            return;
        }
        renderer.initialize(this);
    }

    @Override
    public void update() {
        if (renderer == null) {
            return;
        }
        renderer.repaint(this);
    }

    /**
     * Needs a non-null lookup; setHandlerLookup calls it only after ruling out null.
     */
    protected Renderer createRenderer() {
        return lookup.create(this);
    }

    public void mouseClicked(int x, int y, int button) {
        if (renderer == null) {
            return;
        }

        // Only the first region that holds the point gets the click, so overlapping regions never
        // fire onClick twice.
        for (Rectangle area : renderer.getRegions(this)) {
            if (area.contains(x, y)) {
                renderer.onClick(this, new Point(x, y), button);
                break;
            }
        }
    }

    public void mouseReleased(int x, int y, int button) {
    }

    @Override
    public HandlerLookup getHandlerLookup() {
        return lookup;
    }

    @Override
    public void setHandlerLookup(HandlerLookup newLookup) {
        HandlerLookup previous = lookup;
        lookup = newLookup;
        boolean resize;
        // Removing the lookup clears the renderer and both colors but leaves the bounds as they
        // are.
        if (newLookup == null) {
            renderer = null;
            normalColor = null;
            hoverColor = null;
            return;
        }
        renderer = createRenderer();
        if (previous != null) {
            // Adopt the new preferred size only while the bounds still match the old renderer's preferred size.
            final Dimension oldSize = previous.create(this).getPreferredSize(this);
            resize = (bounds.width == oldSize.width && bounds.height == oldSize.height);
        } else {
            // With no earlier lookup, only an untouched 0,0,0,0 rectangle is sized; for example,
            // bounds already set to 10,10,0,0 keep their zero size.
            resize = bounds.equals(new Rectangle(0, 0, 0, 0));
        }
        if (resize) {
            final Dimension preferredSize = renderer.getPreferredSize(this);
            // The position is kept but a new Rectangle replaces the old one, so a reference taken
            // earlier from getBounds stops tracking the widget.
            bounds = new Rectangle(bounds.x, bounds.y, preferredSize.width, preferredSize.height);
        }
        // Colors set earlier through setForeground or setBackground are overwritten by the
        // renderer's defaults on every lookup change.
        normalColor = renderer.getForeground(this);
        hoverColor = renderer.getBackground(this);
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
    public Color getBackground() {
        return hoverColor;
    }

    @Override
    public Color getForeground() {
        return normalColor;
    }

    @Override
    public void setForeground(int red, int green, int blue) {
        normalColor = new Color(red, green, blue);
    }

    @Override
    public void setBackground(int red, int green, int blue) {
        hoverColor = new Color(red, green, blue);
    }

    @Override
    public Dimension getSize() {
        return bounds.getSize();
    }

    @Override
    public Rectangle getBounds() {
        // Returns the live rectangle, so changes made to it move or resize the widget directly.
        return bounds;
    }

    @Override
    public ClickableElement getClickableElement() {
        return clickable;
    }

    @Override
    public void setClickableElement(ClickableElement newClickable) {
        // Throws IllegalArgumentException when the new element does not contain this widget, or
        // when the current element still contains it; a null argument fails with
        // NullPointerException.
        if (newClickable.containsComponent(this)) {
            if (clickable != null && clickable.containsComponent(this)) {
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
        // A disabled clickable element forces false whatever was passed; the check runs only here,
        // so a later change to the element does not reach this flag.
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
        // Same rule for visibility: a hidden clickable element forces false.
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

    public void clearListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    protected Handler[] getHandlers() {
        synchronized (listeners) {
            // The copy is taken under the lock, so callers can walk the returned array while
            // handlers are added or cleared.
            return (Handler[]) listeners.toArray(new Handler[listeners.size()]);
        }
    }
}
