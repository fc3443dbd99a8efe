/*
 * Server-side world listener that passes world events on to players through the server's player
 * list. The Renderer2 overrides at the end forward to the named methods above them. Entity
 * additions and removals go to the world's entity tracker, and block changes go to its player
 * manager. Sounds, player events and break progress are sent as packets to players chosen by
 * distance and dimension, and some forwarded calls are empty, so they have no effect.
 */
package client;

import game.BlockPos3;
import game.Player2;
import game.Entity6;
import java.util.List;
import game.Server;

public class RenderListener implements Renderer2 {
    private Server server;
    private World2 world;

    public RenderListener(Server server, World2 world) {
        this.server = server;
        this.world = world;
    }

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
    public void spawnParticle(String particle, double x, double y, double z, float width, float length) {
        // The reach is worked out as 16 times the larger of width and 1. For example, width 2.5
        // gives 40 blocks, and width 0.5 still gives 16.
        server.getPlayerList().sendToAllNear(x, y, z, 16D * (width > 1 ? width : 1), world.provider.getDimensionId(), new BlockBounds(particle, x, y, z, width, length));
    }

    public void spawnParticle(Player2 player, String particle, double x, double y, double z, float width, float length) {
        // This works like the method above, but the given player is left out of the recipients.
        server.getPlayerList().sendToAllNearExcept(player, x, y, z, 16D * (width > 1 ? width : 1), world.provider.getDimensionId(), new BlockBounds(particle, x, y, z, width, length));
    }

    public void onLevelEvent(int id, int type, int x, int y, int z, int data) {
    }

    public void onBlockUpdate(BlockPos3 pos) {
        this.world.getPlayerManager().markBlockForUpdate(pos);
    }

    public void onBlockBreakStage(BlockPos3 pos) {
    }

    public void onSoundPlay(String soundName, BlockPos3 pos) {
    }

    public void onPlayerEvent(Player2 player, int event, BlockPos3 pos, int data) {
        // Player events use a fixed 64-block reach and leave out the player who caused them. Their
        // packet carries false as its last flag, where playEvent sends true.
        this.server.getPlayerList().sendToAllNearExcept(player, pos.getX(), pos.getY(), pos.getZ(), 64D, this.world.provider.getDimensionId(), new ContainerSlotPacket(event, pos, data, false));
    }

    public void onBlockBreakSound(int soundEvent, BlockPos3 pos, int mode) {
        // This goes to every player on the server, with no distance or dimension check.
        this.server.getPlayerList().sendToAll(new ContainerSlotPacket(soundEvent, pos, mode, true));
    }

    // Sends the progress to every other player in this world within 32 blocks
    public void onBlockBreakProgress(int breakerId, BlockPos3 pos, int progress) {
        for (Entity6 player : (List<Entity6>) this.server.getPlayerList().playerEntities) {
            // The breaker is matched by entity id, not by reference, and players in other worlds
            // are skipped.
            if (player != null && player.world == this.world && player.getEntityId() != breakerId) {
                double d0 = (double)pos.getX() - player.posX;
                double d1 = (double)pos.getY() - player.posY;
                double d2 = (double)pos.getZ() - player.posZ;

                // Squared distance is compared with 32² = 1024, so no square root is needed. For
                // example, offsets (20, 10, 20) give 900 and the packet is sent; offsets (30, 10,
                // 10) give 1100 and it is not.
                if (d0 * d0 + d1 * d1 + d2 * d2 < 1024.0D) {
                    player.connection.sendPacket(new DamageEvent(breakerId, pos, progress));
                }
            }
        }
    }

    // Renderer2, the world's listener calls, pass to the methods above.

    @Override
    public void spawnParticle(int id, boolean ignoreRange, double x, double y, double z, double xOffset, double yOffset, double zOffset, int[] extra) {
        // This forwards to onWorldEvent, which is empty, so the call has no effect.
        this.onWorldEvent(id, ignoreRange, x, y, z, xOffset, yOffset, zOffset, extra);
    }

    /** A sound played in the world: the players near it hear it. */
    @Override
    public void drawLabel(String sound, double x, double y, double z, float volume, float pitch) {
        // Volume is passed as width, so the reach grows with volume: a volume of 4 reaches 64
        // blocks.
        this.spawnParticle(sound, x, y, z, volume, pitch);
    }

    /** A sound a player made: the players near it but that one hear it. */
    @Override
    public void drawNameTag(Player2 player, String sound, double x, double y, double z, float volume, float pitch) {
        this.spawnParticle(player, sound, x, y, z, volume, pitch);
    }

    @Override
    public void updateRange(int x1, int y1, int z1, int x2, int y2, int z2) {
        // This forwards to onLevelEvent, which is empty.
        this.onLevelEvent(x1, y1, z1, x2, y2, z2);
    }

    /** A block changed: the players watching its chunk are sent it. */
    @Override
    public void onBlockChanged(BlockPos3 pos) {
        this.onBlockUpdate(pos);
    }

    @Override
    public void onBlockRemoved(BlockPos3 pos) {
        // This forwards to onBlockBreakStage, which is empty.
        this.onBlockBreakStage(pos);
    }

    @Override
    public void playRecord(String record, BlockPos3 pos) {
        // This forwards to onSoundPlay, which is empty.
        this.onSoundPlay(record, pos);
    }

    @Override
    public void playEvent(int type, BlockPos3 pos, int data) {
        this.onBlockBreakSound(type, pos, data);
    }

    @Override
    public void playEvent(Player2 player, int type, BlockPos3 pos, int data) {
        this.onPlayerEvent(player, type, pos, data);
    }

    @Override
    public void drawBlockBreak(int breakerId, BlockPos3 pos, int progress) {
        this.onBlockBreakProgress(breakerId, pos, progress);
    }
}
