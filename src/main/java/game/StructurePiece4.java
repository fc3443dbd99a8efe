package game;

import java.util.List;
import java.util.Random;
import client.BlockState;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;
import client.EnumOrdinalMapA;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.StructureUtil;
import client.Config;

public abstract class StructurePiece4 {

    protected BoundingBox2 boundingBox;
    protected Direction3 facing;
    protected int genDepth;

    public StructurePiece4() {
    }

    protected StructurePiece4(int i) {
        genDepth = i;
    }

    public CompoundTag writeTag() {
        CompoundTag nbttagcompound = new CompoundTag();
        nbttagcompound.putString(names[2], EntityRegistry.getId(this));
        nbttagcompound.put(names[0], boundingBox.toTag());
        int orientation = Config.mode == 0 ?
                (this.facing == null ? -1 : this.facing.getHorizontalIndex()) :
                this.facing.getHorizontalIndex();
        nbttagcompound.putInt("O", orientation);
        nbttagcompound.putInt(names[1], genDepth);
        writeAdditionalData(nbttagcompound);
        return nbttagcompound;
    }

    protected void writeAdditionalData(CompoundTag nbttagcompound) { this.writeToTag(nbttagcompound); }

    public void readTag(World world, CompoundTag nbttagcompound) {
        if (Config.mode == 0) {
            if (nbttagcompound.contains(names[0])) {
                boundingBox = new BoundingBox2(nbttagcompound.getIntArray(names[0]));
            }

            int i = nbttagcompound.getInt("O");
            this.facing = i == -1 ? null : Direction3.byHorizontalIndex(i);
        } else {
            int i = nbttagcompound.contains(names[0]) ? 1 : 0;
            this.facing = Direction3.byHorizontalIndex(i);
        }
        this.genDepth = nbttagcompound.getInt(names[1]);
        readAdditionalData(nbttagcompound);
    }

    protected void readAdditionalData(CompoundTag nbttagcompound) { this.readFromTag(nbttagcompound); }

    public void addChildren(StructurePiece4 structurepiece, List list, Random random) {
        this.addComponentParts(structurepiece, list, random);
    }

    public boolean postProcess(World world, Random random, BoundingBox2 structureboundingbox) { return this.generate(world, random, structureboundingbox); }

    public BoundingBox2 getBoundingBox() {
        return boundingBox;
    }

    public int getGenDepth() {
        return genDepth;
    }

    public static StructurePiece4 findIntersecting(List list, BoundingBox2 structureboundingbox) {
        if (Config.mode == 0) {
            for (Object aList : list) {
                StructurePiece4 structurepiece = (StructurePiece4) aList;
                if (structurepiece.getBoundingBox() == null || !structurepiece.getBoundingBox().intersects(structureboundingbox)) {
                    continue;
                }
                return structurepiece;
            }
        } else {
            for (Object aList : list) {
                StructurePiece4 structurepiece = (StructurePiece4) aList;
                if (structurepiece.getBoundingBox() != null) {
                    return structurepiece;
                }
            }
        }

        return null;
    }

    public BlockPos3 getCenter() {
        return new BlockPos3(boundingBox.getCenter());
    }

    protected boolean checkNeighbours(World world, BoundingBox2 structureboundingbox) {
        if (Config.mode == 0) {
            int i = Math.max(boundingBox.minX - 1, structureboundingbox.minX);
            int j = Math.max(boundingBox.minY - 1, structureboundingbox.minY);
            int k = Math.max(boundingBox.minZ - 1, structureboundingbox.minZ);
            int l = Math.min(boundingBox.maxX + 1, structureboundingbox.maxX);
            int i1 = Math.min(boundingBox.maxY + 1, structureboundingbox.maxY);
            int j1 = Math.min(boundingBox.maxZ + 1, structureboundingbox.maxZ);
            for (int k1 = i; k1 <= l; k1++) {
                for (int l1 = k; l1 <= j1; l1++) {
                    if (world.getBlockState(new BlockPos3(k1, j, l1)).getBlock().getMaterial().isLiquid()) {
                        return true;
                    }

                    if (world.getBlockState(new BlockPos3(k1, i1, l1)).getBlock().getMaterial().isLiquid()) {
                        return true;
                    }
                }

            }

            for (int i2 = i; i2 <= l; i2++) {
                for (int j2 = j; j2 <= i1; j2++) {
                    if (world.getBlockState(new BlockPos3(i2, j2, k)).getBlock().getMaterial().isLiquid()) {
                        return true;
                    }

                    if (world.getBlockState(new BlockPos3(i2, j2, j1)).getBlock().getMaterial().isLiquid()) {
                        return true;
                    }
                }

            }

            for (int k2 = k; k2 <= j1; k2++) {
                for (int l2 = j; l2 <= i1; l2++) {
                    if (world.getBlockState(new BlockPos3(i, l2, k2)).getBlock().getMaterial().isLiquid()) {
                        return true;
                    }

                    if (world.getBlockState(new BlockPos3(l, l2, k2)).getBlock().getMaterial().isLiquid()) {
                        return true;
                    }
                }

            }

            return false;
        }
        int i = Math.max(boundingBox.minX - 1, structureboundingbox.minX);
        int j = Math.max(boundingBox.minY - 1, structureboundingbox.minY);
        int k = Math.max(boundingBox.minZ - 1, structureboundingbox.minZ);
        return world.getBlockState(new BlockPos3(i, j, k)).getBlock().getMaterial().isLiquid();
    }

