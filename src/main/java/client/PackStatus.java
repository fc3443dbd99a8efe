package client;

/**
 * What became of a resource pack a server offered: loaded, declined, failed to download, accepted.
 */
public enum PackStatus {
    /**
     * If a status is sent with writeEnum, it travels as its ordinal, so reordering these changes
     * the wire values.
     */
    LOADED,
    DECLINED,
    FAILED,
    ACCEPTED;
}
