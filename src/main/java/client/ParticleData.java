/*
 * Carries one particle effect over the network as a packet: a type, a long-distance flag, a
 * position, per-axis speeds, a speed, a count and a type-specific int array. read and write use
 * the same field order, so read restores what write sent. The number of trailing var-int
 * parameters is not sent; both sides take it from the type's getArgumentCount. handle passes the
 * packet to a PacketVisitor's handleParticles, and the getOffset and getArguments methods return
 * the same values as the speed and params getters.
 */
package client;

import game.PacketListener;

public class ParticleData implements Packet
    {
        private ParticleType type;
        private float x;
        private float y;
        private float z;
        private float xSpeed;
        private float ySpeed;
        private float zSpeed;
        private float speed;
        private int count;
        private boolean longDistance;
        private int[] params;

        /**
         * The empty constructor is used before read fills every field; until then type and params
         * are null.
         */
        public ParticleData()
        {
        }

        public ParticleData(ParticleType type, boolean longDistance, float x, float y, float z, float xSpeed, float ySpeed, float zSpeed, float speed, int count, int[] params)
        {
            this.type = type;
            this.longDistance = longDistance;
            this.x = x;
            this.y = y;
            this.z = z;
            this.xSpeed = xSpeed;
            this.ySpeed = ySpeed;
            this.zSpeed = zSpeed;
            this.speed = speed;
            this.count = count;
            this.params = params;
        }

        /**
         * Reads the raw packet data from the data stream.
         */
        @Override
        public void read(PacketBuffer data) {
            // An unknown id makes byId return null, and the packet falls back to DEFAULT instead
            // of failing. The rest of the stream is then read using DEFAULT's argument count.
            this.type = ParticleType.byId(data.readInt());

            if (this.type == null)
            {
                this.type = ParticleType.DEFAULT;
            }

            this.longDistance = data.readBoolean();
            this.x = data.readFloat();
            this.y = data.readFloat();
            this.z = data.readFloat();
            this.xSpeed = data.readFloat();
            this.ySpeed = data.readFloat();
            this.zSpeed = data.readFloat();
            this.speed = data.readFloat();
            this.count = data.readInt();

            int argumentCount = this.type.getArgumentCount();
            // params is sized from the type; for example, a type with two arguments reads exactly
            // two var-ints after the count.
            this.params = new int[argumentCount];

            for (int index = 0; index < argumentCount; ++index)
            {
                this.params[index] = data.readVarInt();
            }
        }

        /**
         * Writes the raw packet data to the data stream.
         */
        @Override
        public void write(PacketBuffer data) {
            // The order must match read exactly: int id, boolean, seven floats, int count, then
            // the params.
            data.writeInt(this.type.getParticleId());

            data.writeBoolean(this.longDistance);
            data.writeFloat(this.x);
            data.writeFloat(this.y);
            data.writeFloat(this.z);
            data.writeFloat(this.xSpeed);
            data.writeFloat(this.ySpeed);
            data.writeFloat(this.zSpeed);
            data.writeFloat(this.speed);
            data.writeInt(this.count);

            int argumentCount = this.type.getArgumentCount();

            // Only the first argumentCount entries are written. params must hold at least that
            // many, or indexing fails, and any extra entries are dropped.
            for (int index = 0; index < argumentCount; ++index)
            {
                data.writeVarInt(this.params[index]);
            }
        }

        public ParticleType getType()
        {
            return this.type;
        }

        public boolean isLongDistance()
        {
            return this.longDistance;
        }

        /**
         * Coordinates are stored as float and widened to double on return.
         */
        public double getX()
        {
            return this.x;
        }

        public double getY()
        {
            return this.y;
        }

        /**
         * gets the z coordinate of the particle
         */
        public double getZ()
        {
            return this.z;
        }

        public float getXSpeed()
        {
            return this.xSpeed;
        }

        /**
         * gets the y speed of the particle
         */
        public float getYSpeed()
        {
            return this.ySpeed;
        }

        public float getZSpeed()
        {
            return this.zSpeed;
        }

        /**
         * gets the speed of the particle
         */
        public float getSpeed()
        {
            return this.speed;
        }

        public int getCount()
        {
            return this.count;
        }

        /**
         * returns an integer array containing additional data specific to the specific particle type
         */
        public int[] getParams()
        {
            // This returns the internal array itself, so changes a caller makes to it change this
            // packet.
            return this.params;
        }

        public void processPacket(PacketVisitor handler)
        {
            handler.handleParticles(this);
        }

        @Override
        public void handle(Visitable listener)
        {
            // The listener is cast to PacketVisitor, so any other kind of Visitable throws
            // ClassCastException.
            processPacket((PacketVisitor) listener);
        }
    

    /**
     * The offset getters return the per-axis speeds under another name.
     */
    public float getOffsetX() {
        return this.getXSpeed();
    }

    public float getOffsetY() {
        return this.getYSpeed();
    }

    public float getOffsetZ() {
        return this.getZSpeed();
    }

    public int[] getArguments() {
        return this.getParams();
    }
}
