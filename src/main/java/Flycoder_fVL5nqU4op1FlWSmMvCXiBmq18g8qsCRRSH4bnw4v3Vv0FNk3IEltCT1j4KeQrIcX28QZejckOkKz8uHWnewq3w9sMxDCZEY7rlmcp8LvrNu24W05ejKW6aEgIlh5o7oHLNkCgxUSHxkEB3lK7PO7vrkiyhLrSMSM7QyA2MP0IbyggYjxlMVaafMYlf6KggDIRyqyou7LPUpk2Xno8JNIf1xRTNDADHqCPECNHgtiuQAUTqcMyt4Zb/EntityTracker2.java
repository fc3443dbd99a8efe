/*
 * Keeps the players who can see one server-side entity up to date, by turning changes in its
 * position, angles, motion, riding link and synced data into packets. A caller adds and drops
 * watchers through trackPlayer, trackPlayers, untrackPlayer and removeTracker, and calls
 * updatePlayers once per tick with the list of candidate players. updatePlayers re-scans that list
 * once the entity has moved far enough, then sends the smallest movement packet that covers the
 * change. The last position and angles it measured from are held in fixed-point fields, which each
 * check compares against and then updates. trackingPlayers is the set of watchers that
 * sendToTrackers and broadcast loop over, and the short methods near the end only forward to the
 * others.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import game.AbstractArrow;
import client.Animal;
import game.Bat;
import game.BlockEntity;
import game.BlockPos3;
import game.Boat;
import client.CompoundTag;
import game.ConnectedTile;
import game.CyclingButton;
import client.DataWatcher;
import game.EffectEntry;
import game.EquipmentPacket;
import client.ExperienceOrb;
import game.ExperiencePacket;
import game.Fish;
import client.FishingHookEntity;
import client.Hopper;
import game.Item2;
import Lanbelia.ItemEntity3;
import mod.Items;
import client.LeashPacket;
import game.MinecartPacket;
import client.Packet;
import client.PacketByteTriple;
import client.Painting;
import game.PassengerPacket;
import client.PlayerSpawnPacket;
import client.PositionHolder;
import client.RotationPacket;
import game.Slime;
import client.SlotUpdatePacket2;
import game.SpawnPacket;
import game.SyncedData;
import game.TargetSeekingParticle;
import client.Entity;
import client.LivingEntity2;
import game.Player2;
import game.Entity6;
import client.Entity3;
import client.Config;
import game.ItemStack;
import client.MobSpawnPacket;
import client.VelocityPacket;
import client.AttributesPacket;
import client.FullMovePacket;
import client.FlagsPacket;
import client.HeadRotationPacket;
import client.MetadataPacket;
import client.ChunkLightData;
import client.ItemEntity;
import client.FloatingEntity;
import client.LeashKnot;
import client.PrimedTnt;
import client.ThrownExperienceBottle;
import game.Ambient;
import game.BlockEntity3;
import client.EffectArrow;

public class EntityTracker2 {

    /**
     * Used only by createSpawnPacket, which warns when asked to spawn an entity already marked
     * dead.
     */
    private static final Logger LOGGER = LogManager.getLogger();
    public Entity entity;
    /**
     * Half-width in blocks of the square around the tracked position that isInRange accepts,
     * checked on X and Z only.
     */
    public int trackingDistance;
    /**
     * Movement is checked on ticks where updateCounter is a multiple of this value, so it must not
     * be zero or the modulo throws ArithmeticException.
     */
    public int updateFrequency;
    /**
     * Last position in 1/32-block units, the base for relative move deltas and for the range
     * check.
     */
    public int trackedX;
    public int trackedY;
    public int trackedZ;
    /**
     * Angles in 256ths of a turn; a change of fewer than 4 steps (4 * 360 / 256 = 5.625 degrees)
     * is never sent.
     */
    public int encodedYaw;
    public int encodedPitch;
    public int encodedHeadYaw;
    /**
     * Motion as last sent in a VelocityPacket, used as the baseline for deciding whether to send
     * again.
     */
    public double lastMotionX;
    public double lastMotionY;
    public double lastMotionZ;
    /**
     * Ticks since creation, raised at the end of every updatePlayers call; drives the 10- and
     * 60-tick periods.
     */
    public int updateCounter;
    /**
     * Position at the last watcher re-scan; a new scan runs once the entity is more than 4 blocks
     * from it.
     */
    private double lastTeleportX;
    private double lastTeleportY;
    private double lastTeleportZ;
    /**
     * False until the first updatePlayers call, which forces the first scan.
     */
    private boolean teleported;
    private boolean trackVelocity;
    /**
     * Counts movement checks while not riding; above 400 an absolute move is sent even if deltas
     * fit.
     */
    private int idleTicks;
    /**
     * Vehicle last reported to watchers; any difference sends the riding link again.
     */
    private Entity lastVehicle;
    /**
     * Set while riding, because that branch stores the position without sending it; the first
     * check after dismounting then sends an absolute move.
     */
    private boolean positionSent;
    /**
     * A change in onGround forces an absolute move packet so the flag is not lost.
     */
    private boolean lastOnGround;
    /**
     * True only during an updatePlayers call that re-scanned the player list.
     */
    public boolean teleportPending;
    /**
     * Players that have been sent a spawn packet for this entity and not yet a removal.
     */
    public Set trackingPlayers = Sets.newHashSet();

    /**
     * Snapshots the entity's current state so the first checks compare against what the spawn
     * packet already reported.
     */
    public EntityTracker2(Entity entity, int trackingDistance, int updateFrequency, boolean trackVelocity) {
        this.entity = entity;
        this.trackingDistance = trackingDistance;
        this.updateFrequency = updateFrequency;
        this.trackVelocity = trackVelocity;
        // positions are kept as fixed-point values scaled by 32, angles as 1/256 of a full turn
        this.trackedX = MathHelper.floorDouble(entity.posX * 32.0D);
        this.trackedY = MathHelper.floorDouble(entity.posY * 32.0D);
        this.trackedZ = MathHelper.floorDouble(entity.posZ * 32.0D);
        this.encodedYaw = MathHelper.floorFloat(entity.rotationYaw * 256.0F / 360.0F);
        this.encodedPitch = MathHelper.floorFloat(entity.rotationPitch * 256.0F / 360.0F);
        this.encodedHeadYaw = MathHelper.floorFloat(entity.getRotationYawHead() * 256.0F / 360.0F);
        this.lastOnGround = entity.onGround;
    }

    @Override
    public boolean equals(Object other) {
        // Trackers are equal when they wrap entities with the same id, so a hash set holds at most
        // one tracker per entity; hashCode below agrees with this.
        return other instanceof EntityTracker2 ? ((EntityTracker2)other).entity.getEntityId() == this.entity.getEntityId() : false;
    }

    @Override
    public int hashCode() {
        return this.entity.getEntityId();
    }

    public void updatePlayers(List list) {
        this.teleportPending = false;
        // For example, after moving 3 blocks the squared distance is 9, which is not above 16, so
        // no re-scan; after 5 blocks it is 25 and the list is scanned.
        if (!this.teleported || this.entity.getDistanceSq(this.lastTeleportX, this.lastTeleportY, this.lastTeleportZ) > 16.0D) {
            this.lastTeleportX = this.entity.posX;
            this.lastTeleportY = this.entity.posY;
            this.lastTeleportZ = this.entity.posZ;
            this.teleported = true;
            this.teleportPending = true;
            this.trackPlayers(list);
        }

        // Sends link kind 0 on any vehicle change, including dismounting, and again every 60 ticks
        // while riding.
        if (this.lastVehicle != this.entity.ridingEntity || this.entity.ridingEntity != null && this.updateCounter % 60 == 0) {
            this.lastVehicle = this.entity.ridingEntity;
            this.sendToTrackers(new PositionHolder(0, this.entity, this.entity.ridingEntity));
        }

        // Every 10 ticks, for this item kind holding a ConnectedTile stack, each player in the
        // given list (not just watchers) gets its map data refreshed; a null packet means nothing
        // is sent to that player.
        if (this.entity instanceof EntityItem && this.updateCounter % 10 == 0) {
            ItemStack stack = ((EntityItem)this.entity).getItem();
            if (stack != null && stack.getItem() instanceof ConnectedTile) {
                ChunkLightData data = Items.filledMap.getMapData(stack, this.entity.world);
                Iterator iterator = list.iterator();

                while (iterator.hasNext()) {
                    Entity6 player = (Entity6)iterator.next();

                    data.updateVisiblePlayers(player, stack);
                    Packet equipPacket = Items.filledMap.createMapDataPacket(stack, this.entity.world, player);
                    if (equipPacket == null) {
                        continue;
                    }

                    player.connection.sendPacket(equipPacket);
                }
            }

            this.sendDirtyMetadata();
        }

        // The check also runs early when the entity is airborne or has dirty watched data.
        if (this.updateCounter % this.updateFrequency == 0 || this.entity.isAirBorne || this.entity.getDataWatcher().hasChanges()) {
            int newYaw;
            int newPitch;
            if (this.entity.ridingEntity == null) {
                ++this.idleTicks;
                // Despite their names, newYaw, newPitch and newZ hold the scaled position here,
                // while newX and newY hold the yaw and pitch steps.
                newYaw = MathHelper.floorDouble(this.entity.posX * 32.0D);
                newPitch = MathHelper.floorDouble(this.entity.posY * 32.0D);
                int newZ = MathHelper.floorDouble(this.entity.posZ * 32.0D);
                int newX = MathHelper.floorFloat(this.entity.rotationYaw * 256.0F / 360.0F);
                int newY = MathHelper.floorFloat(this.entity.rotationPitch * 256.0F / 360.0F);
                int dx = newYaw - this.trackedX;
                int dy = newPitch - this.trackedY;
                int dz = newZ - this.trackedZ;
                Packet packet = null;
                // One axis moving 4 units (1/8 block) counts as a move, and every 60 ticks one is
                // forced even with zero deltas.
                boolean positionChanged = Math.abs(dx) >= 4 || Math.abs(dy) >= 4 || Math.abs(dz) >= 4 || this.updateCounter % 60 == 0;
                boolean rotationChanged = Math.abs(newX - this.encodedYaw) >= 4 || Math.abs(newY - this.encodedPitch) >= 4;
                // No movement packet on tick 0, since the spawn packet just gave the position,
                // except for BlockEntity3 entities.
                if (this.updateCounter > 0 || this.entity instanceof BlockEntity3) {
                    // A delta outside -128..127 cannot fit the byte the relative packets carry, so
                    // an absolute move is sent; for example dx = 130 sends FullMovePacket while dx
                    // = 100 does not.
                    if (dx < -128 || dx >= 128 || dy < -128 || dy >= 128 || dz < -128 || dz >= 128 || this.idleTicks > 400 || this.positionSent || this.lastOnGround != this.entity.onGround) {
                        this.lastOnGround = this.entity.onGround;
                        this.idleTicks = 0;
                        packet = new FullMovePacket(this.entity.getEntityId(), newYaw, newPitch, newZ, (byte)newX, (byte)newY, this.entity.onGround);
                    } else if (positionChanged && rotationChanged) {
                        packet = new FlagsPacket(this.entity.getEntityId(), (byte)dx, (byte)dy, (byte)dz, (byte)newX, (byte)newY, this.entity.onGround);
                    } else if (positionChanged) {
                        packet = new PacketByteTriple(this.entity.getEntityId(), (byte)dx, (byte)dy, (byte)dz, this.entity.onGround);
                    } else if (rotationChanged) {
                        // Casting angle steps to byte wraps modulo 256, which matches a full turn,
                        // so for example 300 becomes 44 with the same angle.
                        packet = new RotationPacket(this.entity.getEntityId(), (byte)newX, (byte)newY, this.entity.onGround);
                    }
                }

                if (this.trackVelocity) {
                    double dxVel = this.entity.motionX - this.lastMotionX;
                    double dyVel = this.entity.motionY - this.lastMotionY;
                    double dzVel = this.entity.motionZ - this.lastMotionZ;
                    double deltaSquared = dxVel * dxVel + dyVel * dyVel + dzVel * dzVel;
                    // Velocity is sent when its change exceeds 0.02 in length (squared 0.0004), or
                    // on any change that leaves motion exactly zero so watchers see a full stop.
                    if (deltaSquared > 0.02D * 0.02D || deltaSquared > 0.0D && this.entity.motionX == 0.0D && this.entity.motionY == 0.0D && this.entity.motionZ == 0.0D) {
                        this.lastMotionX = this.entity.motionX;
                        this.lastMotionY = this.entity.motionY;
                        this.lastMotionZ = this.entity.motionZ;
                        this.sendToTrackers(new VelocityPacket(this.entity.getEntityId(), this.lastMotionX, this.lastMotionY, this.lastMotionZ));
                    }
                }

                // The movement packet goes out after any velocity packet from the same check.
                if (packet != null) {
                    this.sendToTrackers(packet);
                }

                this.sendDirtyMetadata();
                // Tracked values advance only when their change was sent, so small steps add up:
                // moving 1 unit per check yields a packet with dx = 4 on the fourth check.
                if (positionChanged) {
                    this.trackedX = newYaw;
                    this.trackedY = newPitch;
                    this.trackedZ = newZ;
                }

                if (rotationChanged) {
                    this.encodedYaw = newX;
                    this.encodedPitch = newY;
                }

                this.positionSent = false;
            } else {
                newYaw = MathHelper.floorFloat(this.entity.rotationYaw * 256.0F / 360.0F);
                newPitch = MathHelper.floorFloat(this.entity.rotationPitch * 256.0F / 360.0F);
                boolean rotationChanged = Math.abs(newYaw - this.encodedYaw) >= 4 || Math.abs(newPitch - this.encodedPitch) >= 4;
                if (rotationChanged) {
                    this.sendToTrackers(new RotationPacket(this.entity.getEntityId(), (byte)newYaw, (byte)newPitch, this.entity.onGround));
                    this.encodedYaw = newYaw;
                    this.encodedPitch = newPitch;
                }

                this.trackedX = MathHelper.floorDouble(this.entity.posX * 32.0D);
                this.trackedY = MathHelper.floorDouble(this.entity.posY * 32.0D);
                this.trackedZ = MathHelper.floorDouble(this.entity.posZ * 32.0D);
                this.sendDirtyMetadata();
                this.positionSent = true;
            }

            // newYaw is reused for the head angle, checked in both branches with the same 4-step
            // threshold.
            newYaw = MathHelper.floorFloat(this.entity.getRotationYawHead() * 256.0F / 360.0F);
            if (Math.abs(newYaw - this.encodedHeadYaw) >= 4) {
                this.sendToTrackers(new HeadRotationPacket(this.entity, (byte)newYaw));
                this.encodedHeadYaw = newYaw;
            }

            // Clearing the flag means the next check waits for updateFrequency unless the flag is
            // set again.
            this.entity.isAirBorne = false;
        }

        ++this.updateCounter;
        // A velocity change flagged by the entity goes to watchers and, through broadcast, to the
        // entity itself if it is a player, and is then cleared.
        if (this.entity.velocityChanged) {
            this.broadcast(new VelocityPacket(this.entity));
            this.entity.velocityChanged = false;
        }

    }

    /**
     * Sends changed watched data and changed attributes through broadcast, so a player entity also
     * gets its own; the attribute set is cleared even when empty, so each change goes out once.
     */
    private void sendDirtyMetadata() {
        DataWatcher watcher = this.entity.getDataWatcher();
        if (watcher.hasChanges()) {
            this.broadcast(new AttributesPacket(this.entity.getEntityId(), watcher, false));
        }

        if (this.entity instanceof LivingEntity2) {
            Set set = ((SyncedData)((LivingEntity2)this.entity).getAttributeMap()).getSyncedInstances();
            if (!set.isEmpty()) {
                this.broadcast(new MetadataPacket(this.entity.getEntityId(), set));
            }

            set.clear();
        }

    }

    /**
     * Sends only to watchers, never to the entity itself.
     */
    public void sendToTrackers(Packet packet) {
        Iterator iterator = this.trackingPlayers.iterator();

        while (iterator.hasNext()) {
            Entity6 player = (Entity6)iterator.next();

            player.connection.sendPacket(packet);
        }

    }

    public void broadcast(Packet packet) {
        this.sendToTrackers(packet);
        // A player entity is never in its own trackingPlayers set (trackPlayer refuses it), so it
        // is reached here instead.
        if (this.entity instanceof Entity6) {
            ((Entity6)this.entity).connection.sendPacket(packet);
        }

    }

    /**
     * Tells every watcher to remove the entity but leaves trackingPlayers as it is.
     */
    public void removeAllPlayers() {
        Iterator iterator = this.trackingPlayers.iterator();

        while (iterator.hasNext()) {
            Entity6 player = (Entity6)iterator.next();

            player.removeEntity(this.entity);
        }

    }

    /**
     * Does nothing for a player not in trackingPlayers.
     */
    public void untrackPlayer(Entity6 player) {
        if (this.trackingPlayers.contains(player)) {
            player.removeEntity(this.entity);
            this.trackingPlayers.remove(player);
        }

    }

    /**
     * The entity never tracks itself. An in-range player not yet watching, whose view covers the
     * entity's chunk or when forceSpawn is set, is added and sent the spawn packet first, then the
     * rest of the entity's state; an out-of-range watcher is dropped and told to remove it.
     */
    public void trackPlayer(Entity6 player) {
        if (player != this.entity) {
            if (this.isInRange(player)) {
                if (!this.trackingPlayers.contains(player) && (this.isVisible(player) || this.entity.forceSpawn)) {
                    this.trackingPlayers.add(player);
                    Packet spawnPacket = this.createSpawnPacket();
                    player.connection.sendPacket(spawnPacket);
                    // On spawn the watched data is sent with the flag true, unlike the false used
                    // for change updates.
                    if (!this.entity.getDataWatcher().isEmpty()) {
                        player.connection.sendPacket(new AttributesPacket(this.entity.getEntityId(), this.entity.getDataWatcher(), true));
                    }

                    CompoundTag tag = this.entity.getEntityTag();
                    if (tag != null) {
                        player.connection.sendPacket(new SlotUpdatePacket2(this.entity.getEntityId(), tag));
                    }

                    if (this.entity instanceof LivingEntity2) {
                        Collection collection = ((SyncedData)((LivingEntity2)this.entity).getAttributeMap()).getSyncableAttributes();
                        if (!collection.isEmpty()) {
                            player.connection.sendPacket(new MetadataPacket(this.entity.getEntityId(), collection));
                        }
                    }

                    // Resets the shared velocity baseline to the current motion before the
                    // velocity packet below.
                    this.lastMotionX = this.entity.motionX;
                    this.lastMotionY = this.entity.motionY;
                    this.lastMotionZ = this.entity.motionZ;
                    // No separate velocity packet follows a MobSpawnPacket.
                    if (this.trackVelocity && !(spawnPacket instanceof MobSpawnPacket)) {
                        player.connection.sendPacket(new VelocityPacket(this.entity.getEntityId(), this.entity.motionX, this.entity.motionY, this.entity.motionZ));
                    }

                    if (this.entity.ridingEntity != null) {
                        player.connection.sendPacket(new PositionHolder(0, this.entity, this.entity.ridingEntity));
                    }

                    // The check uses getLeashHolder while the packet carries getLeashedToEntity,
                    // sent as link kind 1.
                    if (this.entity instanceof Entity3 && ((Entity3)this.entity).getLeashHolder() != null) {
                        player.connection.sendPacket(new PositionHolder(1, this.entity, ((Entity3)this.entity).getLeashedToEntity()));
                    }

                    int i;
                    if (this.entity instanceof LivingEntity2) {
                        // Equipment slots 0 to 4; empty slots are skipped.
                        for (i = 0; i < 5; ++i) {
                            ItemStack stack = ((LivingEntity2)this.entity).getEquipmentInSlot(i);
                            if (stack != null) {
                                player.connection.sendPacket(new EquipmentPacket(this.entity.getEntityId(), i, stack));
                            }
                        }
                    }

                    if (this.entity instanceof Player2) {
                        Player2 owner = (Player2)this.entity;
                        if (owner.isPlayerSleeping()) {
                            player.connection.sendPacket(new LeashPacket(owner, new BlockPos3(this.entity)));
                        }
                    }

                    if (this.entity instanceof LivingEntity2) {
                        // Each active effect goes out as its own PassengerPacket.
                        Iterator iterator = ((LivingEntity2)this.entity).getActivePotionEffects().iterator();

                        while (iterator.hasNext()) {
                            EffectEntry entry = (EffectEntry)iterator.next();

                            player.connection.sendPacket(new PassengerPacket(this.entity.getEntityId(), entry));
                        }
                    }

                }
            } else if (this.trackingPlayers.contains(player)) {
                this.trackingPlayers.remove(player);
                player.removeEntity(this.entity);
            }

        }
    }

    public boolean isInRange(Entity6 player) {
        // Integer division truncates toward zero, so trackedX = -33 gives -1, not -2; the area is
        // a square on X and Z with Y ignored, and the entity must also report itself visible.
        double dx = player.posX - (double)(this.trackedX / 32);
        double dz = player.posZ - (double)(this.trackedZ / 32);
        return dx >= (double)(-this.trackingDistance) && dx <= (double)this.trackingDistance && dz >= (double)(-this.trackingDistance) && dz <= (double)this.trackingDistance && this.entity.isVisibleTo(player);
    }

    private boolean isVisible(Entity6 player) {
        // True when the player's chunk manager says this player watches the chunk the entity is
        // in.
        return player.getServerWorld().getPlayerManager().isPlayerWatchingChunk(player, this.entity.chunkCoordX, this.entity.chunkCoordZ);
    }

    public void trackPlayers(List list) {
        // Calls trackPlayer for each list entry in order, so players both join and leave here.
        for(int i = 0; i < list.size(); ++i) {
            this.trackPlayer((Entity6)list.get(i));
        }

    }

    /**
     * The first matching instanceof branch wins, so a subtype checked later than its supertype
     * never reaches its own branch; an entity matching none throws IllegalArgumentException naming
     * its class.
     */
    private Packet createSpawnPacket() {
        if (this.entity.isDead) {
            LOGGER.warn("");
        }

        if (this.entity instanceof ItemEntity3) {
            return new SpawnPacket(this.entity, 2, 1);
        } else if (this.entity instanceof Entity6) {
            return new PlayerSpawnPacket((Player2)this.entity);
        } else if (this.entity instanceof ItemEntity) {
            ItemEntity itemEntity = (ItemEntity)this.entity;
            return new SpawnPacket(this.entity, 10, itemEntity.getType().getNetworkId());
        } else if (this.entity instanceof Item2) {
            return new SpawnPacket(this.entity, 1);
        } else if (this.entity instanceof Hopper) {
            // Refreshes the head angle at spawn so the next head check measures from what the
            // spawn packet sent.
            this.encodedHeadYaw = MathHelper.floorFloat(this.entity.getRotationYawHead() * 256.0F / 360.0F);
            return new MobSpawnPacket((LivingEntity2)this.entity);
        } else if (this.entity instanceof Fish) {
            Player2 fishOwner = ((Fish)this.entity).angler;
            // The extra value is the owner's id, or the entity's own id when there is no owner.
            return new SpawnPacket(this.entity, 90, fishOwner != null ? fishOwner.getEntityId() : this.entity.getEntityId());
        } else if (this.entity instanceof BlockEntity3) {
            Entity blockOwner = ((BlockEntity3)this.entity).shooter;
            return new SpawnPacket(this.entity, 60, blockOwner != null ? blockOwner.getEntityId() : this.entity.getEntityId());
        } else if (this.entity instanceof Bat) {
            return new SpawnPacket(this.entity, 61);
        } else if (this.entity instanceof FishingHookEntity) {
            return new SpawnPacket(this.entity, 73, ((FishingHookEntity)this.entity).getData());
        } else if (this.entity instanceof ThrownExperienceBottle) {
            return new SpawnPacket(this.entity, 75);
        } else if (this.entity instanceof Slime) {
            return new SpawnPacket(this.entity, 65);
        } else if (this.entity instanceof TargetSeekingParticle) {
            return new SpawnPacket(this.entity, 72);
        }  else if (this.entity instanceof Boat) {
            return new SpawnPacket(this.entity, 76);
        } else if (this.entity instanceof AbstractArrow) {
            AbstractArrow abstractArrow = (AbstractArrow)this.entity;
            // The type value starts at 63 and is replaced for the two subtypes below; the extra
            // value is the shooter's id, or 0 without one.
            int index = 63;
            if (this.entity instanceof Animal) {
                index = 64;
            } else if (this.entity instanceof EffectArrow) {
                index = 66;
            }

            SpawnPacket spawn;
            if (abstractArrow.shooter != null) {
                spawn = new SpawnPacket(this.entity, index, ((AbstractArrow) this.entity).shooter.getEntityId());
            } else {
                spawn = new SpawnPacket(this.entity, index, 0);
            }

            // Acceleration is scaled by 8000 and truncated to int, so 0.1 becomes 800.
            spawn.setVelX((int)(abstractArrow.accelX * 8000.0D));
            spawn.setVelY((int)(abstractArrow.accelY * 8000.0D));
            spawn.setVelZ((int)(abstractArrow.accelZ * 8000.0D));
            return spawn;
        } else if (this.entity instanceof Painting) {
            return new SpawnPacket(this.entity, 62);
        } else if (this.entity instanceof PrimedTnt) {
            return new SpawnPacket(this.entity, 50);
        } else if (this.entity instanceof Ambient) {
            return new SpawnPacket(this.entity, 51);
        } else if (this.entity instanceof BlockEntity) {
            BlockEntity blockEntity = (BlockEntity)this.entity;
            return new SpawnPacket(this.entity, 70, Config.getStateId(blockEntity.getBlockState()));
        } else if (this.entity instanceof FloatingEntity) {
            return new SpawnPacket(this.entity, 78);
        } else if (this.entity instanceof CyclingButton) {
            return new ExperiencePacket((CyclingButton)this.entity);
        } else if (this.entity instanceof EntityItem) {
            EntityItem entityItem = (EntityItem)this.entity;
            // The horizontal facing index is the extra value, and the spawn position is replaced
            // by the hanging block position scaled by 32.
            SpawnPacket spawn = new SpawnPacket(this.entity, 71, entityItem.facing.getHorizontalIndex());
            BlockPos3 pos = entityItem.getHangingPosition();
            spawn.setX(MathHelper.floorFloat(pos.getX() * 32));
            spawn.setY(MathHelper.floorFloat(pos.getY() * 32));
            spawn.setZ(MathHelper.floorFloat(pos.getZ() * 32));
            return spawn;
        } else if (this.entity instanceof LeashKnot) {
            LeashKnot arrow = (LeashKnot)this.entity;
            // Also replaces the spawn position with the hanging block position scaled by 32.
            SpawnPacket spawn = new SpawnPacket(this.entity, 77);
            BlockPos3 pos = arrow.getHangingPosition();
            spawn.setX(MathHelper.floorFloat(pos.getX() * 32));
            spawn.setY(MathHelper.floorFloat(pos.getY() * 32));
            spawn.setZ(MathHelper.floorFloat(pos.getZ() * 32));
            return spawn;
        } else if (this.entity instanceof ExperienceOrb) {
            return new MinecartPacket((ExperienceOrb)this.entity);
        } else {
            throw new IllegalArgumentException("" + this.entity.getClass() + "");
        }
    }

    /**
     * Same effect as untrackPlayer, but removes the player from the set before sending the
     * removal.
     */
    public void removeTracker(Entity6 player) {
        if (this.trackingPlayers.contains(player)) {
            this.trackingPlayers.remove(player);
            player.removeEntity(this.entity);
        }

    }

    /**
     * The remaining methods only forward to the methods above with the same arguments.
     */
    public void updatePlayerEntity(Entity6 player) {
        this.trackPlayer(player);
    }

    public void updatePlayerEntities(List list) {
        this.trackPlayers(list);
    }

    public void removeTrackedPlayer(Entity6 player) {
        this.removeTracker(player);
    }

    public void removePlayer(Entity6 player) {
        this.untrackPlayer(player);
    }

    public void onUntracked() {
        this.removeAllPlayers();
    }

    public void update(List list) {
        this.updatePlayers(list);
    }

    public void sendPacket(Packet packet) {
        this.sendToTrackers(packet);
    }

    public void sendPacketWithSelf(Packet packet) {
        this.broadcast(packet);
    }
}
