package client;

/**
 * What the player does to the block it aims at, or to the items it holds, or that it stops using the item it
 * holds.
 */
public enum DigAction {
    /**
     * Declaration order fixes each ordinal; append new actions at the end.
     */
    START_DESTROY_BLOCK,
    ABORT_DESTROY_BLOCK,
    STOP_DESTROY_BLOCK,
    DROP_ALL_ITEMS,
    DROP_ITEM,
    RELEASE_USE_ITEM;
}