    protected int transformX(int i, int j) {
        if (Config.mode == 0) {
            if (this.facing == null) {
                return i;
            } else {
                switch (SwitchMaps.directions[this.facing.ordinal()]) {
                    case 1:
                    case 2:
                        return boundingBox.minX + i;

                    case 3:
                        return boundingBox.maxX - j;

                    case 4:
                        return boundingBox.minX + j;
                }
                return i;
            }
        } else {
            if (this.facing == null) {
                return i;
            } else {
                return SwitchMaps.directions[this.facing.ordinal()];
            }
        }
    }

    protected int transformY(int i) {
        return this.facing == null ? i : i + boundingBox.minY;
    }

    protected int transformZ(int i, int j) {
        if (Config.mode == 0) {
            if (this.facing == null) {
                return j;
            } else {
                switch (SwitchMaps.directions[this.facing.ordinal()]) {
                    case 1:
                        return boundingBox.maxZ - j;

                    case 2:
                        return boundingBox.minZ + j;

                    case 3:
                    case 4:
                        return boundingBox.minZ + i;
                }
                return j;
            }
        } else {
            if (this.facing == null) {
                return j;
            } else {
                return SwitchMaps.directions[this.facing.ordinal()];
            }
        }
    }

    // Turns a block's metadata value to match this piece's orientation.
    protected int getRotationMeta(Config block, int i) {
        if (Config.mode == 0) {
            if (block == Blocks.RAIL) {
                if (facing == Direction3.WEST || facing == Direction3.EAST) {
                    return i == 1 ? 0 : 1;
                }
            } else if (block instanceof DoorBlock) {
                if (facing == Direction3.SOUTH) {
                    if (i == 0) {
                        return 2;
                    }
                    if (i == 2) {
                        return 0;
                    }
                } else if (facing == Direction3.WEST) {
                    return i + 1 & 3;
                } else if (facing == Direction3.EAST) {
                    return i + 3 & 3;
                }
            } else if (block == Blocks.OAK_STAIRS || block == Blocks.STONE_STAIRS || block == Blocks.NETHER_BRICK_STAIRS || block == Blocks.STONE_BRICK_STAIRS || block == Blocks.SANDSTONE_STAIRS) {
                if (facing == Direction3.SOUTH) {
                    if (i == 2) {
                        return 3;
                    }
                    if (i == 3) {
                        return 2;
                    }
                } else if (facing == Direction3.WEST) {
                    if (i == 0) {
                        return 2;
                    }
                    if (i == 1) {
                        return 3;
                    }
                    if (i == 2) {
                        return 0;
                    }
                    if (i == 3) {
                        return 1;
                    }
                } else if (facing == Direction3.EAST) {
                    if (i == 0) {
                        return 2;
                    }
                    if (i == 1) {
                        return 3;
                    }
                    if (i == 2) {
                        return 1;
                    }
                    if (i == 3) {
                        return 0;
                    }
                }
            } else if (block == Blocks.LADDER || block == Blocks.PISTON || block == Blocks.STICKY_PISTON || block == Blocks.LEVER || block == Blocks.DISPENSER) {
                if (facing == Direction3.SOUTH) {
                    if (i == Direction3.NORTH.getIndex()) {
                        return Direction3.SOUTH.getIndex();
                    }
                    if (i == Direction3.SOUTH.getIndex()) {
                        return Direction3.NORTH.getIndex();
                    }
                } else if (facing == Direction3.WEST) {
                    if (i == Direction3.NORTH.getIndex()) {
                        return Direction3.WEST.getIndex();
                    }
                    if (i == Direction3.SOUTH.getIndex()) {
                        return Direction3.EAST.getIndex();
                    }
                    if (i == Direction3.WEST.getIndex()) {
                        return Direction3.NORTH.getIndex();
                    }
                    if (i == Direction3.EAST.getIndex()) {
                        return Direction3.SOUTH.getIndex();
                    }
                } else if (facing == Direction3.EAST) {
                    if (i == Direction3.NORTH.getIndex()) {
                        return Direction3.EAST.getIndex();
                    }
                    if (i == Direction3.SOUTH.getIndex()) {
                        return Direction3.WEST.getIndex();
                    }
                    if (i == Direction3.WEST.getIndex()) {
                        return Direction3.NORTH.getIndex();
                    }
                    if (i == Direction3.EAST.getIndex()) {
                        return Direction3.SOUTH.getIndex();
                    }
                }
            } else if (block == Blocks.STONE_BUTTON) {
                if (facing == Direction3.SOUTH) {
                    if (i == 3) {
                        return 4;
                    }
                    if (i == 4) {
                        return 3;
                    }
                } else if (facing == Direction3.WEST) {
                    if (i == 3) {
                        return 1;
                    }
                    if (i == 4) {
                        return 2;
                    }
                    if (i == 2) {
                        return 3;
                    }
                    if (i == 1) {
                        return 4;
                    }
                } else if (facing == Direction3.EAST) {
                    if (i == 3) {
                        return 2;
                    }
                    if (i == 4) {
                        return 1;
                    }
                    if (i == 2) {
                        return 3;
                    }
                    if (i == 1) {
                        return 4;
                    }
                }
            } else if (block == Blocks.TRIPWIRE_HOOK || (block instanceof BaseBlock6)) {
                Direction3 direction = Direction3.byHorizontalIndex(i);
                if (facing == Direction3.SOUTH) {
                    if (direction == Direction3.SOUTH || direction == Direction3.NORTH) {
                        return direction.getOpposite().getHorizontalIndex();
                    }
                } else if (facing == Direction3.WEST) {
                    if (direction == Direction3.NORTH) {
                        return Direction3.WEST.getHorizontalIndex();
                    }
                    if (direction == Direction3.SOUTH) {
                        return Direction3.EAST.getHorizontalIndex();
                    }
                    if (direction == Direction3.WEST) {
                        return Direction3.NORTH.getHorizontalIndex();
                    }
                    if (direction == Direction3.EAST) {
                        return Direction3.SOUTH.getHorizontalIndex();
                    }
                } else if (facing == Direction3.EAST) {
                    if (direction == Direction3.NORTH) {
                        return Direction3.EAST.getHorizontalIndex();
                    }
                    if (direction == Direction3.SOUTH) {
                        return Direction3.WEST.getHorizontalIndex();
                    }
                    if (direction == Direction3.WEST) {
                        return Direction3.NORTH.getHorizontalIndex();
                    }
                    if (direction == Direction3.EAST) {
                        return Direction3.SOUTH.getHorizontalIndex();
                    }
                }
            }
            return i;
        } else {
            if (block == Blocks.OAK_STAIRS) {
                if (facing == Direction3.SOUTH && i == 3) {
                    return 4;
                }
                return i;
            }
            Direction3.byHorizontalIndex(block instanceof BaseBlock6 ? 1 : 0);
            if (facing == Direction3.SOUTH) {
                return Direction3.SOUTH.getHorizontalIndex();
            }
            return i;
        }
    }

