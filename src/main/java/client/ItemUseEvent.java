/*
 * Carries one item use on a block: the position, a face index, the held stack and the hit point
 * inside the face. read and write must keep the same field order. Each hit coordinate travels as a
 * single byte counting sixteenths of a block.
 */
package client;

import game.BlockPos3;
import game.ItemStack;
import game.PacketVisitor2;

/**
 * The player uses the item it holds on a block face (or, with face -1, in the air), hit at a point of the face.
 */
public class ItemUseEvent implements Packet<PacketVisitor2> {
    private BlockPos3 position;
    private int facingIndex;
    private ItemStack stack;
    private float hitX;
    private float hitY;
    private float hitZ;

    /**
     * Left empty for read to fill.
     */
    public ItemUseEvent() {
    }

    public ItemUseEvent(BlockPos3 position, int facingIndex, ItemStack stack, float hitX, float hitY, float hitZ) {
        this.position = position;
        this.facingIndex = facingIndex;
        // Stores stack.copy() rather than the caller's stack; null stays null.
        this.stack = stack == null ? null : stack.copy();
        this.hitX = hitX;
        this.hitY = hitY;
        this.hitZ = hitZ;
    }

    @Override
    public void read(PacketBuffer buf) {
        this.position = buf.readBlockPos();
        // The index is read as an unsigned byte, so it arrives in the range 0 to 255.
        this.facingIndex = buf.readUnsignedByte();
        this.stack = buf.readItemStack();
        // A byte of 8 reads back as 8 / 16 = 0.5.
        this.hitX = (float)buf.readUnsignedByte() / 16.0F;
        this.hitY = (float)buf.readUnsignedByte() / 16.0F;
        this.hitZ = (float)buf.readUnsignedByte() / 16.0F;
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeBlockPos(this.position);
        buf.writeByte(this.facingIndex);
        buf.writeItemStack(this.stack);
        // The cast truncates: a hit at 0.97 becomes 15.52, is sent as 15 and reads back as 0.9375.
        buf.writeByte((int)(this.hitX * 16.0F));
        buf.writeByte((int)(this.hitY * 16.0F));
        buf.writeByte((int)(this.hitZ * 16.0F));
    }

    @Override
    public void handle(PacketVisitor2 visitor) {
        visitor.handle(this);
    }

    public BlockPos3 getPosition() {
        return this.position;
    }

    public int getFacingIndex() {
        return this.facingIndex;
    }

    public ItemStack getStack() {
        return this.stack;
    }

    public float getHitX() {
        return this.hitX;
    }

    public float getHitY() {
        return this.hitY;
    }

    public float getHitZ() {
        return this.hitZ;
    }
}
