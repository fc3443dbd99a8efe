/*
 * Handles one connected player on the server side. Each handle or visit method takes one kind of
 * client packet, checks it against the player's state and the server's rules, applies it to the
 * Entity6 player and its world, and sends correcting or confirming packets back through
 * sendPacket. Movement is the most guarded path. A forced position set by handleMove clears
 * expectingMove, and movement packets are then ignored until the client reports a point within
 * half a block of lastX, lastY and lastZ. tick() runs once per server tick to send keep-alive ids,
 * run down the chat and creative-drop counters, and kick idle players. Most packet handlers first
 * call PacketHelper.checkThread, and each method reads Config.mode once and does its checks on the
 * path where it is 0.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import game.Sentry;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Futures;

import io.netty.buffer.Unpooled;
import io.netty.util.concurrent.GenericFutureListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import game.ActionPacket;
import Lanbelia.ActionPacket2;
import game.BlockPos3;
import client.CPacketTabComplete;
import client.CharacterUtils;
import client.ChatComponentText;
import game.ChatMessagePacket;
import core.ClassNameTask;
import client.ClientStatusPacket;
import game.CommandBlockEntity;
import game.DataPacket;
import client.EntityMap;
import client.EntityState;
import client.ExperienceOrb;
import client.IntHolder;
import Lanbelia.ItemEntity3;
import mod.Items;
import game.Material;
import client.NameEntry;
import client.OutboundPacket;
import client.Packet;
import client.PacketBlockChange;
import client.PacketSender2;
import game.PacketVisitor2;
import client.PositionPacket3;
import client.ReferenceHolder;
import game.ReportedException;
import client.SignUpdatePacket;
import game.Slot2;
import client.StatusMessage;
import client.SteerPacket;
import client.StringArrayMessage;
import game.TileEntity;
import client.Entity;
import game.Player2;
import game.Entity6;
import client.Config;
import game.ItemStack;
import game.Direction3;
import game.BoundingBox;
import client.CrashReport;
import client.RelativeFlag;
import client.ShortValuePacket;
import client.BytePairPacket;
import client.TransactionPacket;
import client.Component;
import client.ChatMessage2;
import client.AbilitiesPacket;
import client.ChatMessage3;
import client.ClickWindowPacket;
import client.ClientStatusRequest;
import client.CloseWindowPacket;
import client.Connection2;
import client.CreativeSlotPacket;
import client.DigAction;
import client.FullMovePacket;
import client.ItemUseEvent;
import client.OwnerUuidData;
import client.PacketHelper;
import client.PositionPacket2;
import client.UseItemPacket;
import client.PacketBuffer;
import game.PlayerInventory;
import client.ClientStatusAction;
import client.PlayerActionType;
import game.Item4;
import client.CompoundTag;

import game.Ticker;
import game.CommandSource;
import game.Effects;
import game.TaggedItem;
import game.CustomItemBase;
import game.MerchantContainer;
import game.SelectionContainer;
import game.RepairContainer;
import client.Container2;
import game.Container;
import client.InteractAction;
import client.MessageKind;
import client.SlotUpdatePacket;
import client.IntPacket;
import game.SignTileEntity;
import game.Capabilities;
import game.Server;
import client.World2;
import chat.ChatFormat;
import client.BlockChangePacket;
import game.BlockEntity3;
import game.BanEntry;
/**
 * One instance serves one connection and one player. The constructor registers it as the
 * connection's handler, it receives packets through the PacketVisitor2 methods, and it is driven
 * once per server tick through Ticker.
 */
public class PacketSender implements PacketVisitor2, Ticker {
   private static final Logger LOGGER;
   public final Connection2 connection;
   private final Server server;
   /**
    * Not final: handle(ClientStatusRequest) replaces it with the Entity6 returned by
    * respawnPlayer, so code must read this field each time rather than keep an older reference.
    */
   public Entity6 player;
   /**
    * Counts calls to tick(). Keep-alive timing and the timeout for confirming a forced position
    * are both measured against it.
    */
   private int tickCounter;
   /**
    * Tick of the last movement packet processed while expectingMove was true.
    * handle(UseItemPacket) resends the forced position once more than 20 ticks have passed since
    * then.
    */
   private int lastActionTick;
   /**
    * Counts movement packets in which the player touched no block below and did not drop by more
    * than 0.03125. Touching a block resets it, and a value above 80 disconnects the player unless
    * flight is allowed.
    */
   private int floatingTicks;
   /**
    * Set when a movement packet arrives and cleared at the start of every tick.
    */
   private boolean handledMove;
   /**
    * Id of the last keep-alive sent, which is the low 32 bits of keepAliveSent. Replies carrying
    * any other id are ignored.
    */
   private int keepAliveId;
   /**
    * Time from now(), in milliseconds, when the last keep-alive was sent. The reply's latency is
    * measured from it.
    */
   private long keepAliveSent;
   /**
    * Value of tickCounter when the last keep-alive went out.
    */
   private long lastKeepAliveTick;
   /**
    * Chat spam budget. Each chat message adds 20 and each tick subtracts 1 while it is positive. A
    * message that pushes it above 200 disconnects a player who cannot send commands.
    */
   private int lagTicks;
   /**
    * Throttle for creative-mode item drops. Each drop adds 20, each tick subtracts 1 while it is
    * positive, and drops are refused once it reaches 200.
    */
   private int chatTicks;
   /**
    * Holds, per window id, the action number of the last click that handle(ClickWindowPacket)
    * rejected. handle(DataPacket) re-enables the window only when the client echoes that number.
    */
   private EntityMap entityMap = new EntityMap();
   /**
    * Last accepted or forced position. Movement is measured from here, and the player is snapped
    * back here when a move is rejected.
    */
   private double lastX;
   private double lastY;
   private double lastZ;
   /**
    * False from the moment handleMove forces a position until the client reports a point within
    * 0.5 blocks of lastX, lastY and lastZ. While it is false, movement packets do not move the
    * player.
    */
   private boolean expectingMove = true;
   /**
    * Message texts, profiler section names and channel names used below are read from this table
    * by index.
    */
   private static final String[] strings;

