/*
 * Applies packets from the server to the client's world, local player, HUD and screens through one
 * visitor class, and routes outgoing packets through a hook chain. Most handlers first pass the
 * packet, this handler and the client to PacketHelper.checkThread, then read the packet and change
 * client state. The join handler and the different-dimension respawn handler create the Container3
 * held in world. Almost every other handler dereferences world without a null check, so the join
 * packet has to arrive first and reset() leaves those handlers unusable until the next join.
 * Shared state is the static connection, the player list keyed by UUID, and two flags for the
 * first position and the first statistics.
 */
package client;
import game.WaitingScreen;
import game.Effects;

import game.Container;
import server.ServerListener;
import com.google.common.collect.Maps;
import com.google.common.util.concurrent.Futures;
import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import game.Achievement;
import Lanbelia.ActionPacket2;
import game.Bat;
import game.BlockPos3;
import game.BlockSpawnerEntity;
import game.Boat;
import game.CauldronBlockEntity;
import game.Cell;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ClientState;
import game.CommandBlockEntity;
import game.ConnectedTile;
import game.CreativeTabs;
import game.CyclingButton;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.EntityItem;
import game.EntityUtil;
import game.EquipmentPacket;
import game.ExperiencePacket;
import game.Facing;
import game.Fish;
import game.FontRenderer2;
import Lanbelia.InventoryPacket;
import game.Item2;
import game.Item4;
import Lanbelia.ItemEntity3;
import mod.Items;
import game.LevelHolder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.MinecartPacket;
import game.MovePacket;
import game.ObjectivePacket;
import game.OwnerReference;
import game.PassengerPacket;
import game.PlayerStateData;
import registry.Registry;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.SPacketEntityEffect;
import game.Slime;
import game.SpawnPacket;
import game.StatValue;
import game.TargetSeekingParticle;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.TextScreen;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.TileUpdatePacket;
import game.Player2;
import game.ItemStack;
import chat.ChatFormat;
import game.CellGrid;
import game.PlayerInventory;
import game.QuadSlotsPacket;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.IntPairPacket;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CustomPayload;
import game.TileEntity;
import game.EntityTypeW1;
import game.SignTileEntity;
import game.LogicBlockEntity;
import game.Direction3;
import registry.HandleRegistry;
import registry.ComponentSource;
import registry.Group;
import registry.TeamVisibility;
import game.DataPacket;
import game.NetworkEntry;
import client.GameModePacket.GameMode;
import client.SlotState.ItemType;
import game.BlockEntity3;
import game.EntityTypeV1;
import game.Actor;
import game.Explosion;
import game.EffectEntry;
import game.Ambient;
import game.OfferList;
import game.ColorType;
import org.apache.commons.lang3.StringUtils;
import game.TrailRenderer;
import game.BlockEntity;
import game.Sentry;
import game.BaseItem;

/**
 * Handles the packets the client receives from the server while playing.
 */
public class PacketSender2 implements PacketVisitor {
    /**
     * Used only to report unreadable trade payloads and particles that failed to spawn.
     */
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Static, so every instance shares one connection and each new constructor call replaces it;
     * getConnection and the outgoing paths all read this field.
     */
    public static Connection2 connection;
    private final GameProfile profile;
    private final GuiScreen2 screen;
    Minecraft2 minecraft;
    /**
     * Replaced on join and on a respawn into another dimension, and cleared by reset(); handlers
     * read it without a null check.
     */
    private Container3 world;
    /**
     * False until the first absolute position packet after join or a dimension change; that packet
     * flips it, syncs previous positions and closes the waiting screen.
     */
    private boolean positionAccepted;
    /**
     * Raw map from profile UUID to PlayerInfo, filled and pruned by the player list handler and
     * read by the player spawn handler and the lookup getters.
     */
    private final Map playerInfos = Maps.newHashMap();
    /**
     * Starts at 20 and is overwritten on join with the packet's max-players value.
     */
    public int viewDistance = 20;
    /**
     * Stays false through the first statistics packet, so that batch shows no achievement popups;
     * it becomes true after that packet is processed.
     */
    private boolean receivedResources = false;
    /**
     * Drives the random pitch of pickup sounds and the Gaussian spread of particle bursts.
     */
    private final Random random = new Random();
    /**
     * Text table built once in the static block; handlers index it for channel names, translation
     * keys, sound names, GUI type ids and log prefixes.
     */
    private static final String[] strings;

