package client;

import game.BlockPos3;
import game.World;

public interface CommandSender {
    String getName();

    Component getDisplayName();

    void sendMessage(Component message);

    /** Whether the sender may run the command at the permission level. Senders implement hasPermission or canUseCommand (each passes to the other). */
    default boolean hasPermission(int level, String command) {
        return this.canUseCommand(level, command);
    }

    /**
     * The sender's block position. Senders implement one of getBlockPosition / getPosition / getBlockPos or one of
     * getPositionVector / getPosVector (each chain passes to the next; the block and exact positions are derived from
     * each other at the ends).
     */
    default BlockPos3 getBlockPosition() {
        return this.getPosition();
    }

    default BlockPos3 getPosition() {
        return this.getBlockPos();
    }

    /** The sender's exact position. */
    default Vec3 getPositionVector() {
        return this.getPosVector();
    }

    default Vec3 getPosVector() {
        BlockPos3 pos = this.getBlockPosition();
        return new Vec3(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D);
    }

    World getWorld();

    /** The entity that sends the commands, or null (senders implement getEntity or getSenderEntity). */
    default Entity getEntity() {
        return this.getSenderEntity();
    }

    default Entity getSenderEntity() {
        return null;
    }

    /** Whether the sender is a player. */
    default boolean isPlayer() {
        return false;
    }

    /** Records a command's result statistic (a success count, affected blocks…); by default passed to setStat. */
    default void sendMessage(Messages2 message, int type) {
        this.setStat(message, type);
    }

    /** Records a command's result statistic; by default nothing (senders that keep statistics override one of the two). */
    default void setStat(Messages2 message, int value) {
    }

    /** Whether the commands this sender runs report their feedback in chat. */
    default boolean shouldSendFeedback() {
        return this.sendCommandFeedback();
    }

    default boolean sendCommandFeedback() {
        return this.sendsCommandFeedback();
    }

    default boolean sendsCommandFeedback() {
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
        Vec3 vec = this.getPositionVector();
        return new BlockPos3(vec.x, vec.y, vec.z);
    }

    default String getCommandSenderName() {
        return this.getName();
    }

    /** Whether the sender wants to hear how its commands went. */
    default boolean shouldNotifyOthers() {
        return true;
    }

    /** The same as setCommandStat, under the name the gamerule command calls. */
    default void setResult(Messages2 type, int value) {
        this.setCommandStat(type, value);
    }

    default void setCommandStat(Messages2 type, int value) {
        this.sendMessage(type, value);
    }
}
