/*
 * Builds one generated structure piece: a hall with bookshelf walls, torches, rows of
 * free-standing shelves, cobwebs and a loot chest, plus, when twoStory is set, a gallery floor
 * with railings, a ladder, a hanging fence-and-torch fixture and a second chest. createPiece picks
 * a box that is free and overlaps no earlier piece, and the constructor derives twoStory from that
 * box's height. The flag is saved to and read from the CompoundTag under twoStoryKey, and
 * addComponentParts reads it to choose the shell height and whether to build the upper level.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.CompoundTag;
import mod.Items;
import core.RegistryInitC;
import game.StructurePiece;
import client.Config;
import game.Direction3;
import client.BoundingBox2;
import game.World;

import game.StructurePiece4;
public class VillageHouse extends StructurePiece
{
    /**
     * Base loot shared by both chests; each placeChest call hands it to StructureUtil.combine
     * together with an enchanted-book entry drawn from that call's random.
     */
    private static final List chestItems = Lists.newArrayList(new StructureUtil[] {new StructureUtil(Items.book, 0, 1, 3, 20), new StructureUtil(Items.paper, 0, 2, 7, 20), new StructureUtil(Items.map, 0, 1, 1, 1), new StructureUtil(Items.compass, 0, 1, 1, 1)});
    /**
     * True for a piece built in the taller box; it decides whether addComponentParts builds the
     * gallery, the upper wall shelves and the second chest.
     */
    private boolean twoStory;
    private static final String twoStoryKey;

    static
    {
        // XOR-decodes the obfuscated key
        char[] chars = "".toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 96;
                    break;
                case 1:
                    key = 57;
                    break;
                case 2:
                    key = 63;
                    break;
                case 3:
                    key = 5;
                    break;
                default:
                    key = 90;
                    break;
            }

            chars[i] = (char)(chars[i] ^ key);
        }

        twoStoryKey = new String(chars).intern();
    }

    public VillageHouse() {}

    public VillageHouse(int componentType, Random random, BoundingBox2 boundingBox, Direction3 coordBaseMode)
    {
        super(componentType);
        this.facing = coordBaseMode;
        this.doorType = randomVariant(random);
        this.boundingBox = boundingBox;
        int height = boundingBox.getHeight();

        // In mode 0 the height becomes a flag, 1 above 6 and 0 otherwise; in any other mode the
        // raw height's lowest bit is tested, so any odd height counts as two stories. If getHeight
        // reports 11 and 6 for the two boxes createPiece tries, both modes give true and false
        // respectively.
        if (Config.mode == 0)
        {
            height = height > 6 ? 1 : 0;
        }

        this.twoStory = (height & 1) != 0;
    }

    @Override
    protected void writeToNbt(CompoundTag tagCompound)
    {
        super.writeToNbt(tagCompound);
        // readFromNbt must read the same key that is written here.
        tagCompound.setBoolean(twoStoryKey, this.twoStory);
    }

    @Override
    protected void readFromNbt(CompoundTag tagCompound)
    {
        super.readFromNbt(tagCompound);
        this.twoStory = tagCompound.getBoolean(twoStoryKey);
    }

    public static VillageHouse createPiece(List pieces, Random random, int x, int y, int z, Direction3 coordBaseMode, int componentType)
    {
        // The box is 14 by 11 by 15 from an origin shifted -4, -1, 0 from x, y, z and turned to
        // coordBaseMode; these sizes match the 0..13 by 0..10 by 0..14 shell that
        // addComponentParts fills.
        BoundingBox2 box = BoundingBox2.forDirection(x, y, z, -4, -1, 0, 14, 11, 15, coordBaseMode);
        boolean valid = isSpaceValid(box);

        // When the tall box fails, only mode 0 retries with a 6-high box; in other modes the test
        // below repeats on the same failed box and null is returned, which callers must handle.
        if (!valid || StructurePiece4.findIntersecting(pieces, box) != null)
        {
            // retry with the single-story height
            if (Config.mode == 0)
            {
                box = BoundingBox2.forDirection(x, y, z, -4, -1, 0, 14, 6, 15, coordBaseMode);
                valid = isSpaceValid(box);
            }

            if (!valid || StructurePiece4.findIntersecting(pieces, box) != null)
            {
                return null;
            }
        }

        return new VillageHouse(componentType, random, box, coordBaseMode);
    }

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox2 boundingBox)
    {
        // When isAreaClear reports true for the box, nothing is placed and false is returned.
        if (isAreaClear(world, boundingBox))
        {
            return false;
        }

        // Shell height in blocks, 11 with the upper floor and 6 without, matching the two heights
        // createPiece tries; the fill below spans y 0 to out - 1.
        int out = 11;

        if (!this.twoStory)
        {
            out = 6;
        }

        fillWithFactory(world, boundingBox, 0, 0, 0, 13, out - 1, 14, true, random, RegistryInitC.pieceFactory);
        placeDoor(world, random, boundingBox, this.doorType, 4, 1, 0);
        fillWithChance(world, boundingBox, random, 0.07F, 2, 1, 1, 11, 4, 13, Blocks.web.getDefaultState(), Blocks.web.getDefaultState(), false);

        for (int z = 1; z <= 13; ++z)
        {
            // True for z = 1, 5, 9 and 13: those slices of the side walls at x 1 and 12 get plank
            // pillars with a torch beside each, and the other nine slices are bookshelves.
            if ((z - 1) % 4 == 0)
            {
                fillWithBlocks(world, boundingBox, 1, 1, z, 1, 4, z, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
                fillWithBlocks(world, boundingBox, 12, 1, z, 12, 4, z, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
                placeBlock(world, Blocks.torch.getDefaultState(), 2, 3, z, boundingBox);
                placeBlock(world, Blocks.torch.getDefaultState(), 11, 3, z, boundingBox);

                if (this.twoStory)
                {
                    fillWithBlocks(world, boundingBox, 1, 6, z, 1, 9, z, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
                    fillWithBlocks(world, boundingBox, 12, 6, z, 12, 9, z, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
                }
            }
            else
            {
                fillWithBlocks(world, boundingBox, 1, 1, z, 1, 4, z, Blocks.bookshelf.getDefaultState(), Blocks.bookshelf.getDefaultState(), false);
                fillWithBlocks(world, boundingBox, 12, 1, z, 12, 4, z, Blocks.bookshelf.getDefaultState(), Blocks.bookshelf.getDefaultState(), false);

                if (this.twoStory)
                {
                    fillWithBlocks(world, boundingBox, 1, 6, z, 1, 9, z, Blocks.bookshelf.getDefaultState(), Blocks.bookshelf.getDefaultState(), false);
                    fillWithBlocks(world, boundingBox, 12, 6, z, 12, 9, z, Blocks.bookshelf.getDefaultState(), Blocks.bookshelf.getDefaultState(), false);
                }
            }
        }

        // Five rows at z 3, 5, 7, 9 and 11, each three pairs of bookshelves three high at x 3-4,
        // 6-7 and 9-10, with one-block aisles between them.
        int shelfZ = 3;

        while (shelfZ < 12)
        {
            fillWithBlocks(world, boundingBox, 3, 1, shelfZ, 4, 3, shelfZ, Blocks.bookshelf.getDefaultState(), Blocks.bookshelf.getDefaultState(), false);
            fillWithBlocks(world, boundingBox, 6, 1, shelfZ, 7, 3, shelfZ, Blocks.bookshelf.getDefaultState(), Blocks.bookshelf.getDefaultState(), false);
            fillWithBlocks(world, boundingBox, 9, 1, shelfZ, 10, 3, shelfZ, Blocks.bookshelf.getDefaultState(), Blocks.bookshelf.getDefaultState(), false);
            shelfZ += 2;
        }

        if (this.twoStory)
        {
            // The four strips at y 5 form a ring, x 1-3 and 10-12 along the full length plus x 4-9
            // at both ends, leaving an opening over x 4-9, z 3-11.
            fillWithBlocks(world, boundingBox, 1, 5, 1, 3, 5, 13, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
            fillWithBlocks(world, boundingBox, 10, 5, 1, 12, 5, 13, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
            fillWithBlocks(world, boundingBox, 4, 5, 1, 9, 5, 2, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
            fillWithBlocks(world, boundingBox, 4, 5, 12, 9, 5, 13, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
            // Planks at y 5 and fences at y 6 at (9,11), (8,11) and (9,10) push the floor and its
            // rail into the opening's corner; the rail along x 10 stops at z 10 and along z 12 at
            // x 8, leaving a gap near the ladder at x 10, z 13.
            placeBlock(world, Blocks.planks.getDefaultState(), 9, 5, 11, boundingBox);
            placeBlock(world, Blocks.planks.getDefaultState(), 8, 5, 11, boundingBox);
            placeBlock(world, Blocks.planks.getDefaultState(), 9, 5, 10, boundingBox);
            fillWithBlocks(world, boundingBox, 3, 6, 2, 3, 6, 12, Blocks.fence.getDefaultState(), Blocks.fence.getDefaultState(), false);
            fillWithBlocks(world, boundingBox, 10, 6, 2, 10, 6, 10, Blocks.fence.getDefaultState(), Blocks.fence.getDefaultState(), false);
            fillWithBlocks(world, boundingBox, 4, 6, 2, 9, 6, 2, Blocks.fence.getDefaultState(), Blocks.fence.getDefaultState(), false);
            fillWithBlocks(world, boundingBox, 4, 6, 12, 8, 6, 12, Blocks.fence.getDefaultState(), Blocks.fence.getDefaultState(), false);
            placeBlock(world, Blocks.fence.getDefaultState(), 9, 6, 11, boundingBox);
            placeBlock(world, Blocks.fence.getDefaultState(), 8, 6, 11, boundingBox);
            placeBlock(world, Blocks.fence.getDefaultState(), 9, 6, 10, boundingBox);
            int ladderMeta = getMeta(Blocks.ladder, 3);
            placeBlock(world, Blocks.ladder.getStateFromMeta(ladderMeta), 10, 1, 13, boundingBox);
            placeBlock(world, Blocks.ladder.getStateFromMeta(ladderMeta), 10, 2, 13, boundingBox);
            placeBlock(world, Blocks.ladder.getStateFromMeta(ladderMeta), 10, 3, 13, boundingBox);
            placeBlock(world, Blocks.ladder.getStateFromMeta(ladderMeta), 10, 4, 13, boundingBox);
            // Placed after the plank ring, this replaces the floor plank at x 10, y 5, z 13, so
            // the ladder passes up through the upper floor.
            placeBlock(world, Blocks.ladder.getStateFromMeta(ladderMeta), 10, 5, 13, boundingBox);
            placeBlock(world, Blocks.ladder.getStateFromMeta(ladderMeta), 10, 6, 13, boundingBox);
            placeBlock(world, Blocks.ladder.getStateFromMeta(ladderMeta), 10, 7, 13, boundingBox);
            // A fixture hung over the middle: a fence column at x 6-7, z 7 from y 9 down to 7, six
            // arm fences around it at y 7, and a torch directly above each arm at y 8.
            placeBlock(world, Blocks.fence.getDefaultState(), 7 - 1, 9, 7, boundingBox);
            placeBlock(world, Blocks.fence.getDefaultState(), 7, 9, 7, boundingBox);
            placeBlock(world, Blocks.fence.getDefaultState(), 7 - 1, 8, 7, boundingBox);
            placeBlock(world, Blocks.fence.getDefaultState(), 7, 8, 7, boundingBox);
            placeBlock(world, Blocks.fence.getDefaultState(), 7 - 1, 7, 7, boundingBox);
            placeBlock(world, Blocks.fence.getDefaultState(), 7, 7, 7, boundingBox);
            placeBlock(world, Blocks.fence.getDefaultState(), 7 - 2, 7, 7, boundingBox);
            placeBlock(world, Blocks.fence.getDefaultState(), 7 + 1, 7, 7, boundingBox);
            placeBlock(world, Blocks.fence.getDefaultState(), 7 - 1, 7, 7 - 1, boundingBox);
            placeBlock(world, Blocks.fence.getDefaultState(), 7 - 1, 7, 7 + 1, boundingBox);
            placeBlock(world, Blocks.fence.getDefaultState(), 7, 7, 7 - 1, boundingBox);
            placeBlock(world, Blocks.fence.getDefaultState(), 7, 7, 7 + 1, boundingBox);
            placeBlock(world, Blocks.torch.getDefaultState(), 7 - 2, 8, 7, boundingBox);
            placeBlock(world, Blocks.torch.getDefaultState(), 7 + 1, 8, 7, boundingBox);
            placeBlock(world, Blocks.torch.getDefaultState(), 7 - 1, 8, 7 - 1, boundingBox);
            placeBlock(world, Blocks.torch.getDefaultState(), 7 - 1, 8, 7 + 1, boundingBox);
            placeBlock(world, Blocks.torch.getDefaultState(), 7, 8, 7 - 1, boundingBox);
            placeBlock(world, Blocks.torch.getDefaultState(), 7, 8, 7 + 1, boundingBox);
        }

        // Placed after the shelves, so the chest replaces the top bookshelf at x 3, y 3, z 5; the
        // last argument, 1 + nextInt(4), is a value from 1 to 4.
        placeChest(world, boundingBox, random, 3, 3, 5, StructureUtil.combine(chestItems, new StructureUtil[] {Items.enchantedBook.createLootEntry(random, 1, 5, 2)}), 1 + random.nextInt(4));

        if (this.twoStory)
        {
            // At z = 1 the x 12 wall is a plank pillar, so this clears the plank above the upper
            // chest, which itself replaces the plank at y 8.
            placeBlock(world, Blocks.air.getDefaultState(), 12, 9, 1, boundingBox);
            placeChest(world, boundingBox, random, 12, 8, 1, StructureUtil.combine(chestItems, new StructureUtil[] {Items.enchantedBook.createLootEntry(random, 1, 5, 2)}), 1 + random.nextInt(4));
        }

        return true;
    }

    /** The name the stronghold's piece table uses for createPiece. */
    public static VillageHouse create(List pieces, Random random, int x, int y, int z, Direction3 facing, int componentType)
    {
        return createPiece(pieces, random, x, y, z, facing, componentType);
    }
}
