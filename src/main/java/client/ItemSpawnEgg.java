/*
 * With Config.mode at 0, this spawn egg item treats its metadata value as an entity id keyed in
 * EntityUtil.entityEggs. The id drives the display name and the two-pass tint. Using the egg on a
 * block either retargets a mob spawner or spawns a creature beside the clicked face; using it in
 * the air spawns into a targeted HeightBlock. Both use paths go through spawnCreature, copy the
 * stack's custom name onto the new mob, and take one egg unless the player is in creative mode.
 */
package client;

import java.util.Iterator;
import java.util.List;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.CreativeTabs;
import game.EntityUtil;
import game.Item4;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.TileEntity;
import game.Player2;
import game.ItemStack;
import game.Direction3;
import game.Translations;
import game.World;
import game.LogicBlockEntity;
import game.Checks;
import game.CategoryTables;
import game.SpawnEggInfo;
import game.HeightBlock;

import game.HitResult;
import game.HitType;
public class ItemSpawnEgg extends Item4 {
    /**
     * Filled once by the static block below. Index 0 is the prefix placed before an entity name
     * and index 1 the suffix appended to both translation keys in getItemStackDisplayName.
     */
    private static final String[] KEY_PARTS;

    // Decodes the XOR-obfuscated key parts into KEY_PARTS.
    static {
        // The outer loop runs twice: the first pass (stage -1) stores into slot 0 and moves to
        // slot 1, and the second (stage 0) stores into slot 1 and publishes the array.
        String[] parts = new String[2];
        String[] target = parts;
        int slot = 0;
        String encoded = "";
        int stage = -1;
        outer:
        while (true) {
            int currentStage = stage;
            char[] data = encoded.toCharArray();
            int len = data.length;
            int j = 0;
            // checked alternates between decoding one character and testing whether j has reached
            // the end of the data.
            boolean checked = len == 1;
            while (true) {
                if (checked) {
                    char[] chars = data;
                    int i = j;
                    while (true) {
                        char c = chars[i];
                        char xor;
                        // Each character is XORed with one of five values chosen by its position
                        // modulo 5, so the key repeats every five characters.
                        switch (j % 5) {
                            case 0:
                                xor = 12;
                                break;
                            case 1:
                                xor = 101;
                                break;
                            case 2:
                                xor = 11;
                                break;
                            case 3:
                                xor = 107;
                                break;
                            default:
                                xor = 26;
                        }
                        chars[i] = (char) (c ^ xor);
                        ++j;
                        if (len != 0) {
                            break;
                        }
                        chars = data;
                        i = len;
                    }
                    checked = false;
                    continue;
                }
                if (len <= j) {
                    String decoded = new String(data).intern();
                    switch (currentStage) {
                        case 0:
                            target[slot] = decoded;
                            // KEY_PARTS is assigned only here, after both slots are written, which
                            // satisfies the definite-assignment rule for the static final field.
                            KEY_PARTS = parts;
                            break outer;
                        default:
                            target[slot] = decoded;
                            target = parts;
                            slot = 1;
                            encoded = "";
                            stage = 0;
                            continue outer;
                    }
                }
                checked = true;
            }
        }
    }

    public ItemSpawnEgg() {
        // Subtypes are on because the metadata value selects the entity, so stacks with different
        // metadata are different items.
        this.setHasSubtypes(true);
        this.setCreativeTab(CreativeTabs.SAND);
    }

    @Override
    public String getItemStackDisplayName(ItemStack stack) {
        // Starts from the item's own translated name, trimmed of surrounding whitespace.
        String s = ("" + Checks.translate(this.getUnlocalizedName() + KEY_PARTS[1])).trim();
        String s1 = EntityUtil.getNameById(stack.getMetadata());
        String s2 = s1;

        if (Config.mode == 0) {
            // A null entity name leaves only the base name; otherwise the translated entity name
            // follows after a space.
            if (s2 != null) {
                s = s + " " + Checks.translate(KEY_PARTS[0] + s1 + KEY_PARTS[1]);
            }

            s2 = s;
        }

        return s2;
    }

