/*
 * Groups packet classes into connection states and gives each class a numeric id per state and
 * direction. Codecs use this to turn an id into a new packet and a packet back into its id. The
 * static block registers every list, then builds two indexes: state by numeric id and state by
 * packet class. Connection2 asks getFromPacket which state a packet needs and switches the channel
 * to it before writing.
 */
package client;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Maps;

import java.util.Map;

import Lanbelia.ActionPacket2;
import Lanbelia.InventoryPacket;
import game.ActionPacket;
import game.ChatMessagePacket;
import game.Chunk;
import game.DataPacket;
import game.EquipmentPacket;
import game.ExperiencePacket;
import game.LevelHolder;
import game.MinecartPacket;
import game.MovePacket;
import game.NetworkEntry;
import game.ObjectivePacket;
import game.OwnerReference;
import game.PassengerPacket;
import game.PlayerStateData;
import game.QuadSlotsPacket;
import game.SpawnPacket;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CustomPayload;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.IntPairPacket;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.SPacketEntityEffect;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.TileUpdatePacket;
import game.CellGrid;

/**
 * The states of a connection (handshake, play, status, login) and, for each state and direction, the packets
 * it carries under their ids.
 */
public enum ConnectionState {
    /**
     * The id runs from -1 to 2 and is stored in BY_ID at id + 1.
     */
    HANDSHAKING(-1),
    PLAY(0),
    STATUS(1),
    LOGIN(2);

    private static final ConnectionState[] BY_ID = new ConnectionState[4];
    private static final Map<Class, ConnectionState> BY_CLASS = Maps.newHashMap();
    private final int id;
    /**
     * One bidirectional map per direction, from packet id to class; a direction that was never
     * registered has no map.
     */
    private final Map<PacketDirection, BiMap<Integer, Class>> packets = Maps.newEnumMap(PacketDirection.class);

    ConnectionState(int id) {
        this.id = id;
    }

    /**
     * Ids follow the order of the classes, starting at the map's current size, so a second call
     * for the same direction continues the numbering. In the login state, for example, clientbound
     * ComponentPacket gets 0 and EnableCompressionPacket gets 3.
     */
    private ConnectionState register(PacketDirection direction, Class... types) {
        BiMap<Integer, Class> ids = this.packets.get(direction);
        if (ids == null) {
            ids = HashBiMap.create();
            this.packets.put(direction, ids);
        }
        for (Class type : types) {
            // A class registered twice in one direction fails before the put, and the message
            // gives the id it already holds.
            if (ids.containsValue(type)) {
                throw new IllegalArgumentException(direction + " packet " + type + " is already known to ID " + ids.inverse().get(type));
            }
            ids.put(ids.size(), type);
        }
        return this;
    }

    /** The id of the packet in this state, or null where the state does not carry it in that direction. */
    public Integer getPacketId(PacketDirection direction, Packet packet) {
        BiMap<Integer, Class> ids = this.packets.get(direction);
        // The lookup uses the packet's exact runtime class, so a subclass of a registered class
        // yields null.
        return ids == null ? null : ids.inverse().get(packet.getClass());
    }

