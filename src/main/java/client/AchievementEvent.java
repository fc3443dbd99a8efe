package client;

import game.Achievement;

/** A broadcast event: the player earned an achievement. */
public class AchievementEvent extends StreamMetadata
{
    public AchievementEvent(Achievement achievement)
    {
        // Event named "achievement", carrying the achievement's description under that key.
        super("achievement");
        this.put("achievement", achievement.getDescription());
    }
}
