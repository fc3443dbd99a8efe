/*
 * A draggable component built with a name, which also keeps a fixed reference to its game.
 */
package client;

class GameDraggable extends DraggableComponent {

    final Game game;

    GameDraggable(Game game, String name) {
        super(name);
        this.game = game;
    }
}
