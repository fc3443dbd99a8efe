package game;

class ConfigFlags {
    public boolean flagA = true;
    public boolean flagB = true;
    public boolean flagC = true;
    public boolean flagD = true;

    private ConfigFlags() {
    }

    ConfigFlags(AccessMarker marker) {
        this();
    }
}
