/*
 * Implements a flower-pot block whose plant lives in a CauldronBlockEntity at the block's position
 * rather than in the block state. onBlockActivated checks the held item with isFillable and copies
 * its item and metadata into an empty entity. getItem, getDamageValue and the break handlers read
 * that same entity back through getCauldronEntity. getActualState turns the stored item and data
 * into a Direction value on FACING each time it is asked, while only LEVEL goes to metadata. Many
 * methods branch on Config.flowFlag; the behaviour described in these comments is the path taken
 * when it is zero.
 */
package game;

import java.util.Random;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import game.FlowerType.FlowerColor;
import client.IntegerProperty;
import mod.Items;
import client.RenderShape;
import client.Config;
import client.Property2;
import client.PropertyKey;
import client.BaseBlock2;

/**
 * The block keeps no plant in its own fields; every method that reads or writes the pot's plant
 * goes through the entity at the position.
 */
public class BlockProperty extends BaseBlock {
    /**
     * Ranges over 0 to 15, as set up in the static block, and is the only property
     * getMetaFromState saves; the constructor starts it at 0.
     */
    public static final IntegerProperty LEVEL;
    /**
     * Holds the pot contents as a Direction value; it is not saved in metadata and is rebuilt from
     * the entity by getActualState.
     */
    public static final PropertyKey FACING;
    
    // Property names are XOR-decoded when the class is loaded.
    static {
        // The properties are built into locals first so that each final field is assigned once,
        // after the loop finishes.
        IntegerProperty level = null;
        PropertyKey facing = null;
        String encoded = "";
        // stage picks which property the next name builds: -1 builds LEVEL first, then 0 builds
        // FACING and ends the loop.
        int stage = -1;
    decode:
        while (true) {
            final int currentStage = stage;
            final char[] chars = encoded.toCharArray();
            final int length = chars.length;
            int position = 0;
            final int remaining = length;
            final char[] buffer = chars;
            int decoded;
            // A one-character name starts with the XOR step, and any other length starts with the
            // end test. For a name that is not yet finished the end test drops into the XOR step,
            // so both starts reach the same result.
            if (length == 1) {
                decoded = 0;
            } else {
                decoded = 1;
            }
            // Alternates between the end test and a single XOR step, so each pass transforms one
            // character until position reaches the length.
            while (true) {
                if (decoded == 0) {
                    char[] target = buffer;
                    int targetIndex = position;
                    while (true) {
                        final char c = target[targetIndex];
                        int key;
                        // Keys repeat every five characters; position 7, for example, gives 7 % 5
                        // = 2 and so key 58.
                        switch (position % 5) {
                            case 0: {
                                key = 108;
                                break;
                            }
                            case 1: {
                                key = 17;
                                break;
                            }
                            case 2: {
                                key = 58;
                                break;
                            }
                            case 3: {
                                key = 48;
                                break;
                            }
                            default: {
                                key = 38;
                                break;
                            }
                        }
                        target[targetIndex] = (char)(c ^ key);
                        position++;
                        // remaining is the name's length, which is nonzero whenever this step
                        // runs, so the inner loop stops after one character.
                        if (remaining != 0) {
                            break;
                        }
                        target = buffer;
                        targetIndex = remaining;
                    }
                    decoded = 1;
                    continue;
                }
                if (remaining <= position) {
                    // intern returns the canonical String instance, so equal names share one
                    // object.
                    final String name = new String(buffer).intern();
                    switch (currentStage) {
                        case 0: {
                            // The second pass builds FACING over the Direction constants and
                            // leaves both loops through the labelled break.
                            facing = PropertyKey.create(name, Direction.class);
                            break decode;
                        }
                        default: {
                            // The first pass creates LEVEL with bounds 0 and 15, then loads the
                            // next name and restarts the outer loop with stage 0.
                            level = IntegerProperty.create(name, 0, 15);
                            encoded = "";
                            stage = 0;
                            continue decode;
                        }
                    }
                }
                decoded = 0;
            }
        }
        LEVEL = level;
        FACING = facing;
    }

