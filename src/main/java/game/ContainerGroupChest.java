package game;

/**
 * The hidden container behind the sheep's two-slot crafting grid (it mixes the parents' dyes to pick a lamb's
 * colour); no player ever uses it.
 */
public class ContainerGroupChest extends Container {
    private final FleeceGrazer sheep;

    public ContainerGroupChest(FleeceGrazer sheep) {
        this.sheep = sheep;
    }

    @Override
    public boolean canInteractWith(Player2 player) {
        // No player can use this grid; it only serves the sheep's colour mixing.
        return false;
    }
}
