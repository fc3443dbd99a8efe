package game;

import Lorvilix.Blocks;
import mod.Items;

public class RecipeRegistrar {
	private static final String[] strings;
	static {
		// decodes the obfuscated string table
		String[] decodedStrings = new String[20];
		String[] currentArray = decodedStrings;
		int index = 0;
		String encoded = "\tC";
		int nextStep = -1;
		
		l1:
			while(true) {
				int step = nextStep;
				
				char[] chars = encoded.toCharArray();
				int length = chars.length;
				int key;
				for(int i = 0;; ++i) {
					
					while(true) {
						if(length <= i) {
							// finished decoding, so post processing
							String decoded = new String(chars).intern();
							
							switch(step) {
								case 0:
									currentArray[index] = decoded;
									currentArray = decodedStrings;
									index = 2;
									encoded = "\rV";
									nextStep = 1;
									continue l1;
								case 1:
									currentArray[index] = decoded;
									currentArray = decodedStrings;
									index = 3;
									encoded = "\u001dT";
									nextStep = 2;
									continue l1;
								case 2:
									currentArray[index] = decoded;
									currentArray = decodedStrings;
									index = 4;
									encoded = "\u001c@4";
									nextStep = 3;
									continue l1;
								case 3:
									currentArray[index] = decoded;
									currentArray = decodedStrings;
									index = 5;
									encoded = "m*";
									nextStep = 4;
									continue l1;
								case 4:
									currentArray[index] = decoded;
									currentArray = decodedStrings;
									index = 6;
									encoded = "m$E";
									nextStep = 5;
									continue l1;
								case 5:
									currentArray[index] = decoded;
									currentArray = decodedStrings;
									index = 7;
									encoded = "\0I";
									nextStep = 6;
									continue l1;
								case 6:
									currentArray[index] = decoded;
									currentArray = decodedStrings;
									index = 8;
									encoded = "\tT!";
									nextStep = 7;
									continue l1;
								case 7:
									currentArray[index] = decoded;
									currentArray = decodedStrings;
									index = 9;
									encoded = "\u001dT5";
									nextStep = 8;
									continue l1;
								case 8:
									currentArray[index] = decoded;
									currentArray = decodedStrings;
									index = 10;
									encoded = "\n@";
									nextStep = 9;
									continue l1;
								case 9:
									currentArray[index] = decoded;
									currentArray = decodedStrings;
									index = 11;
									encoded = "m'E";
									nextStep = 10;
									continue l1;
								case 10:
									currentArray[index] = decoded;
									currentArray = decodedStrings;
									index = 12;
									encoded = "\rD%";
									nextStep = 11;
									continue l1;
								case 11:
									currentArray[index] = decoded;
									currentArray = decodedStrings;
									index = 13;
									encoded = "\u001dD5";
									nextStep = 12;
									continue l1;
								case 12:
									currentArray[index] = decoded;
									currentArray = decodedStrings;
									index = 14;
									encoded = "m$";
									nextStep = 13;
									continue l1;
								case 13:
									currentArray[index] = decoded;
									currentArray = decodedStrings;
									index = 15;
									encoded = "\t@!";
									nextStep = 14;
									continue l1;
								case 14:
									currentArray[index] = decoded;
									currentArray = decodedStrings;
									index = 16;
									encoded = "nUF";
									nextStep = 15;
									continue l1;
								case 15:
									currentArray[index] = decoded;
									currentArray = decodedStrings;
									index = 17;
									encoded = "mBE";
									nextStep = 16;
									continue l1;
								case 16:
									currentArray[index] = decoded;
									currentArray = decodedStrings;
									index = 18;
									encoded = "\u001dN5";
									nextStep = 17;
									continue l1;
									
								case 17:
									currentArray[index] = decoded;
									currentArray = decodedStrings;
									index = 19;
									encoded = "\u0001H)";
									nextStep = 18;
									continue l1;
								case 18:
									currentArray[index] = decoded;
									strings = decodedStrings;
									break l1;
								default:
									currentArray[index] = decoded;
									currentArray = decodedStrings;
									index = 1;
									encoded = "\u001fD";
									nextStep = 0;
									continue l1;
							}
							
						}
						
						int field = chars[i];
						switch(i % 5) {
							case 0:
								key = 78;
								break;
							case 1:
								key = 7;
								break;
							case 2:
								key = 102;
								break;
							case 3:
								key = 110;
								break;
							default:
								key = 21;
						}
						
						chars[i] = (char) (field ^ key);
						break;
					}
					
				}
			}
	}
	
