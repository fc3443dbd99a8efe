/*
 * Draws a two-column text overlay. The left column shows client, render and position details. The
 * right column shows memory, display and GL details and, in full mode, the targeted block's state.
 * render draws both columns between a matrix push and pop, and each column pulls its lines from
 * getLeftLines or getRightLines and draws every non-empty line over a backing rectangle. When
 * canShowDebug returns true, both builders give fewer lines. All label and format text comes from
 * the strings table, which the static initializer fills once when the class loads.
 */
package client;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.UnmodifiableIterator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import game.BlockPos3;

import game.HitResult;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.ScaledResolution;
import game.Entity6;
import game.Direction3;
import game.HitType;
import chat.ChatFormat;

import game.LightType;
public class DebugOverlay extends GuiComponent {
   /**
    * Held for the whole life of the overlay and read on every frame for the player, world,
    * renderers and hit result.
    */
   private final Minecraft2 minecraft;
   /**
    * Copied from the client once, in the constructor, so a font renderer swapped into the client
    * later is not seen here.
    */
   private final FontRenderer3 fontRenderer;
   /**
    * Holds 28 label and format entries, slots 0 to 27, read by index in the render and
    * line-building methods. It is assigned only at the end of the static initializer.
    */
   private static final String[] strings;

   public DebugOverlay(Minecraft2 minecraft) {
      this.minecraft = minecraft;
      this.fontRenderer = minecraft.fontRenderer;
   }

   /**
    * The profiler section must be closed by endSection at the end. Debug.render runs after
    * popMatrix, so any transform the text drawing leaves behind does not reach it.
    */
   public void render(ScaledResolution resolution) {
      this.minecraft.profiler.startSection(strings[21]);
      GlStateManager3.pushMatrix();
      this.renderLeftText();
      this.renderRightText(resolution);
      GlStateManager3.popMatrix();
      Debug.render(resolution);
      this.minecraft.profiler.endSection();
   }

   /**
    * The result is true when reduced detail applies. With Config.flag at 0, it is the player's
    * reduced-debug state OR the reducedDebugInfo setting. With any other flag, only the player's
    * state counts. Callers treat true as the short form: fewer left lines and no block details on
    * the right.
    */
   private boolean canShowDebug() {
      int flag = Config.flag;
      boolean reduced = this.minecraft.player.hasReducedDebug();
      boolean result;
      if(flag == 0) {
         if(!reduced) {
            reduced = this.minecraft.gameSettings.reducedDebugInfo;
            if(flag != 0) {
               return reduced;
            }

            // Reached only when the player is not reduced, so at this point the setting alone
            // decides.
            if(!reduced) {
               return false;
            }
         }

         result = true;
      } else {
         result = reduced;
      }

      return result;
   }

   /**
    * Each line takes a fixed row by its index, even when it is skipped. Empty strings therefore
    * act as blank spacer rows and keep the later rows in place.
    */
   protected void renderLeftText() {
      List<String> list = this.getLeftLines();

      for(int index = 0; index < list.size(); ++index) {
         String string = list.get(index);
         if(!Strings.isNullOrEmpty(string)) {
            int height = this.fontRenderer.fontHeight;
            int width = this.fontRenderer.getStringWidth(string);
            // Rows start 2 pixels from the top. With fontHeight 9 and index 3, top is 2 + 27 = 29,
            // and the backing rectangle spans y 28 to 37.
            int top = 2 + height * index;
            // The rectangle reaches 1 pixel left of the text and 1 pixel past its width, so it
            // frames the string with a small margin.
            drawRect(1, top - 1, 2 + width + 1, top + height - 1, -1873784752);
            this.fontRenderer.drawString(string, 2, top, 14737632);
         }
      }
   }

