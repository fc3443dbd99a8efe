/*
 * Builds the client's handler registry: the constructor creates one ColorFontRenderer with the
 * argument 16 and then registers eight renderers and widgets, each given this registry. The font
 * sits in a static field, so getRegistry and getFont hand the same object to any caller, and both
 * return null until the first Client2 is constructed.
 */
package client;

import game.MenuItemRenderer;
import game.ValueBarRenderer;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.KeyHintRenderer;

public class Client2 extends HandlerRegistry {

    private static final String registryName = "";
    private static ColorFontRenderer registry;

    public Client2() {
        // This runs before any register call, so a renderer constructor that reads getRegistry
        // gets this instance. Each new Client2 replaces the font for every caller.
        registry = new ColorFontRenderer(registryName, 16);
        register(new NodeRenderer(this));
        register(new BoxRenderer(this));
        register(new DropdownRenderer(this));
        register(new KeyHintRenderer(this));
        register(new MenuItemRenderer(this));
        register(new LabelRenderer(this));
        register(new BarChartWidget(this));
        register(new ValueBarRenderer(this));
    }

    public static ColorFontRenderer getRegistry() {
        return registry;
    }

    /** The font the renderers of the mod's panel write with (made with the first set of renderers). */
    public static FontRenderer3 getFont() {
        // This is the same object getRegistry returns, typed as FontRenderer3.
        return registry;
    }
}
