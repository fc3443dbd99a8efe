/*
 * Stand-in for a profile library that no package registry serves.
 * Here: a player's profile as plain data (id, name and the properties such as textures), compared by id and name.
 */
package com.mojang.authlib;

import com.mojang.authlib.properties.PropertyMap;

import java.util.UUID;

public class GameProfile {
    private final UUID id;
    private final String name;
    private final PropertyMap properties = new PropertyMap();

    /**
     * Accepts a null id with a blank name, unlike authlib, which throws IllegalArgumentException
     * then.
     */
    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public PropertyMap getProperties() {
        return this.properties;
    }

    /** A profile is complete once it has both an id and a non-blank name. */
    public boolean isComplete() {
        return this.id != null && this.name != null && !this.name.trim().isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GameProfile)) {
            return false;
        }
        GameProfile other = (GameProfile) o;
        return java.util.Objects.equals(this.id, other.id) && java.util.Objects.equals(this.name, other.name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.id, this.name);
    }

    @Override
    public String toString() {
        return "GameProfile[id=" + this.id + ", name=" + this.name + ", properties=" + this.properties + "]";
    }
}