   /**
    * Uses the same row layout as the left column, but each line is right-aligned to the scaled
    * screen width.
    */
   protected void renderRightText(ScaledResolution resolution) {
      List<String> list = this.getRightLines();

      for(int index = 0; index < list.size(); ++index) {
         String string = list.get(index);
         if(!Strings.isNullOrEmpty(string)) {
            int height = this.fontRenderer.fontHeight;
            int width = this.fontRenderer.getStringWidth(string);
            // The text ends 2 pixels from the right edge. With a scaled width of 320 and a string
            // width of 100, left is 218 and the rectangle spans x 217 to 319.
            int left = resolution.getScaledWidth() - 2 - width;
            int top = 2 + height * index;
            drawRect(left - 1, top - 1, left + width + 1, top + height - 1, -1873784752);
            this.fontRenderer.drawString(string, left, top, 14737632);
         }
      }
   }

   protected List getLeftLines() {

      // Uses the feet height (the minimum Y of the bounding box), not the eye height. Both
      // branches below use this position.
      BlockPos3 blockPos = new BlockPos3(this.minecraft.getRenderViewEntity().posX, this.minecraft.getRenderViewEntity().getEntityBoundingBox().minY, this.minecraft.getRenderViewEntity().posZ);
      if (canShowDebug()) {
         // The short form has the same header lines as the full form, but only chunk-relative
         // coordinates. The & 15 keeps the low four bits, so x = -17 gives 15.
         return Lists.newArrayList(strings[17] + this.minecraft.getVersion() + "" + BuildInfo.getClientBrand() + "", this.minecraft.debug, this.minecraft.renderGlobal.getRenderInfo(), this.minecraft.renderGlobal.getEntityInfo(), strings[6] + this.minecraft.effectRenderer.getStatistics() + strings[14] + this.minecraft.world.getDebugLoadedEntities(), this.minecraft.world.getProviderName(), "", String.format(strings[16], blockPos.getX() & 15, blockPos.getY() & 15, blockPos.getZ() & 15));
      } else {
         Entity entity = this.minecraft.getRenderViewEntity();
         Direction3 facing = entity.getHorizontalFacing();
         String string = strings[8];
         // The facing is mapped through the FACING_INDEX table. Any facing that matches none of
         // the four cases keeps the label from strings[8].
         switch(DimensionIndex.FACING_INDEX[facing.ordinal()]) {
         case 1:
            string = strings[1];
            break;
         case 2:
            string = strings[3];
            break;
         case 3:
            string = strings[2];
            break;
         case 4:
            string = strings[15];
         }

         // The chunk line combines local coordinates (& 15) with chunk indices (>> 4). For x = -17
         // that gives local 15 and chunk -2, because the arithmetic shift rounds toward negative
         // infinity. Yaw and pitch are wrapped into the -180 to 180 range before formatting.
         ArrayList lines = Lists.newArrayList(strings[17] + this.minecraft.getVersion() + "" + BuildInfo.getClientBrand() + "", this.minecraft.debug, this.minecraft.renderGlobal.getRenderInfo(), this.minecraft.renderGlobal.getEntityInfo(), strings[6] + this.minecraft.effectRenderer.getStatistics() + strings[14] + this.minecraft.world.getDebugLoadedEntities(), this.minecraft.world.getProviderName(), "", String.format(strings[0], this.minecraft.getRenderViewEntity().posX, this.minecraft.getRenderViewEntity().getEntityBoundingBox().minY, this.minecraft.getRenderViewEntity().posZ), String.format(strings[20], blockPos.getX(), blockPos.getY(), blockPos.getZ()), String.format(strings[11], blockPos.getX() & 15, blockPos.getY() & 15, blockPos.getZ() & 15, blockPos.getX() >> 4, blockPos.getY() >> 4, blockPos.getZ() >> 4), String.format(strings[10], facing, string, MathHelper.wrapAngleTo180(entity.rotationYaw), MathHelper.wrapAngleTo180(entity.rotationPitch)));
         // Biome, light and difficulty need a loaded chunk. For an unloaded position these three
         // lines are left out rather than shown empty.
         if(this.minecraft.world != null && this.minecraft.world.isBlockLoaded(blockPos)) {
            Chunk4 chunk = this.minecraft.world.getChunk(blockPos);
            lines.add(strings[12] + chunk.getBiome(blockPos, this.minecraft.world.getBiomeProvider()).biomeName);
            // Gives three light readings for the same position: the combined light with no
            // subtraction (argument 0), then sky light, then block light.
            lines.add(strings[19] + chunk.getLightSubtracted(blockPos, 0) + strings[13] + chunk.getLightFor(LightType.SKY, blockPos) + strings[4] + chunk.getLightFor(LightType.BLOCK, blockPos) + strings[9]);
            FadeValue difficulty = this.minecraft.world.getDifficultyForLocation(blockPos);
            // On the integrated server, use the server-side player's world for the difficulty
            if(this.minecraft.isIntegratedServerRunning() && this.minecraft.getIntegratedServer() != null) {
               Entity6 serverPlayer = this.minecraft.getIntegratedServer().getPlayerList().getPlayerByUuid(this.minecraft.player.getUniqueId());
               if(serverPlayer != null) {
                  difficulty = serverPlayer.world.getDifficultyForLocation(new BlockPos3(serverPlayer));
               }
            }

            // The integer division by 24000 drops the remainder. A world time of 50000 gives 2.
            lines.add(String.format(strings[18], difficulty.getAdditionalDifficulty(), this.minecraft.world.getWorldTime() / 24000L));
         }

         // Added only while a shader is active, so the shader group is read only when one exists.
         if(this.minecraft.entityRenderer != null && this.minecraft.entityRenderer.isShaderActive()) {
            lines.add(strings[7] + this.minecraft.entityRenderer.getShaderGroup().getName());
         }

         // Only block hits with a non-null position add a look-at line. Entity hits and misses add
         // nothing.
         if(this.minecraft.objectMouseOver != null && this.minecraft.objectMouseOver.type == HitType.BLOCK && this.minecraft.objectMouseOver.getBlockPos() != null) {
            BlockPos3 lookPos = this.minecraft.objectMouseOver.getBlockPos();
            lines.add(String.format(strings[5], lookPos.getX(), lookPos.getY(), lookPos.getZ()));
         }

         return lines;
      }
   }