	public void register(CraftingManager craftingManager) {
		craftingManager.addShapedRecipe(new ItemStack(Blocks.block57), strings[6], strings[11], strings[6], '#', Blocks.block6);
		craftingManager.addShapedRecipe(new ItemStack(Blocks.trappedChest), strings[5], '#', Blocks.block57, '-', Blocks.tripwireHook);
		craftingManager.addShapedRecipe(new ItemStack(Blocks.enderChest), strings[6], strings[17], strings[6], '#', Blocks.block52, 'E', Items.enderEye);
		craftingManager.addShapedRecipe(new ItemStack(Blocks.furnace), strings[6], strings[11], strings[6], '#', Blocks.block5);
		craftingManager.addShapedRecipe(new ItemStack(Blocks.craftingTable), strings[14], strings[14], '#', Blocks.block6);
		craftingManager.addShapedRecipe(new ItemStack(Blocks.block27), strings[14], strings[14], '#', new ItemStack(Blocks.block13, 1, SandType.SAND.getMetadata()));
		craftingManager.addShapedRecipe(new ItemStack(Blocks.redSandstone), strings[14], strings[14], '#', new ItemStack(Blocks.block13, 1, SandType.RED_SAND.getMetadata()));
		craftingManager.addShapedRecipe(new ItemStack(Blocks.block27, 4, SandstoneType.SMOOTH.getMetadata()), strings[14], strings[14], '#', new ItemStack(Blocks.block27, 1, SandstoneType.DEFAULT.getMetadata()));
		craftingManager.addShapedRecipe(new ItemStack(Blocks.redSandstone, 4, RedSandstoneType.SMOOTH.getMetadata()), strings[14], strings[14], '#', new ItemStack(Blocks.redSandstone, 1, RedSandstoneType.DEFAULT.getMetadata()));
		craftingManager.addShapedRecipe(new ItemStack(Blocks.block27, 1, SandstoneType.CHISELED.getMetadata()), "#", "#", '#', new ItemStack(Blocks.block47, 1, StoneSlabType.SAND.getMetadata()));
		craftingManager.addShapedRecipe(new ItemStack(Blocks.redSandstone, 1, RedSandstoneType.CHISELED.getMetadata()), "#", "#", '#', new ItemStack(Blocks.secondStoneSlab, 1, SecondStoneSlabType.RED_SANDSTONE.getMetadata()));
		craftingManager.addShapedRecipe(new ItemStack(Blocks.quartzBlock, 1, QuartzType.CHISELED.getMetadata()), "#", "#", '#', new ItemStack(Blocks.block47, 1, StoneSlabType.QUARTZ.getMetadata()));
		craftingManager.addShapedRecipe(new ItemStack(Blocks.quartzBlock, 2, QuartzType.PILLAR.getMetadata()), "#", "#", '#', new ItemStack(Blocks.quartzBlock, 1, QuartzType.DEFAULT.getMetadata()));
		craftingManager.addShapedRecipe(new ItemStack(Blocks.stoneBrick, 4), strings[14], strings[14], '#', new ItemStack(Blocks.block2, 1, StoneType.STONE.getMetadata()));
		craftingManager.addShapedRecipe(new ItemStack(Blocks.stoneBrick, 1, Facing.CHISELED), "#", "#", '#', new ItemStack(Blocks.block47, 1, StoneSlabType.SMOOTH_BRICK.getMetadata()));
		craftingManager.addShapelessRecipe(new ItemStack(Blocks.stoneBrick, 1, Facing.MOSSY), Blocks.stoneBrick, Blocks.vine);
		craftingManager.addShapelessRecipe(new ItemStack(Blocks.mossyCobblestone, 1), Blocks.cobblestone, Blocks.vine);
		craftingManager.addShapedRecipe(new ItemStack(Blocks.ironBars, 16), strings[6], strings[6], '#', Items.item9);
		craftingManager.addShapedRecipe(new ItemStack(Blocks.glassPane, 16), strings[6], strings[6], '#', Blocks.block23);
		craftingManager.addShapedRecipe(new ItemStack(Blocks.redstoneLamp, 1), strings[16], strings[4], strings[16], 'R', Items.item80, 'G', Blocks.glowstone);
		craftingManager.addShapedRecipe(new ItemStack(Blocks.beacon, 1), strings[15], strings[8], strings[19], 'G', Blocks.block23, 'S', Items.netherStar, 'O', Blocks.block52);
		craftingManager.addShapedRecipe(new ItemStack(Blocks.netherBrick, 1), strings[7], strings[7], 'N', Items.netherBrick);
		craftingManager.addShapedRecipe(new ItemStack(Blocks.block2, 2, StoneType.DIORITE.getMetadata()), strings[2], strings[1], 'C', Blocks.block5, 'Q', Items.quartz);
		craftingManager.addShapelessRecipe(new ItemStack(Blocks.stone, 1, StoneType.GRANITE.getMetadata()), new ItemStack(Blocks.stone, 1, StoneType.DIORITE.getMetadata()), Items.quartz);
		craftingManager.addShapelessRecipe(new ItemStack(Blocks.stone, 2, StoneType.ANDESITE.getMetadata()), new ItemStack(Blocks.stone, 1, StoneType.DIORITE.getMetadata()), Blocks.cobblestone);
		craftingManager.addShapedRecipe(new ItemStack(Blocks.block4, 4, BlockProperty4.FeatureConfig.ALTERNATE.getMetadata()), strings[10], strings[0], 'D', new ItemStack(Blocks.block4, 1, BlockProperty4.FeatureConfig.DEFAULT.getMetadata()), 'G', Blocks.block14);
		craftingManager.addShapedRecipe(new ItemStack(Blocks.block2, 4, StoneType.SMOOTH_DIORITE.getMetadata()), strings[3], strings[3], 'S', new ItemStack(Blocks.block2, 1, StoneType.DIORITE.getMetadata()));
		craftingManager.addShapedRecipe(new ItemStack(Blocks.block2, 4, StoneType.SMOOTH_GRANITE.getMetadata()), strings[3], strings[3], 'S', new ItemStack(Blocks.block2, 1, StoneType.GRANITE.getMetadata()));
		craftingManager.addShapedRecipe(new ItemStack(Blocks.block2, 4, StoneType.SMOOTH_ANDESITE.getMetadata()), strings[3], strings[3], 'S', new ItemStack(Blocks.block2, 1, StoneType.ANDESITE.getMetadata()));
		craftingManager.addShapedRecipe(new ItemStack(Blocks.prismarine, 1, ResourceDropEntity.firstSlot), strings[3], strings[3], 'S', Items.prismarineShard);
		craftingManager.addShapedRecipe(new ItemStack(Blocks.prismarine, 1, ResourceDropEntity.secondSlot), strings[9], strings[9], strings[9], 'S', Items.prismarineShard);
		craftingManager.addShapedRecipe(new ItemStack(Blocks.prismarine, 1, ResourceDropEntity.thirdSlot), strings[9], strings[18], strings[9], 'S', Items.prismarineShard, 'I', new ItemStack(Items.item100, 1, DyeColor.BLACK.getDyeDamage()));
		craftingManager.addShapedRecipe(new ItemStack(Blocks.seaLantern, 1, 0), strings[13], strings[12], strings[13], 'S', Items.prismarineShard, 'C', Items.prismarineCrystals);

	}

