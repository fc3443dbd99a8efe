/*
 * A wooden block that holds a POWER level from 0 to 15 and emits it as weak power. updatePower
 * derives the level from sky light and the sun's angle, flips it for the inverted variant, and
 * writes it into the block state. Activating the block swaps it with its other variant while
 * keeping the stored level, then recomputes the level on the new block. The level doubles as the
 * block's metadata.
 */
package client;

import java.util.List;
import java.util.Random;
import game.BaseBlock;
import game.BlockAccess;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import game.CreativeTabs;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.EntityTypeX1;
import game.Item4;
import game.Material;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.TileEntity;
import game.Player2;
import game.Direction3;

import game.LightType;
import game.World;
public class PowerLevelBlock extends BaseBlock
{
    public static final IntegerProperty POWER;
    private final boolean inverted;
    private static final String NAME;
    
    static {
        // The name and the property name come from decode(prepare(...)); POWER must exist before
        // any instance, since the constructor sets it on the default state.
        NAME = decode(prepare(""));
        POWER = IntegerProperty.create(decode(prepare("")), 0, 15);
    }
    
    public PowerLevelBlock(final boolean inverted) {
        super(Material.WOOD);
        this.inverted = inverted;
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(PowerLevelBlock.POWER, Integer.valueOf(0)));
        // 0.375 is 6/16 of a block, so the block is full width and six sixteenths tall.
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.375f, 1.0f);
        this.setCreativeTab(CreativeTabs.WATER);
        this.setHardness(0.2f);
        this.setStepSound(soundTypeWood);
        this.setUnlocalizedName(PowerLevelBlock.NAME);
    }
    
    @Override
    public void setBlockBoundsBasedOnState(final BlockAccess blockAccess, final BlockPos3 blockPos) {
        // The bounds are the same for every state; this only resets them to the fixed shape.
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.375f, 1.0f);
    }
    
    @Override
    public int getWeakPower(final BlockAccess blockAccess, final BlockPos3 blockPos, final BlockState blockState, final Direction3 direction3) {
        // The direction is ignored, so every side gives the stored level.
        return (Integer)blockState.getValue(PowerLevelBlock.POWER);
    }
    
    public void updatePower(final World world, final BlockPos3 blockPos) {
        final int mode = Config.mode;
        // In mode 0 a world without sky returns at once, leaving the level unchanged.
        if (mode == 0 && world.provider.hasNoSky()) {
            return;
        }
        final BlockState state = world.getBlockState(blockPos);
        // Sky light minus the world's subtraction can go below zero; the clamp below floors the
        // result at 0.
        final int light = world.getLightFor(LightType.SKY, blockPos) - world.getSkylightSubtracted();
        // Scaled by 2π to an angle in radians.
        final float angle = world.getCelestialAngle(1.0f) * 6.2831855f;
        float target = angle;
        if (mode == 0) {
            // In mode 0 the target is 0 before π and 2π after, the nearer of the two cosine peaks;
            // moving the angle 20% towards it raises the cosine.
            target = target < 3.1415927f ? 0.0f : 6.2831855f;
        }
        // sky light scaled by the sun's angle, pulled slightly towards noon or midnight
        int power = MathHelper.clamp(Math.round(light * MathHelper.cos(angle + (target - angle) * 0.2f)), 0, 15);
        // E.g. sky light 15 at angle π/2 in mode 0: target 0, cos(0.8 × π/2) ≈ 0.309, and 15 ×
        // 0.309 ≈ 4.6 rounds to power 5 (10 when inverted); at night the cosine goes negative and
        // the clamp gives 0. Inverting and storing happen only in mode 0, and setBlockState is
        // called only when the level changes.
        if (mode == 0) {
            if (this.inverted) {
                power = 15 - power;
            }
            if ((Integer)state.getValue(PowerLevelBlock.POWER) != power) {
                world.setBlockState(blockPos, state.withProperty(PowerLevelBlock.POWER, Integer.valueOf(power)), 3);
            }
        }
    }
    
    @Override
    public boolean onBlockActivated(final World world, final BlockPos3 blockPos, final BlockState blockState, final Player2 player, final Direction3 direction3, final float hitX, final float hitY, final float hitZ) {
        final int mode = Config.mode;
        boolean result = player.isAllowEdit();
        if (mode == 0) {
            if (result) {
                // On the remote side the click is reported as handled without changing the block;
                // only a non-remote world does the swap.
                if (world.isRemote) {
                    return true;
                }
                // swap between the normal and the inverted block, keeping the power level
                if (this.inverted) {
                    world.setBlockState(blockPos, Blocks.POWER_LEVEL.getDefaultState().withProperty(PowerLevelBlock.POWER, blockState.getValue(PowerLevelBlock.POWER)), 4);
                    // updatePower runs on the new variant so the copied level is recomputed, and
                    // inverted if needed, right away.
                    Blocks.POWER_LEVEL.updatePower(world, blockPos);
                    return true;
                }
                world.setBlockState(blockPos, Blocks.INVERTED_POWER_LEVEL.getDefaultState().withProperty(PowerLevelBlock.POWER, blockState.getValue(PowerLevelBlock.POWER)), 4);
                Blocks.INVERTED_POWER_LEVEL.updatePower(world, blockPos);
                return true;
            }
            // A player who may not edit gets the parent's handling; outside mode 0 the result is
            // just whether the player may edit.
            result = super.onBlockActivated(world, blockPos, blockState, player, direction3, hitX, hitY, hitZ);
        }
        return result;
    }
    
    @Override
    public Item4 getItemDropped(final BlockState blockState, final Random rand, final int fortune) {
        // Both variants drop, and pick as, the normal variant's item.
        return Item4.getItemFromBlock(Blocks.POWER_LEVEL);
    }
    
    @Override
    public Item4 getItem(final World world, final BlockPos3 blockPos) {
        return Item4.getItemFromBlock(Blocks.POWER_LEVEL);
    }
    
    @Override
    public boolean isFullCube() {
        return false;
    }
    
    @Override
    public boolean isOpaqueCube() {
        return false;
    }
    
    @Override
    public int getRenderType() {
        return 3;
    }
    
    @Override
    public boolean canProvidePower() {
        return true;
    }
    
    @Override
    public TileEntity createNewTileEntity(final World world, final int meta) {
        // A new EntityTypeX1 is made for each call.
        return new EntityTypeX1();
    }
    
    @Override
    public BlockState getStateFromMeta(final int meta) {
        // Metadata is the level itself, so valid values are 0 to 15, the range POWER was created
        // with.
        return this.getDefaultState().withProperty(PowerLevelBlock.POWER, Integer.valueOf(meta));
    }
    
    @Override
    public int getMetaFromState(final BlockState blockState) {
        return (Integer)blockState.getValue(PowerLevelBlock.POWER);
    }
    
    @Override
    protected BlockStateContainer createBlockState() {
        // POWER is the only property, so each state is exactly one level.
        return new BlockStateContainer(this, new Property2[] { PowerLevelBlock.POWER });
    }
    
    @Override
    public void getSubBlocks(final Item4 item4, final CreativeTabs creativeTabs, final List list) {
        // In mode 0 the inverted variant is kept out of the listed sub-blocks.
        if (Config.mode == 0 && this.inverted) {
            return;
        }
        super.getSubBlocks(item4, creativeTabs, list);
    }
    
    // a single character is masked with a fixed value; longer input is left as it is
    private static char[] prepare(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length == 1) {
            while (chars.length == 0) {
            }
            // 0x46 is applied before decode's own masks, so a one-character input is masked twice.
            chars[0] ^= 0x46;
        }
        return chars;
    }
    
    // XORs every character with a mask that repeats every five characters
    private static String decode(final char[] chars) {
        // Masks the array in place and returns the interned string; e.g. index 7 falls on 7 % 5 =
        // 2 and uses mask 76.
        int i = 0;
        while (i < chars.length) {
            final int mask;
            switch (i % 5) {
                case 0:
                    mask = 11;
                    break;
                case 1:
                    mask = 79;
                    break;
                case 2:
                    mask = 76;
                    break;
                case 3:
                    mask = 50;
                    break;
                default:
                    mask = 70;
                    break;
            }
            chars[i] ^= mask;
            ++i;
        }
        return new String(chars).intern();
    }
}