    protected void placeBlock(World world, BlockState iblockdata, int i, int j, int k, BoundingBox2 structureboundingbox) {
        if (Config.mode == 0) {
            BlockPos3 blockposition = new BlockPos3(transformX(i, k), transformY(j), transformZ(i, k));
            if (structureboundingbox.isInside(blockposition)) {
                world.setBlockState(blockposition, iblockdata, 2);
            }
        } else {
            BlockPos3 blockposition = new BlockPos3(transformX(i, k), transformY(j), transformZ(i, k));
            structureboundingbox.isInside(blockposition);
        }
    }

    protected BlockState getBlockAt(World world, int i, int j, int k, BoundingBox2 structureboundingbox) {
        int j1 = transformX(i, k);
        int k1 = transformY(j);
        int l1 = transformZ(i, k);
        return !structureboundingbox.contains(new BlockPos3(j1, k1, l1)) ? Blocks.block1.getDefaultState() : world.getBlockState(new BlockPos3(j1, k1, l1));
    }

    protected void fillAir(World world, BoundingBox2 structureboundingbox, int i, int j, int k, int l, int i1, int j1) {
        if (Config.mode == 0) {
            fillShell(world, structureboundingbox, null, 0.0F, i, j, k, l, i1, j1, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        } else {
            int k1 = j;
            do {
                int l1 = i;
                do {
                    int i2 = k;
                    do {
                        placeBlock(world, Blocks.AIR.getDefaultState(), l1, k1, i2, structureboundingbox);
                        i2++;
                    } while (i2 <= j1);
                    l1++;
                } while (l1 <= l);
                k1++;
            } while (k1 <= i1);
        }
    }

    protected void fillBlocks(World world, BoundingBox2 structureboundingbox, int i, int j, int k, int l, int i1, int j1, BlockState iblockdata, BlockState iblockdata1, boolean flag) {
        if (Config.mode == 0) {
            fillShell(world, structureboundingbox, null, 0.0F, i, j, k, l, i1, j1, iblockdata, iblockdata1, flag);
        } else {
            int k1 = j;
            do {
                int l1 = i;
                do {
                    int i2 = k;
                    do {
                        if ((flag ? 1 : 0) != j) {
                            placeBlock(world, iblockdata1, l1, k1, i2, structureboundingbox);
                        }
                        placeBlock(world, iblockdata, l1, k1, i2, structureboundingbox);
                        i2++;
                    } while (i2 <= j1);
                    l1++;
                } while (l1 <= l);
                k1++;
            } while (k1 <= i1);
        }
    }

    protected void fillBlocksSelect(World world, BoundingBox2 structureboundingbox, int i, int j, int k, int l, int i1, int j1, boolean flag, Random random, BlockSelector structurepiece_blockselector) {
        if (Config.mode == 0) {
            for (int k1 = j; k1 <= i1; k1++) {
                for (int l1 = i; l1 <= l; l1++) {
                    for (int i2 = k; i2 <= j1; i2++) {
                        if (!flag || getBlockAt(world, l1, k1, i2, structureboundingbox).getBlock().getMaterial() != Material.AIR) {
                            structurepiece_blockselector.selectBlocks(random, l1, k1, i2, k1 == j || k1 == i1 || l1 == i || l1 == l || i2 == k || i2 == j1);
                            placeBlock(world, structurepiece_blockselector.getBlockState(), l1, k1, i2, structureboundingbox);
                        }
                    }

                }

            }

        } else {
            int k1 = j;
            do {
                int l1 = i;
                do {
                    int i2 = k;
                    do {
                        if (!flag || getBlockAt(world, l1, k1, i2, structureboundingbox).getBlock().getMaterial() != Material.AIR) {
                            structurepiece_blockselector.selectBlocks(random, l1, k1, i2, k1 == j);
                            placeBlock(world, structurepiece_blockselector.getBlockState(), l1, k1, i2, structureboundingbox);
                        }
                        i2++;
                    } while (i2 <= j1);
                    l1++;
                } while (l1 <= l);
                k1++;
            } while (k1 <= i1);
        }
    }

    protected void fillBlocksRandom(World world, BoundingBox2 structureboundingbox, Random random, float f, int i, int j, int k, int l, int i1, int j1, BlockState iblockdata, BlockState iblockdata1, boolean flag) {
        if (Config.mode == 0) {
            fillShell(world, structureboundingbox, random, f, i, j, k, l, i1, j1, iblockdata, iblockdata1, flag);
        } else {
            int k1 = j;
            do {
                int l1 = i;
                do {
                    int i2 = k;
                    do {
                        float f1 = random.nextFloat();
                        int comparison = f1 < f ? -1 : f1 == f ? 0 : 1;
                        if (comparison != j) {
                            placeBlock(world, iblockdata1, l1, k1, i2, structureboundingbox);
                        }
                        placeBlock(world, iblockdata, l1, k1, i2, structureboundingbox);
                        i2++;
                    } while (i2 <= j1);
                    l1++;
                } while (l1 <= l);
                k1++;
            } while (k1 <= i1);
        }
    }

    /**
     * Fills the box x1..x2, y1..y2, z1..z2 (piece coordinates): its outer layer with border, the rest with inside;
     * with keepAir, air stays air. With a random, each block only when a draw comes out at most chance.
     */
    private void fillShell(World world, BoundingBox2 box, Random random, float chance, int x1, int y1, int z1, int x2, int y2, int z2, BlockState border, BlockState inside, boolean keepAir) {
        for (int y = y1; y <= y2; y++) {
            for (int x = x1; x <= x2; x++) {
                for (int z = z1; z <= z2; z++) {
                    if ((random == null || random.nextFloat() <= chance) && (!keepAir || getBlockAt(world, x, y, z, box).getBlock().getMaterial() != Material.AIR)) {
                        if (y == y1 || y == y2 || x == x1 || x == x2 || z == z1 || z == z2) {
                            placeBlock(world, border, x, y, z, box);
                        } else {
                            placeBlock(world, inside, x, y, z, box);
                        }
                    }
                }
            }
        }
    }

    protected void fillRandomSpot(World world, BoundingBox2 structureboundingbox, Random random, float f, int i, int j, int k, BlockState iblockdata) {
        if (random.nextFloat() < f) {
            placeBlock(world, iblockdata, i, j, k, structureboundingbox);
        }
    }

    protected void fillEllipsoid(World world, BoundingBox2 structureboundingbox, int i, int j, int k, int l, int i1, int j1,
                                 BlockState block, boolean spareKnown) {
        if (Config.mode == 0) {
            float sizeX = (l - i) + 1;
            float sizeY = (i1 - j) + 1;
            float sizeZ = (j1 - k) + 1;
            float centerX = i + sizeX / 2.0F;
            float centerZ = k + sizeZ / 2.0F;
            for (int currentY = j; currentY <= i1; currentY++) {
                float normY = (currentY - j) / sizeY;
                for (int currentX = i; currentX <= l; currentX++) {
                    float normX = (currentX - centerX) / (sizeX * 0.5F);
                    for (int currentZ = k; currentZ <= j1; currentZ++) {
                        float normZ = (currentZ - centerZ) / (sizeZ * 0.5F);
                        if (!spareKnown || getBlockAt(world, currentX, currentY, currentZ, structureboundingbox).getBlock().getMaterial() != Material.AIR) {
                            float density = normX * normX + normY * normY + normZ * normZ;
                            if (density <= 1.05F) {
                                placeBlock(world, block, currentX, currentY, currentZ, structureboundingbox);
                            }
                        }
                    }

                }

            }

        } else {

            float sizeX_1 = (l - i) + 1;
            float sizeY_1 = (i1 - j) + 1;
            float sizeZ_1 = (j1 - k) + 1;
            float centerX_1 = i + sizeX_1 / 2.0F;
            float centerZ_1 = k + sizeZ_1 / 2.0F;

            int currentY = j;
            do {
                float normY = (currentY - j) / sizeY_1;

                int currentX = i;
                do {
                    float normX = (currentX - centerX_1) / (sizeX_1 * 0.5F);

                    int currentZ = k;
                    do {
                        float normZ = (currentZ - centerZ_1) / (sizeZ_1 * 0.5F);
                        if ((!spareKnown || getBlockAt(world, currentX, currentY, currentZ, structureboundingbox).getBlock().getMaterial() != Material.AIR)
                                && normX * normX + normY * normY + normZ * normZ <= 1.05F) {
                            placeBlock(world, block, currentX, currentY, currentZ, structureboundingbox);
                        }
                        currentZ++;
                    } while (currentZ <= j1);
                    currentX++;
                } while (currentX <= l);
                currentY++;
            } while (currentY <= i1);
        }
    }

    protected void fillColumnDown(World world, int i, int j, int k, BoundingBox2 structureboundingbox) {
        if (Config.mode == 0) {
            BlockPos3 blockposition = new BlockPos3(transformX(i, k), transformY(j), transformZ(i, k));
            if (structureboundingbox.isInside(blockposition)) {

                while (!world.isAirBlock(blockposition)) {

                    if (blockposition.getY() >= 255) {
                        break;
                    }

                    world.setBlockState(blockposition, Blocks.AIR.getDefaultState(), 2);
                    blockposition = blockposition.up();
                }

            }
        } else {
            BlockPos3 blockposition = new BlockPos3(transformX(i, k), transformY(j), transformZ(i, k));
            if (structureboundingbox.isInside(blockposition)) {
                while (!world.isAirBlock(blockposition)) {
                    blockposition.getY();
                    blockposition = blockposition.up();
                }
            }
        }
    }

    protected void fillColumnDownWith(World world, BlockState iblockdata, int i, int j, int k, BoundingBox2 structureboundingbox) {
        if (Config.mode == 0) {
            int j1 = transformX(i, k);
            int k1 = transformY(j);
            int l1 = transformZ(i, k);
            if (structureboundingbox.isInside(new BlockPos3(j1, k1, l1))) {
                for (; (world.isAirBlock(new BlockPos3(j1, k1, l1)) || world.getBlockState(new BlockPos3(j1, k1, l1)).getBlock().getMaterial().isLiquid()) && k1 > 1; k1--) {
                    world.setBlockState(new BlockPos3(j1, k1, l1), iblockdata, 2);
                }

            }
        } else {
            int j1 = transformX(i, k);
            int k1 = transformY(j);
            int l1 = transformZ(i, k);
            if (structureboundingbox.isInside(new BlockPos3(j1, k1, l1))) {
                while (true) {
                    if (!world.isAirBlock(new BlockPos3(j1, k1, l1))) {
                        world.getBlockState(new BlockPos3(j1, k1, l1)).getBlock().getMaterial().isLiquid();
                    }
                    k1--;
                }
            }
        }
    }

    protected boolean placeChest(World world, BoundingBox2 structureboundingbox, Random random, int i, int j, int k, List list,
                                 int l) {
        if (Config.mode == 0) {
            BlockPos3 blockposition = new BlockPos3(transformX(i, k), transformY(j), transformZ(i, k));
            if (structureboundingbox.contains(blockposition) && world.getBlockState(blockposition).getBlock() != Blocks.block57) {
                world.setBlockState(blockposition, Blocks.CHEST.correctFacing(world, blockposition, Blocks.CHEST.getDefaultState()), 2);
                TileEntity tileentity = world.getTileEntity(blockposition);
                if (tileentity instanceof ChestTileEntity) {
                    StructureUtil.fillChest(random, list, (ChestTileEntity) tileentity, l);
                }
                return true;
            } else {
                return false;
            }
        } else {
            BlockPos3 blockposition = new BlockPos3(transformX(i, k), transformY(j), transformZ(i, k));
            return structureboundingbox.isInside(blockposition);
        }
    }

    protected boolean placeDispenser(World world, BoundingBox2 structureboundingbox, Random random, int i, int j, int k, int l,
                                     List list, int i1) {
        if (Config.mode == 0) {
            BlockPos3 blockposition = new BlockPos3(transformX(i, k), transformY(j), transformZ(i, k));
            if (structureboundingbox.contains(blockposition) && world.getBlockState(blockposition).getBlock() != Blocks.block26) {
                world.setBlockState(blockposition, Blocks.DISPENSER.getStateFromMeta(getRotationMeta(Blocks.DISPENSER, l)), 2);
                TileEntity tileentity = world.getTileEntity(blockposition);
                if (tileentity instanceof DispenserBlockEntity) {
                    StructureUtil.fillDispenser(random, list, (DispenserBlockEntity) tileentity, i1);
                }
                return true;
            }
            return false;
        } else {
            BlockPos3 blockposition = new BlockPos3(transformX(i, k), transformY(j), transformZ(i, k));
            return structureboundingbox.isInside(blockposition);
        }
    }

    protected void placeDoor(World world, BoundingBox2 structureboundingbox, Random random, int i, int j, int k, Direction3 enumdirection) {
        BlockPos3 blockposition = new BlockPos3(transformX(i, k), transformY(j), transformZ(i, k));
        if (structureboundingbox.isInside(blockposition)) {
            BlockPlacer.placeDoor(world, blockposition, enumdirection.rotateYCCW(), Blocks.OAK_DOOR);
        }
    }

    private static final String[] names;

    // Decodes the masked tag keys with a repeating five-value XOR key.
    static {
        String[] encoded = {"*1", "/7", "\u0001\u0017"};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 5) {
                    case 0:
                        key = 104;
                        break;
                    case 1:
                        key = 115;
                        break;
                    case 2:
                        key = 65;
                        break;
                    case 3:
                        key = 76;
                        break;
                    default:
                        key = 6;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            decoded[n] = new String(chars).intern();
        }
        names = decoded;
    }

