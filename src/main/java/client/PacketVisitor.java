/*
 * Declares the client-side receiver for packets during play. Each packet type has an abstract
 * handle overload. The default methods (accept, the visit overloads, visitByteValue and the
 * handle-prefixed names) are aliases that pass the same packet straight to the matching handle. An
 * implementation therefore supplies only the handle overloads, and callers may use whichever name
 * suits them. Dispatch is by Java overload resolution on the argument's declared type: no method
 * here inspects the run-time class, and none returns a value.
 */
package client;

import Lanbelia.ActionPacket2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CustomPayload;
import game.EquipmentPacket;
import game.ExperiencePacket;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.IntPairPacket;
import Lanbelia.InventoryPacket;
import game.LevelHolder;
import game.MinecartPacket;
import game.ObjectivePacket;
import game.OwnerReference;
import game.PassengerPacket;
import game.PlayerStateData;
import game.QuadSlotsPacket;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.SPacketEntityEffect;
import game.SpawnPacket;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.TileUpdatePacket;
import game.CellGrid;
import game.NetworkEntry;

/**
 * The client's handler of the packets the server sends while playing: one method per packet.
 */
public interface PacketVisitor extends Visitable {
    /**
     * The first of the abstract handle overloads; no handle in this interface has a default body,
     * so a concrete implementation must define every one of them.
     */
    void handle(PlayerStateData packet);

    void handle(SpawnPacket packet);

    void handle(MinecartPacket packet);

    void handle(PositionPacket packet);

    void handle(ExperiencePacket packet);

    void handle(VelocityPacket packet);

    void handle(AttributesPacket packet);

    void handle(PlayerSpawnPacket packet);

    void handle(FullMovePacket packet);

    void handle(ByteValuePacket packet);

    void handle(Packet3 packet);

    void handle(HeadRotationPacket packet);

    void handle(IntArrayData packet);

    void handle(PositionPacket2 packet);

    /**
     * CellGrid and NetworkEntry come from the game package rather than this one, but they are
     * handled like any other type: one abstract overload here and one default alias further down.
     */
    void handle(CellGrid packet);

    void handle(Sections packet);

    void handle(BlockChangePacket packet);

    void handle(ReferenceHolder packet);

    void handle(IntPairPacket packet);

    void handle(ActionPacket2 packet);

    void handle(AnimationPacket packet);

    void handle(LeashPacket packet);

    void handle(MobSpawnPacket packet);

    void handle(LongPairPacket packet);

    void handle(BlockPosPacket packet);

    void handle(PositionHolder packet);

    void handle(EntityStatusPacket packet);

    void handle(HealthPacket packet);

    void handle(ExperienceBarPacket packet);

    void handle(SlotUpdatePacket packet);

    void handle(BlockGroupPacket packet);

    void handle(ObjectivePacket packet);

    void handle(EntityState packet);

    void handle(TransactionPacket packet);

    void handle(InventoryPacket packet);

    void handle(OwnerReference packet);

    void handle(QuadSlotsPacket packet);

    void handle(TileUpdatePacket packet);

    void handle(WindowPropertyPacket packet);

    void handle(EquipmentPacket packet);

    void handle(UnsignedBytePacket packet);

    void handle(PacketBlockUpdate packet);

    void handle(DamageEvent packet);

    void handle(SectionData packet);

    void handle(SPacketEntityEffect packet);

    void handle(MapDataPacket packet);

    void handle(ContainerSlotPacket packet);

    void handle(ItemCountsPacket packet);

    void handle(PassengerPacket packet);

    void handle(GameModePacket packet);

    void handle(DifficultyPacket packet);

    void handle(IntHolder3 packet);

    void handle(PlayerPositionPacket packet);

    void handle(SlotState packet);

    void handle(LevelHolder packet);

    void handle(PositionPair packet);

    void handle(EffectPacket packet);

    void handle(PlayerInfoPacket packet);

    void handle(IntPacket packet);

    void handle(AbilitiesPacket packet);

    void handle(StringArrayMessage packet);

    void handle(BlockBounds packet);

    void handle(ServerInfo packet);

    void handle(SlotUpdatePacket2 packet);

    void handle(CustomPayload packet);

    void handle(NetworkEntry packet);

    void handle(ProfileData packet);

    void handle(SimplePacket packet);

    void handle(GroupInfoPacket packet);

    void handle(ParticleData packet);

    /**
     * This is the last abstract handle. Everything after it is a default that only forwards. A new
     * packet type therefore needs an overload here, plus a forwarding default below only if
     * callers want another name for it.
     */
    void handle(MetadataPacket packet);

    /**
     * accept is overloaded for only GameModePacket and SlotState; like every default below, it
     * hands the packet to the handle overload with the same parameter type and adds no work of its
     * own.
     */
    default void accept(GameModePacket packet) {
        // This resolves to handle(GameModePacket) at compile time from the parameter's declared
        // type, so the forward never loops back into accept.
        handle(packet);
    }

    /**
     * With two accept overloads, the compiler picks one from the declared type of the argument, so
     * the packet must be typed as GameModePacket or SlotState (or a subtype) at the call.
     */
    default void accept(SlotState packet) {
        handle(packet);
    }

