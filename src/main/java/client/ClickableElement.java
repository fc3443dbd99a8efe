/*
 * Contract for a component that holds other components in cells under a layout and can be
 * refreshed.
 */
package client;

import game.LayoutManager;

public interface ClickableElement extends Component2 {
    LayoutManager getLayout();

    Component2[] getComponents();
    Cell2[] getCells(Component2 component);

    boolean containsComponent(Component2 component);

    boolean acceptsComponent(Component2 component);

    void refresh();
}
