/*
 * Builds one rotated 13 by 4 by 9 farm piece: four two-wide strips of farmland split by two water
 * channels and framed by edge blocks, each strip planted with its own crop. The four crops are
 * drawn at construction and saved and restored through registry ids. create places the piece only
 * where its box is valid and free of other pieces, and generate first drops the box to ground
 * level, then lays the field, plants crops of random age and finally clears above and fills soil
 * below every column.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Config;

public class CrossingPiece extends StructurePiece3
{
	/**
	 * Crops for the four strips, at x 1 to 2, 4 to 5, 7 to 8 and 10 to 11.
	 */
	private Config blockA;
	private Config blockB;
	private Config blockC;
	private Config blockD;
	private static final String[] strings;
	
	// The string table is kept masked and is unmasked once when the class loads.
	static
	{
		String[] encoded = {"", "", "", ""};
		strings = new String[encoded.length];
		
		for (int index = 0; index < encoded.length; ++index)
		{
			// Each character is XORed with a key chosen by its position modulo 5; the results are
			// the tag keys for the four crops.
			char[] chars = encoded[index].toCharArray();
			
			for (int position = 0; position < chars.length; ++position)
			{
				int mask;
				
				switch (position % 5)
				{
					case 0:
						mask = 76;
						break;
					case 1:
						mask = 4;
						break;
					case 2:
						mask = 56;
						break;
					case 3:
						mask = 44;
						break;
					default:
						mask = 123;
						break;
				}
				
				chars[position] = (char) (chars[position] ^ mask);
			}
			
			strings[index] = new String(chars).intern();
		}
	}
	
	public CrossingPiece() {}
	
	public CrossingPiece(StartPiece startPiece, int genDepth, Random random, BoundingBox2 coords, Direction3 orientation)
	{
		super(startPiece, genDepth);
		this.facing = orientation;
		this.boundingBox = coords;
		this.blockA = this.pickRandomBlock(random);
		this.blockB = this.pickRandomBlock(random);
		this.blockC = this.pickRandomBlock(random);
		this.blockD = this.pickRandomBlock(random);
	}
	
	@Override
	protected void writeStructureData(CompoundTag tagCompound)
	{
		super.writeStructureData(tagCompound);
		tagCompound.putInt(strings[3], Config.REGISTRY.getId(this.blockA));
		tagCompound.putInt(strings[1], Config.REGISTRY.getId(this.blockB));
		tagCompound.putInt(strings[2], Config.REGISTRY.getId(this.blockC));
		tagCompound.putInt(strings[0], Config.REGISTRY.getId(this.blockD));
	}
	
	@Override
	protected void readStructureData(CompoundTag tagCompound)
	{
		super.readStructureData(tagCompound);
		this.blockA = Config.byId(tagCompound.getInt(strings[3]));
		this.blockB = Config.byId(tagCompound.getInt(strings[1]));
		this.blockC = Config.byId(tagCompound.getInt(strings[2]));
		this.blockD = Config.byId(tagCompound.getInt(strings[0]));
	}
	
	private Config pickRandomBlock(Random random)
	{
		// Of five outcomes, 0 gives cropVariant and 1 gives cropAlternative, while 2 to 4 all give
		// defaultCrop, so the default crop comes up three times in five.
		switch (random.nextInt(5))
		{
			case 0:
				return Blocks.cropVariant;
			case 1:
				return Blocks.cropAlternative;
			default:
				return Blocks.defaultCrop;
		}
	}
	
	public static CrossingPiece create(StartPiece startPiece, List par1List, Random par2Random, int par3, int par4, int par5, Direction3 par6, int par7)
	{
		// The box starts at the given corner with size 13 by 4 by 9 and is turned by the given
		// direction; null is returned when the box is invalid or overlaps a piece already in the
		// list.
		BoundingBox2 structureboundingbox = BoundingBox2.createRotated(par3, par4, par5, 0, 0, 0, 13, 4, 9, par6);
		
		return CrossingPiece.isValidBox(structureboundingbox) && StructurePiece4.findIntersecting(par1List, structureboundingbox) == null ? new CrossingPiece(startPiece, par7, par2Random, structureboundingbox, par6) : null;
	}
	
	@Override
	public boolean generate(World par1World, Random par2Random, BoundingBox2 par3StructureBoundingBox)
	{
		if (Config.flag == 0)
		{
			// A negative ground level means none has been found yet; if averaging still gives a
			// negative value the piece is skipped but reported as generated.
			if (this.groundLevel < 0)
			{
				this.groundLevel = this.averageGroundLevel(par1World, par3StructureBoundingBox);
				
				if (Config.flag != 0 || this.groundLevel < 0) return true;
				
				// The box moves so its top sits three above ground: with ground 64 and maxY 70 the
				// shift is 64 minus 70 plus 3, which is minus 3, giving maxY 67.
				this.boundingBox.move(0, this.groundLevel - this.boundingBox.maxY + 4 - 1, 0);
			}
			
			// Air is cleared from y 1 to 4 before anything is placed, so leftover terrain cannot
			// block the crops planted on y 1.
			this.fillBox(par1World, par3StructureBoundingBox, 0, 1, 0, 12, 4, 8, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
			this.fillBox(par1World, par3StructureBoundingBox, 1, 0, 1, 2, 0, 7, Blocks.farmland.getDefaultState(), Blocks.farmland.getDefaultState(), false);
			this.fillBox(par1World, par3StructureBoundingBox, 4, 0, 1, 5, 0, 7, Blocks.farmland.getDefaultState(), Blocks.farmland.getDefaultState(), false);
			this.fillBox(par1World, par3StructureBoundingBox, 7, 0, 1, 8, 0, 7, Blocks.farmland.getDefaultState(), Blocks.farmland.getDefaultState(), false);
			this.fillBox(par1World, par3StructureBoundingBox, 10, 0, 1, 11, 0, 7, Blocks.farmland.getDefaultState(), Blocks.farmland.getDefaultState(), false);
			// Edge blocks run along x 0, 6 and 12 and along z 0 and 8, fencing the farmland rows z
			// 1 to 7.
			this.fillBox(par1World, par3StructureBoundingBox, 0, 0, 0, 0, 0, 8, Blocks.fieldEdge.getDefaultState(), Blocks.fieldEdge.getDefaultState(), false);
			this.fillBox(par1World, par3StructureBoundingBox, 6, 0, 0, 6, 0, 8, Blocks.fieldEdge.getDefaultState(), Blocks.fieldEdge.getDefaultState(), false);
			this.fillBox(par1World, par3StructureBoundingBox, 12, 0, 0, 12, 0, 8, Blocks.fieldEdge.getDefaultState(), Blocks.fieldEdge.getDefaultState(), false);
			this.fillBox(par1World, par3StructureBoundingBox, 1, 0, 0, 11, 0, 0, Blocks.fieldEdge.getDefaultState(), Blocks.fieldEdge.getDefaultState(), false);
			this.fillBox(par1World, par3StructureBoundingBox, 1, 0, 8, 11, 0, 8, Blocks.fieldEdge.getDefaultState(), Blocks.fieldEdge.getDefaultState(), false);
			this.fillBox(par1World, par3StructureBoundingBox, 3, 0, 1, 3, 0, 7, Blocks.water.getDefaultState(), Blocks.water.getDefaultState(), false);
			this.fillBox(par1World, par3StructureBoundingBox, 9, 0, 1, 9, 0, 7, Blocks.water.getDefaultState(), Blocks.water.getDefaultState(), false);
			
			// Each row from z 1 to 7 gets two blocks of each crop, every one with its own age
			// drawn by nextIntBetween between 2 and 7.
			for (int i = 1; i <= 7; ++i)
			{
				this.placeBlock(par1World, this.blockA.withAge(MathHelper.nextIntBetween(par2Random, 2, 7)), 1, 1, i, par3StructureBoundingBox);
				this.placeBlock(par1World, this.blockA.withAge(MathHelper.nextIntBetween(par2Random, 2, 7)), 2, 1, i, par3StructureBoundingBox);
				this.placeBlock(par1World, this.blockB.withAge(MathHelper.nextIntBetween(par2Random, 2, 7)), 4, 1, i, par3StructureBoundingBox);
				this.placeBlock(par1World, this.blockB.withAge(MathHelper.nextIntBetween(par2Random, 2, 7)), 5, 1, i, par3StructureBoundingBox);
				this.placeBlock(par1World, this.blockC.withAge(MathHelper.nextIntBetween(par2Random, 2, 7)), 7, 1, i, par3StructureBoundingBox);
				this.placeBlock(par1World, this.blockC.withAge(MathHelper.nextIntBetween(par2Random, 2, 7)), 8, 1, i, par3StructureBoundingBox);
				this.placeBlock(par1World, this.blockD.withAge(MathHelper.nextIntBetween(par2Random, 2, 7)), 10, 1, i, par3StructureBoundingBox);
				this.placeBlock(par1World, this.blockD.withAge(MathHelper.nextIntBetween(par2Random, 2, 7)), 11, 1, i, par3StructureBoundingBox);
			}
			
			// Covers the whole 13 by 9 footprint, clearing from y 4 up and filling soil from y -1
			// down so the piece neither sits under overhangs nor floats.
			for (int j = 0; j < 9; ++j)
			{
				for (int k = 0; k < 13; ++k)
				{
					this.clearAbove(par1World, k, 4, j, par3StructureBoundingBox);
					this.fillBelow(par1World, Blocks.soil.getDefaultState(), k, -1, j, par3StructureBoundingBox);
				}
			}
			
			return true;
		}
		
		return true;
	}
}
