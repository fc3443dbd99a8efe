/*
 * Carries one block change as a position plus block state. The world constructor reads the state
 * currently at that position. write sends the position and then the state's numeric id from Config
 * as a VarInt, read takes them back in that same order, and handle passes the packet to the
 * visitor.
 */
package client;

import game.BlockPos3;
import game.World;

/**
 * One block of the world changed: its position and new state.
 */
public class BlockChangePacket implements Packet<PacketVisitor> {
    private BlockPos3 pos;
    private BlockState state;

    public BlockChangePacket() {
    }

    public BlockChangePacket(World world, BlockPos3 pos) {
        this.pos = pos;
        this.state = world.getBlockState(pos);
    }

    @Override
    public void read(PacketBuffer buf) {
        this.pos = buf.readBlockPos();
        // The id is turned back into a state through Config, so both sides must use the same id
        // table.
        this.state = Config.getStateById(buf.readVarInt());
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeBlockPos(this.pos);
        buf.writeVarInt(Config.getStateId(this.state));
    }

    @Override
    public void handle(PacketVisitor visitor) {
        visitor.handle(this);
    }

    public BlockPos3 getPos() {
        return this.pos;
    }

    public BlockState getState() {
        return this.state;
    }
}
