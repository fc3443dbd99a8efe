package game;

import client.CommandSender;
import client.Component;
import client.Entity;
import client.Messages2;
import client.Vec3;

/**
 * Who runs the command of a sign's clicked line: the player who clicked, at the sign, with the rights of
 * level 2; the command's result counts go to the sign's stored stats.
 */
public class CommandSourceWrapper implements CommandSender {
    private final SignTileEntity sign;
    private final Player2 player;

    public CommandSourceWrapper(SignTileEntity sign, Player2 player) {
        this.sign = sign;
        this.player = player;
    }

    @Override
    public String getName() {
        return this.player.getName();
    }

    @Override
    public Component getDisplayName() {
        return this.player.getDisplayName();
    }

    @Override
    public void sendMessage(Component message) {
    }

    @Override
    public boolean hasPermission(int level, String command) {
        // Levels up to 2 pass for any command, whatever the clicking player's own level.
        return level <= 2;
    }

    @Override
    public BlockPos3 getBlockPosition() {
        return this.sign.getPos();
    }

    @Override
    public Vec3 getPositionVector() {
        BlockPos3 pos = this.sign.getPos();
        // The centre of the sign's block.
        return new Vec3((double) pos.getX() + 0.5D, (double) pos.getY() + 0.5D, (double) pos.getZ() + 0.5D);
    }

    @Override
    public World getWorld() {
        return this.player.getEntityWorld();
    }

    @Override
    public Entity getEntity() {
        return this.player;
    }

    @Override
    public boolean isPlayer() {
        // Reports false even though getEntity returns the player.
        return false;
    }

    @Override
    public void sendMessage(Messages2 message, int value) {
        this.sign.store.applyTo(this, message, value);
    }
}