    // Other names the pieces use for the members above. A piece writes one name of each group; the others pass
    // the call on around the group (the saved data, the children, the building of the piece in the world).

    protected void writeToTag(CompoundTag tag) {
        this.writeAdditional(tag);
    }

    protected void writeAdditional(CompoundTag tag) {
        this.addAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
        this.writeToNbt(tag);
    }

    protected void writeToNbt(CompoundTag tag) {
        this.writeExtra(tag);
    }

    protected void writeExtra(CompoundTag tag) {
        this.saveAdditional(tag);
    }

    protected void saveAdditional(CompoundTag tag) {
        this.writeStructureData(tag);
    }

    protected void writeStructureData(CompoundTag tag) {
        this.addAdditionalData(tag);
    }

    protected void addAdditionalData(CompoundTag tag) {
        this.writeExtraData(tag);
    }

    protected void writeExtraData(CompoundTag tag) {
        this.writeNbt(tag);
    }

    /** The last of the names for the piece's own saved data: a piece with none writes nothing. */
    protected void writeNbt(CompoundTag tag) {
    }

    protected void readFromTag(CompoundTag tag) {
        this.readAdditional(tag);
    }

    protected void readAdditional(CompoundTag tag) {
        this.readAdditionalSaveData(tag);
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
        this.readFromNbt(tag);
    }

