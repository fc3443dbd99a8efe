/*
 * Builds one small stone hall piece of a structure, five blocks wide and deep. createPiece lays
 * out a box from the start position and direction and returns null when that box overlaps an
 * existing piece; otherwise the constructor picks the decorated flag at random. writeStructureData
 * and readStructureData save and restore that flag under key, so a reloaded piece builds the same
 * layout. generate first finds the ground once and shifts the box to it, then places shell,
 * interior, fittings and foundation in a fixed order, returning true in every case.
 */
package client;

import java.util.List;
import java.util.Random;
import game.BlockBase;
import Lorvilix.Blocks;
import game.Material;
import game.StartPiece;
import game.StructurePiece3;
import game.Direction3;
import game.World;

import game.StructurePiece4;
public class HallPiece extends StructurePiece3 {
  /**
   * Chosen once at construction; when true, generate adds the vine ring on top and the four
   * stacked chests.
   */
  private boolean decorated;
  
  /**
   * NBT key under which decorated is saved and read back; it is set once in the static block
   * before any instance can use it.
   */
  private static final String key;
  
  static {
    // the NBT key is stored XOR-masked with a repeating five-value mask
    char[] chars = "".toCharArray();
    // Each character is XORed with the mask picked by its position modulo 5, so the mask sequence
    // repeats every five characters.
    int index = 0;
    while (index < chars.length) {
      int mask;
      switch (index % 5) {
        case 0:
          mask = 15;
          break;
        case 1:
          mask = 5;
          break;
        case 2:
          mask = 104;
          break;
        case 3:
          mask = 99;
          break;
        default:
          mask = 52;
          break;
      } 
      chars[index] = (char) (chars[index] ^ mask);
      index++;
    }
    // Interned so every instance shares one String for the key.
    key = new String(chars).intern();
  }
  
  /**
   * Leaves decorated false until readStructureData sets it from saved data.
   */
  public HallPiece() {}
  
  public HallPiece(StartPiece start, int i, Random random, BoundingBox2 boundingBox, Direction3 direction) {
    super(start, i);
    this.facing = direction;
    this.boundingBox = boundingBox;
    // A 50/50 choice that is persisted, so it is not re-rolled when the piece is loaded again.
    this.decorated = random.nextBoolean();
  }
  
  @Override
  protected void writeStructureData(CompoundTag nbt) {
    super.writeStructureData(nbt);
    nbt.putBoolean(key, this.decorated);
  }
  
  @Override
  protected void readStructureData(CompoundTag nbt) {
    super.readStructureData(nbt);
    this.decorated = nbt.getBoolean(key);
  }
  
  public static HallPiece createPiece(StartPiece start, List pieces, Random random, int x, int y, int z, Direction3 cd, int pieceDepth) {
    BoundingBox2 boundingBox = BoundingBox2.getBox(x, y, z, 0, 0, 0, 5, 6, 5, cd);
    // A null result tells the caller the space is taken and no hall is placed.
    return (StructurePiece4.findIntersecting(pieces, boundingBox) != null) ? null : new HallPiece(start, pieceDepth, random, boundingBox, cd);
  }
  