    /** = LEVEL (the model mapper's name: the pot's old metadata, which the model ignores). */
    public static final IntegerProperty LEGACY_DATA = LEVEL;
    
    public BlockProperty() {
        super(Material.DECORATION);
        // The default state is an empty pot at level 0; FACING is replaced per position by
        // getActualState whenever the actual state is asked for.
        this.setDefaultState(stateContainer.getDefaultState()
                .withProperty(BlockProperty.FACING, Direction.EMPTY)
                .withProperty(BlockProperty.LEVEL, 0));
        // Starts the block with the small pot box rather than a full cube.
        this.setBlockBoundsForItemRender();
    }
    
    @Override
    public void setBlockBoundsForItemRender() {
        // Centres a box 0.375 wide on the block: halfSize is 0.1875, so x and z run from 0.3125 to
        // 0.6875 and y runs from 0 to 0.375.
        final float size = 0.375f;
        final float halfSize = size / 2.0f;
        this.setBounds(0.5f - halfSize, 0.0f, 0.5f - halfSize, 0.5f + halfSize, size, 0.5f + halfSize);
    }
    
    /**
     * Returns false, as isFullCube does, since the pot fills only the small box set in
     * setBlockBoundsForItemRender.
     */
    @Override
    public boolean isOpaqueCube() {
        return false;
    }
    
    @Override
    public int getRenderType() {
        return 3;
    }
    
    @Override
    public boolean isFullCube() {
        return false;
    }
    
    @Override
    public int colorMultiplier(final BlockAccess blockAccess, final BlockPos3 blockPos, final int pass) {
        final int flag = Config.flowFlag;
        // The entity is read straight from blockAccess, because getCauldronEntity takes a World.
        final TileEntity tileEntity = blockAccess.getTileEntity(blockPos);
        int result = tileEntity instanceof CauldronBlockEntity ? 1 : 0;
        check: {
            if (flag == 0) {
                if (result != 0) {
                    // The cast holds because result was 1 only when the entity passed the
                    // instanceof test above.
                    final Item4 item = ((CauldronBlockEntity)tileEntity).getItem();
                    result = ((item instanceof BlockBase2) ? 1 : 0);
                    if (flag != 0) {
                        break check;
                    }
                    if (result != 0) {
                        return Config.getBlockFromItem(item).colorMultiplier(blockAccess, blockPos, pass);
                    }
                }
                // plain white, no tint
                result = 16777215;
            }
        }
        return result;
    }
    
    @Override
    public boolean onBlockActivated(final World world, final BlockPos3 blockPos, final BlockState blockState, final Player2 player, final Direction3 side, final float hitX, final float hitY, final float hitZ) {
        final int flag = Config.flowFlag;
        final ItemStack heldStack = player.inventory.getSelectedStack();
        ItemStack stack = heldStack;
        if (flag == 0) {
            if (stack == null) {
                return false;
            }
            stack = heldStack;
        }
        // stack is non-null here because the empty-hand case has already returned.
        final boolean holdsBlock = stack.getItem() instanceof BlockBase2;
        if (flag != 0) {
            return holdsBlock;
        }
        if (holdsBlock) {
            // A missing pot entity ends the click with false before the pot's contents are read.
            final CauldronBlockEntity cauldronEntity = this.getCauldronEntity(world, blockPos);
            CauldronBlockEntity potEntity = cauldronEntity;
            if (flag == 0) {
                if (potEntity == null) {
                    return false;
                }
                potEntity = cauldronEntity;
            }
            Item4 item = potEntity.getItem();
            if (flag == 0) {
                if (item != null) {
                    return false;
                }
                // Once the pot is known to be empty, item is reused to name the held item.
                item = heldStack.getItem();
            }
            // Both block and metadata are checked, because for tall grass isFillable accepts only
            // the fern metadata.
            int result = this.isFillable(Config.fromItem(item), heldStack.getMetadata()) ? 1 : 0;
            if (flag == 0) {
                if (result == 0) {
                    return false;
                }
                // The pot takes the held item and metadata. markDirty flags the entity as changed,
                // and markBlockForUpdate asks the world to refresh blockPos.
                cauldronEntity.setItem(heldStack.getItem(), heldStack.getMetadata());
                cauldronEntity.markDirty();
                world.markBlockForUpdate(blockPos);
                // Creative players keep their stack: result becomes 1 and the decrement below is
                // skipped.
                result = player.capabilities.isCreativeMode ? 1 : 0;
            }
            if (flag == 0) {
                if (result == 0) {
                    // Uses one item from the stack. A stack of 1 drops to 0, and the selected slot
                    // is then cleared so that no zero-size stack stays in the hand.
                    heldStack.stackSize = result = heldStack.stackSize - 1;
                    if (flag != 0) {
                        return result != 0;
                    }
                    if (result <= 0) {
                        player.inventory.setStack(player.inventory.currentItem, null);
                    }
                }
                // Reports the click as handled whether or not an item was used up.
                result = 1;
            }
            return result != 0;
        }
        return false;
    }
    
