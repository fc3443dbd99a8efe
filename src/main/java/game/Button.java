/*
 * Abstract base for an entity that hangs flat against the side of a block. It stores a block
 * position and a horizontal facing, and from them derives its world position and bounding box.
 * setFacing (or updateFacing) must run after pos is set, because it rebuilds the box from both. On
 * the server, any nonzero move or push, any damage it is not invulnerable to, or a failed surface
 * check every 100 ticks kills it and calls the subclass's onBreak. Subclasses supply the pixel
 * size and the break behaviour, and the NBT methods persist pos and facing under keys from the
 * static table.
 */
package game;

import org.apache.commons.lang3.Validate;
import client.CompoundTag;
import client.Entity;
import client.Config;
import client.DamageSource;

public abstract class Button extends Entity
{
    private int ticks;
    protected BlockPos3 pos;
    public Direction3 facing;
    /**
     * Six keys filled once by the static block; slots 0 to 3 are written and read by the NBT
     * methods, and slots 4 and 5 are only read.
     */
    private static final String[] tagKeys;

    // Decodes the string table used for the tag keys.
    static {
        String[] decoded = new String[6];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int next = -1;
        // Each pass through outer decodes one string and stores it at index; the state switch
        // below then picks the next slot, going from slot 0 through slot 5 before the table is
        // published to tagKeys.
        outer: while (true) {
            int state = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int cursor = 0;
            int end = length;
            char[] buffer = chars;
            int phase;
            if (length == 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    char[] work = buffer;
                    int at = cursor;
                    while (true) {
                        char c = work[at];
                        int key;
                        // Each character is XORed with one of five key values chosen by the cursor
                        // position modulo 5.
                        switch (cursor % 5) {
                            case 0:
                                key = 53;
                                break;
                            case 1:
                                key = 84;
                                break;
                            case 2:
                                key = 116;
                                break;
                            case 3:
                                key = 69;
                                break;
                            default:
                                key = 44;
                                break;
                        }
                        work[at] = (char) (c ^ key);
                        cursor++;
                        if (end != 0) {
                            break;
                        }
                        work = buffer;
                        at = end;
                    }
                    phase = 1;
                    continue;
                }
                if (end <= cursor) {
                    String value = new String(buffer).intern();
                    switch (state) {
                        case 0:
                            target[index] = value;
                            target = decoded;
                            index = 2;
                            encoded = "";
                            next = 1;
                            continue outer;
                        case 1:
                            target[index] = value;
                            target = decoded;
                            index = 3;
                            encoded = "";
                            next = 2;
                            continue outer;
                        case 2:
                            target[index] = value;
                            target = decoded;
                            index = 4;
                            encoded = "";
                            next = 3;
                            continue outer;
                        case 3:
                            target[index] = value;
                            target = decoded;
                            index = 5;
                            encoded = "";
                            next = 4;
                            continue outer;
                        case 4:
                            target[index] = value;
                            tagKeys = decoded;
                            break outer;
                        default:
                            target[index] = value;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            next = 0;
                            continue outer;
                    }
                }
                phase = 0;
            }
        }
    }
    
    public Button(final World world) {
        super(world);
        this.setSize(0.5f, 0.5f);
    }
    
    /**
     * Sets pos but not facing, so no bounding box exists until updateFacing or setFacing is
     * called.
     */
    public Button(final World world, final BlockPos3 pos) {
        this(world);
        this.pos = pos;
    }
    
    @Override
    protected void entityInit() {
    }
    
    protected void updateFacing(final Direction3 direction) {
        this.setFacing(direction);
    }

    public boolean isAvailable() {
        return this.canPlace();
    }

    protected void setFacing(final Direction3 direction) {
        Validate.notNull(direction);
        Validate.isTrue(direction.getAxis().isHorizontal());
        this.facing = direction;
        // Yaw is the horizontal index times 90; for example, index 2 gives 180 degrees.
        this.prevRotationYaw = this.rotationYaw = this.facing.getHorizontalIndex() * 90;
        this.updateBoundingBox();
    }
    
    /**
     * Requires pos to be non-null whenever facing is set; it returns early while facing is still
     * null.
     */
    private void updateBoundingBox() {
        if (this.facing == null) {
            return;
        }
        final double centerX = this.pos.getX() + 0.5;
        final double centerY = this.pos.getY() + 0.5;
        final double centerZ = this.pos.getZ() + 0.5;
        final double widthOffset = this.offset(this.getWidthPixels());
        final double heightOffset = this.offset(this.getHeightPixels());
        // Pushes the centre 0.46875 of a block back toward the supporting wall, so the entity sits
        // just off the block face.
        final double wallX = centerX - this.facing.getStepX() * 0.46875;
        final double wallZ = centerZ - this.facing.getStepZ() * 0.46875;
        final double newY = centerY + heightOffset;
        final Direction3 along = this.facing.rotateYCCW();
        final double newX = wallX + widthOffset * along.getStepX();
        final double newZ = wallZ + widthOffset * along.getStepZ();
        super.posX = newX;
        super.posY = newY;
        super.posZ = newZ;
        double sizeX = this.getWidthPixels();
        final double sizeY = this.getHeightPixels();
        double sizeZ = this.getWidthPixels();
        // The thin dimension is always 1 pixel, lying along the facing axis. Example: facing on
        // the Z axis with step Z of 1, pos (10,64,20), 16x16 pixels: offsets are 0, wallZ is
        // 20.03125, halves are 0.5, 0.5 and 1/32, giving x 10.0 to 11.0, y 64.0 to 65.0, z 20.0 to
        // 20.0625.
        if (this.facing.getAxis() == Axis.Z) {
            sizeZ = 1.0;
        }
        else {
            sizeX = 1.0;
        }
        final double halfX = sizeX / 32.0;
        final double halfY = sizeY / 32.0;
        final double halfZ = sizeZ / 32.0;
        this.setBoundingBox(new BoundingBox(newX - halfX, newY - halfY, newZ - halfZ, newX + halfX, newY + halfY, newZ + halfZ));
    }
    
    private double offset(final int pixels) {
        // Sizes that are a multiple of 32 pixels (an even number of blocks) shift the centre half
        // a block so the art spans whole blocks; for example, 32 gives 0.5 and 16 gives 0.0.
        return (pixels % 32 == 0) ? 0.5 : 0.0;
    }
    
    @Override
    public void onUpdate() {
        super.prevPosX = super.posX;
        super.prevPosY = super.posY;
        super.prevPosZ = super.posZ;
        // The post-increment compares the old value, so the check fires on the call where the
        // counter was 100; the reset happens only on the server side.
        if (this.ticks++ == 100) {
            if (!this.world.isRemote) {
                this.ticks = 0;
                if (super.isDead || this.onValidSurface()) {
                    return;
                }
                this.setDead();
                this.onBreak(null);
            }
        }
    }
    
    public boolean canPlace() {
        if (!this.world.getCollisionBoxes(this, this.getBoundingBox()).isEmpty()) {
            return false;
        }
        // Size in whole blocks, at least 1; for example, 32 pixels gives 2 and 8 pixels gives 1.
        final int blocksWide = Math.max(1, this.getWidthPixels() / 16);
        final int blocksHigh = Math.max(1, this.getHeightPixels() / 16);
        final BlockPos3 behind = this.pos.offset(this.facing.reverse());
        final Direction3 along = this.facing.rotateYCCW();
        for (int i = 0; i < blocksWide; ++i) {
            for (int j = 0; j < blocksHigh; ++j) {
                // Walks the grid of blocks directly behind the entity, stepping sideways along the
                // counter-clockwise direction and upward; each must be solid or a diode block.
                final Config block = this.world.getBlockState(behind.offset(along, i).up(j)).getBlock();
                if (!block.getMaterial().isSolid() && !DiodeBlock.isDiode(block)) {
                    return false;
                }
            }
        }
        // Overlapping any other hanging entity of this type also makes the spot invalid.
        for (final Entity entity : this.world.getEntitiesExcluding(this, this.getBoundingBox())) {
            if (entity instanceof Button) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public boolean canBeCollidedWith() {
        return true;
    }
    
    @Override
    public boolean hitByEntity(final Entity entity) {
        // Only players count; it returns whatever hurt reports, with zero damage, and returns
        // false for every other entity.
        return entity instanceof Player2 && this.hurt(DamageSource.playerAttack((Player2)entity), 0.0f);
    }
    
    public abstract int getWidthPixels();
    
    public abstract int getHeightPixels();
    
    @Override
    public Direction3 getHorizontalFacing() {
        return this.facing;
    }
    
    @Override
    public boolean attackEntityFrom(final DamageSource damageSource, final float amount) {
        if (this.isInvulnerableTo(damageSource)) {
            return false;
        }
        // The isDead check makes the break happen at most once, even though true is still returned
        // on later hits and on the client.
        if (!super.isDead && !this.world.isRemote) {
            this.setDead();
            this.markHurt();
            this.onBreak(damageSource.getEntity());
        }
        return true;
    }
    
    public abstract void onBreak(final Entity entity);
    
    @Override
    protected boolean shouldSetPosAfterLoading() {
        return false;
    }
    
    @Override
    public void setPosition(final double x, final double y, final double z) {
        super.posX = x;
        super.posY = y;
        super.posZ = z;
        // The old block position is kept so the box is rebuilt only when the coordinates map to a
        // different block; rebuilding also overwrites posX, posY and posZ with the hanging
        // position.
        final BlockPos3 pos = this.pos;
        this.pos = new BlockPos3(x, y, z);
        if (this.pos.equals(pos)) {
            return;
        }
        this.updateBoundingBox();
        super.isAirBorne = true;
    }
    
    @Override
    public void moveEntity(final double dx, final double dy, final double dz) {
        // A zero vector is ignored; any real movement on the server breaks the entity instead of
        // moving it.
        if (!this.world.isRemote && !super.isDead && dx * dx + dy * dy + dz * dz > 0.0) {
            this.setDead();
            this.onBreak(null);
        }
    }
    
    @Override
    public void addVelocity(final double dx, final double dy, final double dz) {
        // Same rule as moveEntity: any nonzero push breaks it rather than adding velocity.
        if (!this.world.isRemote && !super.isDead && dx * dx + dy * dy + dz * dz > 0.0) {
            this.setDead();
            this.onBreak(null);
        }
    }
    
    @Override
    public void writeEntityToNBT(final CompoundTag compoundTag) {
        // Facing goes under key 0, while X, Y and Z go under keys 2, 1 and 3 respectively;
        // readEntityFromNBT uses the same mapping.
        compoundTag.putByte(tagKeys[0], (byte)this.facing.getHorizontalIndex());
        compoundTag.putInt(tagKeys[2], this.getPos().getX());
        compoundTag.putInt(tagKeys[1], this.getPos().getY());
        compoundTag.putInt(tagKeys[3], this.getPos().getZ());
    }
    
    @Override
    public void readEntityFromNBT(final CompoundTag compoundTag) {
        // pos must be restored before setFacing below, because setFacing rebuilds the bounding box
        // from pos.
        this.pos = new BlockPos3(compoundTag.getInt(tagKeys[2]), compoundTag.getInt(tagKeys[1]), compoundTag.getInt(tagKeys[3]));
        Direction3 direction;
        // When key 5 is present, its direction is used and pos is also moved one block that way;
        // otherwise key 0 is tried, then key 4.
        if (compoundTag.contains(tagKeys[5], 99)) {
            direction = Direction3.byHorizontalIndex(compoundTag.getByte(tagKeys[5]));
            this.pos = this.pos.offset(direction);
        }
        else if (compoundTag.contains(tagKeys[0], 99)) {
            direction = Direction3.byHorizontalIndex(compoundTag.getByte(tagKeys[0]));
        }
        else {
            direction = Direction3.byHorizontalIndex(compoundTag.getByte(tagKeys[4]));
        }
        // Throws if the stored index maps to a non-horizontal direction, through the Validate
        // checks in setFacing.
        this.setFacing(direction);
    }
    
    public BlockPos3 getPos() {
        return this.pos;
    }

    public BlockPos3 getHangingPosition() {
        return this.getPos();
    }

    /** Whether it still hangs on a good surface (checked every 100 ticks; the leash knot wants a fence under it). */
    public boolean onValidSurface() {
        // Uses the same collision, backing-block and overlap checks as placement.
        return this.canPlace();
    }

    public boolean isPlacementValid() {
        return this.onValidSurface();
    }
}