    /**
     * The handle-prefixed names are per-packet aliases. Overriding handle(ActionPacket2) also
     * changes what this alias does. Overriding handleActionPacket itself changes only the callers
     * who use this name, while direct handle calls are unaffected.
     */
    default void handleActionPacket(ActionPacket2 packet) {
        handle(packet);
    }

    default void handleBlockBounds(BlockBounds packet) {
        handle(packet);
    }

    default void handleBlockUpdate(PacketBlockUpdate packet) {
        handle(packet);
    }

    /**
     * The alias name and the parameter type need not match word for word; the parameter type alone
     * decides which handle overload runs.
     */
    default void handleChunkData(Sections packet) {
        handle(packet);
    }

    default void handleContainerSlot(ContainerSlotPacket packet) {
        handle(packet);
    }

    default void handleCustomPayload(CustomPayload packet) {
        handle(packet);
    }

    default void handleDamageEvent(DamageEvent packet) {
        handle(packet);
    }

    default void handleEntity(Packet3 packet) {
        handle(packet);
    }

    default void handleEntityEffect(SPacketEntityEffect packet) {
        handle(packet);
    }

    default void handleEntityState(EntityState packet) {
        handle(packet);
    }

    default void handleEntityStatus(EntityStatusPacket packet) {
        handle(packet);
    }

    default void handleEquipment(EquipmentPacket packet) {
        handle(packet);
    }

    default void handleGroupInfo(GroupInfoPacket packet) {
        handle(packet);
    }

    default void handleInventoryPacket(InventoryPacket packet) {
        handle(packet);
    }

    default void handleItemCounts(ItemCountsPacket packet) {
        handle(packet);
    }

    default void handleLevel(LevelHolder packet) {
        handle(packet);
    }

    default void handleLongPair(LongPairPacket packet) {
        handle(packet);
    }

    default void handleNetworkEntry(NetworkEntry packet) {
        handle(packet);
    }

    default void handleObjective(ObjectivePacket packet) {
        handle(packet);
    }

    default void handleParticles(ParticleData packet) {
        handle(packet);
    }

    default void handlePlayerPosition(PlayerPositionPacket packet) {
        handle(packet);
    }

    default void handlePositionHolder(PositionHolder packet) {
        handle(packet);
    }

    default void handleProfileData(ProfileData packet) {
        handle(packet);
    }

    default void handleQuadSlots(QuadSlotsPacket packet) {
        handle(packet);
    }

    default void handleReferenceHolder(ReferenceHolder packet) {
        handle(packet);
    }

    default void handleServerInfo(ServerInfo packet) {
        handle(packet);
    }

    default void handleSimplePacket(SimplePacket packet) {
        handle(packet);
    }

    /**
     * handleSlotUpdate is overloaded for SlotUpdatePacket and SlotUpdatePacket2; each forwards to
     * its own handle overload, and the declared type of the argument decides which one runs.
     */
    default void handleSlotUpdate(SlotUpdatePacket packet) {
        handle(packet);
    }

    /**
     * The second handleSlotUpdate overload. An argument typed only as a supertype that neither
     * overload accepts will not compile against either one.
     */
    default void handleSlotUpdate(SlotUpdatePacket2 packet) {
        handle(packet);
    }

    default void handleSpawn(SpawnPacket packet) {
        handle(packet);
    }

    default void handleSpawnOrb(MinecartPacket packet) {
        handle(packet);
    }

    default void handleStringArray(StringArrayMessage packet) {
        handle(packet);
    }

    /**
     * This starts the visit overloads, which are plain forwards like the others. Java chooses
     * among the many visit signatures from the argument's declared type. A caller must therefore
     * hold the packet as one of these parameter types.
     */
    default void visit(BlockGroupPacket packet) {
        handle(packet);
    }

    default void visit(BlockPosPacket packet) {
        handle(packet);
    }

    default void visit(DifficultyPacket packet) {
        handle(packet);
    }

    default void visit(EffectPacket packet) {
        handle(packet);
    }

    default void visit(IntHolder3 packet) {
        handle(packet);
    }

    default void visit(IntPacket packet) {
        handle(packet);
    }

    /**
     * IntPairPacket, like several packet types here, can be reached through both an alias and
     * handle directly; both paths end in the same abstract method.
     */
    default void visit(IntPairPacket packet) {
        handle(packet);
    }

    default void visit(LeashPacket packet) {
        handle(packet);
    }

    default void visit(PassengerPacket packet) {
        handle(packet);
    }

    default void visit(PlayerSpawnPacket packet) {
        handle(packet);
    }

    /**
     * This forwards to handle(PlayerStateData), the first abstract method above, so overriding
     * that one method also covers callers of this visit.
     */
    default void visit(PlayerStateData packet) {
        handle(packet);
    }

    default void visit(PositionPair packet) {
        handle(packet);
    }

    default void visit(SectionData packet) {
        handle(packet);
    }

    default void visit(TileUpdatePacket packet) {
        handle(packet);
    }

    default void visit(UnsignedBytePacket packet) {
        handle(packet);
    }

    /**
     * visitByteValue is the only alias with this name; it forwards to handle(ByteValuePacket)
     * exactly like the others.
     */
    default void visitByteValue(ByteValuePacket packet) {
        handle(packet);
    }
}
