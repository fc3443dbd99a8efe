/*
 * Stand-in for a profile library that no package registry serves.
 * Here: names the game whose profiles a profile lookup asks for (only the one constant that the callers pass).
 */
package com.mojang.authlib;

public final class Agent {
    public static final Agent MINECRAFT = new Agent("game");

    private final String name;

    private Agent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Agent[" + this.name + "]";
    }
}
