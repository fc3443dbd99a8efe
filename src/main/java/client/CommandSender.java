package client;

import game.BlockPos3;
import game.World;

public interface CommandSender {
    String getName();

    Component getDisplayName();

    void sendMessage(Component message);

    boolean hasPermission(int level, String command);

    BlockPos3 getBlockPosition();

    Vec3 getPosition();

    World getWorld();

    Entity getEntity();

    boolean isPlayer();

    void sendMessage(Messages2 message, int type);
}
