/*
 * Keeps the lookup from block states to models for rendering. Blocks are registered with mappers
 * in the registry, first by the constructor through registerDefaults. rebuild then clears the
 * identity map and fills it with one model from the bakery for each state location the registry
 * reports. getModel reads that map and substitutes the bakery's missing model when a state has
 * none. getSprite builds on getModel and hands out fixed atlas sprites for some blocks that only
 * have the missing model. Because register changes only the registry, rebuild has to run again
 * before new mappings show up in getModel.
 */
package client;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateNameMapper;
import game.BlockProperty;
import game.BlockProperties2;
import Lorvilix.Blocks;
import game.Facing;
import game.LeavesBlock;
import game.SaplingBlock;
import game.ShrubBlock;
import game.StateProperty;
import game.SugarCaneBlock;
import game.TntBlock;
import game.TwoPartBlock;
import game.DispenserUtil;
import game.DoorBlock;
import game.WallBlock;
import game.OldLeafBlock;
import game.NewLeafBlock;
import game.ResourceDropEntity;
import game.Tripwire;
import game.TypedBlock;
import game.LayerBlock;
import game.GlassBlock;
import game.BedBlock;
import game.StoneSlabBlock;
import game.TurtleEggBlock;

public class Helper {

    /**
     * Keyed by identity, so a lookup only hits when given the very BlockState object that came
     * from the registry's location map. An equal but distinct object misses. The map is emptied
     * and refilled only by rebuild.
     */
    private final Map renderers = Maps.newIdentityHashMap();
    /**
     * Holds the mappers added through both register methods; rebuild reads its location map.
     */
    private final BlockRegistry registry = new BlockRegistry();
    /**
     * Supplies the models, the missing model and the texture atlas, and is set once in the
     * constructor.
     */
    private final BlockTextures bakery;
    /**
     * Filled by the static block. Indexes 0 to 5 name atlas sprites for getSprite, and indexes 6
     * to 18 are texts passed to the label mappers in registerDefaults.
     */
    private static final String[] strings;

