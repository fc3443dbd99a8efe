package client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import game.AnimalEntity;
import game.BlockEntity;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ItemEntity2;
import Lanbelia.ItemEntity3;
import game.MobEntity2;
import game.Player2;
import game.BlockPos3;
import game.ChestTileEntity;

public class ChatComponent extends BaseTask {
   private final List positions = new CopyOnWriteArrayList();
   public static final List enabled = new CopyOnWriteArrayList();
   private int range = 70;
   private int tickCounter;
   private static boolean players = true;
   private static boolean friendsOnly = true;
   private static boolean items = true;
   private static boolean animals = true;
   private static boolean itemEntities = true;
   private static boolean mobs = true;
   private static boolean blockEntities = true;
   private static boolean droppedItems = true;
   private static boolean tracers = true;
   private static boolean outlines = true;
   private static boolean nametags = true;
   private static boolean skeletons = true;
   private static boolean lines = true;
   private static boolean blockOutlines = true;
   private static final String[] strings;

   public ChatComponent() {
      super(
         strings[0],
         strings[1],
         Category.RENDER,
         50
      );
   }

   @Override
   public void update() {
      if (!this.isEnabled()) {
         return;
      }

      if (blockOutlines) {
         for(Object entity : mc.world.loadedEntityList) {
            if (entity instanceof ItemEntity) {
               ItemEntity itemEntity = (ItemEntity)entity;
               RenderHelper.drawBlockEsp(
                  itemEntity.posX - RenderManager.renderPosX - 0.5, itemEntity.posY - RenderManager.renderPosY - 0.5, itemEntity.posZ - RenderManager.renderPosZ - 0.5, 0.0F, 0.7F, 0.9F
               );
            }
         }
      }

      // Blocks that are always tracked
      if (!enabled.contains(Config.getBlockById(23))) {
         enabled.add(Config.getBlockById(23));
      }

      if (!enabled.contains(Config.getBlockById(154))) {
         enabled.add(Config.getBlockById(154));
      }

      if (!enabled.contains(Config.getBlockById(46))) {
         enabled.add(Config.getBlockById(46));
      }

      if (!enabled.contains(Config.getBlockById(158))) {
         enabled.add(Config.getBlockById(158));
      }

      if (!enabled.contains(Config.getBlockById(61))) {
         enabled.add(Config.getBlockById(61));
      }

      if (!enabled.contains(Config.getBlockById(62))) {
         enabled.add(Config.getBlockById(62));
      }

      if (!enabled.isEmpty()) {
         ++this.tickCounter;
         if (this.tickCounter >= 120) {
            this.refreshPositions();
            this.tickCounter = 0;
         }
      }

      for(Object element : this.positions) {
         BlockPos3 pos = (BlockPos3)element;
         double x = pos.getX() - RenderManager.renderPosX;
         double y = pos.getY() - RenderManager.renderPosY;
         double z = pos.getZ() - RenderManager.renderPosZ;
         if (FontRenderer.getBlock(pos.getX(), pos.getY(), pos.getZ()) != null) {
            RenderHelper.drawBlockEsp(x, y, z, 0.9F, 0.4F, 0.0F);
         }
      }

      if (players) {
         for(Object entity : mc.world.loadedEntityList) {
            if (entity instanceof LivingEntity2) {
               LivingEntity2 living = (LivingEntity2)entity;
               double x = living.prevPosX + (living.posX - living.prevPosX) * mc.timer.partialTicks;
               double y = living.prevPosY + (living.posY - living.prevPosY) * mc.timer.partialTicks;
               double z = living.prevPosZ + (living.posZ - living.prevPosZ) * mc.timer.partialTicks;
               if (!(living instanceof Player2)) {
                  continue;
               }

               Player2 player = (Player2)living;
               if (friendsOnly && FriendRegistry.isFriend(player.getProfile().getName().toLowerCase())) {
                  RenderHelper.drawPlayerBox(x - RenderManager.renderPosX, y - RenderManager.renderPosY, z - RenderManager.renderPosZ, living.width, 0.0F, 1.0F, 0.0F);
               } else {
                  RenderHelper.drawPlayerBox(x - RenderManager.renderPosX, y - RenderManager.renderPosY, z - RenderManager.renderPosZ, living.width, 1.0F, 0.0F, 0.0F);
               }
            }
         }
      }

      if (animals) {
         for(Object entity : mc.world.loadedEntityList) {
            if (entity instanceof AnimalEntity) {
               AnimalEntity animal = (AnimalEntity)entity;
               double x = animal.prevPosX + (animal.posX - animal.prevPosX) * mc.timer.partialTicks;
               double y = animal.prevPosY + (animal.posY - animal.prevPosY) * mc.timer.partialTicks;
               double z = animal.prevPosZ + (animal.posZ - animal.prevPosZ) * mc.timer.partialTicks;
               if (!(animal instanceof AnimalEntity)) {
                  continue;
               }

               AnimalEntity target = animal;
               RenderHelper.drawEntityBox(
                  x - RenderManager.renderPosX, y - RenderManager.renderPosY, z - RenderManager.renderPosZ, animal.height, animal.width, 0.0F, 0.0F, 1.0F
               );
            }
         }
      }

      if (itemEntities) {
         for(Object entity : mc.world.loadedEntityList) {
            if (entity instanceof ItemEntity2) {
               ItemEntity2 itemEntity = (ItemEntity2)entity;
               double x = itemEntity.prevPosX + (itemEntity.posX - itemEntity.prevPosX) * mc.timer.partialTicks;
               double y = itemEntity.prevPosY + (itemEntity.posY - itemEntity.prevPosY) * mc.timer.partialTicks;
               double z = itemEntity.prevPosZ + (itemEntity.posZ - itemEntity.prevPosZ) * mc.timer.partialTicks;
               if (!(itemEntity instanceof ItemEntity2)) {
                  continue;
               }

               ItemEntity2 target = itemEntity;
               RenderHelper.drawEntityBox(
                  x - RenderManager.renderPosX, y - RenderManager.renderPosY, z - RenderManager.renderPosZ, itemEntity.height, itemEntity.width, 0.2F, 0.6F, 0.8F
               );
            }
         }
      }

      if (mobs) {
         for(Object entity : mc.world.loadedEntityList) {
            if (entity instanceof MobEntity2) {
               MobEntity2 mob = (MobEntity2)entity;
               double x = mob.prevPosX + (mob.posX - mob.prevPosX) * mc.timer.partialTicks;
               double y = mob.prevPosY + (mob.posY - mob.prevPosY) * mc.timer.partialTicks;
               double z = mob.prevPosZ + (mob.posZ - mob.prevPosZ) * mc.timer.partialTicks;
               if (!(mob instanceof MobEntity2)) {
                  continue;
               }

               RenderHelper.drawEntityBox(
                  x - RenderManager.renderPosX,
                  y - RenderManager.renderPosY,
                  z - RenderManager.renderPosZ,
                  mob.height,
                  mob.width,
                  0.2F,
                  mob.isActive() ? 1.0F : 0.6F,
                  0.8F
               );
            }
         }
      }

      if (blockEntities) {
         for(Object entity : mc.world.loadedEntityList) {
            if (entity instanceof BlockEntity) {
               BlockEntity blockEntity = (BlockEntity)entity;
               RenderHelper.drawBlockBox(
                  blockEntity.posX - RenderManager.renderPosX - 0.5,
                  blockEntity.posY - RenderManager.renderPosY - 0.5,
                  blockEntity.posZ - RenderManager.renderPosZ - 0.5,
                  1.0F,
                  0.0F,
                  0.0F
               );
            }
         }
      }

      if (droppedItems) {
         for(Object entity : mc.world.loadedEntityList) {
            if (entity instanceof ItemEntity3) {
               ItemEntity3 dropped = (ItemEntity3)entity;
               RenderHelper.drawBlockOutline(
                  dropped.posX - RenderManager.renderPosX - 0.5, dropped.posY - RenderManager.renderPosY - 0.5, dropped.posZ - RenderManager.renderPosZ - 0.5, 0.5F, 0.0F, 0.5F
               );
            }
         }
      }

      if (items) {
         for(Object tile : mc.world.loadedTileEntityList) {
            if (tile instanceof ChestTileEntity) {
               ChestTileEntity tileEntity = (ChestTileEntity)tile;
               RenderHelper.drawTileBox(
                  tileEntity.getPos().getX() - RenderManager.renderPosX,
                  tileEntity.getPos().getY() - RenderManager.renderPosY,
                  tileEntity.getPos().getZ() - RenderManager.renderPosZ
               );
            }
         }
      }
   }

