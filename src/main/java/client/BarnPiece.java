/*
 * A small structure piece in a box 5 wide, 7 high and 5 deep, oriented by its facing. It lays a
 * plank floor, plank walls set with glass panes and a flat plank roof, then fills plank columns
 * downward under the footprint. At construction a one-in-three roll sets a flag that asks for a
 * chest. The flag is saved to and read from the piece's compound tag, and it is cleared once the
 * chest is placed. createPiece returns null when the box cannot be placed or overlaps an existing
 * piece.
 */
package client;

import java.util.List;
import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.StartPiece2;
import game.StructurePiece6;
import game.Direction3;
import game.World;

import game.StructurePiece4;
public class BarnPiece extends StructurePiece6 {
    /**
     * True while this piece still owes its chest. It starts true with chance one in three
     * (nextInt(3) == 0).
     */
    private boolean hasLoft;
	private static final String text;

	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		int end = length;
		char[] data = chars;

		int loop = length != 1 ? 1 : 0;
		while (true) {
			if (loop != 0) {
				if (end <= index) {
					String decoded = new String(data).intern();
					int pos = end;
					text = decoded;
					break;
				}
				loop = 0;
				continue;
			}
			char[] buf = data;
			int pos = index;
			while (true) {
				char c = buf[pos];
				int key;
				switch (index % 5) {
					case 0: key = 29; break;
					case 1: key = 36; break;
					case 2: key = 3; break;
					case 3: key = 109; break;
					default: key = 111; break;
				}
				buf[pos] = (char) (c ^ key);
				index++;
				if (end != 0) {
					break;
				}
				buf = data;
				pos = end;
			}
			loop = 1;
		}
	}
   
    /**
     * Leaves hasLoft false until readAdditional sets it from a tag.
     */
    public BarnPiece() {}
    
    public BarnPiece(int par1, Random par2Random, BoundingBox2 par3StructureBoundingBox, Direction3 par4) {
        super(par1);
        this.facing = par4;
        this.boundingBox = par3StructureBoundingBox;
        this.hasLoft = par2Random.nextInt(3) == 0;
    }

    @Override
    protected void readAdditional(CompoundTag par1NBTTagCompound) {
        super.readAdditional(par1NBTTagCompound);
        // Reads the flag that writeAdditional stores under the same key text. A piece whose chest
        // was already placed therefore stays without one after a reload.
        this.hasLoft = par1NBTTagCompound.getBoolean(text);
    }

    @Override
    protected void writeAdditional(CompoundTag par1NBTTagCompound) {
        super.writeAdditional(par1NBTTagCompound);
        par1NBTTagCompound.setBoolean(text, this.hasLoft);
    }
    
    @Override
    public void buildComponent(StructurePiece4 par1StructureComponent, List par2List, Random par3Random) {
        // Casts the parent to BuildingStart, so any other parent type throws ClassCastException.
        // The values 0, 1 and true are passed unchanged to buildNextPiece.
        buildNextPiece((BuildingStart)par1StructureComponent, par2List, par3Random, 0, 1, true);
    }
    
    public static BarnPiece createPiece(List par0List, Random par1Random, int par2, int par3, int par4, Direction3 par5, int par6) {
        // The sizes 5, 7 and 5 match the local coordinates 0–4, 0–6 and 0–4 that generate uses.
        BoundingBox2 structureboundingbox = BoundingBox2.orient(par2, par3, par4, -1, 0, 0, 5, 7, 5, par5);
        // Returns null when canPlaceBox rejects the box or any piece in the list already
        // intersects it. Otherwise the new piece rolls its loft flag here.
        return !canPlaceBox(structureboundingbox) || StructurePiece4.findIntersecting(par0List, structureboundingbox) != null ? null : new BarnPiece(par6, par1Random, structureboundingbox, par5);
    }
    
    @Override
    public boolean generate(World par1World, Random par2Random, BoundingBox2 par3StructureBoundingBox) {
        // The floor fills layers y 0–1 across the whole 5-by-5 footprint.
        this.fillBox(par1World, par3StructureBoundingBox, 0, 0, 0, 4, 1, 4, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
        // Clears y 2–5 first, so anything already inside the room is removed before the walls go
        // in.
        this.fillBox(par1World, par3StructureBoundingBox, 0, 2, 0, 4, 5, 4, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.fillBox(par1World, par3StructureBoundingBox, 0, 2, 0, 0, 5, 4, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
        this.fillBox(par1World, par3StructureBoundingBox, 0, 3, 1, 0, 4, 1, Blocks.glassPane.getDefaultState(), Blocks.glassPane.getDefaultState(), false);
        this.fillBox(par1World, par3StructureBoundingBox, 0, 3, 3, 0, 4, 3, Blocks.glassPane.getDefaultState(), Blocks.glassPane.getDefaultState(), false);
        this.fillBox(par1World, par3StructureBoundingBox, 4, 2, 0, 4, 5, 0, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
        this.fillBox(par1World, par3StructureBoundingBox, 1, 2, 4, 4, 5, 4, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
        this.fillBox(par1World, par3StructureBoundingBox, 1, 3, 4, 1, 4, 4, Blocks.glassPane.getDefaultState(), Blocks.planks.getDefaultState(), false);
        this.fillBox(par1World, par3StructureBoundingBox, 3, 3, 4, 3, 4, 4, Blocks.glassPane.getDefaultState(), Blocks.planks.getDefaultState(), false);

        if (this.hasLoft) {
            // the chest is placed only once
            if (par3StructureBoundingBox.contains(new BlockPos3(this.offsetX(1, 3), this.offsetY(2), this.offsetZ(1, 3)))) {
                this.hasLoft = false;
                // The count argument 2 + nextInt(4) gives a value from 2 to 5.
                this.placeChest(par1World, par3StructureBoundingBox, par2Random, 1, 2, 3, chestContents, 2 + par2Random.nextInt(4));
            }

            // The roof at y 6 is laid the same way whether or not the flag is set.
            this.fillBox(par1World, par3StructureBoundingBox, 0, 6, 0, 4, 6, 4, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
        } else {
            this.fillBox(par1World, par3StructureBoundingBox, 0, 6, 0, 4, 6, 4, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
        }

        // Covers all 25 cells (x and z from 0 to 4), filling planks downward from local y -1.
        for (int i = 0; i <= 4; ++i) {
            for (int j = 0; j <= 4; ++j) {
                this.fillDownwards(par1World, Blocks.planks.getDefaultState(), i, -1, j, par3StructureBoundingBox);
            }
        }

        // Always reports success; nothing in this method rejects the site.
        return true;
    }

    /** The name the fortress's piece table uses for createPiece. */
    public static BarnPiece create(List pieces, Random random, int x, int y, int z, Direction3 facing, int depth) {
        // Passes every argument through to createPiece unchanged.
        return createPiece(pieces, random, x, y, z, facing, depth);
    }
}
