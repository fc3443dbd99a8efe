/*
 * Holds a structure's pieces and overall bounds, builds the pieces into the world one area at a
 * time, and saves or loads them as tag data. The children, components and pieces fields start out
 * as one shared list. After the list is filled, updateBoundingBox sets the bounds that moveBelow
 * and moveBetween read before they shift the box and the pieces together. generate then builds
 * only the pieces that cross each area. createTag and readFromTag use one key table and pass extra
 * fields to the writeData and readData hooks, and canGenerateAt and onGeneratedAt forward to
 * per-chunk hooks.
 */
package game;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;
import client.BoundingBox2;
import client.CompoundTag;
import client.NbtList;

public abstract class StructureStart {
   protected LinkedList children = new LinkedList();
   /** The same list of pieces, under the names the starts use. */
   protected LinkedList components = this.children;
   public LinkedList pieces = this.children;
   protected BoundingBox2 boundingBox;
   private int chunkX;
   private int chunkZ;
   private static final String[] strings;

   /**
    * Leaves chunkX and chunkZ at 0 and boundingBox null until readFromTag or a subclass sets them.
    */
   public StructureStart() {
   }

   public StructureStart(int chunkX, int chunkZ) {
      this.chunkX = chunkX;
      this.chunkZ = chunkZ;
   }

   public BoundingBox2 getBoundingBox() {
      return this.boundingBox;
   }

   public LinkedList getChildren() {
      return this.children;
   }

   public void generate(World world, Random random, BoundingBox2 area) {
      Iterator iterator = this.children.iterator();

      while(iterator.hasNext()) {
         StructurePiece4 piece = (StructurePiece4)iterator.next();
         // Pieces outside the area are skipped and kept. A piece whose build returns false is
         // dropped through the iterator, which avoids a concurrent-modification error.
         if (piece.getBounds().intersects(area) && !piece.build(world, random, area)) {
            iterator.remove();
         }
      }

   }

   protected void updateBoundingBox() {
      // Grows from an empty box to cover every piece, so it must be called again whenever the list
      // changes.
      this.boundingBox = BoundingBox2.createEmpty();
      Iterator iterator = this.children.iterator();

      while(iterator.hasNext()) {
         StructurePiece4 piece = (StructurePiece4)iterator.next();
         this.boundingBox.expandTo(piece.getBounds());
      }

   }

   /**
    * Stores the chunk coordinates passed in, not the fields. boundingBox must already be set,
    * because its int array is written.
    */
   public CompoundTag createTag(int chunkX, int chunkZ) {
      CompoundTag tag = new CompoundTag();
      tag.setString(strings[4], EntityRegistry.getStartName(this));
      tag.setInt(strings[2], chunkX);
      tag.setInt(strings[1], chunkZ);
      tag.setTag(strings[0], this.boundingBox.toIntArrayTag());
      NbtList pieces = new NbtList();
      Iterator iterator = this.children.iterator();

      while(iterator.hasNext()) {
         StructurePiece4 piece = (StructurePiece4)iterator.next();
         pieces.add(piece.toTag());
      }

      tag.setTag(strings[3], pieces);
      this.writeExtra(tag);
      return tag;
   }

   public void writeExtra(CompoundTag tag) {
      this.writeData(tag);
   }

   public void readFromTag(World world, CompoundTag tag) {
      this.chunkX = tag.getInt(strings[2]);
      this.chunkZ = tag.getInt(strings[1]);
      if (tag.hasKey(strings[0])) {
         this.boundingBox = new BoundingBox2(tag.getIntArray(strings[0]));
      }

      // Type 10 asks for compound entries. Each one is rebuilt through EntityRegistry and
      // appended, so pieces already in the list are kept.
      NbtList pieces = tag.getList(strings[3], 10);

      for(int index = 0; index < pieces.size(); ++index) {
         this.children.add(EntityRegistry.createPiece(pieces.getCompound(index), world));
      }

      this.readExtra(tag);
   }

