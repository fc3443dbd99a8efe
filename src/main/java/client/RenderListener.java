package client;

import game.BlockPos3;
import game.Player2;
import game.Entity6;
import game.Server;

public class RenderListener implements Renderer2 {
    private Server server;
    private World2 world;

    public RenderListener(Server server, World2 world) {
        this.server = server;
        this.world = world;
    }

    @Override
    public void onWorldEvent(int eventId, boolean volumetric, double posX, double posY, double posZ, double range, double v3, double v4, int[] args) {
    }

    /**
     * An entity has been created in the world.
     */
    @Override
    public void onEntityAdded(Entity entityIn) {
        this.world.getEntityTracker().trackEntity(entityIn);
    }

    /**
     * An entity has been removed from the world.
     */
    @Override
    public void onEntityRemoved(Entity entityIn) {
        this.world.getEntityTracker().untrackEntity(entityIn);
    }

    // The reach is 16 blocks, scaled up by widths above 1
    @Override
    public void spawnParticle(String particle, double x, double y, double z, float width, float length) {
        server.getPlayerList().sendToAllNear(x, y, z, 16D * (width > 1 ? width : 1), world.provider.getDimensionId(), new BlockBounds(particle, x, y, z, width, length));
    }

    @Override
    public void spawnParticle(Player2 player, String particle, double x, double y, double z, float width, float length) {
        server.getPlayerList().sendToAllNearExcept(player, x, y, z, 16D * (width > 1 ? width : 1), world.provider.getDimensionId(), new BlockBounds(particle, x, y, z, width, length));
    }

    @Override
    public void onLevelEvent(int id, int type, int x, int y, int z, int data) {
    }

    @Override
    public void onBlockUpdate(BlockPos3 pos) {
        this.world.getPlayerManager().markBlockForUpdate(pos);
    }

    @Override
    public void onBlockBreakStage(BlockPos3 pos) {
    }

    @Override
    public void onSoundPlay(String soundName, BlockPos3 pos) {
    }

    @Override
    public void onPlayerEvent(Player2 player, int event, BlockPos3 pos, int data) {
        this.server.getPlayerList().sendToAllNearExcept(player, pos.getX(), pos.getY(), pos.getZ(), 64D, this.world.provider.getDimensionId(), new ContainerSlotPacket(event, pos, data, false));
    }

    @Override
    public void onBlockBreakSound(int soundEvent, BlockPos3 pos, int mode) {
        this.server.getPlayerList().sendToAll(new ContainerSlotPacket(soundEvent, pos, mode, true));
    }

    // Sends the progress to every other player in this world within 32 blocks
    @Override
    public void onBlockBreakProgress(int breakerId, BlockPos3 pos, int progress) {
        for (Entity6 player : this.server.getPlayerList().playerEntities) {
            if (player != null && player.world == this.world && player.getEntityId() != breakerId) {
                double d0 = (double)pos.getX() - player.posX;
                double d1 = (double)pos.getY() - player.posY;
                double d2 = (double)pos.getZ() - player.posZ;

                if (d0 * d0 + d1 * d1 + d2 * d2 < 1024.0D) {
                    player.connection.sendPacket(new DamageEvent(breakerId, pos, progress));
                }
            }
        }
    }
}
