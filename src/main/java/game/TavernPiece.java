/*
 * Builds an 11 by 7 by 11 structure room and picks one of five interior variants at random. create
 * checks that the oriented box can be placed and overlaps no piece already in the list; only then
 * does the constructor fix the facing, door, box and variant. addChildren requests forward, left
 * and right neighbours at offsets that line up with the three wall openings that generate cuts.
 * The variant is saved and reloaded under kindKey, so a reloaded piece builds the same interior.
 */
package game;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;
import mod.Items;
import core.RegistryInitC;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.StructureUtil;

public class TavernPiece extends StructurePiece
{
    /**
     * Holds 0 to 4 from the constructor. generate furnishes only 0, 1 and 2, so 3 and 4 give just
     * the shell, the door and the openings.
     */
    protected int kind;
    private static final String kindKey;

    static
    {
        // Decodes the key with a repeating five-value XOR mask
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int mask;
            switch(index % 5)
            {
                case 0:
                    mask = 112;
                    break;
                case 1:
                    mask = 67;
                    break;
                case 2:
                    mask = 81;
                    break;
                case 3:
                    mask = 22;
                    break;
                default:
                    mask = 127;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        }
        kindKey=new String(chars).intern();
        // Loot list for the chest in variant 2. Assigning it here, before its declaration, is
        // legal because it is assigned by simple name and static initializers run in text order.
        items=Lists.newArrayList(new StructureUtil[] {new StructureUtil(Items.ironIngot,0,1,5,10),new StructureUtil(Items.goldIngot,0,1,3,5),new StructureUtil(Items.redstone,0,4,9,5),new StructureUtil(Items.coal,0,3,8,10),new StructureUtil(Items.bread,0,1,3,15),new StructureUtil(Items.apple,0,1,3,15),new StructureUtil(Items.ironPickaxe,0,1,1,1)});
    }
    private static final List items;