    protected void readFromNbt(CompoundTag tag) {
        this.readExtra(tag);
    }

    protected void readExtra(CompoundTag tag) {
        this.loadAdditional(tag);
    }

    protected void loadAdditional(CompoundTag tag) {
        this.readStructureData(tag);
    }

    protected void readStructureData(CompoundTag tag) {
        this.readExtraData(tag);
    }

    protected void readExtraData(CompoundTag tag) {
        this.readNbt(tag);
    }

    protected void readNbt(CompoundTag tag) {
    }

    public void buildComponent(StructurePiece4 start, List pieces, Random random) {
        this.addChildren(start, pieces, random);
    }

    public void addComponentParts(StructurePiece4 start, List pieces, Random random) {
        this.addChildPieces(start, pieces, random);
    }

    public void addChildPieces(StructurePiece4 start, List pieces, Random random) {
        this.buildChildren(start, pieces, random);
    }

    public void buildChildren(StructurePiece4 start, List pieces, Random random) {
        this.addPieces(start, pieces, random);
    }

    /** The last of the names for adding the child pieces: a piece with no children adds none. */
    public void addPieces(StructurePiece4 start, List pieces, Random random) {
    }

    public boolean generate(World world, Random random, BoundingBox2 box) {
        return this.addComponentParts(world, random, box);
    }