    /**
     * Decides by block identity whether a plant may go into the pot. Blocks.block40, RED_FLOWER,
     * CACTUS, BROWN_MUSHROOM, RED_MUSHROOM, SAPLING and DEAD_BUSH pass with any metadata.
     * TALL_GRASS passes only when meta equals the fern metadata from GrassType.
     */
    private boolean isFillable(final Config block, final int meta) {
        final int flag = Config.flowFlag;
        Config candidate = block;
        // candidate and the block it is compared with are reloaded between tests; with the flag at
        // zero, each test just compares block against the next accepted block.
        Config flower = Blocks.block40;
        flowers: {
            if (flag == 0) {
                if (candidate == flower) {
                    return true;
                }
                candidate = block;
                if (flag != 0) {
                    break flowers;
                }
                flower = Blocks.RED_FLOWER;
            }
            if (candidate == flower) {
                return true;
            }
            candidate = block;
        }
        if (flag == 0) {
            if (candidate == Blocks.CACTUS) {
                return true;
            }
            candidate = block;
        }
        Config other = Blocks.BROWN_MUSHROOM;
        if (flag == 0) {
            if (candidate == other) {
                return true;
            }
            candidate = block;
            other = Blocks.RED_MUSHROOM;
        }
        saplings: {
            if (flag == 0) {
                if (candidate == other) {
                    return true;
                }
                candidate = block;
                if (flag != 0) {
                    break saplings;
                }
                other = Blocks.SAPLING;
            }
            if (candidate == other) {
                return true;
            }
            candidate = block;
        }
        if (flag == 0) {
            if (candidate == Blocks.DEAD_BUSH) {
                return true;
            }
            candidate = block;
        }
        // Tall grass is the only block whose metadata matters. With a nonzero flag the low bit
        // decides instead, so meta 3 would pass and meta 2 would not.
        if (candidate == Blocks.TALL_GRASS) {
            final int grassMeta = meta;
            if (flag != 0) {
                return (grassMeta & 1) != 0;
            }
            if (grassMeta == GrassType.FERN.getMeta()) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public Item4 getItem(final World world, final BlockPos3 blockPos) {
        final int flag = Config.flowFlag;
        final CauldronBlockEntity cauldronEntity = this.getCauldronEntity(world, blockPos);
        CauldronBlockEntity cauldronBlockEntity = cauldronEntity;
        if (flag == 0) {
            if (cauldronEntity == null) {
                return Items.FLOWER_POT;
            }
            cauldronBlockEntity = cauldronEntity;
        }
        final Item4 potItem = cauldronBlockEntity.getItem();
        Item4 item = potItem;
        if (flag == 0) {
            if (potItem == null) {
                return Items.FLOWER_POT;
            }
            item = cauldronEntity.getItem();
        }
        return item;
    }
    
    @Override
    public int getDamageValue(final World world, final BlockPos3 blockPos) {
        final int flag = Config.flowFlag;
        final CauldronBlockEntity cauldronEntity = this.getCauldronEntity(world, blockPos);
        CauldronBlockEntity cauldronBlockEntity = cauldronEntity;
        if (flag == 0) {
            if (cauldronEntity == null) {
                return 0;
            }
            cauldronBlockEntity = cauldronEntity;
        }
        if (flag == 0 && cauldronBlockEntity.getItem() == null) {
            return 0;
        }
        return cauldronEntity.getData();
    }
    
    @Override
    public boolean isFlowerPot() {
        return true;
    }
    
    @Override
    public boolean canPlaceBlockAt(final World world, final BlockPos3 blockPos) {
        final int flag = Config.flowFlag;
        boolean result = super.canPlaceBlockAt(world, blockPos);
        if (flag == 0) {
            if (result) {
                result = World.hasSolidTop(world, blockPos.down());
                if (flag != 0) {
                    return result;
                }
                if (result) {
                    return true;
                }
            }
            result = false;
        }
        return result;
    }
    
    @Override
    public void onNeighborBlockChange(final World world, final BlockPos3 blockPos, final BlockState blockState, final Config neighbor) {
        final boolean supported = World.hasSolidTop(world, blockPos.down());
        if (Config.flowFlag == 0) {
            if (supported) {
                return;
            }
            // The drop is made before the position is cleared, while the block is still at
            // blockPos.
            this.dropAsItem(world, blockPos, blockState, 0);
            world.setBlockToAir(blockPos);
        }
    }
    
    @Override
    public void onBlockDestroyedByPlayer(final World world, final BlockPos3 blockPos, final BlockState blockState) {
        final CauldronBlockEntity cauldronEntity = this.getCauldronEntity(world, blockPos);
        if (Config.flowFlag == 0) {
            if (cauldronEntity != null && cauldronEntity.getItem() != null) {
                this.spawnAsEntity(world, blockPos, new ItemStack(cauldronEntity.getItem(), 1, cauldronEntity.getData()));
            }
            super.onBlockDestroyedByPlayer(world, blockPos, blockState);
        }
    }
    
    @Override
    public void onBlockHarvested(final World world, final BlockPos3 blockPos, final BlockState blockState, final Player2 player) {
        final int flag = Config.flowFlag;
        BlockProperty blockProperty = this;
        World world2 = world;
        BlockPos3 blockPos2 = blockPos;
        if (flag == 0) {
            super.onBlockHarvested(world, blockPos, blockState, player);
            if (!player.capabilities.isCreativeMode) {
                return;
            }
            blockProperty = this;
            world2 = world;
            blockPos2 = blockPos;
        }
        final CauldronBlockEntity cauldronBlockEntity = blockProperty.getCauldronEntity(world2, blockPos2);
        CauldronBlockEntity cauldronBlockEntity2 = cauldronBlockEntity;
        if (flag == 0) {
            if (cauldronBlockEntity == null) {
                return;
            }
            cauldronBlockEntity2 = cauldronBlockEntity;
        }
        cauldronBlockEntity2.setItem(null, 0);
    }
    
    @Override
    public Item4 getItemDropped(final BlockState blockState, final Random random, final int fortune) {
        return Items.FLOWER_POT;
    }
    
    /**
     * Returns the entity at blockPos only when it is a CauldronBlockEntity, and null otherwise, so
     * every caller tests for null before using it.
     */
    private CauldronBlockEntity getCauldronEntity(final World world, final BlockPos3 blockPos) {
        final TileEntity found = world.getTileEntity(blockPos);
        TileEntity tileEntity = found;
        if (Config.flowFlag == 0) {
            if (!(found instanceof CauldronBlockEntity)) {
                return null;
            }
            tileEntity = found;
        }
        return (CauldronBlockEntity)tileEntity;
    }
    
    @Override
    public TileEntity createTileEntity(final World world, final int meta) {
        Config block = null;
        // data stays 0 for the blocks given no subtype here: YELLOW_FLOWER, both mushrooms, CACTUS
        // and DEAD_BUSH.
        int data = 0;
        switch (meta) {
            case 1: {
                block = Blocks.RED_FLOWER;
                data = FlowerType.POPPY.getMeta();
                break;
            }
            case 2: {
                block = Blocks.YELLOW_FLOWER;
                break;
            }
            case 3: {
                block = Blocks.SAPLING;
                data = WoodType.OAK.getMeta();
                break;
            }
            case 4: {
                block = Blocks.SAPLING;
                data = WoodType.SPRUCE.getMeta();
                break;
            }
            case 5: {
                block = Blocks.SAPLING;
                data = WoodType.BIRCH.getMeta();
                break;
            }
            case 6: {
                block = Blocks.SAPLING;
                data = WoodType.JUNGLE.getMeta();
                break;
            }
            case 7: {
                block = Blocks.RED_MUSHROOM;
                break;
            }
            case 8: {
                block = Blocks.BROWN_MUSHROOM;
                break;
            }
            case 9: {
                block = Blocks.CACTUS;
                break;
            }
            case 10: {
                block = Blocks.DEAD_BUSH;
                break;
            }
            case 11: {
                block = Blocks.TALL_GRASS;
                data = GrassType.FERN.getMeta();
                break;
            }
            case 12: {
                block = Blocks.SAPLING;
                data = WoodType.ACACIA.getMeta();
                break;
            }
            case 13: {
                block = Blocks.SAPLING;
                data = WoodType.DARK_OAK.getMeta();
                break;
            }
        }
        return new CauldronBlockEntity(Item4.fromBlock(block), data);
    }
    
    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] { BlockProperty.FACING, BlockProperty.LEVEL });
    }
    
    @Override
    public int getMetaFromState(final BlockState blockState) {
        return (Integer)blockState.getValue(BlockProperty.LEVEL);
    }
    
    @Override
    public BlockState getActualState(final BlockState blockState, final BlockAccess blockAccess, final BlockPos3 blockPos) {
        final int flag = Config.flowFlag;
        Direction contents = Direction.EMPTY;
        final TileEntity tileEntity = blockAccess.getTileEntity(blockPos);
        TileEntity current = tileEntity;
        // Every match leaves through break resolve, so the single withProperty call at the end
        // applies whatever contents holds.
        resolve: {
            if (flag == 0) {
                if (!(current instanceof CauldronBlockEntity)) {
                    break resolve;
                }
                current = tileEntity;
            }
            final CauldronBlockEntity cauldronBlockEntity = (CauldronBlockEntity)current;
            final Item4 item = cauldronBlockEntity.getItem();
            int value = item instanceof BlockBase2 ? 1 : 0;
            if (flag == 0) {
                if (value == 0) {
                    break resolve;
                }
                // value is reused to hold the stored metadata once the item is known to be a
                // block.
                value = cauldronBlockEntity.getData();
            }
            final int meta = value;
            final Config block = Config.fromItem(item);
            Config candidate = block;
            if (flag == 0) {
                if (candidate == Blocks.SAPLING) {
                    noSapling: {
                        darkOak: {
                            acacia: {
                                jungle: {
                                    birch: {
                                        // Each labelled break leaves the block of that name and
                                        // lands on the assignment just after it. woodTypes maps
                                        // ordinal 0 to case 1, which sets OAK_SAPLING directly.
                                        // Ordinal 1 maps to case 2, whose plain break reaches
                                        // SPRUCE_SAPLING. Ordinal 2 maps to case 3, which leaves
                                        // birch for BIRCH_SAPLING, and so on up to ordinal 5,
                                        // which gives DARK_OAK_SAPLING. The default leaves
                                        // noSapling for EMPTY.
                                        switch (PotSwitchMap.woodTypes[WoodType.byMeta(meta).ordinal()]) {
                                            case 1: {
                                                contents = Direction.OAK_SAPLING;
                                                if (flag != 0) {
                                                    break;
                                                }
                                                break resolve;
                                            }
                                            case 2: {
                                                break;
                                            }
                                            case 3: {
                                                break birch;
                                            }
                                            case 4: {
                                                break jungle;
                                            }
                                            case 5: {
                                                break acacia;
                                            }
                                            case 6: {
                                                break darkOak;
                                            }
                                            default: {
                                                break noSapling;
                                            }
                                        }
                                        contents = Direction.SPRUCE_SAPLING;
                                        if (flag == 0) {
                                            break resolve;
                                        }
                                    }
                                    contents = Direction.BIRCH_SAPLING;
                                    if (flag == 0) {
                                        break resolve;
                                    }
                                }
                                contents = Direction.JUNGLE_SAPLING;
                                if (flag == 0) {
                                    break resolve;
                                }
                            }
                            contents = Direction.ACACIA_SAPLING;
                            if (flag == 0) {
                                break resolve;
                            }
                        }
                        contents = Direction.DARK_OAK_SAPLING;
                        if (flag == 0) {
                            break resolve;
                        }
                    }
                    contents = Direction.EMPTY;
                    if (flag == 0) {
                        break resolve;
                    }
                }
                candidate = block;
            }
            if (flag == 0) {
                if (candidate == Blocks.TALL_GRASS) {
                    noGrass: {
                        // Tall grass is matched on raw metadata: 0 shows DEAD_BUSH, 2 falls out of
                        // the switch to FERN, and any other value leaves noGrass for EMPTY.
                        switch (meta) {
                            case 0: {
                                contents = Direction.DEAD_BUSH;
                                if (flag != 0) {
                                    break;
                                }
                                break resolve;
                            }
                            case 2: {
                                break;
                            }
                            default: {
                                break noGrass;
                            }
                        }
                        contents = Direction.FERN;
                        if (flag == 0) {
                            break resolve;
                        }
                    }
                    contents = Direction.EMPTY;
                    if (flag == 0) {
                        break resolve;
                    }
                }
                candidate = block;
            }
            // A yellow flower shows DANDELION for any metadata; plant is then reused for the red
            // flower test.
            BaseBlock2 plant = Blocks.YELLOW_FLOWER;
            if (flag == 0) {
                if (candidate == plant) {
                    contents = Direction.DANDELION;
                    if (flag == 0) {
                        break resolve;
                    }
                }
                candidate = block;
                plant = Blocks.RED_FLOWER;
            }
            if (flag == 0) {
                if (candidate == plant) {
                    noFlower: {
                        oxeyeDaisy: {
                            pinkTulip: {
                                whiteTulip: {
                                    orangeTulip: {
                                        redTulip: {
                                            houstonia: {
                                                allium: {
                                                    // Red flowers are looked up by RED colour and
                                                    // metadata, then remapped through flowerTypes, which
                                                    // maps ordinal n to case n. Ordinal 1 gives POPPY
                                                    // directly, ordinal 2 breaks out of the switch to
                                                    // BLUE_ORCHID, and ordinal 3 leaves allium for
                                                    // ALLIUM, on up to ordinal 9, which leaves
                                                    // oxeyeDaisy for OXEYE_DAISY. Ordinal 0 gives case
                                                    // 0, which only the default matches, so it shows
                                                    // EMPTY.
                                                    switch (PotSwitchMap.flowerTypes[FlowerType.byColorAndMeta(FlowerColor.RED, meta).ordinal()]) {
                                                        case 1: {
                                                            contents = Direction.POPPY;
                                                            if (flag != 0) {
                                                                break;
                                                            }
                                                            break resolve;
                                                        }
                                                        case 2: {
                                                            break;
                                                        }
                                                        case 3: {
                                                            break allium;
                                                        }
                                                        case 4: {
                                                            break houstonia;
                                                        }
                                                        case 5: {
                                                            break redTulip;
                                                        }
                                                        case 6: {
                                                            break orangeTulip;
                                                        }
                                                        case 7: {
                                                            break whiteTulip;
                                                        }
                                                        case 8: {
                                                            break pinkTulip;
                                                        }
                                                        case 9: {
                                                            break oxeyeDaisy;
                                                        }
                                                        default: {
                                                            break noFlower;
                                                        }
                                                    }
                                                    contents = Direction.BLUE_ORCHID;
                                                    if (flag == 0) {
                                                        break resolve;
                                                    }
                                                }
                                                contents = Direction.ALLIUM;
                                                if (flag == 0) {
                                                    break resolve;
                                                }
                                            }
                                            contents = Direction.HOUSTONIA;
                                            if (flag == 0) {
                                                break resolve;
                                            }
                                        }
                                        contents = Direction.RED_TULIP;
                                        if (flag == 0) {
                                            break resolve;
                                        }
                                    }
                                    contents = Direction.ORANGE_TULIP;
                                    if (flag == 0) {
                                        break resolve;
                                    }
                                }
                                contents = Direction.WHITE_TULIP;
                                if (flag == 0) {
                                    break resolve;
                                }
                            }
                            contents = Direction.PINK_TULIP;
                            if (flag == 0) {
                                break resolve;
                            }
                        }
                        contents = Direction.OXEYE_DAISY;
                        if (flag == 0) {
                            break resolve;
                        }
                    }
                    contents = Direction.EMPTY;
                    if (flag == 0) {
                        break resolve;
                    }
                }
                candidate = block;
                plant = Blocks.RED_MUSHROOM;
            }
            // Red is tested before brown; plant is switched to BROWN_MUSHROOM between the two
            // comparisons.
            mushrooms: {
                if (flag == 0) {
                    if (candidate == plant) {
                        contents = Direction.RED_MUSHROOM;
                        if (flag == 0) {
                            break resolve;
                        }
                    }
                    candidate = block;
                    if (flag != 0) {
                        break mushrooms;
                    }
                    plant = Blocks.BROWN_MUSHROOM;
                }
                if (candidate == plant) {
                    contents = Direction.BROWN_MUSHROOM;
                    if (flag == 0) {
                        break resolve;
                    }
                }
                candidate = block;
            }
            if (flag == 0) {
                // This test is for the DEAD_BUSH block itself, which is separate from tall grass
                // with meta 0 above, though both show the same DEAD_BUSH value.
                if (candidate == Blocks.DEAD_BUSH) {
                    contents = Direction.DEAD_BUSH;
                    if (flag == 0) {
                        break resolve;
                    }
                }
                candidate = block;
            }
            // Cactus is the last test; when nothing has matched, contents keeps EMPTY.
            if (candidate == Blocks.CACTUS) {
                contents = Direction.CACTUS;
            }
        }
        // Only FACING is replaced; LEVEL is carried over from the incoming state.
        return blockState.withProperty(BlockProperty.FACING, contents);
    }

    @Override
    public RenderShape getBlockLayer() {
        return RenderShape.CUTOUT;
    }

    /**
     * The values of this block's pot contents property; the metadata of a value is its position.
     */
    public enum Direction {
        /**
         * EMPTY is the constructor's default, and getActualState returns it for a missing, empty
         * or unmatched pot.
         */
        EMPTY,
        OAK_SAPLING,
        SPRUCE_SAPLING,
        BIRCH_SAPLING,
        JUNGLE_SAPLING,
        ACACIA_SAPLING,
        DARK_OAK_SAPLING,
        DEAD_BUSH,
        FERN,
        DANDELION,
        POPPY,
        BLUE_ORCHID,
        ALLIUM,
        HOUSTONIA,
        RED_TULIP,
        ORANGE_TULIP,
        WHITE_TULIP,
        PINK_TULIP,
        OXEYE_DAISY,
        RED_MUSHROOM,
        BROWN_MUSHROOM,
        CACTUS;
    }

    /**
     * The case of the pot's switches for each wood type and flower kind (by ordinal).
     */
    static final class PotSwitchMap {
        /**
         * Indexed by WoodType ordinal; entry n holds n + 1, so ordinal 0 reaches case 1 and each
         * of the six entries has a matching case.
         */
        static final int[] woodTypes = new int[] {1, 2, 3, 4, 5, 6};
        /**
         * Indexed by the red FlowerType ordinal; entry n holds n, so index 0 reaches no numbered
         * case and falls to the default.
         */
        static final int[] flowerTypes = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    }

    /** The tall grass kinds the pot tells apart (the tall grass block's own kind enum). */
    private static final class GrassType {
        /**
         * isFillable and createTileEntity take the fern metadata from this alias.
         */
        static final ShrubBlock.FlowerRegistry FERN = ShrubBlock.FlowerRegistry.ALTERNATE;
    }
}
