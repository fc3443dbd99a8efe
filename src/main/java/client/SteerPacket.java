/*
 * Carries sideways and forward movement values plus jumping and sneaking flags. write sends two
 * floats and then one flag byte, and read takes them back in the same order. handle casts the
 * handler to PacketVisitor2 and passes this packet to handleSteer.
 */
package client;

import game.PacketVisitor2;

public class SteerPacket implements Packet
{
	private float sideways;
	private float forward;
	private boolean jumping;
	private boolean sneaking;

	/**
	 * Leaves every field at its default value until read fills it in.
	 */
	public SteerPacket()
	{
	}

	public SteerPacket(float x, float y, boolean j, boolean s)
	{
		this.sideways = x;
		this.forward = y;
		this.jumping = j;
		this.sneaking = s;
	}

	@Override
	public void read(PacketBuffer buf)
	{
		this.sideways = buf.readFloat();
		this.forward = buf.readFloat();
		// Bit value 1 means jumping and bit value 2 means sneaking. For example, byte 3 sets both
		// flags.
		byte isJumping = buf.readByte();
		this.jumping = (isJumping & 1)>0!=false;
		this.sneaking = (isJumping & 2)>0!=false;
	}

	@Override
	public void write(PacketBuffer buf)
	{
		buf.writeFloat(this.sideways);
		buf.writeFloat(this.forward);
		byte flags = 0;
		if (this.jumping)
		{
			flags = (byte) (flags | 1);
		}

		if (this.sneaking)
		{
			flags = (byte) (flags | 2);
		}

		buf.writeByte(flags);
	}

	public void visit(PacketVisitor2 visitor)
	{
		visitor.handleSteer(this);
	}

	/**
	 * Returns the sideways
	 */
	public float getSideways()
	{
		return this.sideways;
	}

	/**
	 * Returns the forward
	 */
	public float getForward()
	{
		return this.forward;
	}

	/**
	 * Returns is jumping
	 */
	public boolean isJumping()
	{
		return this.jumping;
	}

	/**
	 * Returns is sneaking
	 */
	public boolean isSneaking()
	{
		return this.sneaking;
	}

	@Override
	public void handle(Visitable handler)
	{
		// Throws ClassCastException if the handler is not a PacketVisitor2.
		visit((PacketVisitor2) handler);
	}

    /**
     * Returns the same value as getSideways.
     */
    public float getStrafe() {
        return this.getSideways();
    }
}
