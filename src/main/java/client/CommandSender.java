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

    default void addChatMessage(Component message) {
        this.sendMessage(message);
    }

    default boolean canUseCommand(int level, String command) {
        return this.hasPermission(level, command);
    }

    default World getEntityWorld() {
        return this.getWorld();
    }

    default BlockPos3 getBlockPos() {
        return this.getBlockPosition();
    }

    default String getCommandSenderName() {
        return this.getName();
    }

    /** Whether the sender wants to hear how its commands went. */
    default boolean shouldNotifyOthers() {
        return true;
    }
}
