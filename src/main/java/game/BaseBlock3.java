/*
 * Defines a slab block that is either a full double block, when isPowered() returns true, or a
 * half block whose CONNECTION value (BOTTOM or TOP) selects the lower or upper half of the cell.
 * On placement the half is chosen from the clicked face and hit height. Bounds are reset from the
 * stored state before collision boxes are gathered, and faces are culled by comparing the halves
 * of neighbouring slabs. Subclasses supply the variant property, the names, and whether the block
 * is double.
 */
package game;

import java.util.List;
import java.util.Random;
import client.BlockState;
import Lorvilix.Blocks;
import client.Entity;
import client.LivingEntity2;
import client.Config;
import client.Property2;
import client.PropertyKey;

public abstract class BaseBlock3 extends Config
{
public static final PropertyKey CONNECTION;

public BaseBlock3(Material material)
{
super(material);

if(isPowered())
{
// A double slab is a full block; a half slab defaults to the lower half, with height 0.5.
fullBlock = true;
}
else
{
setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
}

// Both forms block all light.
setLightOpacity(255);
}

@Override
protected boolean canSilkHarvest()
{
return false;
}


@Override
public void setBlockBoundsBasedOnState(BlockAccess blockAccess, BlockPos3 pos)
{
if(isPowered())
{
setBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
}
else
{
BlockState iblockstate = blockAccess.getBlockState(pos);

// If the state at pos belongs to another block, the bounds keep whatever they held before.
if(iblockstate.getBlock() != this)
{
return;
}

if(iblockstate.getValue(CONNECTION) == ConnectionType.TOP)
{
setBounds(0.0F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F);
}
else
{
setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
}
}
}


@Override
public void setBlockBoundsForItemRender()
{
if(isPowered())
{
setBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
}
else
{
setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
}
}


@Override
public void addCollisionBoxesToList(World world, BlockPos3 pos, BlockState iBlockState, BoundingBox axisAlignedBB, List list, Entity entity)
{
// Bounds are shared by every position, so they are refreshed for this position before the parent
// adds boxes.
updateBounds((BlockAccess)world, pos);
super.addCollisionBoxesToList(world, pos, iBlockState, axisAlignedBB, list, entity);
}

@Override
public boolean isOpaqueCube()
{
return isPowered();
}

@Override
public BlockState onBlockPlaced(World world, BlockPos3 pos, Direction3 enumfacing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 entitylivingbase)
{
// The state starts as BOTTOM, so the returned state always has a half, double slabs included.
BlockState iblockstate = super.onBlockPlaced(world, pos, enumfacing, hitX, hitY, hitZ, meta, entitylivingbase).withProperty(CONNECTION, ConnectionType.BOTTOM);

if(isPowered())
{
return iblockstate;
}
else if(enumfacing == Direction3.DOWN || (enumfacing != Direction3.UP && hitY > 0.5D))
{
// Clicking an underside (DOWN) gives TOP, and so does a side face hit at hitY 0.7; a side hit at
// 0.3 or any UP face gives BOTTOM.
return iblockstate.withProperty(CONNECTION, ConnectionType.TOP);
}
else
{
return iblockstate;
}
}

@Override
public int quantityDropped(Random random)
{
return ((isPowered())) ? 2 : 1;
}

@Override
public boolean isFullCube()
{
return isPowered();
}

@Override
public boolean shouldSideBeRendered(BlockAccess blockAccess, BlockPos3 pos, Direction3 request)
{
if(isPowered())
{
return super.shouldSideBeRendered(blockAccess, pos, request);
}

// Side faces that the parent hides stay hidden; up and down faces always go on to the half checks.
if(request != Direction3.UP && request != Direction3.DOWN && !super.shouldSideBeRendered(blockAccess, pos, request))
{
return false;
}

// compares the half at pos with the half on the opposite side of the face
BlockPos3 otherPos = pos.offset(request.getOpposite());
BlockState state = blockAccess.getBlockState(pos);
BlockState otherState = blockAccess.getBlockState(otherPos);
boolean top = isSupportBlock(state.getBlock()) && state.getValue(CONNECTION) == ConnectionType.TOP;
boolean otherTop = isSupportBlock(otherState.getBlock()) && otherState.getValue(CONNECTION) == ConnectionType.TOP;

if(otherTop)
{
if(request == Direction3.DOWN)
{
return true;
}

if(request == Direction3.UP && super.shouldSideBeRendered(blockAccess, pos, request))
{
return true;
}

// When the other block is a TOP slab, a side face is hidden only if the block at pos is also a TOP
// slab; for example NORTH with both TOP gives false.
return !isSupportBlock(state.getBlock()) || !top;
}
else
{
if(request == Direction3.UP)
{
return true;
}

if(request == Direction3.DOWN && super.shouldSideBeRendered(blockAccess, pos, request))
{
return true;
}

// In this branch the face is hidden only when the block at pos is a BOTTOM-half slab.
return !isSupportBlock(state.getBlock()) || top;
}
}
public abstract Object getVariant(ItemStack itemstack);

protected static boolean isSupportBlock(Config blockIn)
{
// Only these three slab blocks count as halves when faces are compared.
return blockIn == Blocks.SLAB || blockIn == Blocks.WOOD_SLAB || blockIn == Blocks.STONE_SLAB;
}

@Override
public int getDamageValue(World world, BlockPos3 pos)
{
// Only the low three bits are kept, so a value of 11 becomes 3.
return super.getDamageValue(world, pos) & 7;
}

public abstract Property2 getProperty();

/** = {@link #getProperty()}: the property that tells the kinds of slab apart. */
public Property2 getVariantProperty()
{
return getProperty();
}

/** = {@link #getVariantName(int)}: the translation key of the slab kind with this metadata. */
public String getUnlocalizedName(int meta)
{
return getVariantName(meta);
}

public abstract String getVariantName(int i);

public abstract boolean isPowered();

static
{
// decodes the property name
char[] str="".toCharArray();
for (int i=0; i<str.length; i++)
{
str[i] = (char)(str[i] ^ ((i%5)==0?'Y':((i%5)==1?'{':((i%5)==2?'?':((i%5)==3?'J':'\u007f')))));
}
// The key's allowed values come from ConnectionType.
CONNECTION = PropertyKey.create(new String(str).intern(), ConnectionType.class);

}

    /**
     * The values of this block's half property; the metadata of a value is its position.
     */
    public enum ConnectionType {
        BOTTOM,
        TOP;
    }
}
