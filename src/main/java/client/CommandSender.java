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

    /** Records a command's result statistic (a success count, affected blocks…); by default passed to setStat. */
    default void sendMessage(Messages2 message, int type) {
        this.setStat(message, type);
    }

    /** Records a command's result statistic; by default nothing (senders that keep statistics override one of the two). */
    default void setStat(Messages2 message, int value) {
    }

    /** Whether the commands this sender runs report their feedback in chat. */
    default boolean shouldSendFeedback() {
        return true;
    }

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

    default void setCommandStat(Messages2 type, int value) {
        this.sendMessage(type, value);
    }
}
