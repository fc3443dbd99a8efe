/*
 * Draws a wall-hung entity and the item it holds, plus an optional name label above it. render
 * places the origin at the centre of the entity's hanging block, turns it to the entity's yaw, and
 * draws a block model picked by whether the displayed item is a filled map. It then calls
 * renderDisplayedItem, which draws maps through the map renderer and other items through the item
 * renderer, and finally renderLabel. The base-class hooks at the end cast the generic entity and
 * forward to these three methods. Model and texture locations come from the string table built
 * once at class load.
 */
package Lanbelia;
import client.Minecraft2;
import client.FontRenderer3;

import org.lwjgl.opengl.GL11;
import game.BlockPos3;
import client.BlockRenderDispatcher;
import client.BlockRenderState;
import game.ConnectedTile;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.EntityItem;
import client.GlStateManager3;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Renderer3;
import client.ResourceLocation;
import client.SpinningPatternDisplay;
import client.TextureAtlasSprite;
import client.Config;
import game.ItemStack;
import client.VariantResourceLocation;
import client.RenderHelper2;
import client.RenderManager;
import client.EntityRenderer;
import client.ModelResourceLocation;
import game.BlockBase2;
import client.ItemRenderer2;
import client.BlockTextures;
import client.ChunkLightData;
import client.Entity;
import client.Tessellator;
import render.BufferBuilder;
import game.Item4;

public class DroppedItemRenderer extends EntityRenderer {
   private static final ResourceLocation MAP_BACKGROUND;
   private final Minecraft2 mc = Minecraft2.getMinecraft();
   private final ModelResourceLocation defaultModel;
   private final ModelResourceLocation mapModel;
   private ItemRenderer2 itemRenderer;
   private static final String[] strings;

   // XOR-decoded string table
   static {
      String[] encoded = new String[]{"", "", "", ""};
      String[] decoded = new String[4];
      for(int index = 0; index < encoded.length; ++index) {
         char[] chars = encoded[index].toCharArray();
         for(int pos = 0; pos < chars.length; ++pos) {
            int key;
            switch(pos % 5) {
            case 0:
               key = 83;
               break;
            case 1:
               key = 105;
               break;
            case 2:
               key = 37;
               break;
            case 3:
               key = 13;
               break;
            default:
               key = 91;
            }

            chars[pos] = (char)(chars[pos] ^ key);
         }

         decoded[index] = new String(chars).intern();
      }

      strings = decoded;
      // Built here because the decoded table must exist before this location can be created; the
      // constructor reads the other entries.
      MAP_BACKGROUND = new ResourceLocation(strings[3]);
   }

   /**
    * Both models are resolved from the same string table, so the table has to be filled before any
    * instance is created, which the static block ensures.
    */
   public DroppedItemRenderer(RenderManager renderManager, ItemRenderer2 itemRenderer) {
      super(renderManager);
      this.defaultModel = new ModelResourceLocation(strings[1], strings[0]);
      this.mapModel = new ModelResourceLocation(strings[1], strings[2]);
      this.itemRenderer = itemRenderer;
   }