	/** A block kind's metadata, as the recipes above name it. */
	private static final class Kind {
		private final int meta;

		Kind(int meta) {
			this.meta = meta;
		}

		int getMetadata() {
			return this.meta;
		}
	}

	/** Sand: plain and red. */
	private static final class SandType {
		static final Kind SAND = new Kind(0);
		static final Kind RED_SAND = new Kind(1);
	}

	/** Red sandstone: plain, chiseled, smooth. */
	private static final class RedSandstoneType {
		static final Kind DEFAULT = new Kind(SandstoneType.DEFAULT.getMetadata());
		static final Kind CHISELED = new Kind(SandstoneType.CHISELED.getMetadata());
		static final Kind SMOOTH = new Kind(SandstoneType.SMOOTH.getMetadata());
	}

	/** The first set of stone slabs. */
	private static final class StoneSlabType {
		static final Kind SAND = new Kind(SlabTypes.SAND.getMetadata());
		static final Kind QUARTZ = new Kind(SlabTypes.QUARTZ.getMetadata());
		static final Kind SMOOTH_BRICK = new Kind(SlabTypes.SMOOTHBRICK.getMetadata());
	}

	/** The second set of stone slabs. */
	private static final class SecondStoneSlabType {
		static final Kind RED_SANDSTONE = new Kind(SlabTypes.RED_SANDSTONE.getMetadata());
	}

	/** The quartz block: plain, chiseled, pillar. */
	private static final class QuartzType {
		static final Kind DEFAULT = new Kind(0);
		static final Kind CHISELED = new Kind(1);
		static final Kind PILLAR = new Kind(2);
	}

	/** Stone bricks: plain 0, mossy 1, cracked 2, chiseled 3. */
	private static final class Facing {
		static final int MOSSY = 1;
		static final int CHISELED = 3;
	}
}
