/*
 * Declares how the server handles each packet a playing client sends, as one handle overload per
 * packet type. Default methods give thirteen of those types a second, named entry point that only
 * forwards to the matching overload. An implementation therefore writes just the handle methods,
 * and the aliases follow.
 */
package game;

import client.CPacketTabComplete;
import client.ClientStatusPacket;
import client.IntHolder;
import client.NameEntry;
import client.OutboundPacket;
import client.PositionPacket3;
import client.SignUpdatePacket;
import client.StatusMessage;
import client.SteerPacket;
import client.Visitable;
import client.ShortValuePacket;
import client.BytePairPacket;
import client.CloseWindowPacket;
import client.ClickWindowPacket;
import client.CreativeSlotPacket;
import client.UseItemPacket;
import client.AbilitiesPacket;
import client.ClientStatusRequest;
import client.ChatMessage3;
import client.ItemUseEvent;
import client.OwnerUuidData;

/**
 * The server's handler of the packets a client sends while playing: one method per packet.
 */
public interface PacketVisitor2 extends Visitable
{
	/**
	 * Overloads are chosen by the argument's compile-time type, so a caller must hold the packet
	 * as its concrete type to reach the right method.
	 */
	void handle(ClientStatusPacket packetIn);

	void handle(ChatMessagePacket packetIn);

	void handle(CPacketTabComplete packetIn);

	void handle(ClientStatusRequest packetIn);

	void handle(StatusMessage packetIn);

	void handle(DataPacket packetIn);

	void handle(ChatMessage3 packetIn);

	void handle(PositionPacket3 packetIn);

	void handle(IntHolder packetIn);

	void handle(UseItemPacket packetIn);

	void handle(AbilitiesPacket packetIn);

	void handle(OutboundPacket packetIn);

	void handle(ActionPacket packetIn);

	void handle(SteerPacket packetIn);

	void handle(ShortValuePacket packetIn);

	void handle(SignUpdatePacket packetIn);

	void handle(ItemUseEvent packetIn);

	void handle(OwnerUuidData packetIn);

	void handle(NameEntry packetIn);

	void handle(CloseWindowPacket packetIn);

	void handle(ClickWindowPacket packetIn);

	void handle(BytePairPacket packetIn);

	void handle(CreativeSlotPacket packetIn);

    /**
     * accept is itself overloaded for NameEntry and StatusMessage; each picks its handle overload
     * by parameter type.
     */
    default void accept(NameEntry packet) {
        handle(packet);
    }

    default void accept(StatusMessage packet) {
        handle(packet);
    }

    /**
     * Ten packet types, among them ClickWindowPacket, CloseWindowPacket, CreativeSlotPacket and
     * UseItemPacket, have no alias and are reached only through handle.
     */
    default void handleActionPacket(ActionPacket packet) {
        handle(packet);
    }

    default void handleBytePair(BytePairPacket packet) {
        handle(packet);
    }

    default void handleClientStatus(ClientStatusPacket packet) {
        handle(packet);
    }

    default void handleDataPacket(DataPacket packet) {
        handle(packet);
    }

    default void handleIntHolder(IntHolder packet) {
        handle(packet);
    }

    default void handleShortValue(ShortValuePacket packet) {
        handle(packet);
    }

    default void handleSignUpdate(SignUpdatePacket packet) {
        handle(packet);
    }

    default void handleSteer(SteerPacket packet) {
        handle(packet);
    }

    default void handleTabComplete(CPacketTabComplete packet) {
        handle(packet);
    }

    default void processChatMessage(ChatMessagePacket packet) {
        handle(packet);
    }

    /**
     * visit forwards only PositionPacket3; no other packet type has a visit alias here.
     */
    default void visit(PositionPacket3 packet) {
        handle(packet);
    }
}
