package client;

import com.mojang.authlib.GameProfile;

/**
 * A server's answer to the server list: its description, its players, its version and its icon.
 */
public class ContextHolder {
    private Component description;
    private Players players;
    private Event version;
    /**
     * The favicon string as sent, or null when there is none.
     */
    private String icon;

    /**
     * Each part is null until it is set; the serializer writes only the parts that are not null.
     */
    public Component getDescription() {
        return this.description;
    }

    public void setDescription(Component description) {
        this.description = description;
    }

    public Players getPlayers() {
        return this.players;
    }

    public void setPlayers(Players players) {
        this.players = players;
    }

    public Event getVersion() {
        return this.version;
    }

    public void setVersion(Event version) {
        this.version = version;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /** How many players a server has and takes, and some of those online. */
    public static class Players {
        private final int max;
        private final int online;
        /**
         * The sample is null unless it is set. Max and online are fixed when the object is made.
         */
        private GameProfile[] sample;

        public Players(int max, int online) {
            this.max = max;
            this.online = online;
        }

        public int getMax() {
            return this.max;
        }

        public int getOnline() {
            return this.online;
        }

        public GameProfile[] getSample() {
            return this.sample;
        }

        public void setSample(GameProfile[] sample) {
            this.sample = sample;
        }
    }
}