    public boolean addComponentParts(World world, Random random, BoundingBox2 box) {
        return this.addParts(world, random, box);
    }

    public boolean addParts(World world, Random random, BoundingBox2 box) {
        return this.addComponents(world, random, box);
    }

    public boolean addComponents(World world, Random random, BoundingBox2 box) {
        return this.build(world, random, box);
    }

    public boolean build(World world, Random random, BoundingBox2 box) {
        return this.postProcess(world, random, box);
    }

    public BoundingBox2 getBounds() {
        return this.getBoundingBox();
    }

    public int getComponentType() {
        return this.getGenDepth();
    }

    public int getDepth() {
        return this.getGenDepth();
    }

    protected int worldX(int x, int z) {
        return this.transformX(x, z);
    }

    protected int worldY(int y) {
        return this.transformY(y);
    }

    protected int worldZ(int x, int z) {
        return this.transformZ(x, z);
    }

    protected boolean isLiquidInBox(World world, BoundingBox2 box) {
        return this.checkNeighbours(world, box);
    }

    protected void setBlock(World world, BlockState state, int x, int y, int z, BoundingBox2 box) {
        this.placeBlock(world, state, x, y, z, box);
    }

    protected void setBlockState(World world, BlockState state, int x, int y, int z, BoundingBox2 box) {
        this.placeBlock(world, state, x, y, z, box);
    }

    protected void fillWithBlocks(World world, BoundingBox2 box, int x1, int y1, int z1, int x2, int y2, int z2, BlockState border, BlockState inside, boolean keepAir) {
        this.fillBlocks(world, box, x1, y1, z1, x2, y2, z2, border, inside, keepAir);
    }

    protected void fillBox(World world, BoundingBox2 box, int x1, int y1, int z1, int x2, int y2, int z2, BlockState border, BlockState inside, boolean keepAir) {
        this.fillBlocks(world, box, x1, y1, z1, x2, y2, z2, border, inside, keepAir);
    }

