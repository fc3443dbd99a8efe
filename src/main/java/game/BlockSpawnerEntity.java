/*
 * Short-lived effect entity that sets fire at and around its spawn point, but only on the server,
 * under a boolean game rule, and at NORMAL or HARD difficulty. Each tick it counts down a stage.
 * While the stage is 1 or 0, the server runs strike handling on nearby entities and the client
 * records a lightning flash. Once the stage goes negative, it may restrike a random number of
 * ticks later, up to spawnsLeft times, and then removes itself.
 */
package game;

import java.util.List;
import Lorvilix.Blocks;
import client.CompoundTag;
import client.Entity;

public class BlockSpawnerEntity extends EffectEntity
{
    /**
     * Tick countdown: 2 at creation, when sounds play; 1 and 0 are strike ticks; negative values
     * wait for a restrike or for death.
     */
    private int stage;
    public long seed;
    /**
     * Remaining restrikes, 1 to 3 from nextInt(3) + 1; the entity dies on the first negative-stage
     * tick after this reaches 0.
     */
    private int spawnsLeft;
    private static final String[] STRINGS;
    
    public BlockSpawnerEntity(final World world, final double x, final double y, final double z) {
        super(world);
        setPositionAndRotation(x, y, z, 0.0f, 0.0f);
        this.stage = 2;
        this.seed = this.rand.nextLong();
        this.spawnsLeft = this.rand.nextInt(3) + 1;
        // Nothing is set alight on the client, or when the boolean game rule named by STRINGS[0]
        // is off.
        if (world.isRemote || !world.getGameRules().getBoolean(BlockSpawnerEntity.STRINGS[0])) {
            return;
        }
        if (world.getDifficulty() != Difficulty.NORMAL && world.getDifficulty() != Difficulty.HARD) {
            return;
        }
        // Fire is placed only when blocks within 10 of the position are loaded: first the centre,
        // then four random tries in the 3x3x3 cube around it, which may repeat a spot or land on
        // the centre again.
        if (world.isAreaLoaded(new BlockPos3(this), 10)) {
            final BlockPos3 blockPos3 = new BlockPos3(this);
            if (world.getBlockState(blockPos3).getBlock().getMaterial() == Material.AIR && Blocks.FIRE.canPlaceBlockAt(world, blockPos3)) {
                world.setBlockState(blockPos3, Blocks.FIRE.getDefaultState());
            }
            int attempt = 0;
            while (attempt < 4) {
                final BlockPos3 neighbor = blockPos3.add(this.rand.nextInt(3) - 1, this.rand.nextInt(3) - 1, this.rand.nextInt(3) - 1);
                if (world.getBlockState(neighbor).getBlock().getMaterial() == Material.AIR) {
                    final boolean canPlace = Blocks.FIRE.canPlaceBlockAt(world, neighbor);
                    if (canPlace) {
                        world.setBlockState(neighbor, Blocks.FIRE.getDefaultState());
                    }
                }
                ++attempt;
            }
        }
    }
    
    @Override
    protected void entityInit() {
    }
    
    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.stage == 2) {
            // Sounds play only on the creation stage, so restrikes, which reset stage to 1, are
            // silent.
            this.world.playSound(this.posX, this.posY, this.posZ, BlockSpawnerEntity.STRINGS[2], 10000.0f, 0.8f + this.rand.nextFloat() * 0.2f);
            this.world.playSound(this.posX, this.posY, this.posZ, BlockSpawnerEntity.STRINGS[1], 2.0f, 0.5f + this.rand.nextFloat() * 0.2f);
        }
        --this.stage;
        if (this.stage < 0) {
            if (this.spawnsLeft == 0) {
                this.setDead();
            }
            else if (this.stage < -this.rand.nextInt(10)) {
                --this.spawnsLeft;
                // Stage 1 makes this tick and the next one strike again.
                this.stage = 1;
                this.seed = this.rand.nextLong();
                final BlockPos3 blockPos3 = new BlockPos3(this);
                // Restrike fire repeats the constructor's checks except difficulty, and tries only
                // the centre block.
                if (!this.world.isRemote && this.world.getGameRules().getBoolean(BlockSpawnerEntity.STRINGS[0]) && this.world.isAreaLoaded(blockPos3, 10)
                        && this.world.getBlockState(blockPos3).getBlock().getMaterial() == Material.AIR && Blocks.FIRE.canPlaceBlockAt(this.world, blockPos3)) {
                    this.world.setBlockState(blockPos3, Blocks.FIRE.getDefaultState());
                }
            }
        }
        if (this.stage < 0) {
            return;
        }
        if (this.world.isRemote) {
            // The client only records a flash; onStruckByLightning runs on the server.
            this.world.setLastLightningBolt(2);
            return;
        }
        final double range = 3.0;
        // The box reaches 3 blocks around the entity horizontally and downward, and 9 blocks
        // upward.
        final List entities = this.world.getEntitiesExcluding(this, new BoundingBox(this.posX - range, this.posY - range, this.posZ - range, this.posX + range, this.posY + 6.0 + range, this.posZ + range));
        int i = 0;
        while (i < entities.size()) {
            ((Entity) entities.get(i)).onStruckByLightning(this);
            ++i;
        }
    }
    
    /**
     * No state is read or written, so stage, seed and spawnsLeft are not kept in saved data.
     */
    @Override
    protected void readEntityFromNBT(final CompoundTag compoundTag) {
    }
    
    @Override
    protected void writeEntityToNBT(final CompoundTag compoundTag) {
    }
    
    static {
        final String[] strings = new String[3];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        STRINGS = strings;
    }
    
    // Reverses the XOR encoding of the string constants, one key byte per position modulo 5.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0: {
                    key = 36;
                    break;
                }
                case 1: {
                    key = 115;
                    break;
                }
                case 2: {
                    key = 122;
                    break;
                }
                case 3: {
                    key = 27;
                    break;
                }
                default: {
                    key = 93;
                    break;
                }
            }
            chars[i] = (char) (chars[i] ^ key);
            ++i;
        }
        // Interning makes equal decoded constants share one String instance.
        return new String(chars).intern();
    }
}