   public void readExtra(CompoundTag tag) {
      this.readData(tag);
   }

   protected void moveBelow(World world, Random random, int margin) {
      // For example, margin 10 and box height 20 give limit 53 and top 21, which then becomes
      // 21..52. If top already reaches the limit, it stays at the height plus one.
      int limit = 63 - margin;
      int top = this.boundingBox.getHeight() + 1;
      if (top < limit) {
         top += random.nextInt(limit - top);
      }

      // Moving every piece by the same offset as the box keeps them aligned, with the box's maxY
      // now at top.
      int offset = top - this.boundingBox.maxY;
      this.boundingBox.offset(0, offset, 0);
      Iterator iterator = this.children.iterator();

      while(iterator.hasNext()) {
         StructurePiece4 piece = (StructurePiece4)iterator.next();
         piece.getBounds().offset(0, offset, 0);
      }

   }

   protected void moveBetween(World world, Random random, int lowY, int highY) {
      // Counts the spare levels: lowY 10, highY 40 and height 11 give 20, so minY lands on 10..29.
      // When there is 1 spare level or fewer, minY is set to lowY.
      int range = highY - lowY + 1 - this.boundingBox.getHeight();
      int targetY;
      if (range > 1) {
         targetY = lowY + random.nextInt(range);
      } else {
         targetY = lowY;
      }

      int offset = targetY - this.boundingBox.minY;
      this.boundingBox.offset(0, offset, 0);
      Iterator iterator = this.children.iterator();

      while(iterator.hasNext()) {
         StructurePiece4 piece = (StructurePiece4)iterator.next();
         piece.getBounds().offset(0, offset, 0);
      }

   }

   public boolean isValid() {
      return true;
   }

   public boolean canGenerateAt(ChunkPos pos) {
      return this.canProcessChunk(pos);
   }

   public void onGeneratedAt(ChunkPos pos) {
      this.markChunkProcessed(pos);
   }

   public int getChunkX() {
      return this.chunkX;
   }

   public int getChunkZ() {
      return this.chunkZ;
   }

   static {
      String[] encoded = new String[]{"", "", "", "", ""};
      String[] decoded = new String[encoded.length];

      // each string is XOR-masked with a repeating five-value key
      for(int index = 0; index < encoded.length; ++index) {
         char[] chars = encoded[index].toCharArray();

         for(int pos = 0; pos < chars.length; ++pos) {
            int key;
            switch(pos % 5) {
            case 0:
               key = 37;
               break;
            case 1:
               key = 87;
               break;
            case 2:
               key = 8;
               break;
            case 3:
               key = 65;
               break;
            default:
               key = 17;
            }

            chars[pos] = (char)(chars[pos] ^ key);
         }

         decoded[index] = (new String(chars)).intern();
      }

      strings = decoded;
   }

   /**
    * Does the same as readFromTag; placeInHeightRange and adjustHeight below likewise forward to
    * moveBetween and moveBelow.
    */
   public void load(World world, CompoundTag tag) {
      this.readFromTag(world, tag);
   }

   // Other names the starts use: a start overrides one name of each pair.

   /** The start's own saved data; none by default. */
   protected void writeData(CompoundTag tag) {
   }

   /**
    * Counterpart of writeData, which readFromTag calls last through readExtra.
    */
   protected void readData(CompoundTag tag) {
   }

   /** Whether the start may still build in the chunk; any chunk by default. */
   protected boolean canProcessChunk(ChunkPos pos) {
      return true;
   }

   /** Called once the start has built in the chunk. */
   protected void markChunkProcessed(ChunkPos pos) {
   }

   protected void placeInHeightRange(World world, Random random, int lowY, int highY) {
      this.moveBetween(world, random, lowY, highY);
   }

   protected void adjustHeight(World world, Random random, int margin) {
      this.moveBelow(world, random, margin);
   }
}
