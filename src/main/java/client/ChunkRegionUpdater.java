package client;

import game.BlockPos3;
import Lorvilix.Blocks;
import game.Material;
import fendenex.MutableBlockPos;
import game.World;

public class ChunkRegionUpdater {
    private static final String[] strings;

    // Sets the light opacity of two blocks, then, in every loaded chunk within 512 chunks of the player,
    // fills each column from its first water block up to its height and reports how many columns were filled
    public static void updateRegion(GameSettings gameSettings, World world) {
        int flag = ControlFlow.flag;
        if (gameSettings != null) {
            int opacity = 3;
            if (flag == 0) {
                if (gameSettings.brightMode) {
                    opacity = 1;
                }
                MethodInvoker.invoke(Blocks.WATER, opacity);
            }
            MethodInvoker.invoke(Blocks.FLOWING_WATER, opacity);
        }
        if (flag == 0) {
            if (world == null) {
                return;
            }
        }
        ChunkGenerator provider = world.getChunkProvider();
        if (provider != null) {
            Entity player = Log.getGame().getRenderViewEntity();
            if (flag == 0) {
                if (player == null) {
                    return;
                }
            }
            int playerChunkX = (int) player.posX / 16;
            int playerChunkZ = (int) player.posZ / 16;
            int minChunkX = playerChunkX - 512;
            int maxChunkX = playerChunkX + 512;
            int minChunkZ = playerChunkZ - 512;
            int maxChunkZ = playerChunkZ + 512;
            int filled = 0;
            int chunkX = minChunkX;
            int checkOuter;
            if (flag != 0) {
                checkOuter = 0;
            } else {
                checkOuter = 1;
            }
            while (true) {
                int startChunkZ;
                if (checkOuter != 0) {
                    if (chunkX < maxChunkX) {
                        checkOuter = 0;
                        continue;
                    }
                    startChunkZ = filled;
                    if (flag == 0) {
                        if (startChunkZ > 0) {
                            String mode = strings[3];
                            if (Log.isDesktopMode()) {
                                mode = strings[2];
                            }
                            Log.log(new StringBuilder(strings[0]).append(mode).append(strings[4]).append(filled).append(strings[1]).toString());
                        }
                        return;
                    }
                } else {
                    startChunkZ = minChunkZ;
                }
                int chunkZ = startChunkZ;
                int checkInner;
                if (flag != 0) {
                    checkInner = 0;
                } else {
                    checkInner = 1;
                }
                while (true) {
                    if (checkInner != 0) {
                        if (chunkZ >= maxChunkZ) {
                            chunkX++;
                            checkOuter = 1;
                            break;
                        }
                        checkInner = 0;
                        continue;
                    }
                    scan: {
                        if (flag == 0) {
                            if (!provider.chunkExists(chunkX, chunkZ)) {
                                break scan;
                            }
                        }
                        Chunk4 chunk = provider.getChunk(chunkX, chunkZ);
                        if (flag == 0) {
                            if (chunk == null) {
                                break scan;
                            }
                        }
                        int startX = chunk instanceof EmptyChunk ? 1 : 0;
                        if (flag == 0) {
                            if (startX != 0) {
                                break scan;
                            }
                            startX = chunkX << 4;
                        }
                        int startZ = chunkZ << 4;
                        int endX = startX + 16;
                        int endZ = startZ + 16;
                        MutableBlockPos columnPos = new MutableBlockPos(0, 0, 0);
                        MutableBlockPos blockPos = new MutableBlockPos(0, 0, 0);
                        int blockX = startX;
                        int checkX;
                        if (flag != 0) {
                            checkX = 0;
                        } else {
                            checkX = 1;
                        }
                        columns: while (true) {
                            if (checkX == 0) {
                                int blockZ = startZ;
                                int checkZ;
                                if (flag != 0) {
                                    checkZ = 0;
                                } else {
                                    checkZ = 1;
                                }
                                while (true) {
                                    if (checkZ != 0) {
                                        if (blockZ >= endZ) {
                                            blockX++;
                                            checkX = 1;
                                            continue columns;
                                        }
                                        checkZ = 0;
                                        continue;
                                    }
                                    columnPos.set(blockX, 0, blockZ);
                                    BlockPos3 top = world.getPrecipitationHeight(columnPos);
                                    int y = 0;
                                    while (true) {
                                        if (y < top.getHeight()) {
                                            blockPos.set(blockX, y, blockZ);
                                            BlockState state = world.getBlockState(blockPos);
                                            if (flag != 0) {
                                                checkZ = 1;
                                                break;
                                            }
                                            if (flag == 0) {
                                                if (state.getBlock().getMaterial() != Material.WATER) {
                                                    y++;
                                                    if (flag == 0) {
                                                        continue;
                                                    }
                                                }
                                                world.fillColumn(blockX, blockZ, blockPos.getY(), top.getHeight());
                                            }
                                            filled++;
                                        }
                                        blockZ++;
                                        checkZ = 1;
                                        break;
                                    }
                                }
                            }
                            if (blockX >= endX) {
                                break;
                            }
                            checkX = 0;
                        }
                    }
                    chunkZ++;
                    checkInner = 1;
                }
            }
        }
    }

    static {
        String[] encoded = {
            "",
            "\u0005\u0010);\u0017s9&\u000ep$,\u0010+?)k\u001a-<",
            "\u001f\tafib\u0011So3\\,\\8kNqGo,",
            "6\u0002",
            "e"
        };
        String[] decoded = new String[5];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int position = 0;
            // each character is XORed with a key that cycles through five values
            while (position < chars.length) {
                int key;
                switch (position % 5) {
                    case 0:
                        key = 102;
                        break;
                    case 1:
                        key = 57;
                        break;
                    case 2:
                        key = 46;
                        break;
                    case 3:
                        key = 21;
                        break;
                    default:
                        key = 121;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            }
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }
}
