package client;

import java.util.Comparator;
import com.google.common.collect.ComparisonChain;
import game.ColorType;
import registry.Group;

/**
 * The order of the player list (Tab): players before spectators, then by team name, then by player name.
 */
public class ScoreComparator implements Comparator {

    /** The constructor the player list calls (the argument is unused). */
    public ScoreComparator(Object unused) {
    }

    @Override
    public int compare(Object a, Object b) {
        // A raw Comparator, so anything other than a PlayerInfo fails the cast.
        PlayerInfo first = (PlayerInfo) a;
        PlayerInfo second = (PlayerInfo) b;
        Group firstTeam = first.getTeam();
        Group secondTeam = second.getTeam();
        // Non-spectators sort first. A player with no team compares as "" and sorts before every
        // named team. Name comparison is case-sensitive.
        return ComparisonChain.start()
                .compareTrueFirst(first.getGameMode() != ColorType.SPECTATOR, second.getGameMode() != ColorType.SPECTATOR)
                .compare(firstTeam != null ? firstTeam.getName() : "", secondTeam != null ? secondTeam.getName() : "")
                .compare(first.getProfile().getName(), second.getProfile().getName())
                .result();
    }
}
