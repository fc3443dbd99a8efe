/*
 * Holds four boolean switches that both constructors leave set to true.
 */
package game;

public class ConfigFlags {
    public boolean flagA = true;
    public boolean flagB = true;
    public boolean flagC = true;
    public boolean flagD = true;

    public ConfigFlags() {
    }

    ConfigFlags(AccessMarker marker) {
        this();
    }
}