    // Decodes the string table with a rotating XOR key.
    static {
        String[] decoded = new String[19];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        // next holds the case for the coming pass. Starting at -1 sends the first pass to the
        // default branch, which fills slot 0.
        int next = -1;
        decode: while (true) {
            int current = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int state;
            // A one-char string starts in the XOR step. Any other length starts at the end check:
            // a longer string fails that check at position 0 and switches to the XOR step, while
            // an empty string finishes at once.
            if (length == 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int at = pos;
                    // Each round XORs one char and breaks out, since limit is the nonzero length
                    // here. Control therefore returns to the end check after every char.
                    while (true) {
                        char ch = work[at];
                        int key;
                        // The key depends only on the position mod 5. For example, position 7
                        // gives 7 % 5 = 2 and key 19, and the cycle repeats every five chars.
                        switch (pos % 5) {
                            case 0:
                                key = 58;
                                break;
                            case 1:
                                key = 11;
                                break;
                            case 2:
                                key = 19;
                                break;
                            case 3:
                                key = 106;
                                break;
                            default:
                                key = 8;
                                break;
                        }
                        work[at] = (char) (ch ^ key);
                        pos++;
                        if ((limit = limit) != 0) {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    state = 1;
                    continue;
                }
                // Once every char has been processed, the text is interned and stored at the
                // current slot.
                if ((limit = limit) <= pos) {
                    String value = new String(buffer).intern();
                    int end = limit;
                    // Case k stores slot k + 1 and moves on to slot k + 2. After the default pass
                    // fills slot 0, cases 0 to 16 fill slots 1 to 17.
                    switch (current) {
                        case 0:
                            target[index] = value;
                            target = decoded;
                            index = 2;
                            encoded = "";
                            next = 1;
                            continue decode;
                        case 1:
                            target[index] = value;
                            target = decoded;
                            index = 3;
                            encoded = "";
                            next = 2;
                            continue decode;
                        case 2:
                            target[index] = value;
                            target = decoded;
                            index = 4;
                            encoded = "";
                            next = 3;
                            continue decode;
                        case 3:
                            target[index] = value;
                            target = decoded;
                            index = 5;
                            encoded = "";
                            next = 4;
                            continue decode;
                        case 4:
                            target[index] = value;
                            target = decoded;
                            index = 6;
                            encoded = "";
                            next = 5;
                            continue decode;
                        case 5:
                            target[index] = value;
                            target = decoded;
                            index = 7;
                            encoded = "";
                            next = 6;
                            continue decode;
                        case 6:
                            target[index] = value;
                            target = decoded;
                            index = 8;
                            encoded = "";
                            next = 7;
                            continue decode;
                        case 7:
                            target[index] = value;
                            target = decoded;
                            index = 9;
                            encoded = "";
                            next = 8;
                            continue decode;
                        case 8:
                            target[index] = value;
                            target = decoded;
                            index = 10;
                            encoded = "";
                            next = 9;
                            continue decode;
                        case 9:
                            target[index] = value;
                            target = decoded;
                            index = 11;
                            encoded = "";
                            next = 10;
                            continue decode;
                        case 10:
                            target[index] = value;
                            target = decoded;
                            index = 12;
                            encoded = "";
                            next = 11;
                            continue decode;
                        case 11:
                            target[index] = value;
                            target = decoded;
                            index = 13;
                            encoded = "";
                            next = 12;
                            continue decode;
                        case 12:
                            target[index] = value;
                            target = decoded;
                            index = 14;
                            encoded = "";
                            next = 13;
                            continue decode;
                        case 13:
                            target[index] = value;
                            target = decoded;
                            index = 15;
                            encoded = "";
                            next = 14;
                            continue decode;
                        case 14:
                            target[index] = value;
                            target = decoded;
                            index = 16;
                            encoded = "";
                            next = 15;
                            continue decode;
                        case 15:
                            target[index] = value;
                            target = decoded;
                            index = 17;
                            encoded = "";
                            next = 16;
                            continue decode;
                        case 16:
                            target[index] = value;
                            target = decoded;
                            index = 18;
                            encoded = "";
                            next = 17;
                            continue decode;
                        // On the last pass slot 18 is filled, and only now is the finished array
                        // published to strings.
                        case 17:
                            target[index] = value;
                            strings = decoded;
                            break decode;
                        default:
                            target[index] = value;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            next = 0;
                            continue decode;
                    }
                }
                state = 0;
            }
        }
    }

    /**
     * Registration runs here, but no model is built yet; the identity map stays empty until
     * rebuild or initialize runs.
     */
    public Helper(final BlockTextures selection) {
        super();
        this.bakery = selection;
        this.registerDefaults();
    }

    public BlockRegistry getRegistry() {
        return this.registry;
    }

    // Blocks without a baked model fall back to fixed sprites.
    public TextureAtlasSprite getSprite(final BlockState state) {
        int flag = Config.flag;
        Config block = state.getBlock();
        Renderer3 model = this.getModel(state);
        Renderer3 current = model;
        // With Config.flag at zero, a state with a real model leaves through break lookup and
        // returns that model's particle sprite. Only a null model or the missing model falls into
        // the block checks.
        lookup: {
            missing: {
                if (flag == 0) {
                    if (current == null) {
                        break missing;
                    }
                    current = model;
                }
                if (flag != 0) {
                    break lookup;
                }
                // Compared by reference, so only the bakery's own missing-model object counts as
                // missing.
                if (current != this.bakery.getMissingModel()) {
                    current = model;
                    break lookup;
                }
            }
            // The block is matched by reference in a fixed order, and the first match returns a
            // sprite looked up by name. For example, a chest state with no mapped model gets the
            // missing model from getModel and fails the real-model test above. It then passes both
            // sign checks and matches Blocks.CHEST, returning the sprite named by strings[5].
            Config candidate = block;
            Config signBlock = Blocks.WALL_SIGN;
            signs: {
                if (flag == 0) {
                    if (candidate == signBlock) {
                        return this.bakery.getTextureMap().getSprite(strings[5]);
                    }
                    candidate = block;
                    if (flag != 0) {
                        break signs;
                    }
                    signBlock = Blocks.STANDING_SIGN;
                }
                if (candidate == signBlock) {
                    return this.bakery.getTextureMap().getSprite(strings[5]);
                }
                candidate = block;
            }
            // Chests, trapped chests, both banners and both signs above all share the sprite of
            // strings[5]; the ender chest gets strings[4].
            Config woodenBlock = Blocks.CHEST;
            if (flag == 0) {
                if (candidate == woodenBlock) {
                    return this.bakery.getTextureMap().getSprite(strings[5]);
                }
                candidate = block;
                woodenBlock = Blocks.TRAPPED_CHEST;
            }
            if (flag == 0) {
                if (candidate == woodenBlock) {
                    return this.bakery.getTextureMap().getSprite(strings[5]);
                }
                candidate = block;
                woodenBlock = Blocks.STANDING_BANNER;
            }
            if (flag == 0) {
                if (candidate == woodenBlock) {
                    return this.bakery.getTextureMap().getSprite(strings[5]);
                }
                candidate = block;
                woodenBlock = Blocks.WALL_BANNER;
            }
            chests: {
                if (flag == 0) {
                    if (candidate == woodenBlock) {
                        return this.bakery.getTextureMap().getSprite(strings[5]);
                    }
                    candidate = block;
                    if (flag != 0) {
                        break chests;
                    }
                    woodenBlock = Blocks.ENDER_CHEST;
                }
                if (candidate == woodenBlock) {
                    return this.bakery.getTextureMap().getSprite(strings[4]);
                }
                candidate = block;
            }
            // Flowing and still lava share strings[1]; flowing and still water share strings[3].
            if (flag == 0) {
                if (candidate == Blocks.FLOWING_LAVA) {
                    return this.bakery.getTextureMap().getSprite(strings[1]);
                }
                candidate = block;
            }
            if (flag == 0) {
                if (candidate == Blocks.LAVA) {
                    return this.bakery.getTextureMap().getSprite(strings[1]);
                }
                candidate = block;
            }
            if (flag == 0) {
                if (candidate == Blocks.FLOWING_WATER) {
                    return this.bakery.getTextureMap().getSprite(strings[3]);
                }
                candidate = block;
            }
            if (flag == 0) {
                if (candidate == Blocks.WATER) {
                    return this.bakery.getTextureMap().getSprite(strings[3]);
                }
                candidate = block;
            }
            // The skull maps to strings[2] and the barrier to strings[0].
            Config otherBlock = Blocks.SKULL;
            if (flag == 0) {
                if (candidate == otherBlock) {
                    return this.bakery.getTextureMap().getSprite(strings[2]);
                }
                candidate = block;
                otherBlock = Blocks.BARRIER;
            }
            if (candidate == otherBlock) {
                return this.bakery.getTextureMap().getSprite(strings[0]);
            }
            // No block matched, so the result is the particle sprite of the model itself. That is
            // the missing model unless getModel returned null.
            current = model;
        }
        // A null model is swapped for the missing model so the final call has an object to use.
        if (flag == 0) {
            if (current == null) {
                model = this.bakery.getMissingModel();
            }
            current = model;
        }
        return current.getParticleSprite();
    }

    /**
     * Reads the identity map. With Config.flag at zero, a state missing from the map yields the
     * bakery's missing model instead of null, and this includes any state looked up before rebuild
     * has run.
     */
    public Renderer3 getModel(final BlockState state) {
        Renderer3 model = (Renderer3) this.renderers.get(state);
        Renderer3 result = model;
        if (Config.flag == 0) {
            if (result == null) {
                model = this.bakery.getMissingModel();
            }
            result = model;
        }
        return result;
    }

    public BlockTextures getBakery() {
        return this.bakery;
    }

    /**
     * Rebuilds from scratch: states dropped from the registry lose their model. Each remaining
     * state gets the model the bakery returns for its ModelResourceLocation.
     */
    public void rebuild() {
        int flag = Config.flag;
        this.renderers.clear();
        Iterator iterator = this.registry.getLocations().entrySet().iterator();
        int checkNext;
        if (flag != 0) {
            checkNext = 0;
        } else {
            checkNext = 1;
        }
        // The loop alternates two steps through checkNext. First it checks hasNext and returns
        // when no entries are left; then it takes one entry and stores its model.
        while (true) {
            if (checkNext != 0) {
                if (!iterator.hasNext()) {
                    return;
                }
                checkNext = 0;
                continue;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            this.renderers.put(entry.getKey(), this.bakery.getModel((ModelResourceLocation) entry.getValue()));
            checkNext = 1;
        }
    }

    /**
     * Changes only the registry; call rebuild afterwards so that getModel sees the block's states.
     */
    public void register(final Config block, final BlockMapper mapper) {
        this.registry.register(block, mapper);
    }

    /**
     * Blocks given here go to registerBuiltIn rather than to a mapper.
     */
    public void register(final Config[] blocks) {
        this.registry.registerBuiltIn(blocks);
    }

    private void registerDefaults() {
        // Every block that getSprite special-cases is in this list. Air, the piston extension and
        // the end portal are here too but have no case there, so with no mapped model they get the
        // missing model's particle sprite.
        this.register(new Config[]{Blocks.AIR, Blocks.FLOWING_WATER, Blocks.WATER, Blocks.FLOWING_LAVA, Blocks.LAVA, Blocks.PISTON_EXTENSION, Blocks.CHEST, Blocks.ENDER_CHEST, Blocks.TRAPPED_CHEST, Blocks.STANDING_SIGN, Blocks.SKULL, Blocks.END_PORTAL, Blocks.BARRIER,
                Blocks.WALL_SIGN, Blocks.WALL_BANNER, Blocks.STANDING_BANNER});
        // Label mappers are built with LabelSpec. setProperty picks one property, setText attaches
        // a text from the string table and addProperties lists further properties; build then
        // returns the mapper.
        this.register(Blocks.STONE, new LabelSpec().setProperty(StateProperty.VARIANT).build());
        this.register(Blocks.PRISMARINE, new LabelSpec().setProperty(ResourceDropEntity.VARIANT).build());
        // The two leaf blocks share strings[17] and the same pair of decay properties; only the
        // variant property differs.
        this.register(Blocks.block20, new LabelSpec().setProperty(OldLeafBlock.VARIANT).setText(strings[17]).addProperties(new Property2[]{LeavesBlock.CHECK_DECAY, LeavesBlock.DECAYABLE}).build());
        this.register(Blocks.block21, new LabelSpec().setProperty(NewLeafBlock.VARIANT).setText(strings[17]).addProperties(new Property2[]{LeavesBlock.CHECK_DECAY, LeavesBlock.DECAYABLE}).build());
        this.register(Blocks.block89, new LabelSpec().addProperties(new Property2[]{SugarCaneBlock.AGE}).build());
        this.register(Blocks.REEDS, new LabelSpec().addProperties(new Property2[]{ReedBlock.AGE}).build());
        this.register(Blocks.JUKEBOX, new LabelSpec().addProperties(new Property2[]{JukeboxBlock.HAS_RECORD}).build());
        this.register(Blocks.COMMAND_BLOCK, new LabelSpec().addProperties(new Property2[]{BlockProperties2.TRIGGERED}).build());
        this.register(Blocks.COBBLESTONE_WALL, new LabelSpec().setProperty(StoneWallBlock.VARIANT).setText(strings[14]).build());
        this.register(Blocks.DOUBLE_PLANT, new LabelSpec().setProperty(TwoPartBlock.VARIANT).build());
        // All six fence gates use the same mapper setup with WallBlock.POWERED. All seven doors
        // below do the same with DoorBlock.POWERED.
        this.register(Blocks.OAK_FENCE_GATE, new LabelSpec().addProperties(new Property2[]{WallBlock.POWERED}).build());
        this.register(Blocks.SPRUCE_FENCE_GATE, new LabelSpec().addProperties(new Property2[]{WallBlock.POWERED}).build());
        this.register(Blocks.BIRCH_FENCE_GATE, new LabelSpec().addProperties(new Property2[]{WallBlock.POWERED}).build());
        this.register(Blocks.JUNGLE_FENCE_GATE, new LabelSpec().addProperties(new Property2[]{WallBlock.POWERED}).build());
        this.register(Blocks.DARK_OAK_FENCE_GATE, new LabelSpec().addProperties(new Property2[]{WallBlock.POWERED}).build());
        this.register(Blocks.ACACIA_FENCE_GATE, new LabelSpec().addProperties(new Property2[]{WallBlock.POWERED}).build());
        this.register(Blocks.TRIPWIRE, new LabelSpec().addProperties(new Property2[]{Tripwire.DISARMED, Tripwire.POWERED}).build());
        // Double and single wooden slabs both use the planks variant but take different texts,
        // strings[10] and strings[9]. strings[9] is also shared by both stone slab entries.
        this.register(Blocks.DOUBLE_WOODEN_SLAB, new LabelSpec().setProperty(PlanksBlock.VARIANT).setText(strings[10]).build());
        this.register(Blocks.WOODEN_SLAB, new LabelSpec().setProperty(PlanksBlock.VARIANT).setText(strings[9]).build());
        this.register(Blocks.block49, new LabelSpec().addProperties(new Property2[]{TntBlock.EXPLODE}).build());
        this.register(Blocks.block54, new LabelSpec().addProperties(new Property2[]{FireBlock.AGE}).build());
        this.register(Blocks.block58, new LabelSpec().addProperties(new Property2[]{RedstoneWireBlock.POWER}).build());
        this.register(Blocks.OAK_DOOR, new LabelSpec().addProperties(new Property2[]{DoorBlock.POWERED}).build());
        this.register(Blocks.SPRUCE_DOOR, new LabelSpec().addProperties(new Property2[]{DoorBlock.POWERED}).build());
        this.register(Blocks.BIRCH_DOOR, new LabelSpec().addProperties(new Property2[]{DoorBlock.POWERED}).build());
        this.register(Blocks.JUNGLE_DOOR, new LabelSpec().addProperties(new Property2[]{DoorBlock.POWERED}).build());
        this.register(Blocks.ACACIA_DOOR, new LabelSpec().addProperties(new Property2[]{DoorBlock.POWERED}).build());
        this.register(Blocks.DARK_OAK_DOOR, new LabelSpec().addProperties(new Property2[]{DoorBlock.POWERED}).build());
        this.register(Blocks.IRON_DOOR, new LabelSpec().addProperties(new Property2[]{DoorBlock.POWERED}).build());
        this.register(Blocks.WOOL, new LabelSpec().setProperty(TypedBlock.COLOR).setText(strings[15]).build());
        this.register(Blocks.CARPET, new LabelSpec().setProperty(LayerBlock.LAYERS).setText(strings[6]).build());
        this.register(Blocks.STAINED_HARDENED_CLAY, new LabelSpec().setProperty(TypedBlock.COLOR).setText(strings[12]).build());
        this.register(Blocks.STAINED_GLASS_PANE, new LabelSpec().setProperty(SidedBlock.COLOR).setText(strings[7]).build());
        this.register(Blocks.STAINED_GLASS, new LabelSpec().setProperty(GlassBlock.TYPE).setText(strings[13]).build());
        this.register(Blocks.SANDSTONE, new LabelSpec().setProperty(SandstoneBlock.TYPE).build());
        this.register(Blocks.RED_SANDSTONE, new LabelSpec().setProperty(VariantBlock.TYPE).build());
        this.register(Blocks.TALLGRASS, new LabelSpec().setProperty(ShrubBlock.TYPE).build());
        this.register(Blocks.block29, new LabelSpec().addProperties(new Property2[]{BedBlock.OCCUPIED}).build());
        // Both flowers take their property from the block object itself rather than from a static
        // constant.
        this.register(Blocks.YELLOW_FLOWER, new LabelSpec().setProperty(Blocks.YELLOW_FLOWER.getProperty()).build());
        this.register(Blocks.RED_FLOWER, new LabelSpec().setProperty(Blocks.RED_FLOWER.getProperty()).build());
        this.register(Blocks.STONE_SLAB, new LabelSpec().setProperty(StoneSlabBlock.VARIANT).setText(strings[9]).build());
        this.register(Blocks.STONE_SLAB2, new LabelSpec().setProperty(StoneSlabBlock.VARIANT2).setText(strings[9]).build());
        this.register(Blocks.MONSTER_EGG, new LabelSpec().setProperty(TurtleEggBlock.STAGE).setText(strings[8]).build());
        this.register(Blocks.STONEBRICK, new LabelSpec().setProperty(Facing.VARIANT).build());
        this.register(Blocks.block26, new LabelSpec().addProperties(new Property2[]{DispenserUtil.TRIGGERED}).build());
        this.register(Blocks.DROPPER, new LabelSpec().addProperties(new Property2[]{ShapeBlockRenderer.TRIGGERED}).build());
        // The two log blocks share strings[11] but take their variant from different classes.
        this.register(Blocks.LOG, new LabelSpec().setProperty(LeafBlock.VARIANT).setText(strings[11]).build());
        this.register(Blocks.LOG2, new LabelSpec().setProperty(LeavesBlock.VARIANT).setText(strings[11]).build());
        this.register(Blocks.PLANKS, new LabelSpec().setProperty(PlanksBlock.VARIANT).setText(strings[16]).build());
        this.register(Blocks.SAPLING, new LabelSpec().setProperty(SaplingBlock.TYPE).setText(strings[18]).build());
        this.register(Blocks.SAND, new LabelSpec().setProperty(BlockProperties4.VARIANT).build());
        this.register(Blocks.HOPPER, new LabelSpec().addProperties(new Property2[]{PoweredBlock.ENABLED}).build());
        this.register(Blocks.FLOWER_POT, new LabelSpec().addProperties(new Property2[]{BlockProperty.LEGACY_DATA}).build());
        // From here on each block gets its own mapper class. Each mapper receives this helper
        // while the helper is still inside its constructor.
        this.register(Blocks.QUARTZ_BLOCK, new BlockStateModelMap(this));
        this.register(Blocks.DEADBUSH, new ComponentFactory(this));
        this.register(Blocks.PUMPKIN_STEM, new PropertyStateMapper(this));
        this.register(Blocks.MELON_STEM, new FilteredMapSerializer(this));
        this.register(Blocks.DIRT, new BlockStateMapper(this));
        this.register(Blocks.DOUBLE_STONE_SLAB, new BlockStateNameMapper(this));
        this.register(Blocks.DOUBLE_STONE_SLAB2, new StatusResponseFactory(this));
    }

    // Other name callers use for getModel.
    public Renderer3 getModelForState(final BlockState state) {
        return this.getModel(state);
    }

    // Other name callers use for getSprite.
    public TextureAtlasSprite getTexture(final BlockState state) {
        return this.getSprite(state);
    }

    /**
     * Same as rebuild. It is also the call to repeat after any register call, so the newly
     * registered states get models.
     */
    public void initialize() {
        this.rebuild();
    }

    // Other name the model loader uses for getRegistry: the block states' model locations.
    public BlockRegistry getStateMapper() {
        return this.registry;
    }
}