    protected void fill(World world, BoundingBox2 box, int x1, int y1, int z1, int x2, int y2, int z2, BlockState border, BlockState inside, boolean keepAir) {
        this.fillBlocks(world, box, x1, y1, z1, x2, y2, z2, border, inside, keepAir);
    }

    protected void fillDownwards(World world, BlockState state, int x, int y, int z, BoundingBox2 box) {
        this.fillColumnDownWith(world, state, x, y, z, box);
    }

    /** A piece may go where its box stays above y = 10. */
    protected static boolean isValidBox(BoundingBox2 box) {
        return box != null && box.minY > 10;
    }

    protected static boolean canPlace(BoundingBox2 box) {
        return isValidBox(box);
    }

    protected int offsetX(int x, int z) {
        return this.transformX(x, z);
    }

    protected int offsetY(int y) {
        return this.transformY(y);
    }

    protected int offsetZ(int x, int z) {
        return this.transformZ(x, z);
    }

    protected void place(World world, BlockState state, int x, int y, int z, BoundingBox2 box) {
        this.placeBlock(world, state, x, y, z, box);
    }

    public CompoundTag toTag() {
        return this.writeTag();
    }

    protected void fillBelow(World world, BlockState state, int x, int y, int z, BoundingBox2 box) {
        this.fillColumnDownWith(world, state, x, y, z, box);
    }

    /** Clears the column from the local position up to the top of the world (inside the box), where it is not air. */
    protected void clearUpwards(World world, int x, int y, int z, BoundingBox2 box) {
        BlockPos3 pos = new BlockPos3(this.transformX(x, z), this.transformY(y), this.transformZ(x, z));
        if (box.isVecInside(pos)) {
            while (!world.isAir(pos) && pos.getY() < 255) {
                world.setBlockState(pos, Blocks.AIR.getDefaultState(), 2);
                pos = pos.up();
            }
        }
    }

    protected void clearAbove(World world, int x, int y, int z, BoundingBox2 box) {
        this.clearUpwards(world, x, y, z, box);
    }

    protected int orientedMeta(Config block, int meta) {
        return this.getRotationMeta(block, meta);
    }

    protected int getMetadataWithOffset(Config block, int meta) {
        return this.getRotationMeta(block, meta);
    }

    protected int rotatedMeta(Config block, int meta) {
        return this.getRotationMeta(block, meta);
    }

    protected int getMeta(Config block, int meta) {
        return this.getRotationMeta(block, meta);
    }

    protected void fillRandomly(World world, BoundingBox2 box, int x1, int y1, int z1, int x2, int y2, int z2, boolean keepAir, Random random, BlockSelector selector) {
        this.fillBlocksSelect(world, box, x1, y1, z1, x2, y2, z2, keepAir, random, selector);
    }

    public static StructurePiece4 findCollisionPiece(List list, BoundingBox2 box) {
        return findIntersecting(list, box);
    }

    public static StructurePiece4 findCollision(List list, BoundingBox2 box) {
        return findIntersecting(list, box);
    }

    public void load(World world, CompoundTag tag) {
        this.readTag(world, tag);
    }

    // More names the pieces use for the members above.

    protected BlockState getBlockState(World world, int x, int y, int z, BoundingBox2 box) {
        return this.getBlockAt(world, x, y, z, box);
    }

    protected BlockState getBlockStateAt(World world, int x, int y, int z, BoundingBox2 box) {
        return this.getBlockAt(world, x, y, z, box);
    }

    protected BlockState getBlockStateFromPos(World world, int x, int y, int z, BoundingBox2 box) {
        return this.getBlockAt(world, x, y, z, box);
    }

    protected void clearBox(World world, BoundingBox2 box, int x1, int y1, int z1, int x2, int y2, int z2) {
        this.fillAir(world, box, x1, y1, z1, x2, y2, z2);
    }

    protected void clearColumn(World world, int x, int y, int z, BoundingBox2 box) {
        this.clearUpwards(world, x, y, z, box);
    }

    protected void clearCurrentPositionBlocksUpwards(World world, int x, int y, int z, BoundingBox2 box) {
        this.clearUpwards(world, x, y, z, box);
    }

    protected void replaceAirAndLiquidDownwards(World world, int x, int y, int z, BoundingBox2 box) {
        this.clearUpwards(world, x, y, z, box);
    }

    protected void replaceAirAndLiquidDownwards(World world, BlockState state, int x, int y, int z, BoundingBox2 box) {
        this.fillColumnDownWith(world, state, x, y, z, box);
    }

    protected void placeColumn(World world, BlockState state, int x, int y, int z, BoundingBox2 box) {
        this.fillColumnDownWith(world, state, x, y, z, box);
    }

    protected void fillDown(World world, BlockState state, int x, int y, int z, BoundingBox2 box) {
        this.fillColumnDownWith(world, state, x, y, z, box);
    }

    protected boolean containsLiquid(World world, BoundingBox2 box) {
        return this.checkNeighbours(world, box);
    }

    protected boolean hasLiquid(World world, BoundingBox2 box) {
        return this.checkNeighbours(world, box);
    }

    protected boolean hasObstruction(World world, BoundingBox2 box) {
        return this.checkNeighbours(world, box);
    }

