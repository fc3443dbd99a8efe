package client;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import Brarolix.VerticalLayout;
import game.LayoutManager;

/**
 * A component of the mod's panel that holds others: it lays them out in the content area its renderer
 * gives (one under the other unless a layout is set), gives them its renderers, draws and updates them
 * after itself, and passes a mouse press to the child under it.
 */
public abstract class GuiComponent2 extends AbstractWidget implements ClickableElement {
    /**
     * Iterating a copy-on-write list lets render, update and the mouse routing run while a child
     * is added, without a ConcurrentModificationException.
     */
    private final List<Component2> children = new CopyOnWriteArrayList<Component2>();
    private final Map<Component2, Cell2[]> cells = new HashMap<Component2, Cell2[]>();
    private LayoutManager layout = new VerticalLayout();

    /** Adds a child with the cells (alignments) the layout places it by, and lays the children out again. */
    public void add(Component2 child, Cell2... childCells) {
        this.children.add(child);
        // The cell map is a plain HashMap, so every access holds its lock.
        synchronized (this.cells) {
            this.cells.put(child, childCells);
        }
        // A child takes this container as its clickable element and its handler lookup, then all
        // children are laid out again.
        child.setClickableElement(this);
        child.setHandlerLookup(this.getHandlerLookup());
        this.refresh();
    }

    @Override
    public Component2[] getComponents() {
        return this.children.toArray(new Component2[0]);
    }

    @Override
    public Cell2[] getCells(Component2 component) {
        synchronized (this.cells) {
            Cell2[] childCells = this.cells.get(component);
            // An unknown component gets an empty array, never null, so the layout can index every
            // entry.
            return childCells != null ? childCells : new Cell2[0];
        }
    }

    @Override
    public boolean containsComponent(Component2 component) {
        return this.children.contains(component);
    }

    @Override
    public boolean acceptsComponent(Component2 component) {
        // Refuses the container itself and a child it already holds.
        return component != this && !this.children.contains(component);
    }

    @Override
    public LayoutManager getLayout() {
        return this.layout;
    }

    public void setLayout(LayoutManager layout) {
        this.layout = layout;
        this.refresh();
    }

    /** Places the children in the content area: each keeps its size unless its cell makes it fill. */
    @Override
    public void refresh() {
        // Without a renderer there is no content area; setHandlerLookup calls refresh again later.
        if (this.renderer == null) {
            return;
        }

        Rectangle area = new Rectangle(this.renderer.getBounds(this));
        // One snapshot of the children keeps the components, bounds and cells arrays aligned by
        // index.
        Component2[] components = this.getComponents();
        Rectangle[] bounds = new Rectangle[components.length];
        Cell2[][] childCells = new Cell2[components.length][];

        for (int i = 0; i < components.length; i++) {
            // Each box starts at the origin with the child's current size; the layout moves and
            // resizes these boxes in place.
            bounds[i] = new Rectangle(0, 0, components[i].getWidth(), components[i].getHeight());
            childCells[i] = this.getCells(components[i]);
        }

        this.layout.layout(area, bounds, childCells);

        // Applies back what the layout wrote into the boxes.
        for (int i = 0; i < components.length; i++) {
            components[i].setX(bounds[i].x);
            components[i].setY(bounds[i].y);
            components[i].setWidth(bounds[i].width);
            components[i].setHeight(bounds[i].height);
        }
    }

    @Override
    public void setHandlerLookup(HandlerLookup lookup) {
        // The children first: the container's preferred size is made of theirs.
        for (Component2 child : this.children) {
            child.setHandlerLookup(lookup);
        }

        // Lays out only after both this container and every child use the new lookup.
        super.setHandlerLookup(lookup);
        this.refresh();
    }

    @Override
    public void render() {
        // A hidden container draws neither itself nor its children; update below still runs for
        // all of them.
        if (!this.isVisible()) {
            return;
        }

        super.render();

        // Children are drawn after the container, in list order, so later ones cover earlier ones.
        for (Component2 child : this.children) {
            child.render();
        }
    }

    @Override
    public void update() {
        super.update();

        for (Component2 child : this.children) {
            child.update();
        }
    }

    /** A press goes to the first visible child whose regions (or, for a container, whose box) hold the point; else to this. */
    @Override
    public void mouseClicked(int x, int y, int button) {
        // The first child in list order wins, even where a later, overlapping child is drawn above
        // it.
        for (Component2 child : this.children) {
            if (this.hits(child, x, y)) {
                // The child gets the point in its own coordinates.
                child.mouseClicked(x - child.getX(), y - child.getY(), button);
                return;
            }
        }

        super.mouseClicked(x, y, button);
    }

    @Override
    public void mouseReleased(int x, int y, int button) {
        // A release is routed separately, so it can reach a different child from the one that took
        // the press.
        for (Component2 child : this.children) {
            if (this.hits(child, x, y)) {
                child.mouseReleased(x - child.getX(), y - child.getY(), button);
                return;
            }
        }

        super.mouseReleased(x, y, button);
    }

    private boolean hits(Component2 child, int x, int y) {
        // A hidden child, or one with no handler lookup, is never hit.
        if (!child.isVisible() || child.getHandlerLookup() == null) {
            return false;
        }

        int childX = x - child.getX();
        int childY = y - child.getY();

        // A container is hit anywhere in its box; any other child only in its handler's regions.
        if (child instanceof ClickableElement && new Rectangle(0, 0, child.getWidth(), child.getHeight()).contains(childX, childY)) {
            return true;
        }

        for (Rectangle area : child.getHandlerLookup().create(child).getRegions(child)) {
            if (area.contains(childX, childY)) {
                return true;
            }
        }

        return false;
    }
}