   static {
      // Decodes the string table; every character is XORed with a five-value key
      String[] decoded = new String[49];
      for (int index = 0; index < decoded.length; index++) {
         char[] chars = "".toCharArray();
         int pos = 0;
         while (pos < chars.length) {
            int key;
            switch (pos % 5) {
               case 0:
                  key = 40;
                  break;
               case 1:
                  key = 64;
                  break;
               case 2:
                  key = 118;
                  break;
               case 3:
                  key = 76;
                  break;
               default:
                  key = 75;
                  break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
            pos++;
         }
         decoded[index] = new String(chars).intern();
      }
      strings = decoded;
      LOGGER = LogManager.getLogger();
   }

   /**
    * Links both directions before any packet can arrive: the connection gets this object as its
    * handler, and the player gets it as its connection. Several handlers then reach it through
    * player.connection.
    */
   public PacketSender(Server server1, Connection2 connection1, Entity6 entityPlayerMP) {
      this.server = server1;
      this.connection = connection1;
      connection1.setHandler(this);
      this.player = entityPlayerMP;
      entityPlayerMP.connection = this;
   }

   /**
    * Runs once per server tick. It clears handledMove, advances tickCounter, sends a keep-alive
    * when one is due, runs down lagTicks and chatTicks, and disconnects a player who has been idle
    * past the server's limit.
    */
   @Override
   public void tick() {
      // Config.mode is read once, and each step below is guarded by it being 0.
      int mode = Config.mode;
      this.handledMove = false;
      ++this.tickCounter;
      this.server.profiler.startSection(strings[7]);
      // A keep-alive goes out once more than 40 ticks have passed since the last one. Example:
      // with lastKeepAliveTick at 100, tick 140 gives elapsed 40 and sends nothing, while tick 141
      // gives 41 and sends.
      long elapsed = this.tickCounter - this.lastKeepAliveTick;
      int check = elapsed < 40L ? -1 : elapsed == 40L ? 0 : 1;
      if (mode == 0) {
         if (check > 0) {
            this.lastKeepAliveTick = this.tickCounter;
            this.keepAliveSent = this.now();
            // The id is the millisecond clock truncated to int. handle(IntHolder) compares the
            // reply with this same truncated value, so the truncation does not stop a match.
            this.keepAliveId = (int) this.keepAliveSent;
            this.sendPacket(new IntPacket(this.keepAliveId));
         }

         this.server.profiler.endSection();
         check = this.lagTicks;
      }

      // Both counters run down by one per tick and never go below zero, because they are only
      // decremented while positive.
      if (mode == 0) {
         if (check > 0) {
            --this.lagTicks;
         }

         check = this.chatTicks;
      }

      if (mode == 0) {
         if (check > 0) {
            --this.chatTicks;
         }

         // Idle kicking is skipped when the player's last-active time is not positive or the
         // server's idle limit is zero or less.
         long lastActive = this.player.getLastActiveTime();
         check = lastActive < 0L ? -1 : lastActive == 0L ? 0 : 1;
      }

      if (mode == 0) {
         if (check <= 0) {
            return;
         }

         check = this.server.getMaxIdleMinutes();
      }

      if (mode == 0) {
         if (check <= 0) {
            return;
         }

         // Example: with a limit of 5 minutes the threshold is 5 * 1000 * 60 = 300000 ms. The
         // player is disconnected only when strictly more time than that has passed since
         // getLastActiveTime().
         long idle = Server.getCurrentTimeMillis() - this.player.getLastActiveTime();
         long limit = this.server.getMaxIdleMinutes() * 1000 * 60;
         check = idle < limit ? -1 : idle == limit ? 0 : 1;
      }

      if (check > 0) {
         this.disconnect(strings[6]);
      }
   }

   public Connection2 getConnection() {
      return this.connection;
   }

   /**
    * Sends the reason packet with a DisconnectListener attached and stops reading further input
    * from the connection. It then schedules a TickTask on the server and blocks until that task
    * has run; Futures.getUnchecked rethrows any failure of the task as an unchecked exception.
    */
   public void disconnect(String reason) {
      ChatComponentText lastComponent = new ChatComponentText(reason);
      this.connection.sendPacket(new ReferenceHolder(lastComponent), new DisconnectListener(this, lastComponent), new GenericFutureListener[0]);
      // Turning off auto-read keeps this client's later packets from being read once the kick has
      // been decided.
      this.connection.disableAutoRead();
      Futures.getUnchecked(this.server.addScheduledTask(new TickTask(this)));
   }

   @Override
   public void handle(SteerPacket packet) {
      // Copies the client's strafe, forward, jump and sneak input straight onto the player.
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      this.player.setMovementInput(packet.getStrafe(), packet.getForward(), packet.isJumping(), packet.isSneaking());
   }

   /**
    * Handles a client movement report. While expectingMove is false, it only waits for the client
    * to come back within half a block of the forced position, and riding and sleeping players are
    * handled on their own paths. Otherwise the target is checked for out-of-world coordinates,
    * excess speed, a mismatch after the server simulates the move, collision and hovering. The
    * player is then either moved there or snapped back with handleMove.
    */
   @Override
   public void handle(UseItemPacket packet) {
      int mode = Config.mode;
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      World2 world = this.server.getWorld(this.player.dimension);
      this.handledMove = true;
      Entity6 current = this.player;
      if (mode == 0) {
         // Players with conqueredEnd set are not moved by movement packets at all.
         if (current.conqueredEnd) {
            return;
         }

         current = this.player;
      }

      double startX = current.posX;
      double startY = this.player.posY;
      double startZ = this.player.posZ;
      double distanceSq = 0.0;
      // Distance from the last accepted position to the reported one. It decides when a forced
      // position counts as confirmed and, for riders, when the vehicle must be resent.
      double dx = packet.getX() - this.lastX;
      double dy = packet.getY() - this.lastY;
      double dz = packet.getZ() - this.lastZ;
      int check = packet.isMoving() ? 1 : 0;
      if (mode == 0) {
         if (check != 0) {
            distanceSq = dx * dx + dy * dy + dz * dz;
            check = this.expectingMove ? 1 : 0;
            if (mode == 0) {
               if (check == 0) {
                  // A forced position is confirmed once the reported point is strictly within 0.5
                  // blocks. Example: dx = 0.3, dy = 0, dz = 0.3 gives 0.18 < 0.25 and sets
                  // expectingMove, while dx = 0.5 alone gives exactly 0.25 and does not.
                  check = distanceSq < 0.25 ? -1 : distanceSq == 0.25 ? 0 : 1;
                  if (mode == 0) {
                     if (check < 0) {
                        this.expectingMove = true;
                     }

                     check = this.expectingMove ? 1 : 0;
                  }
               } else {
                  check = this.expectingMove ? 1 : 0;
               }
            }
         } else {
            check = this.expectingMove ? 1 : 0;
         }
      }

      PacketSender handler;
      if (mode == 0) {
         if (check != 0) {
            // Records when a move was last accepted; the timeout at the end of this method
            // compares against it.
            this.lastActionTick = this.tickCounter;
            Entity6 mover = this.player;
            if (mode == 0) {
               // A riding player's position comes from the vehicle. Only rotation and onGround are
               // taken from the packet, and the player is put back at the rider position the
               // vehicle computed.
               if (mover.ridingEntity != null) {
                  float yaw = this.player.rotationYaw;
                  float pitch = this.player.rotationPitch;
                  this.player.ridingEntity.updateRiderPosition();
                  double riderX = this.player.posX;
                  double riderY = this.player.posY;
                  double riderZ = this.player.posZ;
                  if (mode == 0) {
                     if (packet.isRotating()) {
                        yaw = packet.getYaw();
                        pitch = packet.getPitch();
                     }

                     this.player.onGround = packet.isOnGround();
                     this.player.onUpdateEntity();
                     this.player.setPositionAndRotation(riderX, riderY, riderZ, yaw, pitch);
                  }

                  Entity vehicle = this.player.ridingEntity;
                  PacketSender self;
                  vehicleBlock: {
                     if (mode == 0) {
                        if (vehicle != null) {
                           this.player.ridingEntity.updateRiderPosition();
                        }

                        this.server.getPlayerList().updatePlayerPosition(this.player);
                        self = this;
                        if (mode != 0) {
                           break vehicleBlock;
                        }

                        vehicle = self.player.ridingEntity;
                     }

                     if (vehicle != null) {
                        // If the reported point is more than 2 blocks (squared 4.0) from the last
                        // accepted one, the vehicle's full position is sent. The player is then
                        // forced back to its current pose, which clears expectingMove again.
                        if (distanceSq > 4.0) {
                           Entity riding = this.player.ridingEntity;
                           this.player.connection.sendPacket(new FullMovePacket(riding));
                           this.handleMove(this.player.posX, this.player.posY, this.player.posZ, this.player.rotationYaw, this.player.rotationPitch);
                        }

                        this.player.ridingEntity.isAirBorne = true;
                     }

                     self = this;
                  }

                  if (mode == 0) {
                     // lastX, lastY and lastZ follow the rider only while no forced position is
                     // pending, so a pending handleMove target is not overwritten.
                     if (self.expectingMove) {
                        this.lastX = this.player.posX;
                        this.lastY = this.player.posY;
                        self = this;
                        self.lastZ = this.player.posZ;
                     }
                  } else {
                     self.lastZ = this.player.posZ;
                  }

                  // The world is told about the rider's new position before returning, as in the
                  // sleeping branch below.
                  world.updateEntity(this.player);
                  return;
               }

               mover = this.player;
            }

            if (mode == 0) {
               // A sleeping player stays at the last accepted position, and only the entity update
               // runs.
               if (mover.isPlayerSleeping()) {
                  this.player.onUpdateEntity();
                  this.player.setPositionAndRotation(this.lastX, this.lastY, this.lastZ, this.player.rotationYaw, this.player.rotationPitch);
                  world.updateEntity(this.player);
                  return;
               }

               mover = this.player;
            }

            // Height before this move. It is used at the end to pass the vertical change to
            // handleFalling.
            double fallStartY = mover.posY;
            // From here on, the last accepted position is the player's current server position.
            // That position is also the fallback target when the packet carries no position.
            this.lastX = this.player.posX;
            this.lastY = this.player.posY;
            this.lastZ = this.player.posZ;
            double targetX = this.player.posX;
            double targetY = this.player.posY;
            double targetZ = this.player.posZ;
            float yaw = this.player.rotationYaw;
            float pitch = this.player.rotationPitch;
            int state = packet.isMoving() ? 1 : 0;
            if (mode == 0) {
               if (state != 0) {
                  double packetY = packet.getY();
                  // A Y of exactly -999.0 is taken as no position, and the packet is downgraded to
                  // a rotation-only update.
                  state = packetY > -999.0 ? 1 : packetY == -999.0 ? 0 : -1;
                  if (mode == 0) {
                     if (state == 0) {
                        packet.setMoving(false);
                     }

                     state = packet.isMoving() ? 1 : 0;
                  }
               } else {
                  state = packet.isMoving() ? 1 : 0;
               }
            }

            if (mode == 0) {
               if (state != 0) {
                  targetX = packet.getX();
                  targetY = packet.getY();
                  targetZ = packet.getZ();
                  if (mode != 0) {
                     return;
                  }

                  // Any reported X or Z with a magnitude above 3.0E7 disconnects the player;
                  // exactly 3.0E7 is still accepted.
                  if (Math.abs(packet.getX()) > 3.0E7) {
                     this.disconnect(strings[12]);
                     return;
                  }

                  double absZ = Math.abs(packet.getZ());
                  state = absZ > 3.0E7 ? 1 : absZ == 3.0E7 ? 0 : -1;
                  if (mode == 0) {
                     if (state > 0) {
                        this.disconnect(strings[12]);
                        return;
                     }

                     state = packet.isRotating() ? 1 : 0;
                  }
               } else {
                  state = packet.isRotating() ? 1 : 0;
               }
            }

            if (mode == 0) {
               if (state != 0) {
                  yaw = packet.getYaw();
                  pitch = packet.getPitch();
               }

               // The entity update runs with the player held at the old position and the new
               // rotation. The move itself is applied further down.
               this.player.onUpdateEntity();
               this.player.setPositionAndRotation(this.lastX, this.lastY, this.lastZ, yaw, pitch);
               // Checked again after onUpdateEntity, so a handleMove made during that update
               // causes this packet to be dropped.
               state = this.expectingMove ? 1 : 0;
            }

            if (state == 0) {
               return;
            }

            double moveX = targetX - this.player.posX;
            double moveY = targetY - this.player.posY;
            double moveZ = targetZ - this.player.posZ;
            // Each axis is capped at the player's current motion on that axis before squaring.
            // Example: a requested move of (8, 0, 3) with motion (0.5, 0, 0.2) gives 0.25 + 0 +
            // 0.04 = 0.29.
            double clampedX = Math.min(Math.abs(moveX), Math.abs(this.player.motionX));
            double clampedY = Math.min(Math.abs(moveY), Math.abs(this.player.motionY));
            double clampedZ = Math.min(Math.abs(moveZ), Math.abs(this.player.motionZ));
            double moveSq = clampedX * clampedX + clampedY * clampedY + clampedZ * clampedZ;
            // A move whose capped squared length is above 100 (10 blocks) is logged and snapped
            // back. The only exception is a single-player server where this player's name equals
            // the server owner's.
            int tooFast = moveSq > 100.0 ? 1 : moveSq == 100.0 ? 0 : -1;
            speedCheck: {
               PacketSender self;
               if (mode == 0) {
                  if (tooFast <= 0) {
                     break speedCheck;
                  }

                  self = this;
                  if (mode != 0) {
                     self.handleMove(this.lastX, this.lastY, this.lastZ, this.player.rotationYaw, this.player.rotationPitch);
                     return;
                  }

                  tooFast = self.server.isSinglePlayer() ? 1 : 0;
               }

               if (tooFast != 0) {
                  self = this;
                  if (mode != 0) {
                     self.handleMove(this.lastX, this.lastY, this.lastZ, this.player.rotationYaw, this.player.rotationPitch);
                     return;
                  }

                  if (self.server.getServerOwner().equals(this.player.getName())) {
                     break speedCheck;
                  }
               }

               LOGGER.warn(new StringBuilder(String.valueOf(this.player.getName())).append(strings[18]).append(moveX).append("")
                     .append(moveY).append("").append(moveZ).append(strings[17]).append(clampedX).append(strings[16]).append(clampedY)
                     .append(strings[16]).append(clampedZ).append("").toString());
               self = this;
               self.handleMove(this.lastX, this.lastY, this.lastZ, this.player.rotationYaw, this.player.rotationPitch);
               return;
            }

            // The bounding box is shrunk by margin on each axis for the collision tests. wasFree
            // records whether the player was clear of collisions before the move, which later
            // decides whether a move into blocks is reverted.
            float margin = 0.0625F;
            int wasFree = world.getCollisionBoxes(this.player, this.player.getBoundingBox().contract(margin, margin, margin)).isEmpty() ? 1 : 0;
            Entity6 moving = this.player;
            double climb;
            moveBlock: {
               if (mode == 0) {
                  jumpCheck: {
                     // A player who was on the ground, now reports being off it and moves upward
                     // is given a jump before the server simulates the move.
                     if (moving.onGround) {
                        int onGround = packet.isOnGround() ? 1 : 0;
                        if (mode == 0) {
                           if (onGround != 0) {
                              break jumpCheck;
                           }

                           climb = moveY;
                           if (mode != 0) {
                              break moveBlock;
                           }

                           onGround = climb > 0.0 ? 1 : climb == 0.0 ? 0 : -1;
                        }

                        if (onGround > 0) {
                           this.player.jump();
                        }
                     }
                  }

                  // The server runs its own collision-aware move by the requested delta. Comparing
                  // the result with the reported target below detects where the two disagree.
                  this.player.move(moveX, moveY, moveZ);
                  moving = this.player;
               }

               moving.onGround = packet.isOnGround();
               climb = moveY;
            }

            double climbed = climb;
            // Gap between where the client says it is and where the server's simulated move left
            // the player.
            double offsetX = targetX - this.player.posX;
            double offsetY = targetY - this.player.posY;
            double adjustedY = offsetY;
            int wrongMove;
            double offsetZ;
            if (mode == 0) {
               // In either branch offsetY ends as 0, so moveSq below measures only the X and Z
               // gap.
               if (!(adjustedY > -0.5)) {
                  wrongMove = offsetY < 0.5 ? -1 : offsetY == 0.5 ? 0 : 1;
                  if (mode == 0) {
                     if (wrongMove < 0) {
                        adjustedY = 0.0;
                        offsetY = adjustedY;
                     }

                     offsetZ = targetZ - this.player.posZ;
                     moveSq = offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ;
                     wrongMove = 0;
                  }
               } else {
                  adjustedY = 0.0;
                  offsetY = adjustedY;
                  offsetZ = targetZ - this.player.posZ;
                  moveSq = offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ;
                  wrongMove = 0;
               }
            } else {
               offsetY = adjustedY;
               offsetZ = targetZ - this.player.posZ;
               moveSq = offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ;
               wrongMove = 0;
            }

            int logged = wrongMove;
            // A gap whose squared length is above 0.0625 (a quarter block) is logged as a wrong
            // move unless the player is sleeping or in creative. Example: a gap of 0.2 on both X
            // and Z gives 0.08 and is logged.
            int moved = moveSq > 0.0625 ? 1 : moveSq == 0.0625 ? 0 : -1;
            Entity6 target;
            boxCheck: {
               wrongCheck: {
                  if (mode == 0) {
                     if (moved > 0) {
                        moved = this.player.isSleeping() ? 1 : 0;
                        if (mode != 0) {
                           break wrongCheck;
                        }

                        if (moved == 0) {
                           moved = this.player.interactionManager.isCreative() ? 1 : 0;
                           if (mode != 0) {
                              break wrongCheck;
                           }

                           if (moved == 0) {
                              logged = 1;
                              LOGGER.warn(new StringBuilder(String.valueOf(this.player.getName())).append(strings[15]).toString());
                           }
                        }
                     }

                     // The player is still placed at the reported target here; the collision test
                     // below decides whether to undo it.
                     this.player.setPositionAndRotation(targetX, targetY, targetZ, yaw, pitch);
                     // Movement statistics use the change from the position this packet started
                     // at.
                     this.player.addMovementStat(this.player.posX - startX, this.player.posY - startY, this.player.posZ - startZ);
                     target = this.player;
                     if (mode != 0) {
                        break boxCheck;
                     }

                     // The revert below is skipped entirely for noClip players.
                     moved = target.noClip ? 0 : 1;
                  }
               }

               collisionCheck: {
                  if (moved != 0) {
                     // The move is reverted to lastX, lastY and lastZ when the player was clear
                     // before the move and either the gap was logged or the new box now collides.
                     // A sleeping player is never reverted here.
                     int isFree = world.getCollisionBoxes(this.player, this.player.getBoundingBox().contract(margin, margin, margin)).isEmpty() ? 1 : 0;
                     int result = wasFree;
                     if (mode == 0) {
                        if (result == 0) {
                           break collisionCheck;
                        }

                        result = logged;
                     }

                     innerCheck: {
                        if (mode == 0) {
                           if (result == 0) {
                              result = isFree;
                              if (mode != 0) {
                                 break innerCheck;
                              }

                              if (result != 0) {
                                 break collisionCheck;
                              }
                           }

                           target = this.player;
                           if (mode != 0) {
                              break boxCheck;
                           }

                           result = target.isSleeping() ? 1 : 0;
                        }
                     }

                     if (result == 0) {
                        this.handleMove(this.lastX, this.lastY, this.lastZ, yaw, pitch);
                        return;
                     }
                  }
               }

               target = this.player;
            }

            // Hover test box: the entity box grown by margin and extended 0.55 downward, so a
            // block just under the feet counts as support.
            BoundingBox box = target.getEntityBoundingBox().expand(margin, margin, margin).addCoord(0.0, -0.55, 0.0);
            PacketSender self = this;
            PacketSender owner;
            floatCheck: {
               groundCheck: {
                  if (mode == 0) {
                     // Hover counting applies only when the server disallows flight and the
                     // player's capabilities do not allow flying; otherwise the counter is reset.
                     if (!self.server.isFlightAllowed()) {
                        self = this;
                        if (mode != 0) {
                           self.floatingTicks = 0;
                        } else if (!self.player.capabilities.allowFlying) {
                           // When the extended box touches a block, the counter is reset. A
                           // vertical step below -0.03125 leaves it unchanged, and any other step
                           // adds one.
                           int touching = world.hasBlockCollision(box) ? 1 : 0;
                           if (mode == 0) {
                              if (touching != 0) {
                                 self = this;
                                 self.floatingTicks = 0;
                                 break groundCheck;
                              }

                              touching = climbed > -0.03125 ? 1 : climbed == -0.03125 ? 0 : -1;
                           }

                           if (mode == 0) {
                              if (touching < 0) {
                                 break groundCheck;
                              }

                              this.floatingTicks++;
                              owner = this;
                              if (mode != 0) {
                                 break floatCheck;
                              }

                              touching = owner.floatingTicks;
                           }

                           // Example: a player standing in mid-air and sending moves with a
                           // vertical step of 0 adds one per packet. That player is disconnected
                           // on the 81st such packet.
                           if (touching > 80) {
                              LOGGER.warn(new StringBuilder(String.valueOf(this.player.getName())).append(strings[14]).toString());
                              this.disconnect(strings[13]);
                              return;
                           }
                        } else {
                           self = this;
                           self.floatingTicks = 0;
                        }
                     } else {
                        self = this;
                        self.floatingTicks = 0;
                     }
                  } else {
                     self.floatingTicks = 0;
                  }
               }

               this.player.onGround = packet.isOnGround();
               this.server.getPlayerList().updatePlayerPosition(this.player);
               owner = this;
            }

            // Fall handling receives the total vertical change of this packet, measured from
            // fallStartY.
            owner.player.handleFalling(this.player.posY - fallStartY, packet.isOnGround());
            if (mode == 0) {
               return;
            }
         }

         handler = this;
         if (mode != 0) {
            handler.handleMove(this.lastX, this.lastY, this.lastZ, this.player.rotationYaw, this.player.rotationPitch);
            return;
         }

         // Reached only while expectingMove is false. The forced position is resent once more than
         // 20 ticks have passed since the last accepted move. Because handleMove does not update
         // lastActionTick, every later movement packet resends it until the client confirms.
         check = handler.tickCounter - this.lastActionTick;
      }

      if (check <= 20) {
         return;
      }

      handler = this;
      handler.handleMove(this.lastX, this.lastY, this.lastZ, this.player.rotationYaw, this.player.rotationPitch);
   }

   public void handleMove(double x, double y, double z, float yaw, float pitch) {
      this.handleMove(x, y, z, yaw, pitch, Collections.emptySet());
   }

   /**
    * Forces the player to a position. lastX, lastY and lastZ become the target, and each axis
    * named in additionalFlags is made absolute by adding the player's current coordinate. The
    * player is placed there, and the client gets the values as given together with the flags.
    * Clearing expectingMove makes movement packets wait for a confirmation within half a block.
    * Example: flags {Y}, y = 2 and posY 64 set lastY to 66, while the packet still carries 2 with
    * the Y flag.
    */
   public void handleMove(double x, double y, double z, float yaw, float pitch, Set additionalFlags) {
      int mode = Config.mode;
      this.expectingMove = false;
      this.lastX = x;
      this.lastY = y;
      this.lastZ = z;
      boolean relative = additionalFlags.contains(RelativeFlag.X);
      if (mode == 0) {
         if (relative) {
            this.lastX += this.player.posX;
         }

         relative = additionalFlags.contains(RelativeFlag.Y);
      }

      if (mode == 0) {
         if (relative) {
            this.lastY += this.player.posY;
         }

         relative = additionalFlags.contains(RelativeFlag.Z);
      }

      if (relative) {
         this.lastZ += this.player.posZ;
      }

      // Yaw and pitch are made absolute the same way, but only for the server-side placement; no
      // field stores them.
      float f = yaw;
      float f1 = pitch;
      boolean relativeRotation = additionalFlags.contains(RelativeFlag.YAW);
      if (mode == 0) {
         if (relativeRotation) {
            f = yaw + this.player.rotationYaw;
         }

         relativeRotation = additionalFlags.contains(RelativeFlag.PITCH);
      }

      if (relativeRotation) {
         f1 = pitch + this.player.rotationPitch;
      }

      this.player.setPositionAndRotation(this.lastX, this.lastY, this.lastZ, f, f1);
      this.player.connection.sendPacket(new PositionPacket2(x, y, z, yaw, pitch, additionalFlags));
   }

   /**
    * Handles block digging and item drops. SwitchMaps.digAction maps the action's ordinal to a
    * case. Cases 1 and 2 drop the held item with dropHeldItem(false) or dropHeldItem(true) unless
    * the player is a spectator, and case 3 stops item use. Cases 4 to 6 run the digging path for
    * START_DESTROY_BLOCK, STOP_DESTROY_BLOCK and ABORT_DESTROY_BLOCK, and any other value throws.
    */
   @Override
   public void handle(OutboundPacket packet) {
      int mode = Config.mode;
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      World2 world = this.server.getWorld(this.player.dimension);
      BlockPos3 blockPos = packet.getPosition();
      this.player.markActive();
      int action = SwitchMaps.digAction[packet.getAction().ordinal()];
      Entity6 current;
      if (mode == 0) {
         switch (action) {
            case 1: {
               current = this.player;
               if (mode == 0) {
                  // The spectator check for case 1 is finished after the switch: the item is
                  // dropped only when the player is not a spectator.
                  action = current.isSpectator() ? 1 : 0;
                  break;
               }

               current.dropHeldItem(false);
               return;
            }
            case 2: {
               Entity6 dropper = this.player;
               if (mode == 0) {
                  if (dropper.isSpectator()) {
                     return;
                  }

                  dropper = this.player;
               }

               dropper.dropHeldItem(true);
               return;
            }
            case 3:
               this.player.stopUsingItem();
               return;
            case 4:
            case 5:
            case 6: {
               // Reach is measured from 1.5 above the player's position to the block centre.
               // Example: a player at (0, 64, 0) and a block at (3, 65, 3) give (-3.5, 0, -3.5), a
               // squared distance of 24.5, which is within the 36.0 limit.
               double diffX = this.player.posX - (blockPos.getX() + 0.5);
               double diffY = this.player.posY - (blockPos.getY() + 0.5) + 1.5;
               double diffZ = this.player.posZ - (blockPos.getZ() + 0.5);
               double reachSq = diffX * diffX + diffY * diffY + diffZ * diffZ;
               int tooFar = reachSq > 36.0 ? 1 : reachSq == 36.0 ? 0 : -1;
               if (mode == 0) {
                  if (tooFar > 0) {
                     return;
                  }

                  tooFar = blockPos.getY();
               }

               // Blocks at or above the server's build limit are ignored.
               if (tooFar >= this.server.getBuildLimit()) {
                  return;
               }

               DigAction digAction = packet.getAction();
               DigAction expected = DigAction.START_DESTROY_BLOCK;
               if (mode == 0) {
                  if (digAction == expected) {
                     PacketSender handler = this;
                     if (mode == 0) {
                        // Digging starts only outside protected areas and inside the world border.
                        // Otherwise the client is sent the server's state of that block.
                        if (!handler.server.isBlockProtected(world, blockPos, this.player) && world.getWorldBorder().contains(blockPos)) {
                           this.player.interactionManager.startDestroying(blockPos, packet.getFacing());
                           if (mode == 0) {
                              return;
                           }
                        }

                        handler = this.player.connection;
                     }

                     handler.sendPacket(new BlockChangePacket(world, blockPos));
                     if (mode == 0) {
                        return;
                     }
                  }

                  digAction = packet.getAction();
                  expected = DigAction.STOP_DESTROY_BLOCK;
               }

               finishBlock: {
                  if (mode == 0) {
                     if (digAction == expected) {
                        this.player.interactionManager.finishDestroying(blockPos);
                        if (mode == 0) {
                           break finishBlock;
                        }
                     }

                     digAction = packet.getAction();
                     expected = DigAction.ABORT_DESTROY_BLOCK;
                  }

                  if (digAction == expected) {
                     this.player.interactionManager.cancelDestroying();
                  }
               }

               // After a stop, an abort or any other action in cases 4 to 6, a block that is not
               // air is resent so the client matches the server.
               if (world.getBlockState(blockPos).getBlock().getMaterial() != Material.AIR) {
                  this.player.connection.sendPacket(new BlockChangePacket(world, blockPos));
               }

               return;
            }
            default:
               throw new IllegalArgumentException(strings[11]);
         }
      }

      // Reached only from case 1.
      if (action != 0) {
         return;
      }

      current = this.player;
      current.dropHeldItem(false);
   }

   /**
    * Handles using the held item on a block or in the air. Facing index 255 means a use in the air
    * with the held stack. Otherwise height, reach, protection and world-border checks gate
    * useItemOn. Afterwards an empty stack is cleared from the slot. Unless the current item has a
    * non-zero use duration, the held slot is synced and, when it differs from the stack the packet
    * reported, corrected on the client.
    */
   @Override
   public void handle(ItemUseEvent packet) {
      int mode = Config.mode;
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      World2 world = this.server.getWorld(this.player.dimension);
      ItemStack heldStack = this.player.inventory.getCurrentItem();
      int resend = 0;
      BlockPos3 blockPos = packet.getPosition();
      Direction3 facing = Direction3.byIndex(packet.getFacingIndex());
      this.player.markActive();
      int value = packet.getFacingIndex();
      int limit = 255;
      placement: {
         outOfWorld: {
            if (mode == 0) {
               // Index 255 selects a use in the air. Nothing happens when the hand is empty, and
               // no block packets are resent on this path.
               if (value == limit) {
                  if (heldStack == null) {
                     return;
                  }

                  this.player.interactionManager.useItem(this.player, world, heldStack);
                  if (mode == 0) {
                     break placement;
                  }
               }

               value = blockPos.getY();
               if (mode != 0) {
                  break outOfWorld;
               }

               limit = this.server.getBuildLimit() - 1;
            }

            heightCheck: {
               // A block on the top layer accepts only uses not facing UP, and a block at or above
               // the limit accepts none. Example with a build limit of 256: y 255 facing NORTH
               // continues, while y 255 facing UP gets the red build-limit message.
               if (value >= limit) {
                  if (facing != Direction3.UP) {
                     value = blockPos.getY();
                     if (mode != 0) {
                        break outOfWorld;
                     }

                     if (value < this.server.getBuildLimit()) {
                        break heightCheck;
                     }
                  }

                  ChatMessage2 chatMessage2 = new ChatMessage2(strings[45], new Object[]{this.server.getBuildLimit()});
                  chatMessage2.getStyle().setColor(ChatFormat.RED);
                  this.player.connection.sendPacket(new ActionPacket2(chatMessage2));
                  resend = 1;
                  if (mode == 0) {
                     break placement;
                  }
               }
            }

            // Placement is skipped while a forced position is pending.
            value = this.expectingMove ? 1 : 0;
         }

         if (mode == 0) {
            if (value != 0) {
               // Reach is the squared distance from the player to the block centre and must be
               // strictly below 64.0, that is under 8 blocks.
               double reach = this.player.getDistanceSq(blockPos.getX() + 0.5, blockPos.getY() + 0.5, blockPos.getZ() + 0.5);
               value = reach < 64.0 ? -1 : reach == 64.0 ? 0 : 1;
               if (mode == 0) {
                  if (value < 0) {
                     value = this.server.isBlockProtected(world, blockPos, this.player) ? 1 : 0;
                     if (mode == 0) {
                        if (value == 0) {
                           value = world.getWorldBorder().contains(blockPos) ? 1 : 0;
                           if (mode == 0) {
                              if (value != 0) {
                                 this.player.interactionManager.useItemOn(this.player, world, heldStack, blockPos, facing, packet.getHitX(), packet.getHitY(), packet.getHitZ());
                              }

                              value = 1;
                           }
                        } else {
                           value = 1;
                        }
                     }
                  } else {
                     value = 1;
                  }
               }
            } else {
               value = 1;
            }
         }

         // Every path through this branch ends with value 1, so the clicked block and its
         // neighbour on the clicked face are always resent after such a use.
         resend = value;
      }

      if (resend != 0) {
         this.player.connection.sendPacket(new BlockChangePacket(world, blockPos));
         this.player.connection.sendPacket(new BlockChangePacket(world, blockPos.offset(facing)));
      }

      ItemStack currentStack = this.player.inventory.getCurrentItem();
      ItemStack checked = currentStack;
      if (mode == 0) {
         if (checked != null) {
            checked = currentStack;
            if (mode == 0) {
               // A stack used down to zero items is replaced by null in the hotbar slot.
               if (checked.stackSize == 0) {
                  this.player.inventory.mainInventory[this.player.inventory.currentItem] = null;
                  currentStack = null;
               }

               checked = currentStack;
            }
         } else {
            checked = currentStack;
         }
      }

      useCheck: {
         if (mode == 0) {
            if (checked == null) {
               break useCheck;
            }

            checked = currentStack;
         }

         // Items with a use duration are left alone. The sync below runs only for an empty hand or
         // an item whose duration is 0.
         if (checked.getUseDuration() != 0) {
            return;
         }
      }

      // updatingInventory stays true while the slot is replaced with a copy and the open container
      // pushes its changes; it is reset right after.
      this.player.updatingInventory = true;
      this.player.inventory.mainInventory[this.player.inventory.currentItem] = ItemStack.copy(this.player.inventory.mainInventory[this.player.inventory.currentItem]);
      Slot2 slot2 = this.player.openContainer.getSlotFromInventory(this.player.inventory, this.player.inventory.currentItem);
      this.player.openContainer.detectAndSendChanges();
      this.player.updatingInventory = false;
      PacketSender handler = this;
      if (mode == 0) {
         // When the server's item now equals the stack the client reported, the client is already
         // right and no slot packet is needed.
         if (ItemStack.areEqual(handler.player.inventory.getCurrentItem(), packet.getStack())) {
            return;
         }

         handler = this;
      }

      // The correction names the open container's window and the container slot that maps to the
      // selected hotbar index.
      handler.sendPacket(new EntityState(this.player.openContainer.windowId, slot2.slotNumber, this.player.inventory.getCurrentItem()));
   }

   /**
    * Lets a spectator jump to an entity, using the first world in server.worlds that returns a
    * non-null entity for the packet. The player stops spectating anything else and dismounts.
    * Within the same world this is a plain teleport. Across worlds the player is moved into the
    * target's dimension step by step: the client is told of the new dimension first, and time,
    * weather and inventory are resent last.
    */
   @Override
   public void handle(OwnerUuidData packet) {
      int mode = Config.mode;
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      if (this.player.isSpectator()) {
         Entity target = null;
         // Null entries in the world array are skipped.
         for (World2 candidate : this.server.worlds) {
            if (mode == 0) {
               if (candidate == null) {
                  continue;
               }

               target = packet.getEntity(candidate);
            }

            if (target != null) {
               break;
            }
         }

         Entity found = target;
         Entity6 current;
         if (mode == 0) {
            if (found == null) {
               return;
            }

            this.player.setSpectating(this.player);
            current = this.player;
            if (mode != 0) {
               current.teleport(target.posX, target.posY, target.posZ);
               return;
            }

            current.mountEntity(null);
            found = target;
         }

         if (found.world != this.player.world) {
            World2 oldWorld = this.player.getServerWorld();
            World2 newWorld = (World2) target.world;
            // The dimension is updated before the SlotUpdatePacket is built, so the packet carries
            // the target's dimension. The entity is removed from the old world before its position
            // changes.
            this.player.dimension = target.dimension;
            this.sendPacket(new SlotUpdatePacket(this.player.dimension, oldWorld.getDifficulty(), oldWorld.getWorldInfo().getBiomeType(), this.player.interactionManager.getGameType()));
            oldWorld.removeEntityQuietly(this.player);
            this.player.dead = false;
            this.player.setLocationAndAngles(target.posX, target.posY, target.posZ, target.rotationYaw, target.rotationPitch);
            Entity6 moved = this.player;
            if (mode == 0) {
               // Only a living player is moved over: it is updated in the old world, spawned in
               // the new one and updated there.
               if (moved.isEntityAlive()) {
                  oldWorld.updateEntityForced(this.player, false);
                  newWorld.spawnEntity(this.player);
                  newWorld.updateEntityForced(this.player, false);
               }

               this.player.setWorld(newWorld);
               this.server.getPlayerList().preparePlayer(this.player, oldWorld);
               this.player.teleport(target.posX, target.posY, target.posZ);
               moved = this.player;
            }

            moved.interactionManager.setWorld(newWorld);
            this.server.getPlayerList().updateTimeAndWeather(this.player, newWorld);
            this.server.getPlayerList().syncInventory(this.player);
            return;
         }

         current = this.player;
         current.teleport(target.posX, target.posY, target.posZ);
      }
   }

   /**
    * Packets of this type are accepted and ignored.
    */
   @Override
   public void handle(NameEntry chatMessage1) {
   }

   /**
    * Runs when the connection ends with the given reason. It logs the reason, broadcasts a yellow
    * leave message, dismounts and wakes the player, and removes them from the player list.
    */
   @Override
   public void visit(Component reason) {
      int mode = Config.mode;
      LOGGER.info(new StringBuilder(String.valueOf(this.player.getName())).append(strings[42]).append(reason).toString());
      this.server.markStatusDirty();
      ChatMessage2 theChatMessage = new ChatMessage2(strings[44], new Object[]{this.player.getDisplayName()});
      theChatMessage.getStyle().setColor(ChatFormat.YELLOW);
      this.server.getPlayerList().broadcastMessage(theChatMessage);
      this.player.dismountAndWake();
      this.server.getPlayerList().playerLoggedOut(this.player);
      boolean owner = this.server.isSinglePlayer();
      PacketSender handler;
      if (mode == 0) {
         if (!owner) {
            return;
         }

         handler = this;
         if (mode != 0) {
            handler.server.initiateShutdown();
            return;
         }

         // The server is shut down only when it is single-player and this player's name equals the
         // server owner's.
         owner = handler.player.getName().equals(this.server.getServerOwner());
      }

      if (!owner) {
         return;
      }

      LOGGER.info(strings[43]);
      handler = this;
      handler.server.initiateShutdown();
   }

   /**
    * All outgoing packets pass through here. ActionPacket2 messages are filtered by the player's
    * chat visibility: HIDDEN drops them all, SYSTEM drops those whose isChat() is false, and every
    * other packet is sent as is. Any failure while sending becomes a crash report that names the
    * packet through ClassNameTask and is thrown as a ReportedException.
    */
   public void sendPacket(Packet packet) {
      int mode = Config.mode;
      Packet checked = packet;
      filter: {
         if (mode == 0) {
            if (!(checked instanceof ActionPacket2)) {
               break filter;
            }

            checked = packet;
         }

         ActionPacket2 chatPacket = (ActionPacket2) checked;
         MessageKind visibility = this.player.getChatVisibility();
         MessageKind current = visibility;
         MessageKind blocked = MessageKind.HIDDEN;
         if (mode == 0) {
            if (current == blocked) {
               return;
            }

            current = visibility;
            blocked = MessageKind.SYSTEM;
         }

         if (current == blocked && !chatPacket.isChat()) {
            return;
         }
      }

      try {
         this.connection.sendPacket(packet);
      } catch (Throwable throwable1) {
         CrashReport crashReport = CrashReport.create(throwable1, strings[10]);
         crashReport.addCategory(strings[9]).addDetail(strings[8], new ClassNameTask(this, packet));
         throw new ReportedException(crashReport);
      }
   }

   /**
    * Changes the selected hotbar slot. A slot outside 0 to getHotbarSize() - 1 only logs a warning
    * and leaves the selection unchanged.
    */
   @Override
   public void handle(ShortValuePacket packet) {
      int mode = Config.mode;
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      int slot = packet.getSlot();
      valid: {
         if (mode == 0) {
            if (slot < 0) {
               break valid;
            }

            slot = packet.getSlot();
         }

         if (slot < PlayerInventory.getHotbarSize()) {
            this.player.inventory.currentItem = packet.getSlot();
            this.player.markActive();
            if (mode == 0) {
               return;
            }
         }
      }

      LOGGER.warn(new StringBuilder(String.valueOf(this.player.getName())).append(strings[1]).toString());
   }

   /**
    * Handles a chat line, and players with chat set to HIDDEN get a red notice instead. Any
    * character that CharacterUtils.isAllowedCharacter rejects disconnects the sender before
    * anything is sent. Messages that pass the startsWith test go to executeCommand, and the rest
    * are broadcast with the sender's display name. Each message then adds 20 to lagTicks.
    */
   @Override
   public void handle(ChatMessagePacket packet) {
      int mode = Config.mode;
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      Entity6 current = this.player;
      if (mode == 0) {
         if (current.getChatVisibility() == MessageKind.HIDDEN) {
            ChatMessage2 chatMessage2 = new ChatMessage2(strings[2], new Object[0]);
            chatMessage2.getStyle().setColor(ChatFormat.RED);
            this.sendPacket(new ActionPacket2(chatMessage2));
            if (mode == 0) {
               return;
            }
         }

         current = this.player;
      }

      current.markActive();
      // normalizeSpace trims both ends and collapses runs of whitespace into one space, so the
      // character check and the command test both see the normalised text.
      String string = StringUtils.normalizeSpace(packet.getMessage());
      int index = 0;
      int checking;
      if (mode != 0) {
         checking = 0;
      } else {
         checking = 1;
      }

      // The loop alternates between two tests. checking is 1 when the index must be compared with
      // the length and 0 when the character at that index must be checked.
      while (true) {
         boolean result;
         if (checking != 0) {
            if (index < string.length()) {
               checking = 0;
               continue;
            }

            result = string.startsWith("");
            if (mode == 0) {
               dispatch: {
                  if (result) {
                     this.executeCommand(string);
                     if (mode == 0) {
                        break dispatch;
                     }
                  }

                  ChatMessage2 chatComponentTranslation = new ChatMessage2(strings[5], new Object[]{this.player.getDisplayName(), string});
                  this.server.getPlayerList().sendChatMessage(chatComponentTranslation, false);
               }

               // Example: at lagTicks 190 the next message gives 210, which is above 200. The
               // sender is then disconnected unless the player list lets their profile send
               // commands. tick() takes one off per tick.
               this.lagTicks += 20;
               int spam = this.lagTicks;
               PacketSender handler;
               spamCheck: {
                  if (mode == 0) {
                     if (spam <= 200) {
                        // An unlabelled break here leaves the whole loop and so ends the method.
                        break;
                     }

                     handler = this;
                     if (mode != 0) {
                        break spamCheck;
                     }

                     spam = handler.server.getPlayerList().canSendCommands(this.player.getGameProfile()) ? 1 : 0;
                  }

                  if (spam != 0) {
                     break;
                  }

                  handler = this;
               }

               handler.disconnect(strings[4]);
               break;
            }
         } else {
            result = CharacterUtils.isAllowedCharacter(string.charAt(index));
         }

         if (!result) {
            this.disconnect(strings[3]);
            return;
         }

         index++;
         checking = 1;
      }
   }

   /**
    * Runs the text as a command through the server's command manager, with the player as sender.
    */
   private void executeCommand(String string1) {
      this.server.getCommandManager().executeCommand(this.player, string1);
   }

   /**
    * Only marks the player active and swings the held item.
    */
   @Override
   public void handle(ClientStatusPacket packet) {
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      this.player.markActive();
      this.player.swingItem();
   }

   /**
    * Handles entity actions mapped through SwitchMaps.entityAction. Case 1 starts sneaking, 2
    * stops it, 3 and 4 start and stop sprinting, and 5 wakes the player. Case 6 sets the jump
    * power of a Sentry the player rides, 7 opens that Sentry's inventory, and any other value
    * throws. Each case breaks out of the labelled block named for it, and the statement right
    * after that block performs the action and returns.
    */
   @Override
   public void handle(ActionPacket packet) {
      int mode = Config.mode;
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      this.player.markActive();
      unknownAction: {
         openInventory: {
            horseJump: {
               stopSleeping: {
                  stopSprinting: {
                     startSprinting: {
                        stopSneaking: {
                           if (mode == 0) {
                              switch (SwitchMaps.entityAction[packet.getAction().ordinal()]) {
                                 case 1:
                                    this.player.setSneaking(true);
                                    break;
                                 case 2:
                                    break stopSneaking;
                                 case 3:
                                    break startSprinting;
                                 case 4:
                                    break stopSprinting;
                                 case 5:
                                    break stopSleeping;
                                 case 6:
                                    break horseJump;
                                 case 7:
                                    break openInventory;
                                 default:
                                    break unknownAction;
                              }
                           }

                           if (mode == 0) {
                              return;
                           }
                        }

                        this.player.setSneaking(false);
                        if (mode == 0) {
                           return;
                        }
                     }

                     this.player.setSprinting(true);
                     if (mode == 0) {
                        return;
                     }
                  }

                  this.player.setSprinting(false);
                  if (mode == 0) {
                     return;
                  }
               }

               this.player.wakeUp(false, true, true);
               // Waking also clears expectingMove, so movement packets are ignored until the
               // client confirms a point near lastX, lastY and lastZ.
               this.expectingMove = false;
               if (mode == 0) {
                  return;
               }
            }

            Entity vehicle = this.player.ridingEntity;
            if (mode == 0) {
               // Both vehicle actions do nothing unless the player rides a Sentry.
               if (!(vehicle instanceof Sentry)) {
                  return;
               }

               vehicle = this.player.ridingEntity;
            }

            ((Sentry) vehicle).setJumpPower(packet.getAuxData());
            if (mode == 0) {
               return;
            }
         }

         Entity vehicle = this.player.ridingEntity;
         if (mode == 0) {
            if (!(vehicle instanceof Sentry)) {
               return;
            }

            vehicle = this.player.ridingEntity;
         }

         ((Sentry) vehicle).openInventory(this.player);
         if (mode == 0) {
            return;
         }
      }

      throw new IllegalArgumentException(strings[0]);
   }

   /**
    * Handles interaction with another entity. The target must be strictly within squared distance
    * 36.0, or 9.0 when the player cannot see it. Example: an entity 4 blocks away behind a wall
    * gives 16, beyond 9.0, so the packet is ignored. Attacking an ItemEntity3, an ExperienceOrb, a
    * BlockEntity3 or the player itself disconnects the player and logs a warning.
    */
   @Override
   public void handle(PositionPacket3 packet) {
      int mode = Config.mode;
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      Entity entity = packet.getEntity(this.server.getWorld(this.player.dimension));
      Entity6 current = this.player;
      if (mode == 0) {
         current.markActive();
         if (entity == null) {
            return;
         }

         current = this.player;
      }

      int visible = current.canSee(entity) ? 1 : 0;
      double maxDistance = 36.0;
      int inRange = visible;
      if (mode == 0) {
         if (inRange == 0) {
            maxDistance = 9.0;
         }

         double distance = this.player.getDistanceSqTo(entity);
         inRange = distance < maxDistance ? -1 : distance == maxDistance ? 0 : 1;
      }

      if (inRange < 0) {
         InteractAction action = packet.getAction();
         InteractAction expected = InteractAction.INTERACT;
         if (mode == 0) {
            if (action == expected) {
               this.player.interactWith(entity);
               if (mode == 0) {
                  return;
               }
            }

            action = packet.getAction();
            expected = InteractAction.INTERACT_AT;
         }

         if (mode == 0) {
            if (action == expected) {
               entity.interactAt(this.player, packet.getHitVec());
               if (mode == 0) {
                  return;
               }
            }

            action = packet.getAction();
            expected = InteractAction.ATTACK;
         }

         if (action == expected) {
            boolean forbidden = entity instanceof ItemEntity3;
            invalid: {
               if (mode == 0) {
                  if (forbidden) {
                     break invalid;
                  }

                  forbidden = entity instanceof ExperienceOrb;
               }

               Entity attacked;
               targetCheck: {
                  if (mode == 0) {
                     if (forbidden) {
                        break invalid;
                     }

                     attacked = entity;
                     if (mode != 0) {
                        break targetCheck;
                     }

                     forbidden = attacked instanceof BlockEntity3;
                  }

                  if (forbidden) {
                     break invalid;
                  }

                  attacked = entity;
               }

               if (attacked != this.player) {
                  this.player.attack(entity);
                  return;
               }
            }

            this.disconnect(strings[40]);
            this.server.logWarning(new StringBuilder(strings[19]).append(this.player.getName()).append(strings[41]).toString());
         }
      }
   }

   /**
    * Handles client status requests mapped through SwitchMaps.clientStatus. Case 1 asks to
    * respawn, case 2 sends the player's statistics, case 3 records Effects.openInventory, and
    * anything else is ignored.
    */
   @Override
   public void handle(ClientStatusRequest packet) {
      int mode = Config.mode;
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      this.player.markActive();
      ClientStatusAction status = packet.getStatus();
      int action = SwitchMaps.clientStatus[status.ordinal()];
      statsRequest: {
         if (mode == 0) {
            switch (action) {
               case 1:
                  action = this.player.conqueredEnd ? 1 : 0;
                  break;
               case 2:
                  break statsRequest;
               case 3:
                  this.player.addStat(Effects.openInventory);
                  return;
               default:
                  return;
            }
         }

         if (mode == 0) {
            // A player with conqueredEnd set is respawned through the player list with the last
            // argument true, and the returned entity replaces player.
            if (action != 0) {
               this.player = this.server.getPlayerList().respawnPlayer(this.player, 0, true);
               if (mode == 0) {
                  return;
               }
            }

            action = this.player.getServerWorld().getWorldInfo().isHardcore() ? 1 : 0;
         }

         PacketSender handler;
         respawn: {
            if (mode == 0) {
               // On a hardcore world a respawn request ends play. The single-player owner is
               // disconnected and the world deleted, while anyone else is banned and then
               // disconnected.
               if (action != 0) {
                  boolean owner = this.server.isSinglePlayer();
                  ban: {
                     Entity6 current;
                     ownerCheck: {
                        if (mode == 0) {
                           if (!owner) {
                              break ban;
                           }

                           current = this.player;
                           if (mode != 0) {
                              break ownerCheck;
                           }

                           owner = current.getName().equals(this.server.getServerOwner());
                        }

                        if (!owner) {
                           break ban;
                        }

                        current = this.player;
                     }

                     current.connection.disconnect(strings[46]);
                     this.server.deleteWorldAndStop();
                     if (mode == 0) {
                        return;
                     }
                  }

                  BanEntry banEntry = new BanEntry(this.player.getGameProfile(), null, strings[47], null, strings[48]);
                  this.server.getPlayerList().getBannedPlayers().addEntry(banEntry);
                  this.player.connection.disconnect(strings[46]);
                  if (mode == 0) {
                     return;
                  }
               }

               handler = this;
               if (mode != 0) {
                  break respawn;
               }

               float health = handler.player.getHealth();
               // Otherwise a respawn is honoured only when health is 0 or below; a request from a
               // living player is ignored.
               action = health > 0.0F ? 1 : health == 0.0F ? 0 : -1;
            }

            if (action > 0) {
               return;
            }

            handler = this;
         }

         handler.player = this.server.getPlayerList().respawnPlayer(this.player, 0, false);
         if (mode == 0) {
            return;
         }
      }

      this.player.getStats().sendStats(this.player);
      if (mode == 0) {
         return;
      }

      this.player.addStat(Effects.openInventory);
   }

   /**
    * Closes the player's open container.
    */
   @Override
   public void handle(CloseWindowPacket packet) {
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      this.player.closeContainer();
   }

   /**
    * Applies a click in the open container. The packet's window id must match and canCraft must be
    * true, and spectators only get the container contents resent. When slotClick's result equals
    * the item the client predicted, the transaction is confirmed and changes are pushed. Otherwise
    * the action number is stored in entityMap, a rejection is sent, setCanCraft(false) blocks
    * further clicks until handle(DataPacket) sees the echo, and the full contents are resent.
    */
   @Override
   public void handle(ClickWindowPacket packet) {
      int mode = Config.mode;
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      this.player.markActive();
      int value = this.player.openContainer.windowId;
      if (mode == 0) {
         if (value != packet.getWindowId()) {
            return;
         }

         value = this.player.openContainer.canCraft((Player2) this.player) ? 1 : 0;
      }

      Entity6 current;
      spectatorCheck: {
         if (mode == 0) {
            if (value == 0) {
               return;
            }

            current = this.player;
            if (mode != 0) {
               break spectatorCheck;
            }

            value = current.isSpectator() ? 1 : 0;
         }

         if (value != 0) {
            ArrayList newList = Lists.newArrayList();
            int index = 0;
            int checking;
            if (mode != 0) {
               checking = 0;
            } else {
               checking = 1;
            }

            // The loop alternates between a bounds test and an add step, collecting the stack of
            // every slot in slot order and sending them all in one call.
            while (true) {
               if (checking != 0) {
                  if (index < this.player.openContainer.inventorySlots.size()) {
                     checking = 0;
                     continue;
                  }

                  this.player.sendContainerContents(this.player.openContainer, newList);
                  if (mode == 0) {
                     return;
                  }
               } else {
                  newList.add(((Slot2) this.player.openContainer.inventorySlots.get(index)).getStack());
               }

               index++;
               checking = 1;
            }
         }

         current = this.player;
      }

      ItemStack resultantItemStack = current.openContainer.slotClick(packet.getSlotId(), packet.getButton(), packet.getMode(), this.player);
      if (mode == 0) {
         if (ItemStack.areEqual(packet.getClickedItem(), resultantItemStack)) {
            this.player.connection.sendPacket(new TransactionPacket(packet.getWindowId(), packet.getActionNumber(), true));
            this.player.updatingInventory = true;
            this.player.openContainer.detectAndSendChanges();
            this.player.updateHeldItem();
            this.player.updatingInventory = false;
            if (mode == 0) {
               return;
            }
         }

         this.entityMap.put(this.player.openContainer.windowId, Short.valueOf(packet.getActionNumber()));
         this.player.connection.sendPacket(new TransactionPacket(packet.getWindowId(), packet.getActionNumber(), false));
         this.player.openContainer.setCanCraft(this.player, false);
      }

      ArrayList newList = Lists.newArrayList();
      int index = 0;
      int checking;
      if (mode != 0) {
         checking = 0;
      } else {
         checking = 1;
      }

      while (true) {
         if (checking != 0) {
            if (index >= this.player.openContainer.inventorySlots.size()) {
               this.player.sendContainerContents(this.player.openContainer, newList);
               break;
            }

            checking = 0;
         } else {
            newList.add(((Slot2) this.player.openContainer.inventorySlots.get(index)).getStack());
            index++;
            checking = 1;
         }
      }
   }

   /**
    * Presses a container button through enchantItem, only when the window id matches, canCraft is
    * true and the player is not a spectator. Changes are pushed to the client afterwards.
    */
   @Override
   public void handle(BytePairPacket packet) {
      int mode = Config.mode;
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      this.player.markActive();
      int value = this.player.openContainer.windowId;
      if (mode == 0) {
         if (value != packet.getWindowId()) {
            return;
         }

         value = this.player.openContainer.canCraft((Player2) this.player) ? 1 : 0;
      }

      if (mode == 0) {
         if (value == 0) {
            return;
         }

         value = this.player.isSpectator() ? 1 : 0;
      }

      if (mode == 0) {
         if (value != 0) {
            return;
         }

         this.player.openContainer.enchantItem(this.player, packet.getButton());
      }

      this.player.openContainer.detectAndSendChanges();
   }

   /**
    * Handles creative inventory edits. A slot from 1 up to 36 + getHotbarSize() - 1 receives the
    * stack, and null clears it. A negative slot drops the stack into the world instead. Either way
    * a non-null stack needs an item, a metadata of at least 0 and a size from 1 to 64, and players
    * not in creative are ignored.
    */
   @Override
   public void handle(CreativeSlotPacket packet) {
      int mode = Config.mode;
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      int value = this.player.interactionManager.isCreative() ? 1 : 0;
      if (mode == 0) {
         if (value == 0) {
            return;
         }

         value = packet.getSlot();
      }

      if (mode == 0) {
         value = value < 0 ? 1 : 0;
      }

      int dropping = value;
      ItemStack itemStack = packet.getStack();
      ItemStack checked = itemStack;
      int slotValue;
      tagCopy: {
         if (mode == 0) {
            if (checked == null) {
               slotValue = packet.getSlot();
               break tagCopy;
            }

            checked = itemStack;
         }

         // If the stack has the nested tag checked here and its three position entries point at a
         // tile entity, that tile entity's current data replaces the nested tag, with three
         // entries removed after writing.
         slotValue = checked.hasTag() ? 1 : 0;
         if (mode == 0) {
            if (slotValue != 0) {
               slotValue = itemStack.getTagCompound().hasType(strings[39], 10) ? 1 : 0;
               if (mode == 0) {
                  if (slotValue != 0) {
                     CompoundTag blockTag = itemStack.getTagCompound().getCompound(strings[39]);
                     slotValue = blockTag.hasKey("") ? 1 : 0;
                     if (mode == 0) {
                        if (slotValue != 0) {
                           slotValue = blockTag.hasKey("") ? 1 : 0;
                           if (mode == 0) {
                              if (slotValue != 0) {
                                 slotValue = blockTag.hasKey("") ? 1 : 0;
                                 if (mode == 0) {
                                    if (slotValue != 0) {
                                       BlockPos3 blockPos = new BlockPos3(blockTag.getInt(""), blockTag.getInt(""), blockTag.getInt(""));
                                       TileEntity tileEntity = this.player.world.getTileEntity(blockPos);
                                       if (tileEntity != null) {
                                          CompoundTag copy = new CompoundTag();
                                          tileEntity.writeTo(copy);
                                          copy.remove("");
                                          copy.remove("");
                                          copy.remove("");
                                          itemStack.setTagCompound(strings[39], copy);
                                       }
                                    }

                                    slotValue = packet.getSlot();
                                 }
                              } else {
                                 slotValue = packet.getSlot();
                              }
                           }
                        } else {
                           slotValue = packet.getSlot();
                        }
                     }
                  } else {
                     slotValue = packet.getSlot();
                  }
               }
            } else {
               slotValue = packet.getSlot();
            }
         }
      }

      int limit = 1;
      slotCheck: {
         if (mode == 0) {
            if (slotValue < limit) {
               slotValue = 0;
               break slotCheck;
            }

            slotValue = packet.getSlot();
            if (mode != 0) {
               break slotCheck;
            }

            // Example: if getHotbarSize() returns 9, the accepted slots run from 1 to 44, and
            // slots 0 and 45 are both rejected.
            limit = 36 + PlayerInventory.getHotbarSize();
         }

         if (slotValue < limit) {
            slotValue = 1;
         } else {
            slotValue = 0;
         }
      }

      int validSlot = slotValue;
      ItemStack itemCheck = itemStack;
      int itemValue;
      itemBlock: {
         if (mode == 0) {
            if (itemCheck == null) {
               itemValue = 1;
               break itemBlock;
            }

            itemCheck = itemStack;
         }

         if (itemCheck.getItem() == null) {
            itemValue = 0;
         } else {
            itemValue = 1;
         }
      }

      int validItem = itemValue;
      ItemStack sizeCheck = itemStack;
      int sizeValue;
      sizeBlock: {
         if (mode == 0) {
            if (sizeCheck == null) {
               sizeValue = 1;
               break sizeBlock;
            }

            sizeCheck = itemStack;
         }

         // Example: metadata 0 with 65 items fails the size test, and so does any stack of 0
         // items.
         sizeValue = sizeCheck.getMetadata();
         if (mode == 0) {
            if (sizeValue >= 0) {
               sizeValue = itemStack.stackSize;
               if (mode == 0) {
                  if (sizeValue <= 64) {
                     sizeValue = itemStack.stackSize;
                     if (mode == 0) {
                        if (sizeValue > 0) {
                           sizeValue = 1;
                        } else {
                           sizeValue = 0;
                        }
                     }
                  } else {
                     sizeValue = 0;
                  }
               }
            } else {
               sizeValue = 0;
            }
         }
      }

      int validSize = sizeValue;
      int result = validSlot;
      if (mode == 0) {
         if (result != 0) {
            result = validItem;
            if (mode == 0) {
               if (result != 0) {
                  result = validSize;
                  if (mode == 0) {
                     if (result != 0) {
                        if (itemStack == null) {
                           this.player.inventoryContainer.putStackInSlot(packet.getSlot(), (ItemStack) null);
                           if (mode != 0) {
                              this.player.inventoryContainer.putStackInSlot(packet.getSlot(), itemStack);
                           }
                        } else {
                           this.player.inventoryContainer.putStackInSlot(packet.getSlot(), itemStack);
                        }

                        // After a successful slot edit, the player's inventoryContainer is marked
                        // with setCanCraft(true).
                        this.player.inventoryContainer.setCanCraft(this.player, true);
                        if (mode == 0) {
                           return;
                        }
                     }

                     result = dropping;
                  }
               } else {
                  result = dropping;
               }
            }
         } else {
            result = dropping;
         }
      }

      if (mode == 0) {
         if (result == 0) {
            return;
         }

         result = validItem;
      }

      if (mode == 0) {
         if (result == 0) {
            return;
         }

         result = validSize;
      }

      PacketSender handler;
      dropBlock: {
         if (mode == 0) {
            if (result == 0) {
               return;
            }

            handler = this;
            if (mode != 0) {
               break dropBlock;
            }

            result = handler.chatTicks;
         }

         // Drops are throttled through chatTicks. Starting from zero, ten drops in a burst raise
         // it to 200, and the eleventh is refused until tick() brings it back down.
         if (result >= 200) {
            return;
         }

         this.chatTicks += 20;
         handler = this;
      }

      ItemEntity3 entityitem1 = handler.player.dropItem(itemStack, true);
      ItemEntity3 dropped = entityitem1;
      if (mode == 0) {
         if (dropped == null) {
            return;
         }

         dropped = entityitem1;
      }

      // setCreativeDespawn is applied to the entity that dropItem returns, when there is one.
      dropped.setCreativeDespawn();
   }

   /**
    * Handles the client's answer to a rejected click. It takes effect only when the echoed uid
    * equals the action number stored for the open window, the window ids agree, canCraft is still
    * false and the player is not a spectator. setCanCraft(true) then lets clicks through again.
    */
   @Override
   public void handle(DataPacket packet) {
      int mode = Config.mode;
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      Short oshort = (Short) this.entityMap.get(this.player.openContainer.windowId);
      if (oshort != null) {
         int value = packet.getUid();
         int other = oshort.shortValue();
         windowCheck: {
            if (mode == 0) {
               if (value != other) {
                  return;
               }

               value = this.player.openContainer.windowId;
               if (mode != 0) {
                  break windowCheck;
               }

               other = packet.getWindowId();
            }

            if (value != other) {
               return;
            }

            value = this.player.openContainer.canCraft((Player2) this.player) ? 1 : 0;
         }

         Entity6 current;
         spectatorCheck: {
            if (mode == 0) {
               if (value != 0) {
                  return;
               }

               current = this.player;
               if (mode != 0) {
                  break spectatorCheck;
               }

               value = current.isSpectator() ? 1 : 0;
            }

            if (value != 0) {
               return;
            }

            current = this.player;
         }

         current.openContainer.setCanCraft(this.player, true);
      }
   }

   /**
    * Accepts new sign text only for a loaded block that holds an editable SignTileEntity whose
    * editor is this player; anything else is logged as a warning. The lines are copied with their
    * formatting stripped, the sign is marked dirty and markBlockForUpdate is called for its block.
    */
   @Override
   public void handle(SignUpdatePacket packet) {
      int mode = Config.mode;
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      this.player.markActive();
      World2 worldServer1 = this.server.getWorld(this.player.dimension);
      BlockPos3 blockPos1 = packet.getPosition();
      World2 checkedWorld = worldServer1;
      BlockPos3 checkedPos = blockPos1;
      if (mode == 0) {
         if (!checkedWorld.isBlockLoaded(checkedPos)) {
            return;
         }

         checkedWorld = worldServer1;
         checkedPos = blockPos1;
      }

      TileEntity tileentity = checkedWorld.getTileEntity(checkedPos);
      TileEntity checkedTile = tileentity;
      if (mode == 0) {
         if (!(checkedTile instanceof SignTileEntity)) {
            return;
         }

         checkedTile = tileentity;
      }

      SignTileEntity tileentitysign = (SignTileEntity) checkedTile;
      if (mode == 0) {
         if (tileentitysign.isEditable()) {
            SignTileEntity editing = tileentitysign;
            if (mode != 0) {
               editing.markDirty();
               worldServer1.markBlockForUpdate(blockPos1);
               return;
            }

            if (editing.getEditor() == this.player) {
               Component[] lines = packet.getLines();
               // The packet must carry at least four lines, and exactly four are read.
               for (int i = 0; i < 4; ++i) {
                  tileentitysign.lines[i] = new ChatComponentText(ChatFormat.stripFormatting(lines[i].getUnformattedText()));
               }
               editing = tileentitysign;
               editing.markDirty();
               worldServer1.markBlockForUpdate(blockPos1);
               return;
            }
         }

         this.server.logWarning(new StringBuilder(strings[19]).append(this.player.getName()).append(strings[20]).toString());
      }
   }

   /**
    * Handles a keep-alive reply, counting only the id that was sent last. The latency in
    * milliseconds is blended into ping at three parts old to one part new. Example: ping 100 and
    * latency 200 give (300 + 200) / 4 = 125.
    */
   @Override
   public void handle(IntHolder keepAlivePacket1) {
      int id = keepAlivePacket1.getId();
      if (Config.mode == 0) {
         if (id != this.keepAliveId) {
            return;
         }

         // Latency is the now() difference since the keep-alive was sent, cast to int.
         id = (int) (this.now() - this.keepAliveSent);
      }

      int latency = id;
      this.player.ping = (this.player.ping * 3 + latency) / 4;
   }

   /**
    * Milliseconds from System.nanoTime, which only moves forward and is not tied to wall-clock
    * time.
    */
   private long now() {
      return System.nanoTime() / 1000000L;
   }

   /**
    * The client may stop flying at any time, but may set isFlying to true only when the player's
    * capabilities allow flying.
    */
   @Override
   public void handle(AbilitiesPacket packet) {
      int mode = Config.mode;
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      Capabilities playerAbilities = this.player.capabilities;
      boolean flying = packet.isFlying();
      if (mode == 0) {
         if (!flying) {
            flying = false;
            playerAbilities.isFlying = flying;
            return;
         }

         flying = this.player.capabilities.allowFlying;
      }

      if (mode == 0) {
         if (flying) {
            flying = true;
         } else {
            flying = false;
         }
      }

      playerAbilities.isFlying = flying;
   }

   /**
    * Collects the server's completions for the typed text and target block into a String array and
    * sends them back in one StringArrayMessage; each element is cast to String.
    */
   @Override
   public void handle(CPacketTabComplete packet) {
      int mode = Config.mode;
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      ArrayList newList = Lists.newArrayList();
      Iterator iterator = this.server.getTabCompletions(this.player, packet.getMessage(), packet.getTargetBlock()).iterator();
      int checking;
      if (mode != 0) {
         checking = 0;
      } else {
         checking = 1;
      }

      while (true) {
         Object element;
         if (checking != 0) {
            if (iterator.hasNext()) {
               checking = 0;
               continue;
            }

            element = this.player.connection;
            if (mode == 0) {
               ((PacketSender) element).sendPacket(new StringArrayMessage((String[]) newList.toArray(new String[newList.size()])));
               return;
            }
         } else {
            element = iterator.next();
         }

         newList.add((String) element);
         checking = 1;
      }
   }

   /**
    * Hands the packet to the player's applyStatus.
    */
   @Override
   public void handle(StatusMessage packet) {
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      this.player.applyStatus(packet);
   }

   /**
    * Dispatches custom channel payloads by comparing the channel name with six table entries in
    * turn, and at most one branch runs. The first two update a held writableBook or turn it into a
    * writtenBook, and the third sets a merchant selection. The fourth edits command logic, the
    * fifth applies two values to a SelectionContainer, and the last renames in a RepairContainer.
    */
   @Override
   public void handle(ChatMessage3 packet) {
      int mode = Config.mode;
      PacketHelper.checkThread(packet, this, this.player.getServerWorld());
      boolean matches = strings[30].equals(packet.getChannel());
      if (mode == 0) {
         if (matches) {
            // The payload is wrapped in its own PacketBuffer. This branch releases it on every
            // exit: normal end, null stack, empty hand, failed check, exception, or any Throwable,
            // which is rethrown after release.
            PacketBuffer buffer = new PacketBuffer(Unpooled.wrappedBuffer(packet.getData()));
            failed: {
               noStack: {
                  noHeld: {
                     done: {
                        try {
                           try {
                              ItemStack edited = buffer.readItemStack();
                              ItemStack checked = edited;
                              if (mode == 0) {
                                 if (checked == null) {
                                    break noStack;
                                 }

                                 checked = edited;
                              }

                              if (mode == 0) {
                                 // A stack that fails TaggedItem.checkTag raises an IOException,
                                 // which is caught below and only logged.
                                 if (!TaggedItem.checkTag(checked.getTag())) {
                                    throw new IOException(strings[33]);
                                 }

                                 checked = this.player.inventory.getCurrentItem();
                              }

                              ItemStack held = checked;
                              if (mode != 0) {
                                 return;
                              }

                              if (held == null) {
                                 break noHeld;
                              }

                              Item4 item = edited.getItem();
                              Item4 expected = Items.writableBook;
                              ItemStack target;
                              if (mode == 0) {
                                 if (item != expected) {
                                    break done;
                                 }

                                 target = edited;
                                 if (mode != 0) {
                                    target.setTagCompound(strings[27], edited.getTagCompound().getList(strings[27], 8));
                                    break done;
                                 }

                                 item = target.getItem();
                                 expected = held.getItem();
                              }

                              // Only a held item of the same kind as the edited writableBook takes
                              // its list entry; the rest of the held stack is left as it was.
                              if (item == expected) {
                                 target = held;
                                 target.setTagCompound(strings[27], edited.getTagCompound().getList(strings[27], 8));
                              }
                           } catch (Exception exception) {
                              LOGGER.error(strings[23], exception);
                              break failed;
                           }
                        } catch (Throwable throwable) {
                           buffer.release();
                           throw throwable;
                        }
                     }

                     buffer.release();
                     return;
                  }

                  buffer.release();
                  return;
               }

               buffer.release();
               return;
            }

            buffer.release();
            return;
         }

         matches = strings[22].equals(packet.getChannel());
      }

      if (mode == 0) {
         if (matches) {
            PacketBuffer buffer = new PacketBuffer(Unpooled.wrappedBuffer(packet.getData()));
            failed: {
               noStack: {
                  noHeld: {
                     done: {
                        try {
                           try {
                              ItemStack signed = buffer.readItemStack();
                              if (mode != 0) {
                                 return;
                              }

                              if (signed == null) {
                                 break noStack;
                              }

                              ItemStack checked = signed;
                              if (mode == 0) {
                                 // Same check as the branch above, but through
                                 // CustomItemBase.isCustom.
                                 if (!CustomItemBase.isCustom(checked.getTag())) {
                                    throw new IOException(strings[33]);
                                 }

                                 checked = this.player.inventory.getCurrentItem();
                              }

                              ItemStack held = checked;
                              ItemStack source = held;
                              if (mode == 0) {
                                 if (source == null) {
                                    break noHeld;
                                 }

                                 source = signed;
                              }

                              Item4 item = source.getItem();
                              Item4 expected = Items.writtenBook;
                              ItemStack target;
                              if (mode == 0) {
                                 if (item != expected) {
                                    break done;
                                 }

                                 target = held;
                                 if (mode != 0) {
                                    target.setItem(Items.writtenBook);
                                    break done;
                                 }

                                 item = target.getItem();
                                 expected = Items.writableBook;
                              }

                              // Signing needs a writtenBook in the packet and a writableBook in
                              // hand. The held stack gets the player's name, the packet's string
                              // entry and list entry, and then becomes a writtenBook.
                              if (item == expected) {
                                 held.setTagCompound(strings[29], new PacketBlockChange(this.player.getName()));
                                 held.setTagCompound(strings[34], new PacketBlockChange(signed.getTagCompound().getString(strings[34])));
                                 held.setTagCompound(strings[27], signed.getTagCompound().getList(strings[27], 8));
                                 target = held;
                                 target.setItem(Items.writtenBook);
                              }
                           } catch (Exception exception) {
                              LOGGER.error(strings[36], exception);
                              break failed;
                           }
                        } catch (Throwable throwable) {
                           buffer.release();
                           throw throwable;
                        }
                     }

                     buffer.release();
                     return;
                  }

                  buffer.release();
                  return;
               }

               buffer.release();
               return;
            }

            buffer.release();
            return;
         }

         matches = strings[32].equals(packet.getChannel());
      }

      if (mode == 0) {
         if (matches) {
            try {
               // The selection is read as an int and applied only while a MerchantContainer is
               // open. A payload too short for an int throws, and the exception is caught and
               // logged.
               int selection = packet.getData().readInt();
               Container container = this.player.openContainer;
               Container checked = container;
               if (mode == 0) {
                  if (!(checked instanceof MerchantContainer)) {
                     return;
                  }

                  checked = container;
               }

               ((MerchantContainer) checked).setSelection(selection);
               return;
            } catch (Exception exception) {
               LOGGER.error(strings[35], exception);
               if (mode == 0) {
                  return;
               }
            }
         }

         matches = strings[38].equals(packet.getChannel());
      }

      if (mode == 0) {
         if (matches) {
            // Editing command logic needs command blocks enabled on the server, permission level 2
            // and creative mode. A disabled server gets one message, and a missing permission or
            // mode gets another.
            boolean allowed = this.server.isCommandBlockEnabled();
            Entity6 current;
            denied: {
               if (mode == 0) {
                  if (!allowed) {
                     this.player.sendMessage(new ChatMessage2(strings[26], new Object[0]));
                     if (mode == 0) {
                        return;
                     }
                  }

                  current = this.player;
                  if (mode != 0) {
                     break denied;
                  }

                  allowed = current.hasPermission(2, "");
               }

               if (allowed) {
                  current = this.player;
                  if (mode == 0) {
                     if (current.capabilities.isCreativeMode) {
                        PacketBuffer buffer = packet.getData();
                        failed: {
                           handled: {
                              try {
                                 try {
                                    // Type byte 0 addresses a CommandBlockEntity by three int
                                    // coordinates, and 1 addresses an ItemSlotEntity by entity id.
                                    // Any other byte, or a target of another type, leaves the
                                    // logic null, and nothing is changed.
                                    byte typeByte = buffer.readByte();
                                    CommandSource commandBlockLogic = null;
                                    byte kind = typeByte;
                                    lookup: {
                                       if (mode == 0) {
                                          if (kind == 0) {
                                             TileEntity tileEntity = this.player.world.getTileEntity(new BlockPos3(buffer.readInt(), buffer.readInt(), buffer.readInt()));
                                             TileEntity checked = tileEntity;
                                             if (mode == 0) {
                                                if (!(checked instanceof CommandBlockEntity)) {
                                                   break lookup;
                                                }

                                                checked = tileEntity;
                                             }

                                             commandBlockLogic = ((CommandBlockEntity) checked).getLogic();
                                             break lookup;
                                          }

                                          kind = typeByte;
                                       }

                                       if (kind == 1) {
                                          Entity entity = this.player.world.getEntityById(buffer.readInt());
                                          Entity checked = entity;
                                          if (mode == 0) {
                                             if (checked instanceof ItemSlotEntity) {
                                                checked = entity;
                                                commandBlockLogic = ((ItemSlotEntity) checked).getLogic();
                                             }
                                          } else {
                                             commandBlockLogic = ((ItemSlotEntity) checked).getLogic();
                                          }
                                       }
                                    }

                                    String command = buffer.readString(buffer.readableBytes());
                                    boolean trackOutput = buffer.readBoolean();
                                    if (mode != 0) {
                                       break handled;
                                    }

                                    if (commandBlockLogic != null) {
                                       commandBlockLogic.setCommand(command);
                                       commandBlockLogic.setTrackOutput(trackOutput);
                                       if (mode == 0) {
                                          // With output tracking off, any stored last output is
                                          // cleared before update runs.
                                          if (!trackOutput) {
                                             commandBlockLogic.setLastOutput((Component) null);
                                          }

                                          commandBlockLogic.update();
                                          this.player.sendMessage(new ChatMessage2(strings[25], new Object[]{command}));
                                       }
                                    }
                                 } catch (Exception exception) {
                                    LOGGER.error(strings[28], exception);
                                    break failed;
                                 }
                              } catch (Throwable throwable) {
                                 buffer.release();
                                 throw throwable;
                              }

                              buffer.release();
                           }

                           if (mode != 0) {
                              current = this.player;
                              break denied;
                           }

                           return;
                        }

                        buffer.release();
                        return;
                     }

                     current = this.player;
                  }
               } else {
                  current = this.player;
               }
            }

            current.sendMessage(new ChatMessage2(strings[21], new Object[0]));
            if (mode == 0) {
               return;
            }
         }

         matches = strings[24].equals(packet.getChannel());
      }

      if (mode == 0) {
         if (matches) {
            // Needs an open SelectionContainer with a stack in slot 0. That stack is reduced by
            // one, and the two ints go into fields 1 and 2 of its tile inventory. Both ints are
            // read before the slot is checked, so a short payload is logged even when slot 0 is
            // empty.
            if (!(this.player.openContainer instanceof SelectionContainer)) {
               return;
            }

            try {
               PacketBuffer buffer = packet.getData();
               int first = buffer.readInt();
               int second = buffer.readInt();
               SelectionContainer containerBeacon = (SelectionContainer) this.player.openContainer;
               Slot2 slot = containerBeacon.getSlot(0);
               Slot2 checked = slot;
               if (mode == 0) {
                  if (!checked.hasStack()) {
                     return;
                  }

                  checked = slot;
               }

               checked.decreaseStack(1);
               Container2 inventory = containerBeacon.getTileInventory();
               inventory.setField(1, first);
               inventory.setField(2, second);
               inventory.markDirty();
               return;
            } catch (Exception exception) {
               LOGGER.error(strings[37], exception);
               if (mode == 0) {
                  return;
               }
            }
         }

         matches = strings[31].equals(packet.getChannel());
      }

      Container container;
      nameCheck: {
         if (mode == 0) {
            if (!matches) {
               return;
            }

            container = this.player.openContainer;
            if (mode != 0) {
               break nameCheck;
            }

            matches = container instanceof RepairContainer;
         }

         if (!matches) {
            return;
         }

         container = this.player.openContainer;
      }

      // A missing or empty payload clears the name. Otherwise the string is read with a limit of
      // 32767 and filtered to allowed characters. It is applied only if at most 30 characters
      // remain; a longer name leaves the current one in place.
      RepairContainer anvilContainer = (RepairContainer) container;
      PacketBuffer data = packet.getData();
      if (mode == 0) {
         if (data == null) {
            anvilContainer.setName("");
            return;
         }

         data = packet.getData();
      }

      if (mode == 0) {
         if (data.readableBytes() < 1) {
            anvilContainer.setName("");
            return;
         }

         data = packet.getData();
      }

      String name = CharacterUtils.filterAllowedCharacters(data.readString(32767));
      if (mode == 0) {
         if (name.length() > 30) {
            return;
         }

         anvilContainer.setName(name);
      }

      if (mode == 0) {
         return;
      }

      anvilContainer.setName("");
   }

   /**
    * Moves the player to absolute coordinates through handleMove, so expectingMove is cleared
    * until the client confirms.
    */
   public void setPlayerLocation(double x, double y, double z, float yaw, float pitch) {
      this.handleMove(x, y, z, yaw, pitch);
   }

   public void teleport(double x, double y, double z, float yaw, float pitch) {
      this.handleMove(x, y, z, yaw, pitch);
   }

   /**
    * Like the absolute form, but each axis or rotation named in relativeFlags is added to the
    * player's current value.
    */
   public void teleport(double x, double y, double z, float yaw, float pitch, Set relativeFlags) {
      this.handleMove(x, y, z, yaw, pitch, relativeFlags);
   }

   /**
    * Same as disconnect, including its wait on the scheduled server task.
    */
   public void kickPlayer(String reason) {
      this.disconnect(reason);
   }

   /**
    * Routes through sendPacket, so chat visibility filtering and crash reporting apply.
    */
   public void send(Packet packet) {
      this.sendPacket(packet);
   }
}
