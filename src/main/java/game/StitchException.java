package game;

public class StitchException extends RuntimeException {
    private final Sprite sprite;

    public StitchException(final Sprite sprite, final String msg) {
        super(msg);
        this.sprite = sprite;
    }
}
