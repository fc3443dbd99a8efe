package game;

/** Marks the constructor game/ConfigFlags opens to its package. */
class AccessMarker {
}