   private void refreshPositions() {
      this.positions.clear();

      for(int y = 0; y < 256; ++y) {
         for(int offsetX = 0; offsetX < this.range; ++offsetX) {
            for(int offsetZ = 0; offsetZ < this.range; ++offsetZ) {
               int x = (int)mc.player.posX - this.range / 2 + offsetX;
               int z = (int)mc.player.posZ - this.range / 2 + offsetZ;
               boolean tracked = enabled.contains(FontRenderer.getBlock(x, y, z));
               if (tracked) {
                  this.positions.add(new BlockPos3(x, y, z));
               }
            }
         }
      }
   }

   public static String toggleConfig(int blockId) {
      Config block = Config.getBlockById(blockId);
      boolean tracked = enabled.contains(block);
      if (tracked) {
         enabled.remove(block);
         return strings[46] + block.getDisplayName() + strings[45];
      } else {
         enabled.add(block);
         return strings[46] + block.getDisplayName() + strings[47];
      }
   }

   static {
      String[] encoded = new String[]{
         "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
      };
      String[] decoded = new String[48];
      // Strings are stored XOR-encoded with a five-value rotating key
      for (int index = 0; index < decoded.length; index++) {
         char[] chars = encoded[index].toCharArray();
         for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5) {
               case 0:
                  key = 28;
                  break;
               case 1:
                  key = 117;
                  break;
               case 2:
                  key = 83;
                  break;
               case 3:
                  key = 42;
                  break;
               default:
                  key = 66;
                  break;
            }
            chars[pos] = (char)(chars[pos] ^ key);
         }
         decoded[index] = new String(chars).intern();
      }
      strings = decoded;
   }

   public static String toggleByKeyword(String input) {
      if (input.toLowerCase().contains(strings[34])) {
         players = !players;
         return players ? strings[19] : strings[35];
      } else if (input.toLowerCase().contains(strings[2])) {
         friendsOnly = !friendsOnly;
         return friendsOnly ? strings[31] : strings[29];
      } else if (input.toLowerCase().contains(strings[14])) {
         items = !items;
         return items ? strings[6] : strings[38];
      } else if (input.toLowerCase().contains(strings[9])) {
         animals = !animals;
         return animals ? strings[16] : strings[33];
      } else if (input.toLowerCase().contains(strings[12])) {
         itemEntities = !itemEntities;
         return itemEntities ? strings[36] : strings[40];
      } else if (input.toLowerCase().contains(strings[43])) {
         mobs = !mobs;
         return mobs ? strings[11] : strings[5];
      } else if (input.toLowerCase().contains(strings[27])) {
         blockEntities = !blockEntities;
         return blockEntities ? strings[37] : strings[10];
      } else if (input.toLowerCase().contains(strings[25])) {
         droppedItems = !droppedItems;
         return droppedItems ? strings[42] : strings[32];
      } else if (input.toLowerCase().contains(strings[24])) {
         tracers = !tracers;
         return tracers ? strings[41] : strings[44];
      } else if (input.toLowerCase().contains(strings[22])) {
         outlines = !outlines;
         return outlines ? strings[7] : strings[17];
      } else if (input.toLowerCase().contains(strings[4])) {
         nametags = !nametags;
         return nametags ? strings[20] : strings[28];
      } else if (input.toLowerCase().contains(strings[13])) {
         skeletons = !skeletons;
         return skeletons ? strings[30] : strings[39];
      } else if (input.toLowerCase().contains(strings[23])) {
         lines = !lines;
         return lines ? strings[8] : strings[21];
      } else if (input.toLowerCase().contains(strings[3])) {
         blockOutlines = !blockOutlines;
         return blockOutlines ? strings[18] : strings[26];
      } else {
         return strings[15] + input;
      }
   }
}