    protected boolean isBlocked(World world, BoundingBox2 box) {
        return this.checkNeighbours(world, box);
    }

    protected boolean isAreaClear(World world, BoundingBox2 box) {
        return this.checkNeighbours(world, box);
    }

    protected boolean postProcessBase(World world, BoundingBox2 box) {
        return this.checkNeighbours(world, box);
    }

    protected void fillRandomized(World world, BoundingBox2 box, int x1, int y1, int z1, int x2, int y2, int z2, boolean keepAir, Random random, BlockSelector selector) {
        this.fillBlocksSelect(world, box, x1, y1, z1, x2, y2, z2, keepAir, random, selector);
    }

    protected void fillWithFactory(World world, BoundingBox2 box, int x1, int y1, int z1, int x2, int y2, int z2, boolean keepAir, Random random, BlockSelector selector) {
        this.fillBlocksSelect(world, box, x1, y1, z1, x2, y2, z2, keepAir, random, selector);
    }

    protected void fillWithRandomBlocks(World world, BoundingBox2 box, int x1, int y1, int z1, int x2, int y2, int z2, boolean keepAir, Random random, BlockSelector selector) {
        this.fillBlocksSelect(world, box, x1, y1, z1, x2, y2, z2, keepAir, random, selector);
    }

    protected void generateBox(World world, BoundingBox2 box, int x1, int y1, int z1, int x2, int y2, int z2, boolean keepAir, Random random, BlockSelector selector) {
        this.fillBlocksSelect(world, box, x1, y1, z1, x2, y2, z2, keepAir, random, selector);
    }

    protected void placeBox(World world, BoundingBox2 box, int x1, int y1, int z1, int x2, int y2, int z2, boolean keepAir, Random random, BlockSelector selector) {
        this.fillBlocksSelect(world, box, x1, y1, z1, x2, y2, z2, keepAir, random, selector);
    }

    protected void fillWithChance(World world, BoundingBox2 box, Random random, float chance, int x1, int y1, int z1, int x2, int y2, int z2, BlockState border, BlockState inside, boolean keepAir) {
        this.fillBlocksRandom(world, box, random, chance, x1, y1, z1, x2, y2, z2, border, inside, keepAir);
    }

    protected void fillWithSingleBlock(World world, BoundingBox2 box, int x1, int y1, int z1, int x2, int y2, int z2, BlockState state, boolean keepAir) {
        this.fillBlocks(world, box, x1, y1, z1, x2, y2, z2, state, state, keepAir);
    }

    protected void maybeSpawnBlock(World world, BoundingBox2 box, Random random, float chance, int x, int y, int z, BlockState state) {
        this.fillRandomSpot(world, box, random, chance, x, y, z, state);
    }

    protected boolean generateChest(World world, BoundingBox2 box, Random random, int x, int y, int z, List loot, int count) {
        return this.placeChest(world, box, random, x, y, z, loot, count);
    }

    protected int getRandomFacing(Config block, int meta) {
        return this.getRotationMeta(block, meta);
    }

    protected int rotateMeta(Config block, int meta) {
        return this.getRotationMeta(block, meta);
    }

    protected int metaFor(Config block, int meta) {
        return this.getRotationMeta(block, meta);
    }

    protected int getRotatedMeta(Config block, int meta) {
        return this.getRotationMeta(block, meta);
    }

    protected int variantOf(Config block, int meta) {
        return this.getRotationMeta(block, meta);
    }

    protected int getXWithOffset(int x, int z) {
        return this.transformX(x, z);
    }

    protected int getYWithOffset(int y) {
        return this.transformY(y);
    }

    protected int getZWithOffset(int x, int z) {
        return this.transformZ(x, z);
    }

    protected static boolean isBoxAllowed(BoundingBox2 box) {
        return isValidBox(box);
    }

    protected static boolean isPlaceable(BoundingBox2 box) {
        return isValidBox(box);
    }

    protected static boolean isSpaceValid(BoundingBox2 box) {
        return isValidBox(box);
    }

    protected static boolean canPlaceAt(BoundingBox2 box) {
        return isValidBox(box);
    }

    protected static boolean canGoDeeper(BoundingBox2 box) {
        return isValidBox(box);
    }

    protected static boolean findIntersecting(BoundingBox2 box) {
        return isValidBox(box);
    }

    /** The name one village house uses for placing its door (placeDoor) facing the given way. */
    protected void placeChest(World world, BoundingBox2 box, Random random, int x, int y, int z, Direction3 facing) {
        this.placeDoor(world, box, random, x, y, z, facing);
    }

    /** The name the fortress start uses for buildComponent. */
    public void buildPiece(StructurePiece4 start, List pieces, Random random) {
        this.buildComponent(start, pieces, random);
    }

    protected static boolean canPlaceBox(BoundingBox2 box) {
        return isValidBox(box);
    }

    /** The jungle temple's name for filling a box from a block selector. */
    protected void fillBox(World world, BoundingBox2 box, int x1, int y1, int z1, int x2, int y2, int z2, boolean keepAir, Random random, BlockSelector selector) {
        this.fillBlocksSelect(world, box, x1, y1, z1, x2, y2, z2, keepAir, random, selector);
    }
}