  @Override
  public boolean generate(World world, Random random, BoundingBox2 boundingBox2) {
    if (Config.FLAG == 0) {
      // A negative groundLevel means the ground has not been found yet, so the search and the box
      // shift happen only on the first successful call.
      if (this.groundLevel < 0) {
        this.groundLevel = findGroundLevel(world, boundingBox2);
        // If the ground still cannot be found, nothing is built and groundLevel stays negative, so
        // a later call tries again.
        if (this.groundLevel < 0)
          return true; 
        // Moves the box vertically so its maxY becomes groundLevel + 5; for example groundLevel 64
        // and maxY 70 give a shift of 64 - 70 + 5 = -1 and a new maxY of 69.
        this.boundingBox.move(0, this.groundLevel - this.boundingBox.maxY + 6 - 1, 0);
      } 
      // Floor layer at y 0 covering the whole 5x5 footprint.
      fillBlocks(world, boundingBox2, 0, 0, 0, 4, 0, 4, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
      // Roof layer at y 4 is laid fully in mossy cobblestone first; the next fill replaces its
      // inner 3x3, leaving a mossy rim.
      fillBlocks(world, boundingBox2, 0, 4, 0, 4, 4, 4, Blocks.MOSSY_COBBLESTONE.getDefaultState(), Blocks.MOSSY_COBBLESTONE.getDefaultState(), false);
      fillBlocks(world, boundingBox2, 1, 4, 1, 3, 4, 3, Blocks.STONE_BRICKS.getDefaultState(), Blocks.STONE_BRICKS.getDefaultState(), false);
      // Cobblestone pillars from y 1 to 3 at the four corners.
      placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 0, 1, 0, boundingBox2);
      placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 0, 2, 0, boundingBox2);
      placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 0, 3, 0, boundingBox2);
      placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 4, 1, 0, boundingBox2);
      placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 4, 2, 0, boundingBox2);
      placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 4, 3, 0, boundingBox2);
      placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 0, 1, 4, boundingBox2);
      placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 0, 2, 4, boundingBox2);
      placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 0, 3, 4, boundingBox2);
      placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 4, 1, 4, boundingBox2);
      placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 4, 2, 4, boundingBox2);
      placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 4, 3, 4, boundingBox2);
      // Stone brick walls fill the x 0, x 4 and z 4 sides between the pillars; the z 0 side is
      // built separately to leave the entrance.
      fillBlocks(world, boundingBox2, 0, 1, 1, 0, 3, 3, Blocks.STONE_BRICKS.getDefaultState(), Blocks.STONE_BRICKS.getDefaultState(), false);
      fillBlocks(world, boundingBox2, 4, 1, 1, 4, 3, 3, Blocks.STONE_BRICKS.getDefaultState(), Blocks.STONE_BRICKS.getDefaultState(), false);
      fillBlocks(world, boundingBox2, 1, 1, 4, 3, 3, 4, Blocks.STONE_BRICKS.getDefaultState(), Blocks.STONE_BRICKS.getDefaultState(), false);
      // Torches sit at the middle of the three closed walls at height 2.
      placeBlock(world, Blocks.SIDE_TORCH.getDefaultState(), 0, 2, 2, boundingBox2);
      placeBlock(world, Blocks.SIDE_TORCH.getDefaultState(), 2, 2, 4, boundingBox2);
      placeBlock(world, Blocks.SIDE_TORCH.getDefaultState(), 4, 2, 2, boundingBox2);
      // Front wall at z 0 is placed around x 2, y 1 and 2, which stay unset as the entrance gap.
      placeBlock(world, Blocks.STONE_BRICKS.getDefaultState(), 1, 1, 0, boundingBox2);
      placeBlock(world, Blocks.STONE_BRICKS.getDefaultState(), 1, 2, 0, boundingBox2);
      placeBlock(world, Blocks.STONE_BRICKS.getDefaultState(), 1, 3, 0, boundingBox2);
      placeBlock(world, Blocks.STONE_BRICKS.getDefaultState(), 2, 3, 0, boundingBox2);
      placeBlock(world, Blocks.STONE_BRICKS.getDefaultState(), 3, 3, 0, boundingBox2);
      placeBlock(world, Blocks.STONE_BRICKS.getDefaultState(), 3, 2, 0, boundingBox2);
      placeBlock(world, Blocks.STONE_BRICKS.getDefaultState(), 3, 1, 0, boundingBox2);
    } 
    if (Config.FLAG == 0) {
      // a step in front of the entrance when there is a drop below it
      if (getBlockState(world, 2, 0, -1, boundingBox2).getBlock().getMaterial() == Material.AIR && 
        getBlockState(world, 2, -1, -1, boundingBox2).getBlock().getMaterial() != Material.AIR) {
        // The step goes at z -1, outside the footprint and in line with the x 2 entrance gap.
        placeBlock(world, Blocks.STAIRS.withRotation(getRandomFacing(Blocks.STAIRS, 3)), 2, 0, -1, boundingBox2);
      } 
    } 
    // Hollows the 3x3x3 interior after the shell and before the chests and ladder, so those
    // fittings are not erased.
    fillBlocks(world, boundingBox2, 1, 1, 1, 3, 3, 3, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
    if (Config.FLAG == 0 && 
      this.decorated) {
      // Vines go on all 16 border positions of the 5x5 top at y 5.
      placeBlock(world, Blocks.VINE.getDefaultState(), 0, 5, 0, boundingBox2);
      placeBlock(world, Blocks.VINE.getDefaultState(), 1, 5, 0, boundingBox2);
      placeBlock(world, Blocks.VINE.getDefaultState(), 2, 5, 0, boundingBox2);
      placeBlock(world, Blocks.VINE.getDefaultState(), 3, 5, 0, boundingBox2);
      placeBlock(world, Blocks.VINE.getDefaultState(), 4, 5, 0, boundingBox2);
      placeBlock(world, Blocks.VINE.getDefaultState(), 0, 5, 4, boundingBox2);
      placeBlock(world, Blocks.VINE.getDefaultState(), 1, 5, 4, boundingBox2);
      placeBlock(world, Blocks.VINE.getDefaultState(), 2, 5, 4, boundingBox2);
      placeBlock(world, Blocks.VINE.getDefaultState(), 3, 5, 4, boundingBox2);
      placeBlock(world, Blocks.VINE.getDefaultState(), 4, 5, 4, boundingBox2);
      placeBlock(world, Blocks.VINE.getDefaultState(), 4, 5, 1, boundingBox2);
      placeBlock(world, Blocks.VINE.getDefaultState(), 4, 5, 2, boundingBox2);
      placeBlock(world, Blocks.VINE.getDefaultState(), 4, 5, 3, boundingBox2);
      placeBlock(world, Blocks.VINE.getDefaultState(), 0, 5, 1, boundingBox2);
      placeBlock(world, Blocks.VINE.getDefaultState(), 0, 5, 2, boundingBox2);
      placeBlock(world, Blocks.VINE.getDefaultState(), 0, 5, 3, boundingBox2);
    } 
    if (Config.FLAG == 0) {
      if (this.decorated) {
        // One facing is computed and shared so all four stacked chests point the same way.
        int i = getRandomFacing(Blocks.CHEST, 3);
        placeBlock(world, Blocks.CHEST.withRotation(i), 3, 1, 3, boundingBox2);
        placeBlock(world, Blocks.CHEST.withRotation(i), 3, 2, 3, boundingBox2);
        placeBlock(world, Blocks.CHEST.withRotation(i), 3, 3, 3, boundingBox2);
        // The top chest is at y 4, the roof layer, so it replaces a roof block.
        placeBlock(world, Blocks.CHEST.withRotation(i), 3, 4, 3, boundingBox2);
      } 
      // Ladder inside at x 2, y 3, z 1, oriented by the piece's own facing.
      placeBlock(world, Blocks.LADDER.getDefaultState()
          .withProperty(WallMountedBlock.FACING, this.facing), 2, 3, 1, boundingBox2);
    } 
    // clear above the piece and fill the ground below it
    for (int j = 0; j < 5; j++) {
      // k runs over x and j over z, so all 25 columns of the footprint are handled.
      for (int k = 0; k < 5; k++) {
        clearColumn(world, k, 6, j, boundingBox2);
        placeColumn(world, Blocks.COBBLESTONE.getDefaultState(), k, -1, j, boundingBox2);
      } 
    } 
    placeDoorway(world, boundingBox2, 1, 1, 2, 1);
    return true;
  }

  /** The name the village piece table uses for createPiece. */
  public static HallPiece create(StartPiece start, List pieces, Random random, int x, int y, int z, Direction3 cd, int pieceDepth) {
    return createPiece(start, pieces, random, x, y, z, cd, pieceDepth);
  }
}
