package client;

/** What kind of value a game rule holds: one of the world's own rules, one a command added, or a blank one. */
public enum Scope {
   GLOBAL,
   ADDED,
   BLANK;
}