    @Override
    public int getColorFromItemStack(ItemStack stack, int renderPass) {
        // Colours come from the egg entry for the stack's metadata: render pass 0 takes the
        // primary colour and any other pass the secondary.
        SpawnEggInfo spawneggInfo = (SpawnEggInfo)EntityUtil.entityEggs.get(Integer.valueOf(stack.getMetadata()));
        int color;

        if (spawneggInfo != null) {
            color = renderPass;

            if (Config.mode == 0) {
                color = color == 0 ? spawneggInfo.primaryColor : spawneggInfo.secondaryColor;
            }
        } else {
            // Ids without an egg entry are tinted 16777215 (0xFFFFFF, white).
            color = 16777215;
        }

        return color;
    }

    @Override
    public boolean onItemUse(ItemStack stack, Player2 playerIn, World worldIn, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ) {
        int mode = Config.mode;
        boolean flag = worldIn.isRemote;

        if (mode == 0) {
            // On the client the use is reported as handled without changes; the server side does
            // the work.
            if (flag) {
                return true;
            }

            // Permission is checked for the block next to the clicked face, where the creature
            // would appear.
            flag = playerIn.canPlayerEdit(pos.offset(side), side, stack);
        }

        if (mode == 0) {
            if (flag) {
                BlockState iblockstate = worldIn.getBlockState(pos);

                if (mode == 0) {
                    // Clicking a mob spawner rewrites the entity it spawns instead of spawning a
                    // creature.
                    if (iblockstate.getBlock() == Blocks.MOB_SPAWNER) {
                        TileEntity tileentity = worldIn.getTileEntity(pos);

                        if (mode == 0) {
                            if (tileentity instanceof LogicBlockEntity) {
                                ((LogicBlockEntity)tileentity).getSpawnerLogic().setEntityName(EntityUtil.getNameById(stack.getMetadata()));
                                tileentity.markDirty();
                                worldIn.markBlockForUpdate(pos);
                                boolean creative = playerIn.capabilities.isCreativeMode;

                                // One egg is taken unless the player is in creative mode, and the
                                // method then reports success either way.
                                if (mode == 0) {
                                    if (!creative) {
                                        --stack.stackSize;
                                    }

                                    creative = true;
                                }

                                return creative;
                            }

                            // A spawner block whose tile entity has no spawner logic falls through
                            // to a normal spawn beside the clicked face.
                            pos = pos.offset(side);
                        }
                    } else {
                        pos = pos.offset(side);
                    }
                }

                double d0 = 0.0D;

                // Spawning onto the top of a PaneBlock lifts the mob half a block. For example,
                // clicking the top of a pane at y=64 targets y=65 and spawns at 65.5, while x and
                // z are centred with +0.5.
                if (side == Direction3.UP && iblockstate.getBlock() instanceof PaneBlock) {
                    d0 = 0.5D;
                }

                Entity entity = spawnCreature(worldIn, stack.getMetadata(), (double)pos.getX() + 0.5D, (double)pos.getY() + d0, (double)pos.getZ() + 0.5D);

                if (mode == 0) {
                    // An id without an egg entry yields null; the use still counts as handled, and
                    // no egg is taken.
                    if (entity == null) {
                        return true;
                    }
                }

                // Only Entity3 instances take the stack's custom name as their name tag.
                boolean flag2 = entity instanceof Entity3;

                if (mode == 0) {
                    if (flag2) {
                        flag2 = stack.hasDisplayName();

                        if (mode == 0) {
                            if (flag2) {
                                entity.setCustomNameTag(stack.getDisplayName());
                            }

                            // flag2 is reused to hold the creative flag, which decides below
                            // whether an egg is taken.
                            flag2 = playerIn.capabilities.isCreativeMode;
                        }
                    } else {
                        flag2 = playerIn.capabilities.isCreativeMode;
                    }
                }

                if (mode != 0) {
                    return flag2;
                }

                if (!flag2) {
                    --stack.stackSize;
                }

                return true;
            }

            flag = false;
        }

        return flag;
    }

