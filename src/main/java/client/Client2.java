package client;

import game.MenuItemRenderer;
import game.ValueBarRenderer;

public class Client2 extends HandlerRegistry {

    private static final String registryName = "";
    private static HandlerTable registry;

    public Client2() {
        registry = new HandlerTable(registryName, 16);
        register(new NodeRenderer(this));
        register(new BoxRenderer(this));
        register(new SliderRenderer(this));
        register(new ButtonRenderer(this));
        register(new MenuItemRenderer(this));
        register(new LabelRenderer(this));
        register(new BarChartWidget(this));
        register(new ValueBarRenderer(this));
    }

    public static HandlerTable getRegistry() {
        return registry;
    }
}
