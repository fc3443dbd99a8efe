/*
 * Models a minecart entity with a five-slot inventory that, on the server while alive and enabled,
 * repeatedly tries to take in items and then waits on a cooldown. onUpdate resets or counts down
 * the cooldown and, once it is at or below zero, calls pickupItems. pickupItems tries
 * HopperTileEntity.pullItems and otherwise picks up the first loose item found in a box widened by
 * 0.25 on x and z. The cooldown is saved to and read from NBT.
 */
package game;

import java.util.List;
import client.BlockState;
import Lorvilix.Blocks;
import client.CompoundTag;
import client.ContainerHopper;
import Lanbelia.ItemEntity3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Locatable;
import client.DamageSource;
import client.EntityType;
import client.Container2;

public class HopperMinecart extends AbstractInventoryEntity implements Locatable
{
    private boolean enabled = true;
    private int cooldown = -1;
    private BlockPos3 lastPos = BlockPos3.ORIGIN;
    private static final String[] names = { decode(""), decode("") };

    // Strings are stored XOR-masked with a repeating five-value key
    private static String decode(String s)
    {
        // XOR with the same key is its own inverse, so one routine both masks and unmasks; the key
        // cycles by character index modulo five.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; ++i)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 86;
                    break;
                case 1:
                    key = 58;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 51;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /** Made by its id when read back from a saved world (the saved fields then fill it in). */

    public HopperMinecart(World world) {

        super(world);

    }


    public HopperMinecart(World world, double x, double y, double z)
    {
        super(world, x, y, z);
    }

    @Override
    public EntityType getType()
    {
        return EntityType.HOPPER;
    }

    @Override
    public BlockState getDisplayState()
    {
        return Blocks.HOPPER.getDefaultState();
    }

    @Override
    public int getDisplayOffset()
    {
        return 1;
    }

    @Override
    public int getSizeInventory()
    {
        return 5;
    }

    @Override
    public boolean interact(Player2 player)
    {
        // The window opens only on the server, but true is returned on both sides.
        if (!this.world.isRemote)
            player.openContainer((Container2) this);
        return true;
    }

    @Override
    public void onActivated(int x, int y, int z, boolean b)
    {
        // The enabled state becomes the inverse of the passed flag; setEnabled runs only when that
        // changes it.
        b = !b;
        if (b != this.isEnabled())
            this.setEnabled(b);
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    @Override
    public World getWorld()
    {
        return this.world;
    }

    @Override
    public double getX()
    {
        return this.posX;
    }

    @Override
    public double getY()
    {
        return this.posY;
    }

    @Override
    public double getZ()
    {
        return this.posZ;
    }

    @Override
    public void onUpdate()
    {
        super.onUpdate();

        if (this.world.isRemote)
            return;
        if (!isAlive())
            return;
        if (!isEnabled())
            return;

        // If the block position differs from lastPos, the cooldown is zeroed so an attempt runs
        // this tick; otherwise it counts down by one.
        BlockPos3 pos = new BlockPos3(this);
        if (!pos.equals(this.lastPos))
            setCooldown(0);
        else
            --this.cooldown;

        // Example: after a successful pull sets 4, ticks in the same block count it to 3, 2, 1, 0,
        // and at 0 the next attempt runs; the initial -1 also means no wait.
        if (!isCoolingDown())
        {
            setCooldown(0);
            if (!this.pickupItems())
                return;
            // Only a true result, meaning a pull, restarts the cooldown and marks the inventory
            // changed.
            setCooldown(4);
            this.markDirty();
        }
    }

    public boolean pickupItems()
    {
        if (HopperTileEntity.pullItems(this))
            return true;
        List list = this.world.getEntitiesWithinAABB(ItemEntity3.class, this.getEntityBoundingBox().expand(0.25D, 0D, 0.25D), EntityPredicate2.DEFAULT);
        // Only the first entity in the list goes to pickUp, and the method still returns false, so
        // a ground pickup sets no cooldown.
        if (list.size() > 0)
            HopperTileEntity.pickUp(this, (ItemEntity3) list.get(0));
        return false;
    }

    @Override
    public void onDeath(DamageSource source)
    {
        super.onDeath(source);
        // Adds one hopper item to whatever the superclass drops.
        dropItem(Item4.fromBlock(Blocks.HOPPER), 1, 0F);
    }

    @Override
    protected void writeEntityToNBT(CompoundTag nbt)
    {
        super.writeEntityToNBT(nbt);
        // Only the cooldown is added to the saved data here, and readEntityFromNBT must use the
        // same key.
        nbt.putInt(names[1], this.cooldown);
    }

    @Override
    protected void readEntityFromNBT(CompoundTag nbt)
    {
        super.readEntityFromNBT(nbt);
        this.cooldown = nbt.getInt(names[1]);
    }

    public void setCooldown(int cooldown)
    {
        this.cooldown = cooldown;
    }

    public boolean isCoolingDown()
    {
        // Any value at or below zero, including the initial -1, counts as ready.
        return this.cooldown > 0;
    }

    @Override
    public String getName()
    {
        return names[0];
    }

    @Override
    public Container create(PlayerInventory inv, Player2 player)
    {
        return new ContainerHopper(inv, this, player);
    }

    /** The id of its window (a hidden string in this code, as the other windows' ids). */
    @Override
    public String getGuiId()
    {
        return "";
    }
}
