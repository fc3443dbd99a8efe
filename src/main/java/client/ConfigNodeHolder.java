/*
 * Holds config nodes; construction stores one node as both primary and backup and leaves secondary
 * null.
 */
package client;

final class ConfigNodeHolder {
    public final ConfigNode primary;
    public ConfigNode secondary;
    final ConfigNode backup;

    private ConfigNodeHolder(ConfigNode primary) {
        this.backup = this.primary = primary;
    }

    ConfigNodeHolder(ConfigNode primary, Object ignored) {
        this(primary);
    }
}
