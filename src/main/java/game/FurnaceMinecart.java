/*
 * A minecart that drives itself while it has fuel. interact adds 3600 ticks per coal and aims the
 * push away from the player. onUpdate burns one tick of fuel and clears the push when it runs out.
 * moveAlongTrack keeps the push in line with the motion, and applyDrag turns it into speed. The
 * powered flag lives in bit 0 of data watcher byte 16, so viewers see the lit furnace and smoke.
 */
package game;

import Lorvilix.Blocks;
import client.BlockState;
import client.CompoundTag;
import client.EntityType;
import client.ItemEntity;
import client.ParticleType;
import mod.Items;

/**
 * The powered minecart: a player feeds it coal (3600 ticks of fuel each) and it pushes itself along the rails in
 * the direction it was pushed, smoking while it burns.
 */
public class FurnaceMinecart extends ItemEntity {
    /**
     * Remaining ticks of power; each coal adds 3600.
     */
    private int fuel;
    public double pushX;
    public double pushZ;

    public FurnaceMinecart(World world) {
        super(world);
    }

    public FurnaceMinecart(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public EntityType getType() {
        return EntityType.FURNACE;
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Byte 16 holds flags; only bit 0, the powered flag, is read and written here.
        this.dataWatcher.set(16, Byte.valueOf((byte) 0));
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.fuel > 0) {
            --this.fuel;
        }
        // Without fuel the push is dropped, so a refuelled cart only moves once interact sets a
        // new direction.
        if (this.fuel <= 0) {
            this.pushX = this.pushZ = 0.0D;
        }
        this.setMinecartPowered(this.fuel > 0);
        // Smoke appears on about 1 in 4 powered ticks, 0.8 above the cart.
        if (this.isMinecartPowered() && this.rand.nextInt(4) == 0) {
            this.world.spawnParticle(ParticleType.SMOKE_LARGE, this.posX, this.posY + 0.8D, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
        }
    }

    @Override
    protected double getMaximumSpeed() {
        return 0.2D;
    }

    /** Keeps pushing along the rail in the direction it goes. */
    @Override
    protected void moveAlongTrack(BlockPos3 pos) {
        super.moveAlongTrack(pos);
        double push = this.pushX * this.pushX + this.pushZ * this.pushZ;
        // The push is only adjusted when both it and the cart's speed are clearly above zero
        // (speed over about 0.032).
        if (push > 1.0E-4D && this.motionX * this.motionX + this.motionZ * this.motionZ > 0.001D) {
            push = Math.sqrt(push);
            this.pushX /= push;
            this.pushZ /= push;
            // A negative dot product means the push points against the cart's travel, for example
            // after bouncing off a rail end, so the push is cancelled.
            if (this.pushX * this.motionX + this.pushZ * this.motionZ < 0.0D) {
                this.pushX = 0.0D;
                this.pushZ = 0.0D;
            } else {
                // The push is set to the unit direction times its old length divided by 0.2; an
                // old length of 0.1 becomes 0.5.
                double speed = push / this.getMaximumSpeed();
                this.pushX *= speed;
                this.pushZ *= speed;
            }
        }
    }

    @Override
    protected void applyDrag() {
        double push = this.pushX * this.pushX + this.pushZ * this.pushZ;
        if (push > 1.0E-4D) {
            // The push is normalised here, so its length no longer matters: each tick horizontal
            // motion is damped to 0.8 and one unit of push direction is added.
            push = Math.sqrt(push);
            this.pushX /= push;
            this.pushZ /= push;
            this.motionX *= 0.800000011920929D;
            // Vertical motion is zeroed in both branches.
            this.motionY *= 0.0D;
            this.motionZ *= 0.800000011920929D;
            this.motionX += this.pushX * 1.0D;
            this.motionZ += this.pushZ * 1.0D;
        } else {
            // An unpushed cart keeps 98% of its horizontal speed per tick before the base drag
            // runs.
            this.motionX *= 0.9800000190734863D;
            this.motionY *= 0.0D;
            this.motionZ *= 0.9800000190734863D;
        }
        super.applyDrag();
    }

    /** Coal in the player's hand feeds it; it then pushes away from the player. */
    @Override
    public boolean interact(Player2 player) {
        ItemStack held = player.inventory.getCurrentItem();
        if (held != null && held.getItem() == Items.coal) {
            // Creative players keep their coal; otherwise the last piece empties the hand slot.
            if (!player.capabilities.isCreativeMode && --held.stackSize == 0) {
                player.inventory.setStack(player.inventory.currentItem, null);
            }
            this.fuel += 3600;
        }
        // The push is set from the player toward the cart even without coal, but onUpdate clears
        // it again if there is no fuel.
        this.pushX = this.posX - player.posX;
        this.pushZ = this.posZ - player.posZ;
        return true;
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.putDouble("PushX", this.pushX);
        tag.putDouble("PushZ", this.pushZ);
        // Fuel is saved as a 16-bit short, so values above 32767 read back changed.
        tag.putShort("Fuel", (short) this.fuel);
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        this.pushX = tag.getDouble("PushX");
        this.pushZ = tag.getDouble("PushZ");
        this.fuel = tag.getShort("Fuel");
    }

    protected boolean isMinecartPowered() {
        return (this.dataWatcher.getByte(16) & 1) != 0;
    }

    protected void setMinecartPowered(boolean powered) {
        // OR with 1 sets bit 0; AND with -2 clears only bit 0 and keeps the other flags.
        this.dataWatcher.update(16, Byte.valueOf((byte) (powered ? this.dataWatcher.getByte(16) | 1 : this.dataWatcher.getByte(16) & -2)));
    }

    @Override
    public BlockState getDisplayState() {
        // The lit furnace is shown while powered, the plain furnace otherwise.
        return (this.isMinecartPowered() ? Blocks.litFurnace : Blocks.furnace).getDefaultState();
    }
}