   public void render(EntityItem entity, double x, double y, double z, float entityYaw, float partialTicks) {
      // Branches below differ when this flag is non-zero
      int flag = Config.controlFlag;
      GlStateManager3.pushMatrix();
      BlockPos3 pos = entity.getHangingPosition();
      // Adds 0.5 to each axis so the origin sits at the block centre. For example, hanging block
      // X=10, entity posX=10.5 and view x=2.0 give 10-10.5+2.0+0.5 = 2.0.
      GlStateManager3.translate((float)(pos.getX() - entity.posX + x + 0.5D), (float)(pos.getY() - entity.posY + y + 0.5D), (float)(pos.getZ() - entity.posZ + z + 0.5D));
      GlStateManager3.rotate(180.0F - entity.rotationYaw, 0.0F, 1.0F, 0.0F);
      this.renderManager.renderEngine.bindTexture(BlockRenderState.locationBlocks);
      BlockRenderDispatcher dispatcher = this.mc.getBlockRendererDispatcher();
      BlockTextures modelRegistry = dispatcher.getBlockModelShapes().getBakery();
      ItemStack stack = entity.getDisplayedItem();
      Renderer3 model;
      // With the flag at zero, a null stack takes the default model and skips the map check, which
      // would otherwise dereference null.
      chosen: {
         if(flag == 0) {
            if(stack == null) {
               model = modelRegistry.getModel(this.defaultModel);
               break chosen;
            }

            stack = entity.getDisplayedItem();
         }

         if(stack.getItem() == Items.filledMap) {
            model = modelRegistry.getModel(this.mapModel);
            if(flag != 0) {
               model = modelRegistry.getModel(this.defaultModel);
            }
         } else {
            model = modelRegistry.getModel(this.defaultModel);
         }
      }

      GlStateManager3.pushMatrix();
      // Shifts by half a block so the model's 0..1 unit cube is centred on the rotated origin. The
      // inner push/pop keeps this shift off the item drawn next.
      GlStateManager3.translatef(-0.5F, -0.5F, -0.5F);
      dispatcher.getBlockModelRenderer().renderModelBrightnessColor(model, 1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager3.popMatrix();
      // Moves 0.4375 (7/16 of a block) along Z so the item sits close to the model's front face
      // rather than at the block centre.
      GlStateManager3.translatef(0.0F, 0.0F, 0.4375F);
      this.renderDisplayedItem(entity);
      GlStateManager3.popMatrix();
      // The label is offset 0.3 along the facing direction and 0.25 down from the entity's render
      // position, computed after both pops so it is independent of the model transforms.
      this.renderLabel(entity, x + entity.facing.getOffsetX() * 0.3F, y - 0.25D, z + entity.facing.getOffsetZ() * 0.3F);
   }

   /**
    * Returns no texture; render binds the block atlas itself before drawing the model.
    */
   protected ResourceLocation getTexture(EntityItem entity) {
      return null;
   }

   /**
    * Draws the held item in the frame-local space left by render. Nothing is drawn for a null
    * stack.
    */
   private void renderDisplayedItem(EntityItem entity) {
      int flag = Config.controlFlag;
      ItemStack stack = entity.getDisplayedItem();
      if(stack != null) {
         // A separate entity wraps the stack so the item renderer has an entity to work with; it
         // is placed at the origin because positioning comes from the current matrix.
         ItemEntity3 droppedItem = new ItemEntity3(entity.world, 0.0D, 0.0D, 0.0D, stack);
         Item4 item = droppedItem.getEntityItem().getItem();
         // Sets the stack count seen through the wrapper to one, and the next line zeroes the
         // hover phase so the pose does not vary.
         droppedItem.getEntityItem().stackSize = 1;
         droppedItem.hoverStart = 0.0F;
         GlStateManager3.pushMatrix();
         GlStateManager3.disableLighting();
         int rotation = entity.getRotation();
         Item4 checkedItem = item;
         ConnectedTile filledMap = Items.filledMap;
         done: {
            notMap: {
               mapScale: {
                  if(flag == 0) {
                     if(checkedItem == filledMap) {
                        // Maps use only four orientations, doubled to fit the eighth-turn step
                        // below. For example, rotation 5 becomes 5%4*2 = 2, giving 2*45 = 90
                        // degrees; a non-map item with rotation 3 turns 135 degrees.
                        rotation = rotation % 4 * 2;
                     }

                     GlStateManager3.rotate(rotation * 360.0F / 8.0F, 0.0F, 0.0F, 1.0F);
                     if(flag != 0) {
                        break mapScale;
                     }

                     checkedItem = item;
                     filledMap = Items.filledMap;
                  }

                  if(checkedItem != filledMap) {
                     break notMap;
                  }

                  // For maps the background is bound and the view is turned half a turn about Z
                  // before the map is drawn.
                  this.renderManager.renderEngine.bindTexture(MAP_BACKGROUND);
                  GlStateManager3.rotate(180.0F, 0.0F, 0.0F, 1.0F);
               }

               // 0.0078125 is 1/128, and the shift of -64 centres a 128-unit map on the origin so
               // it spans one block. The -1 on Z keeps the map slightly in front of its
               // background.
               float scale = 0.0078125F;
               GlStateManager3.scale(scale, scale, scale);
               GlStateManager3.translatef(-64.0F, -64.0F, 0.0F);
               ChunkLightData mapData = Items.filledMap.getMapData(droppedItem.getEntityItem(), entity.world);
               GlStateManager3.translatef(0.0F, 0.0F, -1.0F);
               if(flag != 0) {
                  break done;
               }

               // With no map data, only lighting is restored. Either way the item path below is
               // skipped for maps.
               if(mapData == null) {
                  GlStateManager3.enableLighting();
                  break done;
               }

               this.mc.entityRenderer.getMapItemRenderer().renderMap(mapData, true);
               if(flag == 0) {
                  GlStateManager3.enableLighting();
                  break done;
               }
            }

            // Compass items get a sprite frame computed for this entity's position and facing
            // instead of the player's.
            TextureAtlasSprite sprite = null;
            compassDone: {
               if(item == Items.compass) {
                  sprite = this.mc.getTextureMapBlocks().getAtlasSprite(SpinningPatternDisplay.name);
                  this.mc.getTextureManager().bindTexture(BlockRenderState.locationBlocks);
                  TextureAtlasSprite checkedSprite = sprite;
                  if(flag == 0) {
                     // If the registered sprite is not the compass type, the cast below would
                     // fail, so the compass work is skipped and sprite is cleared.
                     if(!(checkedSprite instanceof SpinningPatternDisplay)) {
                        sprite = null;
                        break compassDone;
                     }

                     checkedSprite = sprite;
                  }

                  SpinningPatternDisplay compass = (SpinningPatternDisplay)checkedSprite;
                  // The shared sprite's angle and velocity are saved and zeroed before
                  // updateFrame, then restored, so drawing this entity does not disturb the
                  // sprite's running state elsewhere. The heading is 180 plus 90 per horizontal
                  // facing index, passed through wrapAngle.
                  double currentAngle = compass.angle;
                  double angleDelta = compass.velocity;
                  compass.angle = 0.0D;
                  compass.velocity = 0.0D;
                  compass.updateFrame(entity.world, entity.posX, entity.posZ, MathHelper.wrapAngle(180 + entity.facing.getHorizontalIndex() * 90), false, true);
                  compass.angle = currentAngle;
                  compass.velocity = angleDelta;
                  if(flag != 0) {
                     sprite = null;
                  }
               }
            }

            float valueX = 0.5F;
            float valueY = 0.5F;
            float valueZ = 0.5F;
            if(flag == 0) {
               GlStateManager3.scale(valueX, valueY, valueZ);
               // Flat (non-3D) items and block items are turned half a turn about Y after the
               // half-size scale.
               if(!this.itemRenderer.shouldRenderItemIn3D(droppedItem.getEntityItem()) || item instanceof BlockBase2) {
                  valueX = 180.0F;
                  valueY = 0.0F;
                  valueZ = 1.0F;
                  GlStateManager3.rotate(valueX, valueY, valueZ, 0.0F);
               }
            } else {
               GlStateManager3.rotate(valueX, valueY, valueZ, 0.0F);
            }

            // Item lighting is enabled only inside the attribute push/pop, so the GL state changed
            // by renderItem is restored afterwards.
            GlStateManager3.pushAttrib();
            RenderHelper2.enableStandardItemLighting();
            this.itemRenderer.renderItem(droppedItem.getEntityItem());
            RenderHelper2.disableStandardItemLighting();
            GlStateManager3.popAttrib();
            if(flag == 0) {
               if(sprite != null) {
                  TextureAtlasSprite current = sprite;
                  if(flag == 0) {
                     // After the item is drawn, the compass sprite's animation is advanced once
                     // more, but only when it has frames.
                     if(current.getFrameCount() > 0) {
                        current = sprite;
                        current.updateAnimation();
                     }
                  } else {
                     current.updateAnimation();
                  }
               }

               GlStateManager3.enableLighting();
            }
         }

         GlStateManager3.popMatrix();
      }

   }

   /**
    * Draws a name label only when the GUI is on, the stack is non-null and has a custom display
    * name, the render manager's pointed entity is this one, and the viewer is close enough.
    */
   protected void renderLabel(EntityItem entity, double x, double y, double z) {
      int flag = Config.controlFlag;
      if(Minecraft2.isGuiEnabled()) {
         ItemStack stack = entity.getDisplayedItem();
         Entity pointed;
         checked: {
            if(flag == 0) {
               if(stack == null) {
                  return;
               }

               pointed = entity;
               if(flag != 0) {
                  break checked;
               }

               stack = ((EntityItem)pointed).getDisplayedItem();
            }

            if(!stack.hasDisplayName()) {
               return;
            }

            pointed = this.renderManager.pointedEntity;
         }

         if(pointed == entity) {
            // 1/60 * 1.6 is about 0.0267 world units per text pixel, so the 0.25/scale shift below
            // is about 9.4 text units.
            float scale = 0.016666668F * 1.6F;
            double distanceSq = entity.getDistanceSqToEntity(this.renderManager.livingPlayer);
            // The range is compared squared against the squared distance: 32 gives 1024 while
            // sneaking, 64 gives 4096 otherwise.
            float range = entity.isSneaking() ? 32.0F : 64.0F;
            if(distanceSq < range * range) {
               String name = entity.getDisplayedItem().getDisplayName();
               if(entity.isSneaking()) {
                  FontRenderer3 textRenderer = this.getFontRenderer();
                  GlStateManager3.pushMatrix();
                  GlStateManager3.translatef((float)x + 0.0F, (float)y + entity.height + 0.5F, (float)z);
                  GL11.glNormal3f(0.0F, 1.0F, 0.0F);
                  GlStateManager3.rotate(-this.renderManager.playerViewY, 0.0F, 1.0F, 0.0F);
                  GlStateManager3.rotate(this.renderManager.playerViewX, 1.0F, 0.0F, 0.0F);
                  GlStateManager3.scale(-scale, -scale, scale);
                  GlStateManager3.disableLighting();
                  GlStateManager3.translatef(0.0F, 0.25F / scale, 0.0F);
                  // Depth writes stay off while the translucent background is drawn so it does not
                  // hide the text, and are turned back on before the string.
                  GlStateManager3.depthMask(false);
                  GlStateManager3.enableBlend();
                  // 770 and 771 are the OpenGL constants GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA,
                  // which give ordinary alpha blending for the 25%-opaque black quad.
                  GlStateManager3.blendFunc(770, 771);
                  Tessellator tessellator = Tessellator.getInstance();
                  BufferBuilder builder = tessellator.getBuffer();
                  GlStateManager3.disableTexture2D();
                  builder.startDrawingQuads();
                  int halfWidth = textRenderer.getStringWidth(name) / 2;
                  builder.setColor(0.0F, 0.0F, 0.0F, 0.25F);
                  // The quad spans from one pixel beyond half the text width on each side, and
                  // from -1 to 8 vertically, enclosing one line of text.
                  builder.addVertex(-halfWidth - 1, -1.0D, 0.0D);
                  builder.addVertex(-halfWidth - 1, 8.0D, 0.0D);
                  builder.addVertex(halfWidth + 1, 8.0D, 0.0D);
                  builder.addVertex(halfWidth + 1, -1.0D, 0.0D);
                  tessellator.draw();
                  GlStateManager3.enableTexture2D();
                  GlStateManager3.depthMask(true);
                  textRenderer.drawString(name, -textRenderer.getStringWidth(name) / 2, 0, 553648127);
                  GlStateManager3.enableLighting();
                  GlStateManager3.disableBlend();
                  GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
                  GlStateManager3.popMatrix();
                  if(flag == 0) {
                     return;
                  }
               }

               // When not sneaking, the base-class label helper draws the name with a range of 64.
               this.renderLivingLabel(entity, name, x, y, z, 64);
            }
         }
      }

   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      // Each override casts to EntityItem, so any other entity type passed in throws
      // ClassCastException.
      return this.getTexture((EntityItem)entity);
   }

   @Override
   protected void renderName(Entity entity, double x, double y, double z) {
      this.renderLabel((EntityItem)entity, x, y, z);
   }

   @Override
   public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
      this.render((EntityItem)entity, x, y, z, entityYaw, partialTicks);
   }
}
