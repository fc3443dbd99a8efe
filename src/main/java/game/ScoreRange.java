/*
 * Tests objects by game mode. Only an Entity6 whose interaction manager's game type id equals the
 * stored id passes; anything else, including null, fails.
 */
package game;

import com.google.common.base.Predicate;
import client.Entity;

/** The selector's game-mode argument (m=): players in that game mode. */
public class ScoreRange implements Predicate {
    private final int gameModeId;

    public ScoreRange(int gameModeId) {
        this.gameModeId = gameModeId;
    }

    @Override
    public boolean apply(Object object) {
        if (!(object instanceof Entity6)) {
            return false;
        }
        return ((Entity6) object).interactionManager.getGameType().getId() == this.gameModeId;
    }
}
