/*
 * Unchecked exception that carries a message together with the SpriteHolder it concerns.
 */
package game;

import client.SpriteHolder;

public class StitchException extends RuntimeException {
    private final SpriteHolder sprite;

    public StitchException(final SpriteHolder sprite, final String msg) {
        super(msg);
        this.sprite = sprite;
    }
}
