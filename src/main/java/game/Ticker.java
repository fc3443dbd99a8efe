package game;

/** Something the game ticks every game tick: tickable block entities, connections' handlers, textures. */
public interface Ticker {
   /**
    * Called once per game tick, so long work here holds up the whole tick.
    */
   void tick();
}