    @Override
    public ItemStack useItem(ItemStack stack, World worldIn, Player2 playerIn) {
        int mode = Config.mode;

        if (!worldIn.isRemote) {
            HitResult movingobjectposition = this.getHitResult(worldIn, playerIn, true);
            if (mode == 0) { if (movingobjectposition==null) { return stack; } }
            // Only a block hit continues; a miss or a non-block hit returns the stack unchanged.
            if (mode == 0) { if (movingobjectposition.typeOfHit != HitType.BLOCK) { return stack; } }
            BlockPos3 blockpos = movingobjectposition.getBlockPos();

            // The player must be allowed to mine and edit the targeted block, and the block must
            // be a HeightBlock, before anything spawns.
            boolean flag = worldIn.canMineBlock(playerIn, blockpos);

            if (mode == 0) {
                if (!flag) {
                    return stack;
                }

                flag = playerIn.canPlayerEdit(blockpos, movingobjectposition.sideHit, stack);
            }

            if (mode == 0) {
                if (!flag) {
                    return stack;
                }

                flag = worldIn.getBlockState(blockpos).getBlock() instanceof HeightBlock;
            }

            if (!flag) {
                return stack;
            }

            // Unlike onItemUse, the creature spawns centred inside the targeted block. For
            // example, block (10, 62, -3) gives (10.5, 62.5, -2.5).
            Entity entity = spawnCreature(worldIn, stack.getMetadata(), (double)blockpos.getX() + 0.5D, (double)blockpos.getY() + 0.5D, (double)blockpos.getZ() + 0.5D);

            if (mode == 0) {
                if (entity == null) {
                    return stack;
                }
            }

            boolean tmp2 = entity instanceof Entity3;

            if (mode == 0) {
                if (tmp2) {
                    tmp2 = stack.hasDisplayName();

                    if (tmp2) {
                        ((Entity3)entity).setCustomNameTag(stack.getDisplayName());
                    }
                }

                // tmp2 now holds the creative flag, so players not in creative mode lose one egg.
                tmp2 = playerIn.capabilities.isCreativeMode;
            }

            if (!tmp2) {
                --stack.stackSize;
            }

            // Records one use of this item in the statistics table indexed by its item id.
            playerIn.addStat(CategoryTables.objectUseStats[Item4.getIdFromItem(this)]);
            return stack;
        }

        // On the client side nothing happens, and the stack is returned as is.
        return stack;
    }

    /**
     * Spawns the creature specified by the egg's type in the location specified by the last three parameters.
     * Parameters: world, entityID, x, y, z.
     */
    public static Entity spawnCreature(World worldIn, int entityID, double x, double y, double z) {
        int mode = Config.mode;

        // Ids without an egg entry return null before any entity is created.
        if (!EntityUtil.entityEggs.containsKey(Integer.valueOf(entityID))) {
            return null;
        }
        Entity entity = null;

        // With mode 0 the loop makes two passes. Pass 0 creates the entity and sets it up if it is
        // an Entity3, and pass 1 returns it; an entity that is not an Entity3 is returned without
        // being placed or added to the world.
        for (int i = 0; ; ++i) {
            if (i >= 1) {
                if (mode == 0) {
                    return entity;
                }
            } else {
                entity = EntityUtil.createById(entityID, worldIn);
            }

            if (mode != 0 || entity instanceof Entity3) {
                Entity3 entityliving = (Entity3)entity;
                // Places the entity at the given point with a random yaw from nextFloat()*360
                // passed through MathHelper.wrapDegrees and a pitch of 0; head and body yaw are
                // then matched to that yaw.
                entity.setLocationAndAngles(x, y, z, MathHelper.wrapDegrees(worldIn.rand.nextFloat() * 360.0F), 0.0F);
                entityliving.headYaw = entityliving.rotationYaw;
                entityliving.bodyYaw = entityliving.rotationYaw;
                // onInitialSpawn receives the local difficulty at the entity's block and null
                // extra data; the entity then joins the world and plays its living sound.
                entityliving.onInitialSpawn(worldIn.getDifficultyForLocation(new BlockPos3(entityliving)), null);
                worldIn.spawnEntityInWorld(entity);
                entityliving.playLivingSound();
            }
        }
    }

    /**
     * returns a list of items with the same ID, but different meta (eg: dye returns 16 items)
     */
    @Override
    public void getSubItems(Item4 itemIn, CreativeTabs tab, List subItems) {
        int mode = Config.mode;
        // Adds one stack per registered egg entry, with spawnedID as its metadata, in the map's
        // iteration order.
        Iterator iterator = EntityUtil.entityEggs.values().iterator();
        boolean checkNext = mode == 0;

        while (true) {
            // With mode 0, hasNext is tested before every next call, so an empty map adds nothing.
            if (checkNext && !iterator.hasNext()) {
                return;
            }

            SpawnEggInfo spawneggInfo = (SpawnEggInfo)iterator.next();
            subItems.add(new ItemStack(itemIn, 1, spawneggInfo.spawnedID));
            checkNext = true;
        }
    }
}
