package client;

import Lorvilix.Blocks;
import core.EntityFactory2;
import game.BlockPos3;
import game.Container;
import game.Player2;
import game.PlayerInventory;
import game.RepairContainer;
import game.World;

/**
 * The anvil's window (client/DirectionalIntBlock opens it when clicked): repairing, combining and renaming items in
 * a game/RepairContainer.
 */
public class TaskFactory implements EntityFactory2 {
    /** The id of the anvil's screen (hidden like the other screens' ids). */
    private static final String GUI_ID = "";

    private final World world;

    public TaskFactory(World world, BlockPos3 pos) {
        this.world = world;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public Component getDisplayName() {
        return new ChatMessage2(Blocks.ANVIL.getUnlocalizedName(), new Object[0]);
    }

    @Override
    public Container create(PlayerInventory playerInventory, Player2 player) {
        return new RepairContainer(playerInventory, this.world, player);
    }

    @Override
    public String getGuiId() {
        return GUI_ID;
    }
}