    static {
        // The decoded array has the same length as this one, so each index into strings matches an
        // entry here.
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int entry = 0; entry < encoded.length; entry++) {
            char[] chars = encoded[entry].toCharArray();
            // index restarts at 0 for each entry, so every string begins at the first key of the
            // cycle.
            int index = 0;
            // every character is xored with a key that repeats every five characters
            while (index < chars.length) {
                int key;
                // The key depends only on the character position modulo 5; position 7 gives 7 % 5
                // = 2 and uses key 79.
                switch (index % 5) {
                    case 0:
                        key = 30;
                        break;
                    case 1:
                        key = 1;
                        break;
                    case 2:
                        key = 79;
                        break;
                    case 3:
                        key = 32;
                        break;
                    default:
                        key = 16;
                        break;
                }
                // XOR with the same key is its own inverse, so running the same loop again gives
                // back the input characters.
                chars[index] = (char) (chars[index] ^ key);
                index++;
            }
            // Interned so that equal results share one instance, although the handlers below still
            // compare with equals.
            decoded[entry] = new String(chars).intern();
        }
        // Published only after every entry has been processed.
        strings = decoded;
    }

    /**
     * Registers itself with the client, and because connection is static it also replaces the
     * connection seen by any earlier instance.
     */
    public PacketSender2(Minecraft2 pMc, GuiScreen2 pScreen, Connection2 pNetworkManager, GameProfile pProfile) {
        this.minecraft = pMc;
        this.screen = pScreen;
        connection = pNetworkManager;
        this.profile = pProfile;
        pMc.setNetHandler(this);
    }

    /**
     * Only the world reference is dropped; the player list, flags and connection keep their
     * values.
     */
    public void reset() {
        this.world = null;
    }

    /**
     * The join handler has to run before any handler that uses world, because it is the only place
     * besides the dimension-change respawn that builds one. It makes a new PlayerController and a
     * Container3 from the packet's game type, hardcore flag, world type, dimension and difficulty.
     * It loads that world into the client before it touches minecraft.player. A WaitingScreen
     * stays open until the first absolute position packet closes it.
     */
    @Override
    public void handle(PlayerStateData pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        this.minecraft.playerController = new PlayerController(this.minecraft, this);
        this.world = new Container3(this, new BooleanBox(0L, pPacket.getGameType(), false, pPacket.isHardcore(), pPacket.getWorldType()), pPacket.getDimension(), pPacket.getDifficulty(), this.minecraft.profiler);
        this.minecraft.settings.difficulty = pPacket.getDifficulty();
        this.minecraft.loadWorld(this.world);
        this.minecraft.player.dimension = pPacket.getDimension();
        this.minecraft.displayScreen(new WaitingScreen(this));
        this.minecraft.player.setEntityId(pPacket.getEntityId());
        this.viewDistance = pPacket.getMaxPlayers();
        this.minecraft.player.setReducedDebugInfo(pPacket.isReducedDebugInfo());
        this.minecraft.playerController.setGameType(pPacket.getGameType());
        // Client settings go to the server before the brand payload that follows.
        this.minecraft.settings.sendToServer();
        // strings[9] is also the channel the custom payload handler matches to read the server's
        // brand, so both directions use one channel name.
        connection.sendPacket(new ChatMessage3(strings[9], (new PacketBuffer(Unpooled.buffer())).writeString(BuildInfo.getClientBrand())));
    }

    /**
     * Builds a non-living entity from a numeric type code. Coordinates are fixed point in 1/32
     * units, and yaw and pitch arrive as bytes scaled by 360/256, so 64 becomes 90.0 degrees. An
     * unknown type code, or type 90 without a Player2 owner, leaves object null and the method
     * adds nothing. The object is registered under the server's id, and its velocity is applied
     * only when the data field is still positive after the branches, which several branches clear.
     */
    @Override
    public void handle(SpawnPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        // Fixed-point decoding: x = 800 gives 800 / 32.0 = 25.0 blocks.
        double d0 = (double)pPacket.getX() / 32.0D;
        double d1 = (double)pPacket.getY() / 32.0D;
        double d2 = (double)pPacket.getZ() / 32.0D;
        Object object = null;
        if (pPacket.getType() == 10) {
            object = ItemEntity.create(this.world, d0, d1, d2, EntityType.byId(pPacket.getData()));
            this.minecraft.getSoundManager().play(new ItemAnimation((ItemEntity)object));
        } else if (pPacket.getType() == 90) {
            Entity entity = this.world.getEntity(pPacket.getData());
            if (entity instanceof Player2) {
                object = new Fish(this.world, d0, d1, d2, (Player2)entity);
            }

            // Clearing data stops the velocity step at the end from running for this type, since
            // that step needs data > 0.
            pPacket.setData(0);
        } else if (pPacket.getType() == 60) {
            object = new BlockEntity3(this.world, d0, d1, d2);
        } else if (pPacket.getType() == 61) {
            object = new Bat(this.world, d0, d1, d2);
        } else if (pPacket.getType() == 71) {
            // The position is floored to a block, and data gives the horizontal facing index
            // before it is cleared.
            object = new EntityItem(this.world, new BlockPos3(MathHelper.floor(d0), MathHelper.floor(d1), MathHelper.floor(d2)), Direction3.byHorizontalIndex(pPacket.getData()));
            pPacket.setData(0);
        } else if (pPacket.getType() == 77) {
            object = new LeashKnot(this.world, new BlockPos3(MathHelper.floor(d0), MathHelper.floor(d1), MathHelper.floor(d2)));
            pPacket.setData(0);
        } else if (pPacket.getType() == 65) {
            object = new Slime(this.world, d0, d1, d2);
        } else if (pPacket.getType() == 72) {
            object = new TargetSeekingParticle(this.world, d0, d1, d2);
        } else if (pPacket.getType() == 76) {
            object = new Boat(this.world, d0, d1, d2, null);
        } else if (pPacket.getType() == 63) {
            // Speeds are in 1/8000 units, so 8000 becomes 1.0; data is cleared after the
            // constructor has the velocity.
            object = new ThrownBolt(this.world, d0, d1, d2, (double)pPacket.getSpeedX() / 8000.0D, (double)pPacket.getSpeedY() / 8000.0D, (double)pPacket.getSpeedZ() / 8000.0D);
            pPacket.setData(0);
        } else if (pPacket.getType() == 64) {
            object = new Animal(this.world, d0, d1, d2, (double)pPacket.getSpeedX() / 8000.0D, (double)pPacket.getSpeedY() / 8000.0D, (double)pPacket.getSpeedZ() / 8000.0D);
            pPacket.setData(0);
        } else if (pPacket.getType() == 66) {
            object = new EffectArrow(this.world, d0, d1, d2, (double)pPacket.getSpeedX() / 8000.0D, (double)pPacket.getSpeedY() / 8000.0D, (double)pPacket.getSpeedZ() / 8000.0D);
            pPacket.setData(0);
        } else if (pPacket.getType() == 62) {
            object = new Painting(this.world, d0, d1, d2);
        } else if (pPacket.getType() == 73) {
            // The fishing hook gets the raw data value, the owner id, before it is cleared.
            object = new FishingHookEntity(this.world, d0, d1, d2, pPacket.getData());
            pPacket.setData(0);
        } else if (pPacket.getType() == 75) {
            object = new ThrownExperienceBottle(this.world, d0, d1, d2);
            pPacket.setData(0);
        } else if (pPacket.getType() == 1) {
            object = new Item2(this.world, d0, d1, d2);
        } else if (pPacket.getType() == 50) {
            object = new PrimedTnt(this.world, d0, d1, d2, null);
        } else if (pPacket.getType() == 78) {
            object = new FloatingEntity(this.world, d0, d1, d2);
        } else if (pPacket.getType() == 51) {
            object = new Ambient(this.world, d0, d1, d2);
        } else if (pPacket.getType() == 2) {
            object = new ItemEntity3(this.world, d0, d1, d2);
        } else if (pPacket.getType() == 70) {
            // Only the low 16 bits pick the block state, so data 0x10005 selects state 5; data is
            // cleared afterwards.
            object = new BlockEntity(this.world, d0, d1, d2, Config.getBlockState(pPacket.getData() & 0xffff));
            pPacket.setData(0);
        }

        // Unknown type codes end here with no entity added.
        if (object == null) {
            return;
        }

        ((Entity)object).serverPosX = pPacket.getX();
        ((Entity)object).serverPosY = pPacket.getY();
        ((Entity)object).serverPosZ = pPacket.getZ();
        ((Entity)object).rotationPitch = (float)(pPacket.getPitch() * 360) / 256.0F;
        ((Entity)object).rotationYaw = (float)(pPacket.getYaw() * 360) / 256.0F;
        // Multipart entities create their parts with locally assigned ids. Each part is shifted by
        // the gap between the server id and the local id so the offsets stay the same. With a
        // local id of 100, a part at 101 and server id 500, the gap is 400 and the part becomes
        // 501.
        Entity[] aentity = ((Entity)object).getParts();
        if (aentity != null) {
            int i = pPacket.getEntityId() - ((Entity)object).getEntityId();

            for(int j = 0; j < aentity.length; ++j) {
                aentity[j].setEntityId(aentity[j].getEntityId() + i);
            }
        }

        ((Entity)object).setEntityId(pPacket.getEntityId());
        // Added under the server's id so later packets that name this id can find it through
        // getEntity.
        this.world.addEntity(pPacket.getEntityId(), (Entity)object);
        // A positive data value means the packet carries a velocity; for type 60 it is also the id
        // of the entity that fired it.
        int i1 = pPacket.getData();
        if (i1 > 0) {
            if (pPacket.getType() == 60) {
                // The shooter is linked only when that id resolves to a living entity and the
                // object is a BlockEntity3.
                Entity entity1 = this.world.getEntity(pPacket.getData());
                if (entity1 instanceof LivingEntity2 && object instanceof BlockEntity3) {
                    ((BlockEntity3)object).shooter = entity1;
                }
            }

            ((Entity)object).setVelocity((double)pPacket.getSpeedX() / 8000.0D, (double)pPacket.getSpeedY() / 8000.0D, (double)pPacket.getSpeedZ() / 8000.0D);
        }

    }

    /**
     * Spawns an experience orb carrying the packet's value at the decoded fixed-point position
     * with zero rotation. The raw fixed-point values are kept in serverPos so later relative moves
     * can be added to them.
     */
    @Override
    public void handle(MinecartPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        ExperienceOrb experienceorb = new ExperienceOrb(this.world, (double)pPacket.getX() / 32.0D, (double)pPacket.getY() / 32.0D, (double)pPacket.getZ() / 32.0D, pPacket.getValue());
        experienceorb.serverPosX = pPacket.getX();
        experienceorb.serverPosY = pPacket.getY();
        experienceorb.serverPosZ = pPacket.getZ();
        experienceorb.rotationYaw = 0.0F;
        experienceorb.rotationPitch = 0.0F;
        experienceorb.setEntityId(pPacket.getEntityId());
        this.world.addEntity(pPacket.getEntityId(), experienceorb);
    }

    /**
     * Only kind 1 produces an entity; any other kind returns without adding anything. The entity
     * is added through addGlobalEntity rather than by id through addEntity like the other spawns.
     */
    @Override
    public void handle(PositionPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        double d0 = (double)pPacket.getX() / 32.0D;
        double d1 = (double)pPacket.getY() / 32.0D;
        double d2 = (double)pPacket.getZ() / 32.0D;
        BlockSpawnerEntity blockspawner = null;
        if (pPacket.getKind() == 1) {
            blockspawner = new BlockSpawnerEntity(this.world, d0, d1, d2);
        }

        if (blockspawner == null) {
            return;
        }
        blockspawner.serverPosX = pPacket.getX();
        blockspawner.serverPosY = pPacket.getY();
        blockspawner.serverPosZ = pPacket.getZ();
        blockspawner.rotationYaw = 0.0F;
        blockspawner.rotationPitch = 0.0F;
        blockspawner.setEntityId(pPacket.getEntityId());
        this.world.addGlobalEntity(blockspawner);
    }

    /**
     * Creates a CyclingButton from the packet's position, facing and title and adds it under the
     * server's id.
     */
    @Override
    public void handle(ExperiencePacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        CyclingButton pushablebutton = new CyclingButton(this.world, pPacket.getPosition(), pPacket.getFacing(), pPacket.getTitle());
        this.world.addEntity(pPacket.getEntityId(), pushablebutton);
    }

    /**
     * Velocity packets for ids the world does not know are dropped; motion uses the same 1/8000
     * scale, so -4000 becomes -0.5.
     */
    @Override
    public void handle(VelocityPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Entity entity = this.world.getEntity(pPacket.getEntityId());

        if (entity == null) {
            return;
        }
        entity.setVelocity((double)pPacket.getMotionX() / 8000.0D, (double)pPacket.getMotionY() / 8000.0D, (double)pPacket.getMotionZ() / 8000.0D);
    }

    /**
     * Applies the tracked-data change list only when the entity exists and the list is present.
     */
    @Override
    public void handle(AttributesPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Entity entity = this.world.getEntity(pPacket.getEntityId());
        if (entity != null && pPacket.getValues() != null) {
            entity.getTrackedData().applyChanges(pPacket.getValues());
        }
    }

    /**
     * Precondition: the player list must already hold an entry for this UUID, normally from an
     * ADD_PLAYER update, because getProfile is called on the lookup result with no null check. The
     * player is created in minecraft.world, positioned with decoded coordinates and byte-scaled
     * angles, registered under the server id, and then given its tracked data.
     */
    @Override
    public void handle(PlayerSpawnPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        double d0 = (double)pPacket.getX() / 32.0D;
        double d1 = (double)pPacket.getY() / 32.0D;
        double d2 = (double)pPacket.getZ() / 32.0D;
        float f = (float)(pPacket.getYaw() * 360) / 256.0F;
        float f1 = (float)(pPacket.getPitch() * 360) / 256.0F;
        PlayerEntity2 abstractclientplayer = new PlayerEntity2(this.minecraft.world, this.getPlayerInfo(pPacket.getPlayerId()).getProfile());
        abstractclientplayer.prevPosX = abstractclientplayer.lastTickPosX = abstractclientplayer.serverPosX = pPacket.getX();
        abstractclientplayer.prevPosY = abstractclientplayer.lastTickPosY = abstractclientplayer.serverPosY = pPacket.getY();
        abstractclientplayer.prevPosZ = abstractclientplayer.lastTickPosZ = abstractclientplayer.serverPosZ = pPacket.getZ();
        // Item id 0 means an empty hand; any other id becomes a single item with damage 0 in the
        // currently selected main inventory slot.
        int i = pPacket.getHeldItem();
        if (i == 0) {
            abstractclientplayer.inventory.mainInventory[abstractclientplayer.inventory.currentItem] = null;
        } else {
            abstractclientplayer.inventory.mainInventory[abstractclientplayer.inventory.currentItem] = new ItemStack(Item4.byId(i), 1, 0);
        }

        abstractclientplayer.setPositionAndRotation(d0, d1, d2, f, f1);
        this.world.addEntity(pPacket.getEntityId(), abstractclientplayer);
        // Tracked data is applied after the entity has been added to the world.
        List list = pPacket.getValues();
        if (list != null) {
            abstractclientplayer.getTrackedData().applyChanges(list);
        }

    }

    /**
     * Absolute teleport of a known entity. The raw fixed-point values go into serverPos, and Y is
     * decoded with an extra 1/64 block. If the entity is already within 1/32 block horizontally
     * and 1/64 vertically of the target, it interpolates to its own current position, so only the
     * rotation changes. For example, posX 10.0 with a target of 10.02 differs by 0.02 < 0.03125,
     * so X does not move.
     */
    @Override
    public void handle(FullMovePacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Entity entity = this.world.getEntity(pPacket.getEntityId());

        if (entity == null) {
            return;
        }
        entity.serverPosX = pPacket.getX();
        entity.serverPosY = pPacket.getY();
        entity.serverPosZ = pPacket.getZ();
        double d0 = (double)entity.serverPosX / 32.0D;
        double d1 = (double)entity.serverPosY / 32.0D + 0.015625D;
        double d2 = (double)entity.serverPosZ / 32.0D;
        float f = (float)(pPacket.getYaw() * 360) / 256.0F;
        float f1 = (float)(pPacket.getPitch() * 360) / 256.0F;
        // All three axes must be inside the tolerance; if any one is outside, the else branch
        // moves the entity to the decoded target.
        if (Math.abs(entity.posX - d0) < 0.03125D && Math.abs(entity.posY - d1) < 0.015625D && Math.abs(entity.posZ - d2) < 0.03125D) {
            entity.interpolateTo(entity.posX, entity.posY, entity.posZ, f, f1, 3, true);
            entity.onGround = pPacket.isOnGround();
        } else {
            entity.interpolateTo(d0, d1, d2, f, f1, 3, true);
            entity.onGround = pPacket.isOnGround();
        }

    }

    /**
     * Negative slot indexes are ignored, and so is any index at or above the hotbar size; only a
     * valid hotbar index changes the selected slot.
     */
    @Override
    public void handle(ByteValuePacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        if (pPacket.getSlot() < 0) {
            return;
        }

        if (pPacket.getSlot() < PlayerInventory.getHotbarSize()) {
            this.minecraft.player.inventory.currentItem = pPacket.getSlot();
        }

    }

    /**
     * Relative move: the deltas are added to the stored fixed-point server position before
     * decoding. serverPosX 320 plus a delta of 16 gives 336, which decodes to 10.5. When the
     * packet has no rotation the entity keeps its current yaw and pitch.
     */
    @Override
    public void handle(Packet3 pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Entity entity = pPacket.getEntity(this.world);
        if (entity == null) {
            return;
        }
        entity.serverPosX += pPacket.getDeltaX();
        entity.serverPosY += pPacket.getDeltaY();
        entity.serverPosZ += pPacket.getDeltaZ();
        double d0 = (double)entity.serverPosX / 32.0D;
        double d1 = (double)entity.serverPosY / 32.0D;
        double d2 = (double)entity.serverPosZ / 32.0D;
        float f = pPacket.hasRotation() ? (float)(pPacket.getYaw() * 360) / 256.0F : entity.rotationYaw;
        float f1 = pPacket.hasRotation() ? (float)(pPacket.getPitch() * 360) / 256.0F : entity.rotationPitch;
        // Unlike the absolute teleport, the final flag here is false.
        entity.interpolateTo(d0, d1, d2, f, f1, 3, false);
        entity.onGround = pPacket.isOnGround();
    }

    /**
     * Head yaw is a byte scaled by 360/256, so 128 becomes 180.0 degrees.
     */
    @Override
    public void handle(HeadRotationPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Entity entity = pPacket.getEntity(this.world);
        if (entity != null) {
            float f = (float)(pPacket.getHeadYaw() * 360) / 256.0F;
            entity.setHeadYaw(f);
        }
    }

    /**
     * Each id in the array is removed in order; the array is fetched again for every index.
     */
    @Override
    public void handle(IntArrayData pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);

        for(int i = 0; i < pPacket.getEntityIds().length; ++i) {
            this.world.removeEntity(pPacket.getEntityIds()[i]);
        }

    }

    /**
     * Server-set position for the local player. For each axis flagged as relative, the value is
     * added to the current coordinate. For each absolute axis, that axis's motion is cleared. With
     * Y relative, packet y 1.5 and posY 64 give 65.5 and motionY is kept. Pitch and yaw add to the
     * current angles when flagged. The result is confirmed back with a MovePacket.
     */
    @Override
    public void handle(PositionPacket2 pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        PlayerState localplayer = this.minecraft.player;
        double d0 = pPacket.getX();
        double d1 = pPacket.getY();
        double d2 = pPacket.getZ();
        float f = pPacket.getYaw();
        float f1 = pPacket.getPitch();
        if (pPacket.getRelativeFlags().contains(RelativeFlag.X)) {
            d0 += localplayer.posX;
        } else {
            localplayer.motionX = 0.0D;
        }

        if (pPacket.getRelativeFlags().contains(RelativeFlag.Y)) {
            d1 += localplayer.posY;
        } else {
            localplayer.motionY = 0.0D;
        }

        if (pPacket.getRelativeFlags().contains(RelativeFlag.Z)) {
            d2 += localplayer.posZ;
        } else {
            localplayer.motionZ = 0.0D;
        }

        if (pPacket.getRelativeFlags().contains(RelativeFlag.PITCH)) {
            f1 += localplayer.rotationPitch;
        }

        if (pPacket.getRelativeFlags().contains(RelativeFlag.YAW)) {
            f += localplayer.rotationYaw;
        }

        localplayer.setPositionAndRotation(d0, d1, d2, f, f1);
        // Uses the bounding box's minY rather than posY and goes straight to the connection, so
        // this reply does not pass through the cancellable sendPacket path.
        PacketSender2.connection.sendPacket(new MovePacket(localplayer.posX, localplayer.getBoundingBox().minY, localplayer.posZ, localplayer.rotationYaw, localplayer.rotationPitch, false));
        // On the first position after join or a dimension change, previous coordinates are set to
        // the new ones, the flag is set, and the screen is closed, which ends the WaitingScreen.
        if (!this.positionAccepted) {
            this.minecraft.player.prevPosX = this.minecraft.player.posX;
            this.minecraft.player.prevPosY = this.minecraft.player.posY;
            this.minecraft.player.prevPosZ = this.minecraft.player.posZ;
            this.positionAccepted = true;
            this.minecraft.displayScreen(null);
        }
    }

    /**
     * Multi-block change: each cell writes its state at its position in array order, so a later
     * cell for the same position wins.
     */
    @Override
    public void handle(CellGrid pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Cell[] achunkdatavalue = pPacket.getChanges();

        for(Cell chunkdatavalue : achunkdatavalue) {
            this.world.setBlockFromServer(chunkdatavalue.getPos(), chunkdatavalue.getState());
        }

    }

    /**
     * Loads one chunk column. A full chunk with an empty section mask calls prepareChunk with
     * false and returns without loading data. Other full chunks call it with true first. Block
     * bounds come from chunk coordinates times 16: chunkX 3 covers x 48 to 63 at heights 0 to 256.
     */
    @Override
    public void handle(Sections pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        if (pPacket.isFullChunk()) {
            if (pPacket.getPrimaryMask() == 0) {
                this.world.prepareChunk(pPacket.getChunkX(), pPacket.getChunkZ(), false);
                return;
            }

            this.world.prepareChunk(pPacket.getChunkX(), pPacket.getChunkZ(), true);
        }

        // The region is invalidated before the new data is loaded and marked for rerender after
        // it, so both calls cover the same block box.
        this.world.invalidateRegion(pPacket.getChunkX() << 4, 0, pPacket.getChunkZ() << 4, (pPacket.getChunkX() << 4) + 15, 256, (pPacket.getChunkZ() << 4) + 15);
        Chunk4 chunk = this.world.getChunk(pPacket.getChunkX(), pPacket.getChunkZ());
        chunk.load(pPacket.getData(), pPacket.getPrimaryMask(), pPacket.isFullChunk());
        this.world.markForRerender(pPacket.getChunkX() << 4, 0, pPacket.getChunkZ() << 4, (pPacket.getChunkX() << 4) + 15, 256, (pPacket.getChunkZ() << 4) + 15);
        // Light checks are reset for partial chunks, and for full chunks unless the world's
        // provider is a NamedSource.
        if (!pPacket.isFullChunk() || !(this.world.provider instanceof NamedSource)) {
            chunk.resetLightChecks();
        }

    }

    @Override
    public void handle(BlockChangePacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        this.world.setBlockFromServer(pPacket.getPos(), pPacket.getState());
    }

    /**
     * Closes the connection with the server's reason and skips the thread check used by most
     * handlers.
     */
    @Override
    public void handle(ReferenceHolder pPacket) {
        connection.close(pPacket.getReason());
    }

    /**
     * Runs when the connection ends: the world is unloaded first, then a screen with title
     * strings[16] and the reason opens. Its parent is the screen given at construction, wrapped
     * through ScreenHandler when possible, or a new server selection screen when none was given.
     */
    @Override
    public void visit(Component pPacket) {
        this.minecraft.loadWorld(null);
        if (this.screen != null) {
            if (this.screen instanceof ScreenHandler) {
                this.minecraft.displayScreen((new TextScreen(((ScreenHandler)this.screen).getInner(), strings[16], pPacket)).getScreen());
            } else {
                this.minecraft.displayScreen(new TextListScreen(this.screen, strings[16], pPacket));
            }
        } else {
            this.minecraft.displayGuiScreen(new TextListScreen(new ServerSelectScreen(new Background()), strings[16], pPacket));
        }

    }

    /**
     * Outgoing path for packets that hooks may veto. Each packet is wrapped in a TicketHolder, the
     * staged handler is prepared, and every task in ClientState.tasks sees the ticket in iteration
     * order. The loop does not stop after a cancel, so tasks after one that cancels still see the
     * ticket. A cancelled ticket means the packet is never written to the connection.
     */
    public void sendPacket(Packet pPacket2) {
        TicketHolder ticket = new TicketHolder(pPacket2);
        ClientStagedHandler.prepare();
        for (Object stage : ClientState.tasks) {
            ((BaseTask) stage).onEvent(ticket);
        }
        if (!ticket.isCancelled()) {
            connection.sendPacket(pPacket2);
        }
    }

    /**
     * Item pickup animation. A missing collector falls back to the local player, and a missing
     * collected entity ends the method before any sound. The pitch is ((r1 - r2) * 0.7 + 1) * 2,
     * with r1 and r2 random in [0, 1). That lies between 0.6 and 3.4, and equal draws give 2.0.
     * Orbs and other entities play different sounds, then a trail effect runs and the collected
     * entity is removed.
     */
    @Override
    public void handle(IntPairPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Entity entity = this.world.getEntity(pPacket.getCollectedId());
        LivingEntity2 livingentity = (LivingEntity2)this.world.getEntity(pPacket.getCollectorId());
        if (livingentity == null) {
            livingentity = this.minecraft.player;
        }

        if (entity == null) {
            return;
        }

        if (entity instanceof ExperienceOrb) {
            this.world.playSoundAt(entity, strings[17], 0.2F, ((this.random.nextFloat() - this.random.nextFloat()) * 0.7F + 1.0F) * 2.0F);
        } else {
            this.world.playSoundAt(entity, strings[18], 0.2F, ((this.random.nextFloat() - this.random.nextFloat()) * 0.7F + 1.0F) * 2.0F);
        }

        this.minecraft.particles.addEffect(new TrailRenderer(this.world, entity, livingentity, 0.5F));
        this.world.removeEntity(pPacket.getCollectedId());
    }

    @Override
    public void handle(ActionPacket2 pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        // Type 2 goes to the action bar only; every other type is added to chat and its
        // unformatted text is passed to mod.Client.onText.
        if (pPacket.getType() == 2) {
            this.minecraft.hud.showActionBar(pPacket.getMessage(), false);
        } else {
            this.minecraft.ingameGui.getChatGui().addMessage(pPacket.getMessage());
            mod.Client.onText(pPacket.getMessage().getUnformattedText());
        }

    }

    /**
     * Animation codes: 0 swings the arm, 1 plays the hurt animation, 2 wakes a player, 4 emits
     * crit particles and 5 emits magic crit particles. Code 3 and any other value do nothing. The
     * casts for codes 0 and 2 rely on the entity being of that type.
     */
    @Override
    public void handle(AnimationPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Entity entity = this.world.getEntity(pPacket.getEntityId());
        if (entity != null) {
            if (pPacket.getAnimation() == 0) {
                ((LivingEntity2)entity).swingArm();
            } else if (pPacket.getAnimation() == 1) {
                entity.playHurtAnimation();
            } else if (pPacket.getAnimation() == 2) {
                ((Player2)entity).wakeUp(false, false, false);
            } else if (pPacket.getAnimation() == 4) {
                this.minecraft.particles.emitAt(entity, ParticleType.CRIT);
            } else if (pPacket.getAnimation() == 5) {
                this.minecraft.particles.emitAt(entity, ParticleType.MAGIC_CRIT);
            }

        }
    }

    @Override
    public void handle(LeashPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        // The packet resolves its player from the world, which is then put to sleep at the bed
        // position.
        pPacket.getPlayer(this.world).sleepAt(pPacket.getBedPosition());
    }

    /**
     * Spawns a living entity by type id in minecraft.world. Parts are re-numbered with the same id
     * offset as in the object spawn handler, then position, byte-scaled angles and head yaw are
     * set. Velocity is divided by 8000 in float before widening, so 12000 gives 1.5. Tracked data
     * is applied after the entity has been added.
     */
    @Override
    public void handle(MobSpawnPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        double d0 = (double)pPacket.getX() / 32.0D;
        double d1 = (double)pPacket.getY() / 32.0D;
        double d2 = (double)pPacket.getZ() / 32.0D;
        float f = (float)(pPacket.getYaw() * 360) / 256.0F;
        float f1 = (float)(pPacket.getPitch() * 360) / 256.0F;
        LivingEntity2 livingentity = (LivingEntity2)EntityUtil.createById(pPacket.getEntityType(), this.minecraft.world);
        livingentity.serverPosX = pPacket.getX();
        livingentity.serverPosY = pPacket.getY();
        livingentity.serverPosZ = pPacket.getZ();
        livingentity.headYaw = (float)(pPacket.getHeadYaw() * 360) / 256.0F;
        Entity[] aentity = livingentity.getParts();
        if (aentity != null) {
            int i = pPacket.getEntityId() - livingentity.getEntityId();

            for(int j = 0; j < aentity.length; ++j) {
                aentity[j].setEntityId(aentity[j].getEntityId() + i);
            }
        }

        livingentity.setEntityId(pPacket.getEntityId());
        livingentity.setPositionAndRotation(d0, d1, d2, f, f1);
        livingentity.motionX = (double)((float)pPacket.getVelocityX() / 8000.0F);
        livingentity.motionY = (double)((float)pPacket.getVelocityY() / 8000.0F);
        livingentity.motionZ = (double)((float)pPacket.getVelocityZ() / 8000.0F);
        this.world.addEntity(pPacket.getEntityId(), livingentity);
        List list = pPacket.getValues();
        if (list != null) {
            livingentity.getTrackedData().applyChanges(list);
        }

    }

    @Override
    public void handle(LongPairPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        // Total world time and time of day are set separately from the two values in the packet.
        this.minecraft.world.setTotalTime(pPacket.getTotalTime());
        this.minecraft.world.setTime(pPacket.getDayTime());
    }

    @Override
    public void handle(BlockPosPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        // The player's spawn point and the world info's spawn receive the same position.
        this.minecraft.player.setSpawnPoint(pPacket.getPosition(), true);
        this.minecraft.world.getInfo().setSpawn(pPacket.getPosition());
    }

    /**
     * Kind 0 mounts or dismounts and kind 1 attaches or clears a leash. For the local player an
     * Item2 vehicle gets setEmpty(false). For any other rider it gets setEmpty(true). A null
     * vehicle passed to mount means a dismount. Kind 1 only acts on an Entity3, which is leashed
     * to the vehicle id when it resolves and unleashed otherwise.
     */
    @Override
    public void handle(PositionHolder pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Entity entity = this.world.getEntity(pPacket.getEntityId());
        Entity entity1 = this.world.getEntity(pPacket.getVehicleId());
        int i = pPacket.getKind();
        if (i == 0) {
            boolean flag = false;
            // The local player is matched by id and used even if the world lookup missed it.
            if (pPacket.getEntityId() == this.minecraft.player.getEntityId()) {
                entity = this.minecraft.player;
                if (entity1 instanceof Item2) {
                    ((Item2)entity1).setEmpty(false);
                }

                // True only when the player was not riding before and now has a vehicle, so the
                // dismount hint with the sneak key appears on mounting only.
                flag = entity.ridingEntity == null && entity1 != null;
            } else if (entity1 instanceof Item2) {
                ((Item2)entity1).setEmpty(true);
            }

            // An unknown rider that is not the local player stops here before mount is called.
            if (entity == null) {
                return;
            }

            entity.mount(entity1);
            if (flag) {
                GameSettings options = this.minecraft.settings;
                this.minecraft.hud.showActionBarText(Translator.format(strings[2], new Object[]{GameSettings.getKeyName(options.sneakKey.getKeyCode())}), false);
            }
        } else if (i == 1 && entity instanceof Entity3) {
            if (entity1 != null) {
                ((Entity3)entity).attachLeash(entity1, false);
            } else {
                ((Entity3)entity).clearLeash(false, false);
            }
        }

    }

    @Override
    public void handle(EntityStatusPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Entity entity = pPacket.getEntity(this.world);
        if (entity != null) {
            // Status 21 starts a sound tracker, which assumes the entity is an Actor; every other
            // status goes to the entity's own handler.
            if (pPacket.getStatus() == 21) {
                this.minecraft.getSoundManager().play(new ActorTracker((Actor)entity));
            } else {
                entity.handleStatus(pPacket.getStatus());
            }
        }

    }

    @Override
    public void handle(HealthPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        // Health, food level and saturation are set together from one packet.
        this.minecraft.player.setHealthFromServer(pPacket.getHealth());
        this.minecraft.player.getHunger().setFoodLevel(pPacket.getFoodLevel());
        this.minecraft.player.getHunger().setSaturation(pPacket.getSaturation());
    }

    @Override
    public void handle(ExperienceBarPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        this.minecraft.player.setExperience(pPacket.getProgress(), pPacket.getTotal(), pPacket.getLevel());
    }

    /**
     * Respawn. Within the same dimension the current world is kept and only the player is
     * respawned. For another dimension, the scoreboard registry is saved from the old world, a new
     * Container3 is built with the old world's hardcore flag and the new settings, and the
     * registry is moved onto it. positionAccepted is cleared so the WaitingScreen stays until the
     * next absolute position packet.
     */
    @Override
    public void handle(SlotUpdatePacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        if (pPacket.getDimension() == this.minecraft.player.dimension) {
            this.minecraft.respawnPlayer(pPacket.getDimension());
            this.minecraft.playerController.setGameType(pPacket.getGameType());
        } else {
            this.positionAccepted = false;
            // Read before world is replaced, because the new Container3 would otherwise start with
            // its own registry.
            Registry registryaccess = this.world.getRegistry();
            this.world = new Container3(this, new BooleanBox(0L, pPacket.getGameType(), false, this.minecraft.world.getInfo().isHardcore(), pPacket.getWorldType()), pPacket.getDimension(), pPacket.getDifficulty(), this.minecraft.profiler);
            this.world.setRegistry(registryaccess);
            this.minecraft.loadWorld(this.world);
            this.minecraft.player.dimension = pPacket.getDimension();
            this.minecraft.displayScreen(new WaitingScreen(this));
            this.minecraft.respawnPlayer(pPacket.getDimension());
            this.minecraft.playerController.setGameType(pPacket.getGameType());
        }

    }

    @Override
    public void handle(BlockGroupPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        (new Explosion(this.minecraft.world, null, pPacket.getX(), pPacket.getY(), pPacket.getZ(), pPacket.getStrength(), pPacket.getAffectedBlocks())).applyEffects(true);
        this.minecraft.player.motionX += (double)pPacket.getPushX();
        this.minecraft.player.motionY += (double)pPacket.getPushY();
        this.minecraft.player.motionZ += (double)pPacket.getPushZ();
    }

    /**
     * Opens a window by GUI type. strings[14] opens a sized inventory, strings[15] opens trading,
     * and strings[13] opens a mount inventory only when the entity id resolves to a Sentry. A type
     * without slots opens a block screen, and any other type opens a sized named container. Every
     * path that opens something records the window id, which later slot, item-list, property and
     * trade packets are matched against.
     */
    @Override
    public void handle(ObjectivePacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        PlayerState localplayer = this.minecraft.player;
        if (strings[14].equals(pPacket.getGuiType())) {
            localplayer.openInventory(new AnimalInventory(pPacket.getTitle(), pPacket.getSlotCount()));
            localplayer.openContainer.windowId = pPacket.getWindowId();
        } else if (strings[15].equals(pPacket.getGuiType())) {
            localplayer.openTrading(new EntityController(localplayer, pPacket.getTitle()));
            localplayer.openContainer.windowId = pPacket.getWindowId();
        } else if (strings[13].equals(pPacket.getGuiType())) {
            Entity entity = this.world.getEntity(pPacket.getEntityId());
            if (!(entity instanceof Sentry)) {
                return;
            }

            localplayer.openHorseInventory((Sentry)entity, new TitleSlot(pPacket.getTitle(), pPacket.getSlotCount()));
            localplayer.openContainer.windowId = pPacket.getWindowId();
        } else if (!pPacket.hasSlots()) {
            localplayer.openBlockScreen(new TextEntityFactory(pPacket.getGuiType(), pPacket.getTitle()));
            localplayer.openContainer.windowId = pPacket.getWindowId();
        } else {
            localplayer.openInventory((Container2)(new NamedValueMap(pPacket.getGuiType(), pPacket.getTitle(), pPacket.getSlotCount())));
            localplayer.openContainer.windowId = pPacket.getWindowId();
        }

    }

    /**
     * Sets one slot. Window -1 means the stack held on the cursor. In window 0, slots 36 to 44 go
     * to the player container; a stack that is new or larger than before gets animationsToGo = 5.
     * For example, a slot going from 3 to 5 items animates. Other slots apply only to the open
     * window with that id. For window 0 they are ignored while a creative-style screen shows a tab
     * other than PORTAL.
     */
    @Override
    public void handle(EntityState pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        PlayerState localplayer = this.minecraft.player;
        if (pPacket.getWindowId() == -1) {
            localplayer.inventory.setCursorStack(pPacket.getStack());
            return;
        }

        boolean flag = false;
        if (this.minecraft.currentScreen instanceof GuiHolder) {
            flag = ((GuiHolder)this.minecraft.currentScreen).getSelectedTabIndex() != CreativeTabs.PORTAL.getIndex();
        }

        if (pPacket.getWindowId() == 0 && pPacket.getSlot() >= 36 && pPacket.getSlot() < 45) {
            ItemStack itemstack = localplayer.inventoryContainer.getSlot(pPacket.getSlot()).getStack();
            if (pPacket.getStack() != null && (itemstack == null || itemstack.stackSize < pPacket.getStack().stackSize)) {
                pPacket.getStack().animationsToGo = 5;
            }

            localplayer.inventoryContainer.setStack(pPacket.getSlot(), pPacket.getStack());
        } else if (pPacket.getWindowId() == localplayer.openContainer.windowId && (pPacket.getWindowId() != 0 || !flag)) {
            localplayer.openContainer.setStack(pPacket.getSlot(), pPacket.getStack());
        }

    }

    /**
     * Only windows 0 and the currently open id are matched. A rejected transaction for one of them
     * is answered with a DataPacket echoing the window and action ids with true, sent through the
     * hook chain.
     */
    @Override
    public void handle(TransactionPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Container abstractcontainermenu = null;
        PlayerState localplayer = this.minecraft.player;
        if (pPacket.getWindowId() == 0) {
            abstractcontainermenu = localplayer.inventoryContainer;
        } else if (pPacket.getWindowId() == localplayer.openContainer.windowId) {
            abstractcontainermenu = localplayer.openContainer;
        }

        if (abstractcontainermenu != null && !pPacket.isAccepted()) {
            this.sendPacket(new DataPacket(pPacket.getWindowId(), pPacket.getActionId(), true));
        }

    }

    @Override
    public void handle(InventoryPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        PlayerState localplayer = this.minecraft.player;
        // Window 0 always targets the player's own container; other ids must match the open window
        // or the list is dropped.
        if (pPacket.getWindowId() == 0) {
            localplayer.inventoryContainer.setStacks(pPacket.getItems());
        } else if (pPacket.getWindowId() == localplayer.openContainer.windowId) {
            localplayer.openContainer.setStacks(pPacket.getItems());
        }

    }

    /**
     * Opens the sign editor on the existing SignTileEntity, or on a new one bound to this world
     * and position when none is there.
     */
    @Override
    public void handle(OwnerReference pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        TileEntity blockentity = this.world.getTileEntity(pPacket.getPosition());
        if (blockentity instanceof SignTileEntity) {
            this.minecraft.player.openSignEditor((SignTileEntity)blockentity);
        } else {
            SignTileEntity structureblockentity = new SignTileEntity();
            structureblockentity.setWorld(this.world);
            structureblockentity.setPos(pPacket.getPosition());
            this.minecraft.player.openSignEditor(structureblockentity);
        }

    }

    /**
     * Copies exactly four lines into a loaded sign, and only if it is editable. A sign that exists
     * but is not editable still counts as found. When no sign is found, a chat message is built
     * from strings[1] and the coordinates separated by strings[0].
     */
    @Override
    public void handle(QuadSlotsPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        boolean flag = false;
        if (this.minecraft.world.isLoaded(pPacket.getPosition())) {
            TileEntity blockentity = this.minecraft.world.getTileEntity(pPacket.getPosition());
            if (blockentity instanceof SignTileEntity) {
                SignTileEntity structureblockentity = (SignTileEntity)blockentity;
                if (structureblockentity.isEditable()) {
                    System.arraycopy(pPacket.getLines(), 0, structureblockentity.lines, 0, 4);
                    structureblockentity.markDirty();
                }

                flag = true;
            }
        }

        if (!flag && this.minecraft.player != null) {
            this.minecraft.player.addChatMessage(new ChatComponentText(strings[1] + pPacket.getPosition().getX() + strings[0] + pPacket.getPosition().getY() + strings[0] + pPacket.getPosition().getZ()));
        }

    }

    /**
     * Action codes 1 to 6 each match one tile entity class; the tag is read only when the action
     * and the class match. An unloaded position, an unknown action or a mismatch leaves the tile
     * entity unchanged.
     */
    @Override
    public void handle(TileUpdatePacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        if (this.minecraft.world.isLoaded(pPacket.getPosition())) {
            TileEntity blockentity = this.minecraft.world.getTileEntity(pPacket.getPosition());
            int i = pPacket.getAction();
            boolean flag = false;
            if (i == 1 && blockentity instanceof LogicBlockEntity) {
                flag = true;
            }

            if (i == 2 && blockentity instanceof CommandBlockEntity) {
                flag = true;
            }

            if (i == 3 && blockentity instanceof EntityTypeV1) {
                flag = true;
            }

            if (i == 4 && blockentity instanceof EntityTypeW1) {
                flag = true;
            }

            if (i == 5 && blockentity instanceof CauldronBlockEntity) {
                flag = true;
            }

            if (i == 6 && blockentity instanceof EntityTypeC1) {
                flag = true;
            }

            if (flag) {
                blockentity.readData(pPacket.getTag());
            }

        }
    }

    @Override
    public void handle(WindowPropertyPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        PlayerState localplayer = this.minecraft.player;
        Container abstractcontainermenu = localplayer.openContainer;
        // Properties apply only to the open window and only when its id matches.
        if (abstractcontainermenu != null && abstractcontainermenu.windowId == pPacket.getWindowId()) {
            abstractcontainermenu.setProperty(pPacket.getProperty(), pPacket.getValue());
        }

    }

    /**
     * Equipment updates for unknown entity ids are dropped.
     */
    @Override
    public void handle(EquipmentPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Entity entity = this.world.getEntity(pPacket.getEntityId());
        if (entity == null) {
            return;
        }

        entity.setCurrentItemOrArmor(pPacket.getSlot(), pPacket.getStack());
    }

    @Override
    public void handle(UnsignedBytePacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        // Closes the current screen at the server's request.
        this.minecraft.player.closeScreenFromServer();
    }

    @Override
    public void handle(PacketBlockUpdate pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        this.minecraft.world.addBlockEvent(pPacket.getPosition(), pPacket.getBlock(), pPacket.getFirstParameter(), pPacket.getSecondParameter());
    }

    @Override
    public void handle(DamageEvent pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        // Break progress is tracked per breaker id, so several players can crack blocks at once.
        this.minecraft.world.setBreakProgress(pPacket.getBreakerId(), pPacket.getPosition(), pPacket.getProgress());
    }

    /**
     * Bulk chunk load: every chunk is treated as full and prepared, invalidated, loaded and marked
     * for rerender in the same order as the single-chunk handler. Light checks are reset unless
     * the provider is a NamedSource.
     */
    @Override
    public void handle(SectionData pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);

        for(int i = 0; i < pPacket.getChunkCount(); ++i) {
            int j = pPacket.getChunkX(i);
            int k = pPacket.getChunkZ(i);
            this.world.prepareChunk(j, k, true);
            this.world.invalidateRegion(j << 4, 0, k << 4, (j << 4) + 15, 256, (k << 4) + 15);
            Chunk4 chunk = this.world.getChunk(j, k);
            chunk.load(pPacket.getChunkData(i), pPacket.getChunkMask(i), true);
            this.world.markForRerender(j << 4, 0, k << 4, (j << 4) + 15, 256, (k << 4) + 15);
            if (!(this.world.provider instanceof NamedSource)) {
                chunk.resetLightChecks();
            }
        }

    }

    @Override
    public void handle(SPacketEntityEffect pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        PlayerState localplayer = this.minecraft.player;
        int i = pPacket.getReason();
        float f = pPacket.getValue();
        // The float value is rounded to the nearest int, so 2.0 gives floor(2.5) = 2 and 1.6 gives
        // floor(2.1) = 2.
        int j = MathHelper.floorFloat(f + 0.5F);
        // Any reason with a non-null message key in range shows that status message before the
        // reason-specific action below.
        if (i >= 0 && i < SPacketEntityEffect.messageKeys.length && SPacketEntityEffect.messageKeys[i] != null) {
            localplayer.addStatusMessage(new ChatMessage2(SPacketEntityEffect.messageKeys[i], new Object[0]));
        }

        // Reason 1 sets raining with strength 0 and reason 2 clears it with strength 1, so the
        // strength is then changed gradually from there.
        if (i == 1) {
            this.world.getInfo().setRaining(true);
            this.world.setRainStrength(0.0F);
        } else if (i == 2) {
            this.world.getInfo().setRaining(false);
            this.world.setRainStrength(1.0F);
        } else if (i == 3) {
            this.minecraft.playerController.setGameType(ColorType.byId(j));
        } else if (i == 4) {
            this.minecraft.displayScreen(new CreditsScreen());
        } else if (i == 5) {
            GameSettings options = this.minecraft.settings;
            if (f == 0.0F) {
                this.minecraft.displayScreen(new DemoScreen());
            } else if (f == 101.0F) {
                this.minecraft.hud.getChat().addMessage(new ChatMessage2(strings[8], new Object[]{GameSettings.getKeyName(options.forwardKey.getKeyCode()), GameSettings.getKeyName(options.leftKey.getKeyCode()), GameSettings.getKeyName(options.backKey.getKeyCode()), GameSettings.getKeyName(options.rightKey.getKeyCode())}));
            } else if (f == 102.0F) {
                this.minecraft.hud.getChat().addMessage(new ChatMessage2(strings[4], new Object[]{GameSettings.getKeyName(options.jumpKey.getKeyCode())}));
            } else if (f == 103.0F) {
                this.minecraft.hud.getChat().addMessage(new ChatMessage2(strings[6], new Object[]{GameSettings.getKeyName(options.inventoryKey.getKeyCode())}));
            }
        } else if (i == 6) {
            this.world.playSound(localplayer.posX, localplayer.posY + (double)localplayer.getEyeHeight(), localplayer.posZ, strings[5], 0.18F, 0.45F, false);
        } else if (i == 7) {
            this.world.setRainStrength(f);
        } else if (i == 8) {
            this.world.setThunderStrength(f);
        } else if (i == 10) {
            this.world.addParticle(ParticleType.APPEARANCE, localplayer.posX, localplayer.posY, localplayer.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
            this.world.playSound(localplayer.posX, localplayer.posY, localplayer.posZ, strings[7], 1.0F, 1.0F, false);
        }

    }

    @Override
    public void handle(MapDataPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        // Map data is fetched or created by map id, filled from the packet, and then its texture
        // is refreshed.
        ChunkLightData chunklightdata = ConnectedTile.getOrCreate(pPacket.getMapId(), this.minecraft.world);
        pPacket.applyTo(chunklightdata);
        this.minecraft.gameRenderer.getMapRenderer().updateTexture(chunklightdata);
    }

    @Override
    public void handle(ContainerSlotPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        // Broadcast effects go through the global effect path; all others play at the position.
        if (!pPacket.isBroadcast()) {
            this.minecraft.world.playEffect(pPacket.getType(), pPacket.getPosition(), pPacket.getData());
        } else {
            this.minecraft.world.playGlobalEffect(pPacket.getType(), pPacket.getPosition(), pPacket.getData());
        }

    }

    /**
     * Stores each statistic value. For a positive achievement, a popup and stream metadata are
     * sent only after the first batch and only if the achievement was not unlocked yet. That check
     * runs before setValue records the new value, so the order matters. The tutorial achievement
     * also turns off the tutorial hint and saves the settings. If the first batch has no
     * achievement and the hint is on, the tutorial popup is shown instead.
     */
    @Override
    public void handle(ItemCountsPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        boolean hasAchievement = false;

        for(Object object : pPacket.getStats().entrySet()) {
            Map.Entry entry = (Map.Entry) object;
            BaseItem stat = (BaseItem) entry.getKey();
            int i = (Integer) entry.getValue();
            if (stat.isAchievement() && i > 0) {
                if (this.receivedResources && !this.minecraft.player.getStats().isUnlocked(stat)) {
                    Achievement achievement = (Achievement)stat;
                    this.minecraft.achievementPopup.show(achievement);
                    this.minecraft.getTwitchStream().sendMetadata(new AchievementEvent(achievement), 0L);
                    if (stat == Effects.tutorial) {
                        this.minecraft.settings.tutorialHint = false;
                        this.minecraft.settings.save();
                    }
                }

                hasAchievement = true;
            }

            this.minecraft.player.getStats().setValue(this.minecraft.player, stat, i);
        }

        if (!this.receivedResources && !hasAchievement && this.minecraft.settings.tutorialHint) {
            this.minecraft.achievementPopup.showTutorial(Effects.tutorial);
        }

        // Set after the loop, so every entry of the first batch was processed without popups.
        this.receivedResources = true;
        // A screen that waits for statistics is notified after they are stored.
        if (this.minecraft.currentScreen instanceof GuiCallback) {
            ((GuiCallback)this.minecraft.currentScreen).onStatsReceived();
        }

    }

    @Override
    public void handle(PassengerPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Entity entity = this.world.getEntity(pPacket.getEntityId());
        if (entity instanceof LivingEntity2) {
            // The effect is rebuilt from the packet's fields and applied only to living entities;
            // updates for other or unknown ids are dropped.
            EffectEntry mobeffectinstance = new EffectEntry(pPacket.getEffectId(), pPacket.getDuration(), pPacket.getAmplifier(), false, pPacket.hasParticles());
            mobeffectinstance.setMaxDuration(pPacket.isMaxDuration());
            ((LivingEntity2)entity).applyEffect(mobeffectinstance);
        }

    }

    @Override
    public void handle(GameModePacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Entity entity = this.world.getEntity(pPacket.entityId);
        LivingEntity2 livingentity = entity instanceof LivingEntity2 ? (LivingEntity2)entity : null;
        GameMode gametype = pPacket.gameMode;
        // END_COMBAT converts the duration from ticks to milliseconds at 20 ticks per second, so
        // 100 ticks gives 5000 and metadata covers -5000 to 0. ENTITY_DIED sends death metadata
        // with the packet's message only when the other id is a Player2. The killer is a
        // LivingEntity2 or null.
        if (gametype == GameMode.END_COMBAT) {
            long i = 1000 * pPacket.value / 20;
            CombatEndEvent combatEvent = new CombatEndEvent(this.minecraft.player, livingentity);
            this.minecraft.getTwitchStream().sendMetadataRange(combatEvent, 0L - i, 0L);
        } else if (gametype == GameMode.ENTITY_DIED) {
            Entity entity1 = this.world.getEntityByID(pPacket.otherId);
            if (entity1 instanceof Player2) {
                DeathEvent deathEvent = new DeathEvent((Player2)entity1, livingentity);
                deathEvent.setMessage(pPacket.name);
                this.minecraft.getTwitchStream().sendMetadata(deathEvent, 0L);
            }
        }

    }

    @Override
    public void handle(DifficultyPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        // Difficulty and its lock flag are written to the world info separately.
        this.minecraft.world.getInfo().setDifficulty(pPacket.getDifficulty());
        this.minecraft.world.getInfo().setDifficultyLocked(pPacket.isLocked());
    }

    @Override
    public void handle(IntHolder3 pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        // The camera switches only when the packet's entity resolves in the world.
        Entity entity = pPacket.getEntity(this.world);
        if (entity != null) {
            this.minecraft.setCameraEntity(entity);
        }

    }

    @Override
    public void handle(PlayerPositionPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        // The packet applies itself to the world border.
        pPacket.applyTo(this.world.getBorder());
    }

    /**
     * TITLE sets only the main text and SUBTITLE only the subtitle; the other text is passed as
     * null. RESET clears both with timings of -1, resets, and returns. Any other type calls
     * showTitle with two null texts and the packet's fade and stay timings. A missing message
     * counts as an empty string.
     */
    @Override
    public void handle(SlotState pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        ItemType type = pPacket.getType();
        String s = pPacket.getMessage() == null ? "" : pPacket.getMessage().getText();
        String s1 = null;
        String s2 = null;

        switch (type) {
            case TITLE:
                s1 = s;
                break;
            case SUBTITLE:
                s2 = s;
                break;
            case RESET:
                this.minecraft.hud.showTitle("", "", -1, -1, -1);
                this.minecraft.hud.resetTitle();
                return;
            default:
                break;
        }

        this.minecraft.hud.showTitle(s1, s2, pPacket.getFadeIn(), pPacket.getStay(), pPacket.getFadeOut());
    }

    @Override
    public void handle(LevelHolder pPacket) {
        // Compression is enabled only for remote connections; the thread check is skipped here.
        if (!PacketSender2.connection.isLocal()) {
            PacketSender2.connection.setCompressionThreshold(pPacket.getThreshold());
        }

    }

    @Override
    public void handle(PositionPair pPacket) {
        // A header or footer with empty text is passed as null rather than as an empty component.
        this.minecraft.hud.getPlayerList().setHeader(pPacket.getHeader().getText().length() == 0 ? null : pPacket.getHeader());
        this.minecraft.hud.getPlayerList().setFooter(pPacket.getFooter().getText().length() == 0 ? null : pPacket.getFooter());
    }

    @Override
    public void handle(EffectPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Entity entity = this.world.getEntity(pPacket.getEntityId());
        // Removal is dropped when the id is unknown or not a living entity.
        if (!(entity instanceof LivingEntity2)) {
            return;
        }

        ((LivingEntity2)entity).removeEffect(pPacket.getEffectId());
    }

    /**
     * REMOVE_PLAYER deletes by UUID. ADD_PLAYER always builds a new PlayerInfo, replacing any
     * entry with the same UUID, and sets game type and ping. The other actions only update an
     * entry that already exists, so updates for unknown UUIDs are ignored.
     */
    @Override
    public void handle(PlayerInfoPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);

        for(Object object : pPacket.getEntries()) {
            ProfileBuilder entry = (ProfileBuilder) object;
            if (pPacket.getAction() == PlayerListAction.REMOVE_PLAYER) {
                this.playerInfos.remove(entry.getProfile().getId());
            } else {
                PlayerInfo playerinfo = (PlayerInfo)this.playerInfos.get(entry.getProfile().getId());
                if (pPacket.getAction() == PlayerListAction.ADD_PLAYER) {
                    playerinfo = new PlayerInfo(entry);
                    this.playerInfos.put(playerinfo.getProfile().getId(), playerinfo);
                }

                if (playerinfo != null) {
                    switch (pPacket.getAction()) {
                        case ADD_PLAYER:
                            playerinfo.setGameType(entry.getGameType());
                            playerinfo.setPing(entry.getPing());
                            break;
                        case UPDATE_GAME_MODE:
                            playerinfo.setGameType(entry.getGameType());
                            break;
                        case UPDATE_LATENCY:
                            playerinfo.setPing(entry.getPing());
                            break;
                        case UPDATE_DISPLAY_NAME:
                            playerinfo.setDisplayName(entry.getDisplayName());
                            break;
                        default:
                            break;
                    }
                }
            }
        }

    }

    @Override
    public void handle(IntPacket pPacket) {
        // The id is echoed back through the hook chain without a thread check.
        this.sendPacket(new IntHolder(pPacket.getId()));
    }

    @Override
    public void handle(AbilitiesPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        PlayerState localplayer = this.minecraft.player;
        // Flags and speeds are copied one by one onto the local player's capabilities.
        localplayer.capabilities.isFlying = pPacket.isFlying();
        localplayer.capabilities.isCreativeMode = pPacket.isCreative();
        localplayer.capabilities.disableDamage = pPacket.isInvulnerable();
        localplayer.capabilities.allowFlying = pPacket.canFly();
        localplayer.capabilities.setFlySpeed(pPacket.getFlySpeed());
        localplayer.capabilities.setWalkSpeed(pPacket.getWalkSpeed());
    }

    @Override
    public void handle(StringArrayMessage pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        String[] astring = pPacket.getMatches();
        GuiScreen2 screen = this.minecraft.currentScreen;
        // Completions are dropped unless a chat screen is currently open.
        if (!(screen instanceof ChatScreen)) {
            return;
        }

        ((ChatScreen)screen).setCompletions(astring);
    }

    @Override
    public void handle(BlockBounds pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        this.minecraft.world.playSound(pPacket.getX(), pPacket.getY(), pPacket.getZ(), pPacket.getSound(), pPacket.getVolume(), pPacket.getPitch(), false);
    }

    /**
     * Resource pack offer; the thread check is skipped. A URL starting with strings[11] names a
     * file under the data directory's strings[10] folder. A name that passes the path check and
     * points to an existing file is answered ACCEPTED and loaded asynchronously; any other name
     * gets FAILED. Every reply carries the packet's hash.
     */
    @Override
    public void handle(ServerInfo pPacket) {
        String s = pPacket.getUrl();
        String s1 = pPacket.getHash();
        String s2 = strings[11];
        if (s.startsWith(s2)) {
            s = s.substring(s2.length());
            File file1 = new File(this.minecraft.dataDir, strings[10]);
            File file2 = new File(file1, s);
            // only files inside the folder may be loaded
            if (!s.contains("..") && file2.isFile()) {
                connection.sendPacket(new NameEntry(s1, PackStatus.ACCEPTED));
                Futures.addCallback(this.minecraft.getPackRepository().loadServerPack(file2), new NameCallback(this, s1));
                return;
            }

            connection.sendPacket(new NameEntry(s1, PackStatus.FAILED));
            return;
        }

        // For remote URLs, server mode ENABLED accepts and downloads. A known server whose mode is
        // neither ENABLED nor PROMPT declines. No server entry, or PROMPT, hands the decision to a
        // PacketSendTask on the client.
        ServerListener server = this.minecraft.getCurrentServer();
        if (server != null && this.minecraft.getCurrentServer().getPackMode() == PackMode.ENABLED) {
            connection.sendPacket(new NameEntry(s1, PackStatus.ACCEPTED));
            Futures.addCallback(this.minecraft.getPackRepository().downloadServerPack(s, s1), new NameCallback(this, s1));
        } else if (this.minecraft.getCurrentServer() != null && this.minecraft.getCurrentServer().getPackMode() != PackMode.PROMPT) {
            connection.sendPacket(new NameEntry(s1, PackStatus.DECLINED));
        } else {
            this.minecraft.submit(new PacketSendTask(this, s1, s));
        }

    }

    @Override
    public void handle(SlotUpdatePacket2 pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Entity entity = pPacket.getEntity(this.world);
        if (entity == null) {
            return;
        }

        // The entity's server data is read from the packet's tag; unknown entities are skipped.
        entity.readServerData(pPacket.getTag());
    }

    @Override
    public void handle(CustomPayload pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        // On channel strings[20] the payload holds a window id then an offer list. The list is
        // applied only when a merchant screen is open for the matching window. The buffer is
        // released in the finally block on both the return and the error path.
        if (strings[20].equals(pPacket.getChannel())) {
            PacketBuffer friendlybytebuf = pPacket.getData();

            try {
                int i = friendlybytebuf.readInt();
                GuiScreen2 screen = this.minecraft.currentScreen;
                if (screen != null && screen instanceof MerchantScreen && i == this.minecraft.player.openContainer.windowId) {
                    ((MerchantScreen)screen).getMerchant().setChunk(OfferList.readFromBuffer(friendlybytebuf));
                }
                return;
            } catch (IOException ioexception) {
                LOGGER.error(strings[19], ioexception);
            } finally {
                friendlybytebuf.release();
            }

        } else if (strings[9].equals(pPacket.getChannel())) {
            // The brand string is read with a 32767-character limit.
            this.minecraft.player.setServerBrand(pPacket.getData().readString(32767));
        } else if (strings[21].equals(pPacket.getChannel())) {
            ItemStack itemstack = this.minecraft.player.getHeldItem();
            // Channel strings[21] opens the book screen only when the held item is a written book.
            if (itemstack != null && itemstack.getItem() == Items.writtenBook) {
                this.minecraft.displayScreen(new BookEditScreen(this.minecraft.player, itemstack, false));
            }
        }

    }

    /**
     * Mode 0 adds an objective with the dummy criteria and sets its display name and render type.
     * Mode 1 removes it. Mode 2 updates the name and render type of an objective that must already
     * exist, since the lookup result is used directly.
     */
    @Override
    public void handle(NetworkEntry pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Registry registryaccess = this.world.getRegistry();
        if (pPacket.getMode() == 0) {
            ComponentSource cache1 = registryaccess.addObjective(pPacket.getName(), HandleRegistry.dummy);
            cache1.setDisplayName(pPacket.getDisplayName());
            cache1.setRenderType(pPacket.getRenderType());
        } else {
            ComponentSource cache = registryaccess.getObjective(pPacket.getName());
            if (pPacket.getMode() == 1) {
                registryaccess.removeObjective(cache);
            } else if (pPacket.getMode() == 2) {
                cache.setDisplayName(pPacket.getDisplayName());
                cache.setRenderType(pPacket.getRenderType());
            }
        }

    }

    @Override
    public void handle(ProfileData pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Registry registryaccess = this.world.getRegistry();
        ComponentSource cache = registryaccess.getObjective(pPacket.getObjectiveName());
        // CHANGE sets the score for the named objective. REMOVE with an empty objective name calls
        // removeScore with null. REMOVE with a name removes only when that objective exists.
        if (pPacket.getAction() == ProfileAction.CHANGE) {
            registryaccess.getScore(pPacket.getPlayerName(), cache).setValue(pPacket.getValue());
        } else if (pPacket.getAction() == ProfileAction.REMOVE) {
            if (StringUtils.isEmpty(pPacket.getObjectiveName())) {
                registryaccess.removeScore(pPacket.getPlayerName(), null);
            } else if (cache != null) {
                registryaccess.removeScore(pPacket.getPlayerName(), cache);
            }
        }

    }

    @Override
    public void handle(SimplePacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Registry registryaccess = this.world.getRegistry();
        // An empty objective name clears the display slot by passing null.
        if (pPacket.getObjectiveName().length() != 0) {
            ComponentSource cache = registryaccess.getObjective(pPacket.getObjectiveName());
            registryaccess.setDisplayedObjective(pPacket.getSlot(), cache);
        } else {
            registryaccess.setDisplayedObjective(pPacket.getSlot(), null);
        }

    }

    @Override
    public void handle(GroupInfoPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Registry registryaccess = this.world.getRegistry();
        // Action 0 creates the team; all other actions look up an existing one. Actions 0 and 2
        // copy name, prefix, suffix, color index and flags, and set the name tag visibility only
        // when its name resolves. Actions 0 and 3 add the listed players, 4 removes them, and 1
        // removes the team.
        Group cache = pPacket.getAction() == 0 ? registryaccess.createTeam(pPacket.getName()) : registryaccess.getTeam(pPacket.getName());
        if (pPacket.getAction() == 0 || pPacket.getAction() == 2) {
            cache.setDisplayName(pPacket.getDisplayName());
            cache.setPrefix(pPacket.getPrefix());
            cache.setSuffix(pPacket.getSuffix());
            cache.setColor(ChatFormat.byIndex(pPacket.getColor()));
            cache.setFlags(pPacket.getLevel());
            TeamVisibility visibility = TeamVisibility.byName(pPacket.getNameTagVisibility());
            if (visibility != null) {
                cache.setNameTagVisibility(visibility);
            }
        }

        if (pPacket.getAction() == 0 || pPacket.getAction() == 3) {
            for(Object s : pPacket.getPlayers()) {
                registryaccess.addToTeam((String) s, pPacket.getName());
            }
        }

        if (pPacket.getAction() == 4) {
            for(Object s1 : pPacket.getPlayers()) {
                registryaccess.removeFromTeam((String) s1, cache);
            }
        }

        if (pPacket.getAction() == 1) {
            registryaccess.removeTeam(cache);
        }

    }

    @Override
    public void handle(ParticleData pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        // With count 0 a single particle spawns at the exact point, and speed times offset becomes
        // its velocity: speed 0.5 and offset 2 give 1.0. A failure is logged with strings[3] and
        // the type.
        if (pPacket.getCount() == 0) {
            double d0 = pPacket.getSpeed() * pPacket.getOffsetX();
            double d1 = pPacket.getSpeed() * pPacket.getOffsetY();
            double d2 = pPacket.getSpeed() * pPacket.getOffsetZ();

            try {
                this.world.spawnParticle(pPacket.getType(), pPacket.isLongDistance(), pPacket.getX(), pPacket.getY(), pPacket.getZ(), d0, d1, d2, pPacket.getArguments());
            } catch (Throwable throwable) {
                LOGGER.warn(strings[3] + pPacket.getType());
            }

        } else {
            // Otherwise count particles spawn with Gaussian offsets scaled by the offsets and
            // Gaussian velocities scaled by the speed. The first failure logs once and ends the
            // burst, so no further particles of that packet are attempted.
            for(int i = 0; i < pPacket.getCount(); ++i) {
                double d3 = this.random.nextGaussian() * (double)pPacket.getOffsetX();
                double d4 = this.random.nextGaussian() * (double)pPacket.getOffsetY();
                double d5 = this.random.nextGaussian() * (double)pPacket.getOffsetZ();
                double d6 = this.random.nextGaussian() * (double)pPacket.getSpeed();
                double d7 = this.random.nextGaussian() * (double)pPacket.getSpeed();
                double d8 = this.random.nextGaussian() * (double)pPacket.getSpeed();

                try {
                    this.world.spawnParticle(pPacket.getType(), pPacket.isLongDistance(), pPacket.getX() + d3, pPacket.getY() + d4, pPacket.getZ() + d5, d6, d7, d8, pPacket.getArguments());
                } catch (Throwable throwable) {
                    LOGGER.warn(strings[3] + pPacket.getType());
                    return;
                }
            }

        }
    }

    /**
     * Replaces attribute values on a living entity; an unknown id is ignored and a non-living
     * entity throws IllegalStateException.
     */
    @Override
    public void handle(MetadataPacket pPacket) {
        PacketHelper.checkThread(pPacket, this, this.minecraft);
        Entity entity = this.world.getEntity(pPacket.getEntityId());
        if (entity == null) {
            return;
        }

        if (!(entity instanceof LivingEntity2)) {
            throw new IllegalStateException(strings[12] + entity + "");
        }
        AttributeMap baseattributemap = ((LivingEntity2)entity).getAttributes();

        for(Object object : pPacket.getSnapshots()) {
            StatValue snapshot = (StatValue) object;
            // An unknown attribute name is registered on the fly with default 0, minimum
            // Double.MIN_NORMAL (the smallest positive normal double) and maximum
            // Double.MAX_VALUE.
            AttributeInstance2 attributeinstance = baseattributemap.getByName(snapshot.getName());
            if (attributeinstance == null) {
                attributeinstance = baseattributemap.register(new RangedAttribute(null, snapshot.getName(), 0.0D, 2.2250738585072014E-308D, Double.MAX_VALUE));
            }

            // The base value is set first, then every existing modifier is dropped and the
            // snapshot's modifiers are added, so each snapshot replaces rather than merges.
            attributeinstance.setBaseValue(snapshot.getWeight());
            attributeinstance.removeAllModifiers();

            for(Object attributemodifier : snapshot.getItems()) {
                attributeinstance.addModifier((AttributeModifier) attributemodifier);
            }
        }

    }

    /**
     * Returns the shared static connection, which may belong to a later instance.
     */
    public Connection2 getConnection() {
        return PacketSender2.connection;
    }

    /**
     * Both getters return the map's values view, which follows later additions and removals in the
     * player list.
     */
    public Collection getPlayerInfos() {
        return this.getPlayerInfoMap();
    }

    public Collection getPlayerInfoMap() {
        return this.playerInfos.values();
    }

    public PlayerInfo getPlayerInfo(UUID pUuid) {
        return (PlayerInfo)this.playerInfos.get(pUuid);
    }

    /**
     * Linear search by profile name; returns the first match found in the map's iteration order,
     * or null when none matches.
     */
    public PlayerInfo getPlayerInfo(String pName) {
        for(PlayerInfo playerinfo : (Collection<PlayerInfo>) this.playerInfos.values()) {
            if (playerinfo.getProfile().getName().equals(pName)) {
                return playerinfo;
            }
        }

        return null;
    }

    public GameProfile getProfile() {
        return this.profile;
    }

    /**
     * Both public senders delegate to sendPacket, so packets sent through them can be cancelled by
     * the registered tasks.
     */
    public void send(Packet packet) {
        this.sendPacket(packet);
    }

    public void addToSendQueue(Packet packet) {
        this.sendPacket(packet);
    }
}