    /**
     * Leaves kind at 0 until readAdditional sets it from saved data.
     */
    public TavernPiece() {

    }
    public TavernPiece(int i, Random random, BoundingBox2 boundingBox2, Direction3 direction3)
    {
        super(i);
        facing=direction3;
        doorType=pickDoor(random);
        boundingBox=boundingBox2;
        kind=random.nextInt(5);
    }
    @Override
    protected void writeAdditional(CompoundTag nbttagcompound)
    {
        super.writeAdditional(nbttagcompound);
        // Parent data goes first, then the variant, and readAdditional reads them back in the same
        // order with the same key.
        nbttagcompound.putInt(kindKey,kind);
    }
    @Override
    protected void readAdditional(CompoundTag nbttagcompound)
    {
        super.readAdditional(nbttagcompound);
        kind=nbttagcompound.getInt(kindKey);
    }
    @Override
    public void addChildren(StructurePiece4 structurePiece, List list, Random random)
    {
        // Offsets (4,1) forward and (1,4) at the sides match the 3 by 3 openings that generate
        // cuts: x 4..6 in the far wall and z 4..6 in the side walls, each from y 1. The casts fail
        // if structurePiece is not a StartPiece2.
        addForwardChild((StartPiece2)structurePiece,list,random,4,1);
        addLeftChild((StartPiece2)structurePiece,list,random,1,4);
        addRightChild((StartPiece2)structurePiece,list,random,1,4);
    }
    public static TavernPiece create(List list, Random random, int x, int y, int z, Direction3 direction3, int componentType)
    {
        // Offsets -4, -1, 0 from (x,y,z), turned by direction3, with size 11, 7, 11; this matches
        // the 0..10, 0..6, 0..10 volume that generate fills.
        BoundingBox2 boundingBox2=BoundingBox2.oriented(x,y,z,-4,-1,0,11,7,11,direction3);
        // Yields null instead of a piece when placement fails or the box meets one already in
        // list, so callers must check for null.
        return canPlace(boundingBox2)&&StructurePiece4.findIntersecting(list,boundingBox2)==null?new TavernPiece(componentType,random,boundingBox2,direction3):null;
    }
    @Override
    public boolean generate(World access, Random random, BoundingBox2 boundingBox2)
    {
        // Returns false before placing any block.
        if(hasLiquid(access, boundingBox2))
        {
            return false;
        }
        // Fills the whole volume first, because every later step overwrites parts of it.
        fillRandomized(access,boundingBox2,0,0,0,10,6,10,true,random,RegistryInitC.pieceFactory);
        placeDoor(access, random, boundingBox2, doorType, 4, 1, 0);
        fill(access,boundingBox2,4,1,10,6,3,10,Blocks.air.defaultState(),Blocks.air.defaultState(),false);
        // Side openings at x 0 and x 10, z 4..6, y 1..3, for the left and right children.
        fill(access,boundingBox2,0,1,4,0,3,6,Blocks.air.defaultState(),Blocks.air.defaultState(),false);
        fill(access,boundingBox2,10,1,4,10,3,6,Blocks.air.defaultState(),Blocks.air.defaultState(),false);
        switch(kind)
        {

            // A three-high stone brick column at (5,5), a torch on each of its four sides at y 3,
            // and eight slabs ringing its base at y 1.
            case 0:
                setBlock(access,Blocks.stonebrick.defaultState(),5,1,5,boundingBox2);
                setBlock(access,Blocks.stonebrick.defaultState(),5,2,5,boundingBox2);
                setBlock(access,Blocks.stonebrick.defaultState(),5,3,5,boundingBox2);
                setBlock(access,Blocks.torch.defaultState(),4,3,5,boundingBox2);
                setBlock(access,Blocks.torch.defaultState(),6,3,5,boundingBox2);
                setBlock(access,Blocks.torch.defaultState(),5,3,4,boundingBox2);
                setBlock(access,Blocks.torch.defaultState(),5,3,6,boundingBox2);
                setBlock(access,Blocks.stoneSlab.defaultState(),4,1,4,boundingBox2);
                setBlock(access,Blocks.stoneSlab.defaultState(),4,1,5,boundingBox2);
                setBlock(access,Blocks.stoneSlab.defaultState(),4,1,6,boundingBox2);
                setBlock(access,Blocks.stoneSlab.defaultState(),6,1,4,boundingBox2);
                setBlock(access,Blocks.stoneSlab.defaultState(),6,1,5,boundingBox2);
                setBlock(access,Blocks.stoneSlab.defaultState(),6,1,6,boundingBox2);
                setBlock(access,Blocks.stoneSlab.defaultState(),5,1,4,boundingBox2);
                setBlock(access,Blocks.stoneSlab.defaultState(),5,1,6,boundingBox2);
                break;

            case 1:
                // i from 0 to 4 draws a 5 by 5 ring of stone brick at y 1, spanning 3 to 7 on both
                // axes; the four corners are set twice.
                for(int i=0;i<5;i++)
                {
                    setBlock(access,Blocks.stonebrick.defaultState(),3,1,3+i,boundingBox2);
                    setBlock(access,Blocks.stonebrick.defaultState(),7,1,3+i,boundingBox2);
                    setBlock(access,Blocks.stonebrick.defaultState(),3+i,1,3,boundingBox2);
                    setBlock(access,Blocks.stonebrick.defaultState(),3+i,1,7,boundingBox2);
                }

                setBlock(access,Blocks.stonebrick.defaultState(),5,1,5,boundingBox2);
                setBlock(access,Blocks.stonebrick.defaultState(),5,2,5,boundingBox2);
                setBlock(access,Blocks.stonebrick.defaultState(),5,3,5,boundingBox2);
                // Water sits on top of the three-high column, at y 4.
                setBlock(access,Blocks.flowingWater.defaultState(),5,4,5,boundingBox2);
                break;

            case 2:
                // Cobblestone border at y 3 along x 1 and x 9, and then along z 1 and z 9, each
                // running 1..9.
                for(int i=1;i<=9;i++)
                {
                    setBlock(access,Blocks.cobblestone.defaultState(),1,3,i,boundingBox2);
                    setBlock(access,Blocks.cobblestone.defaultState(),9,3,i,boundingBox2);
                }

                for(int i=1;i<=9;i++)
                {
                    setBlock(access,Blocks.cobblestone.defaultState(),i,3,1,boundingBox2);
                    setBlock(access,Blocks.cobblestone.defaultState(),i,3,9,boundingBox2);
                }

                setBlock(access,Blocks.cobblestone.defaultState(),5,1,4,boundingBox2);
                setBlock(access,Blocks.cobblestone.defaultState(),5,1,6,boundingBox2);
                setBlock(access,Blocks.cobblestone.defaultState(),5,3,4,boundingBox2);
                setBlock(access,Blocks.cobblestone.defaultState(),5,3,6,boundingBox2);
                setBlock(access,Blocks.cobblestone.defaultState(),4,1,5,boundingBox2);
                setBlock(access,Blocks.cobblestone.defaultState(),6,1,5,boundingBox2);
                setBlock(access,Blocks.cobblestone.defaultState(),4,3,5,boundingBox2);
                setBlock(access,Blocks.cobblestone.defaultState(),6,3,5,boundingBox2);
                // Four pillars at (4,4), (6,4), (4,6) and (6,6) rise from y 1 to y 3.
                for(int y=1;y<=3;y++)
                {
                    setBlock(access,Blocks.cobblestone.defaultState(),4,y,4,boundingBox2);
                    setBlock(access,Blocks.cobblestone.defaultState(),6,y,4,boundingBox2);
                    setBlock(access,Blocks.cobblestone.defaultState(),4,y,6,boundingBox2);
                    setBlock(access,Blocks.cobblestone.defaultState(),6,y,6,boundingBox2);
                }
                setBlock(access,Blocks.torch.defaultState(),5,3,5,boundingBox2);
                // Planks at y 3 over x 2..8 and z 2..8. For z 4..6, columns 4..6 are skipped, so
                // the cobblestone and torch placed there earlier stay. For example, z=5 gets
                // planks only at x 2, 3, 7 and 8.
                for(int z=2;z<=8;z++)
                {
                    setBlock(access,Blocks.planks.defaultState(),2,3,z,boundingBox2);
                    setBlock(access,Blocks.planks.defaultState(),3,3,z,boundingBox2);
                    if(z<=3||z>=7)
                    {
                        setBlock(access,Blocks.planks.defaultState(),4,3,z,boundingBox2);
                        setBlock(access,Blocks.planks.defaultState(),5,3,z,boundingBox2);
                        setBlock(access,Blocks.planks.defaultState(),6,3,z,boundingBox2);
                    }
                    setBlock(access,Blocks.planks.defaultState(),7,3,z,boundingBox2);
                    setBlock(access,Blocks.planks.defaultState(),8,3,z,boundingBox2);
                }

                // Three ladder blocks at x 9, z 3, y 1..3, using the metadata orientedMeta gives
                // for WEST's index.
                setBlock(access,Blocks.ladder.stateFromMeta(orientedMeta(Blocks.ladder, Direction3.WEST.getIndex())), 9, 1, 3, boundingBox2);
                setBlock(access,Blocks.ladder.stateFromMeta(orientedMeta(Blocks.ladder, Direction3.WEST.getIndex())), 9, 2, 3, boundingBox2);
                setBlock(access,Blocks.ladder.stateFromMeta(orientedMeta(Blocks.ladder, Direction3.WEST.getIndex())), 9, 3, 3, boundingBox2);
                // The chest at (3,4,8) sits above the plank at (3,3,8). Its loot is items plus one
                // random enchanted book entry, and the last argument is 1 to 4.
                placeChest(access,boundingBox2,random,3,4,8,StructureUtil.merge(items,new StructureUtil[] {Items.enchantedBook.randomLoot(random)}),1+random.nextInt(4));
                break;
        }
        return true;
    }
}