   /**
    * The first seven lines always appear. The blank fourth line spaces the memory group from the
    * display group.
    */
   protected List getRightLines() {
      long maxMemory = Runtime.getRuntime().maxMemory();
      long totalMemory = Runtime.getRuntime().totalMemory();
      long freeMemory = Runtime.getRuntime().freeMemory();
      long usedMemory = totalMemory - freeMemory;
      // Percentages use integer division, so with 512 MB used of a 2048 MB maximum the used figure
      // is 25. The three glGetString calls use the OpenGL vendor, renderer and version constants.
      ArrayList lines = Lists.newArrayList(new String[]{String.format(strings[24], System.getProperty(strings[22]), this.minecraft.isJava64bit()?64:32), String.format(strings[27], usedMemory * 100L / maxMemory, toMegabytes(usedMemory), toMegabytes(maxMemory)), String.format(strings[23], totalMemory * 100L / maxMemory, toMegabytes(totalMemory)), "", String.format(strings[26], Display.getWidth(), Display.getHeight(), GL11.glGetString(7936)), GL11.glGetString(7937), GL11.glGetString(7938)});
      // Block details are added only in the full form, that is, when canShowDebug is false.
      if(!this.canShowDebug()) {
         HitResult newlines = this.minecraft.objectMouseOver;
         if(newlines != null && this.minecraft.objectMouseOver.type == HitType.BLOCK) {
            BlockPos3 blockPos = this.minecraft.objectMouseOver.getBlockPos();
            if(blockPos != null) {
               BlockState blockState = this.minecraft.world.getBlockState(blockPos);

               // In the DEBUG world type the stored state is shown as it is. Otherwise the block's
               // actual state is computed from its surroundings first.
               if(this.minecraft.world.getWorldType() != BiomeType.DEBUG) {
                  blockState = blockState.getBlock().getActualState(blockState, this.minecraft.world, blockPos);
               }
               // The blank line separates the block section from the display lines above.
               lines.add("");
               lines.add(String.valueOf(Config.REGISTRY.getKey(blockState.getBlock())));

               UnmodifiableIterator iterator
                       = blockState.getProperties().entrySet().iterator();

               while(iterator.hasNext()) {
                  Map.Entry entry = (Map.Entry)iterator.next();
                  Property2 property = (Property2)entry.getKey();
                  Comparable comparable = (Comparable)entry.getValue();

                  String propertyString = comparable.toString();
                  // These are identity checks against the boxed Boolean constants. TRUE values are
                  // coloured green and FALSE values red; any other value is shown uncoloured.
                  if (entry.getValue() == Boolean.TRUE) {
                     propertyString = ChatFormat.GREEN + propertyString;
                  } else if (entry.getValue() == Boolean.FALSE) {
                     propertyString = ChatFormat.RED + propertyString;
                  }

                  // Each property takes one line, made of its name, the separator from
                  // strings[25], and the possibly coloured value.
                  lines.add(property.getName() + strings[25] + propertyString);
               }
            }
         }
      }

      return lines;
   }

