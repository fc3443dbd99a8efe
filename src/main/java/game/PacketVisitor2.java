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

public interface PacketVisitor2 extends Visitable
{
	void visit(ClientStatusPacket packetIn);

	void visit(ChatMessagePacket packetIn);

	void visit(CPacketTabComplete packetIn);

	void visit(ClientStatusRequest packetIn);

	void visit(StatusMessage packetIn);

	void visit(DataPacket packetIn);

	void visit(ClientSettingsPacket packetIn);

	void visit(EntityActionPacket packetIn);

	void visit(PlayerInputPacket packetIn);

	void visit(ChatMessage3 packetIn);

	void visit(PositionPacket3 packetIn);

	void visit(IntHolder packetIn);

	void visit(UseItemPacket packetIn);

	void visit(AbilitiesPacket packetIn);

	void visit(OutboundPacket packetIn);

	void visit(ActionPacket packetIn);

	void visit(SteerPacket packetIn);

	void visit(ResourcePackPacket packetIn);

	void visit(HeldItemPacket packetIn);

	void visit(SignUpdatePacket packetIn);

	void visit(ItemUseEvent packetIn);

	void visit(OwnerUuidData packetIn);

	void visit(NameEntry packetIn);
}
