/*
 * Builds a small raised hut as a structure piece with local coordinates x 0..6, y 0..4 and z 0..8,
 * writing only the blocks that fall inside the bounding box passed to generate. generate fits the
 * piece to the ground and places the floor, walls, corner logs, fittings and a ring of stair
 * blocks around the roof. It then extends the corner posts downward and spawns one entity inside
 * the hut. spawnedWitch records that spawn; writeToTag and readFromTag store it under SPAWNED_KEY,
 * so after a reload a later generate call still skips the spawn.
 */
package game;

import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;
import client.Config;

public class WitchHutPiece extends StructurePiece2
{
    /**
     * Set true at the moment the entity is spawned; while true, generate places no further entity.
     */
    private boolean spawnedWitch;
    /**
     * Tag key for spawnedWitch, shared by writeToTag and readFromTag and fixed once by the static
     * block below.
     */
    private static final String SPAWNED_KEY;

    // XOR-decodes the tag key; a key of at most one character is decoded once before the length is checked
    static
    {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        boolean decodeFirst = length == 1;
        while (decodeFirst || index < length)
        {
            decodeFirst = false;
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 91;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 123;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 125;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        SPAWNED_KEY = new String(chars).intern();
    }

    public WitchHutPiece() {}

    /**
     * Places the piece at height 64 with size 7, 5, 9, which matches the x, y, z ranges generate
     * uses.
     */
    public WitchHutPiece(Random rand, int x, int z)
    {
        super(rand, x, 64, z, 7, 5, 9);
    }

    @Override
    protected void writeToTag(CompoundTag tag)
    {
        // The superclass state is written first, so the flag sits in the same tag beside it.
        super.writeToTag(tag);
        tag.setBoolean(SPAWNED_KEY, this.spawnedWitch);
    }

    @Override
    protected void readFromTag(CompoundTag tag)
    {
        super.readFromTag(tag);
        this.spawnedWitch = tag.getBoolean(SPAWNED_KEY);
    }

    @Override
    public boolean generate(World world, Random rand, BoundingBox2 sbb)
    {
        int flag = Config.flag;
        // The result is used in both branches: with flag 0, a false result returns before any
        // block is placed.
        boolean fitted = fitToGround(world, sbb, 0);
        int j;
        if (flag == 0)
        {
            if (!fitted)
            {
                return false;
            }

            // The floor is at y 1 over x 1..5 and z 1..7, the ceiling is at y 4, and the porch is
            // at z 0.
            fillBox(world, sbb, 1, 1, 1, 5, 1, 7, Blocks.planks.stateFromMeta(WoodType.SPRUCE.getMeta()), Blocks.planks.stateFromMeta(WoodType.SPRUCE.getMeta()), false);
            fillBox(world, sbb, 1, 4, 2, 5, 4, 7, Blocks.planks.stateFromMeta(WoodType.SPRUCE.getMeta()), Blocks.planks.stateFromMeta(WoodType.SPRUCE.getMeta()), false);
            fillBox(world, sbb, 2, 1, 0, 4, 1, 0, Blocks.planks.stateFromMeta(WoodType.SPRUCE.getMeta()), Blocks.planks.stateFromMeta(WoodType.SPRUCE.getMeta()), false);
            fillBox(world, sbb, 2, 2, 2, 3, 3, 2, Blocks.planks.stateFromMeta(WoodType.SPRUCE.getMeta()), Blocks.planks.stateFromMeta(WoodType.SPRUCE.getMeta()), false);
            fillBox(world, sbb, 1, 2, 3, 1, 3, 6, Blocks.planks.stateFromMeta(WoodType.SPRUCE.getMeta()), Blocks.planks.stateFromMeta(WoodType.SPRUCE.getMeta()), false);
            fillBox(world, sbb, 5, 2, 3, 5, 3, 6, Blocks.planks.stateFromMeta(WoodType.SPRUCE.getMeta()), Blocks.planks.stateFromMeta(WoodType.SPRUCE.getMeta()), false);
            fillBox(world, sbb, 2, 2, 7, 4, 3, 7, Blocks.planks.stateFromMeta(WoodType.SPRUCE.getMeta()), Blocks.planks.stateFromMeta(WoodType.SPRUCE.getMeta()), false);
            // Four log posts stand at the wall corners (x 1 or 5, z 2 or 7) from y 0 to y 3.
            fillBox(world, sbb, 1, 0, 2, 1, 3, 2, Blocks.log.defaultState(), Blocks.log.defaultState(), false);
            fillBox(world, sbb, 5, 0, 2, 5, 3, 2, Blocks.log.defaultState(), Blocks.log.defaultState(), false);
            fillBox(world, sbb, 1, 0, 7, 1, 3, 7, Blocks.log.defaultState(), Blocks.log.defaultState(), false);
            fillBox(world, sbb, 5, 0, 7, 5, 3, 7, Blocks.log.defaultState(), Blocks.log.defaultState(), false);
            setBlock(world, Blocks.fence.defaultState(), 2, 3, 2, sbb);
            setBlock(world, Blocks.fence.defaultState(), 3, 3, 7, sbb);
            // Replaces wall planks at y 3 with air, leaving openings in both side walls.
            setBlock(world, Blocks.air.defaultState(), 1, 3, 4, sbb);
            setBlock(world, Blocks.air.defaultState(), 5, 3, 4, sbb);
            setBlock(world, Blocks.air.defaultState(), 5, 3, 5, sbb);
            setBlock(world, Blocks.flowerPot.defaultState().withProperty(BlockProperty.FACING, BlockProperty.Direction.RED_MUSHROOM), 1, 3, 5, sbb);
            setBlock(world, Blocks.craftingTable.defaultState(), 3, 2, 6, sbb);
            setBlock(world, Blocks.cauldron.defaultState(), 4, 2, 6, sbb);
            setBlock(world, Blocks.fence.defaultState(), 1, 2, 1, sbb);
            setBlock(world, Blocks.fence.defaultState(), 5, 2, 1, sbb);
            // Stair meta for the front roof row, taken with rotation index 3; the other three
            // edges use indices 1, 0 and 2 below.
            j = rotatedMeta(Blocks.oakStairs, 3);
        }
        else
        {
            j = fitted ? 1 : 0;
        }

        int k = rotatedMeta(Blocks.oakStairs, 1);
        int l = rotatedMeta(Blocks.oakStairs, 0);
        int backMeta = rotatedMeta(Blocks.oakStairs, 2);
        // The roof rim at y 4 is laid as four stair runs: the front row at z 1, the x 0 side with
        // l, the x 6 side with k, and the back row at z 8.
        fillBox(world, sbb, 0, 4, 1, 6, 4, 1, Blocks.spruceStairs.stateFromMeta(j), Blocks.spruceStairs.stateFromMeta(j), false);
        fillBox(world, sbb, 0, 4, 2, 0, 4, 7, Blocks.spruceStairs.stateFromMeta(l), Blocks.spruceStairs.stateFromMeta(l), false);
        fillBox(world, sbb, 6, 4, 2, 6, 4, 7, Blocks.spruceStairs.stateFromMeta(k), Blocks.spruceStairs.stateFromMeta(k), false);
        fillBox(world, sbb, 0, 4, 8, 6, 4, 8, Blocks.spruceStairs.stateFromMeta(backMeta), Blocks.spruceStairs.stateFromMeta(backMeta), false);

        // logs below the corner posts; once past the last row the witch is spawned, or with the flag set the loop never ends
        int pos = 2;
        while (true)
        {
            int x = 1;
            if (pos > 7)
            {
                if (flag == 0)
                {
                    if (!this.spawnedWitch)
                    {
                        // The spawn point is local (2, 2, 5), standing on the floor inside the
                        // hut.
                        int witchX = this.worldX(2, 5);
                        int witchY = this.worldY(2);
                        int witchZ = this.worldZ(2, 5);
                        // The entity is spawned only when this point lies inside sbb. Otherwise
                        // the flag stays false, and a later call whose box covers the point can
                        // spawn it.
                        if (sbb.contains(new BlockPos3(witchX, witchY, witchZ)))
                        {
                            this.spawnedWitch = true;
                            EffectfulAnimal armorstandentity = new EffectfulAnimal(world);
                            // Adding 0.5 centres the entity on the block in x and z.
                            armorstandentity.setPositionAndRotation((double)witchX + 0.5D, (double)witchY, (double)witchZ + 0.5D, 0.0F, 0.0F);
                            // initSpawn receives the local difficulty at the spawn block.
                            armorstandentity.initSpawn(world.getDifficulty(new BlockPos3(witchX, witchY, witchZ)), null);
                            world.spawnEntity(armorstandentity);
                        }
                    }
                    return true;
                }
                x = this.spawnedWitch ? 1 : 0;
            }
            for (; x <= 5; x += 4)
            {
                // Starts at y -1, just under each post, and fills downward from there.
                fillDownwards(world, Blocks.log.defaultState(), x, -1, pos, sbb);
            }
            pos += 5;
        }
    }
}