   /**
    * Truncates rather than rounds: 1048575 bytes gives 0, and 1610612736 bytes gives 1536.
    */
   private static long toMegabytes(long bytes) {
      return bytes / 1024L / 1024L;
   }

   static {
      // The table to be filled. It is published to strings only after the last slot is written.
      String[] table = new String[28];
      String[] target = table;
      // The slot the next finished value is stored in, from 0 up to 27.
      int slot = 0;
      String encoded = "";
      // A step of -1 sends the first value to the default case, which fills slot 0 and sets step
      // to 0. Each later case fills the next slot.
      int step = -1;

      decode:
      while(true) {
         int current = step;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int position = 0;
         int end = length;
         char[] buffer = chars;
         int state;
         // Only a single-character input starts with the XOR pass. Longer inputs start with the
         // completion check, which fails and switches to the XOR pass.
         if(length == 1) {
            state = 0;
         } else {
            state = 1;
         }

         while(true) {
            if(state == 0) {
               char[] work = buffer;
               int at = position;

               while(true) {
                  // Each pass XORs one character with a key that cycles by position modulo 5. At
                  // position 7, 7 % 5 = 2 selects 96.
                  char ch = work[at];
                  int key;
                  switch(position % 5) {
                  case 0:
                     key = 28;
                     break;
                  case 1:
                     key = 67;
                     break;
                  case 2:
                     key = 96;
                     break;
                  case 3:
                     key = 102;
                     break;
                  default:
                     key = 29;
                  }

                  work[at] = (char)(ch ^ key);
                  ++position;
                  if(end != 0) {
                     break;
                  }

                  work = buffer;
                  at = end;
               }

               // After every single character, control returns to the completion check before the
               // next one is processed.
               state = 1;
               continue;
            }

            // The input is complete once position reaches its length.
            if(end <= position) {
               // Interning makes equal values share one String instance.
               String value = (new String(buffer)).intern();
               // Each case stores the value, moves slot and step forward by one, loads the next
               // input and restarts the outer loop. Case 26 stores slot 27 and ends the fill.
               switch(current) {
               case 0:
                  target[slot] = value;
                  target = table;
                  slot = 2;
                  encoded = "";
                  step = 1;
                  continue decode;
               case 1:
                  target[slot] = value;
                  target = table;
                  slot = 3;
                  encoded = "";
                  step = 2;
                  continue decode;
               case 2:
                  target[slot] = value;
                  target = table;
                  slot = 4;
                  encoded = "";
                  step = 3;
                  continue decode;
               case 3:
                  target[slot] = value;
                  target = table;
                  slot = 5;
                  encoded = "";
                  step = 4;
                  continue decode;
               case 4:
                  target[slot] = value;
                  target = table;
                  slot = 6;
                  encoded = "";
                  step = 5;
                  continue decode;
               case 5:
                  target[slot] = value;
                  target = table;
                  slot = 7;
                  encoded = "";
                  step = 6;
                  continue decode;
               case 6:
                  target[slot] = value;
                  target = table;
                  slot = 8;
                  encoded = "";
                  step = 7;
                  continue decode;
               case 7:
                  target[slot] = value;
                  target = table;
                  slot = 9;
                  encoded = "";
                  step = 8;
                  continue decode;
               case 8:
                  target[slot] = value;
                  target = table;
                  slot = 10;
                  encoded = "";
                  step = 9;
                  continue decode;
               case 9:
                  target[slot] = value;
                  target = table;
                  slot = 11;
                  encoded = "";
                  step = 10;
                  continue decode;
               case 10:
                  target[slot] = value;
                  target = table;
                  slot = 12;
                  encoded = "";
                  step = 11;
                  continue decode;
               case 11:
                  target[slot] = value;
                  target = table;
                  slot = 13;
                  encoded = "";
                  step = 12;
                  continue decode;
               case 12:
                  target[slot] = value;
                  target = table;
                  slot = 14;
                  encoded = "";
                  step = 13;
                  continue decode;
               case 13:
                  target[slot] = value;
                  target = table;
                  slot = 15;
                  encoded = "";
                  step = 14;
                  continue decode;
               case 14:
                  target[slot] = value;
                  target = table;
                  slot = 16;
                  encoded = "";
                  step = 15;
                  continue decode;
               case 15:
                  target[slot] = value;
                  target = table;
                  slot = 17;
                  encoded = "";
                  step = 16;
                  continue decode;
               case 16:
                  target[slot] = value;
                  target = table;
                  slot = 18;
                  encoded = "";
                  step = 17;
                  continue decode;
               case 17:
                  target[slot] = value;
                  target = table;
                  slot = 19;
                  encoded = "";
                  step = 18;
                  continue decode;
               case 18:
                  target[slot] = value;
                  target = table;
                  slot = 20;
                  encoded = "";
                  step = 19;
                  continue decode;
               case 19:
                  target[slot] = value;
                  target = table;
                  slot = 21;
                  encoded = "";
                  step = 20;
                  continue decode;
               case 20:
                  target[slot] = value;
                  target = table;
                  slot = 22;
                  encoded = "";
                  step = 21;
                  continue decode;
               case 21:
                  target[slot] = value;
                  target = table;
                  slot = 23;
                  encoded = "";
                  step = 22;
                  continue decode;
               case 22:
                  target[slot] = value;
                  target = table;
                  slot = 24;
                  encoded = "";
                  step = 23;
                  continue decode;
               case 23:
                  target[slot] = value;
                  target = table;
                  slot = 25;
                  encoded = "";
                  step = 24;
                  continue decode;
               case 24:
                  target[slot] = value;
                  target = table;
                  slot = 26;
                  encoded = "";
                  step = 25;
                  continue decode;
               case 25:
                  target[slot] = value;
                  target = table;
                  slot = 27;
                  encoded = "";
                  step = 26;
                  continue decode;
               case 26:
                  target[slot] = value;
                  // Published only now, so strings is never seen partly filled by code that runs
                  // after class initialization.
                  strings = table;
                  break decode;
               // Reached only for the initial step of -1. It fills slot 0 and starts the sequence
               // at step 0.
               default:
                  target[slot] = value;
                  target = table;
                  slot = 1;
                  encoded = "";
                  step = 0;
                  continue decode;
               }
            }

            state = 0;
         }
      }
   }
}
