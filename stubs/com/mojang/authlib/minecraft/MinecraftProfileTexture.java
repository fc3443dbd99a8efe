/*
 * Stand-in for a profile library that no package registry serves.
 * Here: one texture of a profile (a skin or a cape) as plain data: where it is found, its hash (the last
 * part of that address, which names the file it is cached in) and its metadata (such as the model a skin is for).
 */
package com.mojang.authlib.minecraft;

import java.util.Map;

public class MinecraftProfileTexture {
    public enum Type {
        SKIN,
        CAPE
    }

    private final String url;
    private final Map<String, String> metadata;

    public MinecraftProfileTexture(String url, Map<String, String> metadata) {
        this.url = url;
        this.metadata = metadata;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Keeps any extension, unlike authlib's, which strips it.
     */
    public String getHash() {
        return this.url.substring(this.url.lastIndexOf('/') + 1);
    }

    /** The metadata value under the key, or null. */
    public String getMetadata(String key) {
        return this.metadata == null ? null : this.metadata.get(key);
    }
}