    /** A new, empty packet of the given id, or null where the id is unknown. */
    public Packet createPacket(PacketDirection direction, int packetId) {
        BiMap<Integer, Class> ids = this.packets.get(direction);
        // A direction with no map, such as clientbound in the handshake state, gives null just
        // like an unknown id.
        Class type = ids == null ? null : ids.get(packetId);
        if (type == null) {
            return null;
        }
        try {
            // Each registered class needs a no-argument constructor that can be called from here;
            // any reflective failure becomes an IllegalStateException.
            return (Packet)type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getId() {
        return this.id;
    }

    public static ConnectionState fromId(int stateId) {
        // Ids outside -1 to 2 give null; fromId(2) reads BY_ID[3], the login state.
        return stateId >= -1 && stateId <= 2 ? BY_ID[stateId + 1] : null;
    }

    /** The state that carries the packet. */
    public static ConnectionState getFromPacket(Packet packet) {
        // Returns null for a class that no state registered. A class listed in more than one state
        // maps to whichever state the loop below reaches last.
        return BY_CLASS.get(packet.getClass());
    }

    static {
        // BY_ID and BY_CLASS are declared above this block, so they already exist when it runs.
        // The index loop must come after every register call in order to see all of them.
        HANDSHAKING.register(PacketDirection.SERVERBOUND, ChannelPacket.class);
        PLAY.register(PacketDirection.CLIENTBOUND,
            IntPacket.class, PlayerStateData.class, AnimationPacket.class, ActionPacket2.class, LongPairPacket.class, EquipmentPacket.class,
            BlockPosPacket.class, HealthPacket.class, SlotUpdatePacket.class, PositionPacket2.class, ByteValuePacket.class,
            LeashPacket.class, IntPairPacket.class, PlayerSpawnPacket.class, PassengerPacket.class, SpawnPacket.class,
            MobSpawnPacket.class, MinecartPacket.class, ExperiencePacket.class, PositionPacket.class, VelocityPacket.class,
            IntArrayData.class, Packet3.class, PacketByteTriple.class, RotationPacket.class, FlagsPacket.class, PlayerPositionPacket.class,
            FullMovePacket.class, HeadRotationPacket.class, EntityStatusPacket.class, PositionHolder.class, MetadataPacket.class,
            EffectPacket.class, ExperienceBarPacket.class, AttributesPacket.class, Sections.class,
            CellGrid.class, BlockChangePacket.class, PacketBlockUpdate.class, DamageEvent.class, SectionData.class,
            BlockGroupPacket.class, ParticleData.class, SPacketEntityEffect.class, BlockBounds.class,
            UnsignedBytePacket.class, EntityState.class, InventoryPacket.class, WindowPropertyPacket.class, TransactionPacket.class,
            QuadSlotsPacket.class, MapDataPacket.class, TileUpdatePacket.class, OwnerReference.class, ItemCountsPacket.class,
            PlayerInfoPacket.class, AbilitiesPacket.class, StringArrayMessage.class, NetworkEntry.class, ObjectivePacket.class,
            SlotUpdatePacket2.class, GroupInfoPacket.class, CustomPayload.class, ReferenceHolder.class, DifficultyPacket.class,
            GameModePacket.class, IntHolder3.class, LevelHolder.class, PositionPair.class, ServerInfo.class,
            ProfileData.class, SimplePacket.class, SlotState.class, ContainerSlotPacket.class);
        PLAY.register(PacketDirection.SERVERBOUND,
            IntHolder.class, ChatMessagePacket.class, ActionPacket.class, UseItemPacket.class, HeadLookPacket.class,
            ChatMessage.class, MovePacket.class, OutboundPacket.class, DataPacket.class, ShortValuePacket.class,
            StatusMessage.class, SteerPacket.class, NameEntry.class, PositionPacket3.class,
            BytePairPacket.class, CreativeSlotPacket.class, ClickWindowPacket.class, CloseWindowPacket.class, SignUpdatePacket.class, AbilitiesPacket.class,
            CPacketTabComplete.class, ClientStatusPacket.class, ChatMessage3.class, ItemUseEvent.class,
            ClientStatusRequest.class, OwnerUuidData.class);
        // Status serverbound ids are 0 and 1, in the order listed.
        STATUS.register(PacketDirection.SERVERBOUND, VisitorHandler.class, LongValue.class);
        STATUS.register(PacketDirection.CLIENTBOUND, Block2.class, Chunk.class);
        LOGIN.register(PacketDirection.CLIENTBOUND, ComponentPacket.class, EncryptionRequestPacket.class, LoginSuccessPacket.class,
            EnableCompressionPacket.class);
        LOGIN.register(PacketDirection.SERVERBOUND, ContainerEvent.class, ContainerCloseEvent.class);

        // Covers every state and both directions, filling BY_ID and BY_CLASS from the maps built
        // above.
        for (ConnectionState state : values()) {
            BY_ID[state.id + 1] = state;
            for (BiMap<Integer, Class> ids : state.packets.values()) {
                for (Class type : ids.values()) {
                    BY_CLASS.put(type, state);
                }
            }
        }
    }
}
