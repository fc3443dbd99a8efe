/*
 * Draws the item an entity wears in inventory slot 3 on its head. A block item goes through the
 * item renderer with the HEAD transform, and a skull item goes through the skull renderer with an
 * owner profile read from the stack's tag. render pushes one matrix, adjusts it for sneaking,
 * child size and villager heads, moves it into the model part's space, and pops it again.
 * Config.controlFlag selects the path through render, and the steps below describe the path taken
 * when it is 0.
 */
package client;

import com.mojang.authlib.GameProfile;
import game.EntityTypeW1;
import game.Item4;
import mod.Items;
import game.ItemStack;
import game.Direction3;
import game.BlockBase2;
import game.Villager;
import game.Mob;

public class HeadLayer implements EntityRenderer2 {
   private final ModelRenderer model;
   /**
    * The tag key under which a skull stack keeps its owner, set by the static block below before
    * any render call.
    */
   private static final String nAux;

   // Decodes the tag key in place with a repeating five-value XOR key.
   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      int remaining = length;
      char[] source = chars;
      int mode;
      if(length == 1) {
         mode = 0;
      } else {
         mode = 1;
      }

      // With more than one character, each round sets mode 0 to XOR the character at index with
      // the value chosen by index % 5, advances index, and then checks index against the length
      // again; a single character starts in mode 0 directly.
      while(true) {
         if(mode == 0) {
            char[] target = source;
            int position = index;

            while(true) {
               char current = target[position];
               int key;
               switch(index % 5) {
                  case 0:
                     key = 36;
                     break;
                  case 1:
                     key = 97;
                     break;
                  case 2:
                     key = 109;
                     break;
                  case 3:
                     key = 19;
                     break;
                  default:
                     key = 14;
               }

               target[position] = (char)(current ^ key);
               ++index;
               if(remaining != 0) {
                  break;
               }

               target = source;
               position = remaining;
            }

            mode = 1;
            continue;
         }

         if(remaining <= index) {
            nAux = (new String(source)).intern();
            break;
         }

         mode = 0;
      }
   }

   public HeadLayer(ModelRenderer model) {
      this.model = model;
   }

   @Override
   public void render(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      int flag = Config.controlFlag;
      // With the flag at 0, an empty slot or a stack with no item returns here, before the push,
      // so there is nothing to pop.
      ItemStack stack = entity.getInventory(3);
      ItemStack checkedStack = stack;
      if(flag == 0) {
         if(checkedStack == null) {
            return;
         }

         checkedStack = stack;
      }

      Item4 item = checkedStack.getItem();
      if(flag == 0) {
         if(item == null) {
            return;
         }

         item = stack.getItem();
      }

      Item4 headItem = item;
      Minecraft2 minecraft = Minecraft2.getInstance();
      // With the flag at 0, each path after this ends in exactly one popMatrix: either the block
      // branch's return or the last line.
      GlStateManager3.pushMatrix();
      boolean check = entity.isSneaking();
      if(flag == 0) {
         if(check) {
            GlStateManager3.translate(0.0F, 0.2F, 0.0F);
         }

         check = entity instanceof Villager;
      }

      // The head counts as a villager's when the entity is a Villager, or a Mob whose isVillager
      // is true; any other entity gives false.
      villagerCheck: {
         if(flag == 0) {
            if(check) {
               check = true;
               break villagerCheck;
            }

            check = entity instanceof Mob;
         }

         if(flag == 0) {
            if(check) {
               check = ((Mob)entity).isVillager();
               if(flag == 0) {
                  if(check) {
                     check = true;
                  } else {
                     check = false;
                  }
               }
            } else {
               check = false;
            }
         }
      }

      boolean villager = check;
      boolean blockCheck = villager;
      Item4 renderedItem;
      itemBranch: {
         childBranch: {
            if(flag == 0) {
               // Villager heads skip the child shrink. A child that is not a villager is scaled by
               // 1.4 / 2 = 0.7 on each axis and shifted by 16 * scale in y.
               if(!blockCheck) {
                  blockCheck = entity.isChild();
                  if(flag != 0) {
                     break childBranch;
                  }

                  if(blockCheck) {
                     float divisor = 2.0F;
                     float size = 1.4F;
                     GlStateManager3.scale(size / divisor, size / divisor, size / divisor);
                     GlStateManager3.translate(0.0F, 16.0F * scale, 0.0F);
                  }
               }

               // This comes after the entity-level adjustments so that they wrap the model part's
               // transform; the colour reset keeps an earlier tint off the item.
               this.model.applyTransform(0.0625F);
               GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
               renderedItem = headItem;
               if(flag != 0) {
                  break itemBranch;
               }

               blockCheck = renderedItem instanceof BlockBase2;
            }
         }

         // The 180 rotation about y, followed by a 0.625 scale with y and z negated, turns the
         // block to face out at 5/8 size.
         if(blockCheck) {
            float blockScale = 0.625F;
            GlStateManager3.translate(0.0F, -0.25F, 0.0F);
            GlStateManager3.rotate(180.0F, 0.0F, 1.0F, 0.0F);
            GlStateManager3.scale(blockScale, -blockScale, -blockScale);
            if(flag == 0) {
               if(villager) {
                  GlStateManager3.translate(0.0F, 0.1875F, 0.0F);
               }

               minecraft.getItemRenderer().renderItem(entity, stack, TransformType.HEAD);
            }

            if(flag == 0) {
               GlStateManager3.popMatrix();
               return;
            }
         }

         renderedItem = headItem;
      }

      if(renderedItem == Items.SKULL) {
         float skullScale = 1.1875F;
         float x = skullScale;
         float y = -skullScale;
         float z = -skullScale;
         if(flag == 0) {
            GlStateManager3.scale(x, y, z);
            if(villager) {
               x = 0.0F;
               y = 0.0625F;
               z = 0.0F;
               GlStateManager3.translate(x, y, z);
            }
         } else {
            GlStateManager3.translate(x, y, z);
         }

         GameProfile profile = null;
         ItemStack tagStack = stack;
         // The owner comes from a compound (tag type 10) when one is present, and otherwise from a
         // string (tag type 8) naming the player.
         profileLookup: {
            if(flag == 0) {
               if(!tagStack.hasTagCompound()) {
                  break profileLookup;
               }

               tagStack = stack;
            }

            CompoundTag tag = tagStack.getTagCompound();
            boolean hasKey = tag.hasType(nAux, 10);
            if(flag == 0) {
               if(hasKey) {
                  profile = SkullProfileCodec.readProfile(tag.getCompound(nAux));
                  break profileLookup;
               }

               hasKey = tag.hasType(nAux, 8);
            }

            // A name-only entry is filled into a full profile and stored as a compound under the
            // same key, so later frames take the compound branch instead.
            if(hasKey) {
               profile = EntityTypeW1.fillProfile(new GameProfile(null, tag.getString(nAux)));
               tag.put(nAux, SkullProfileCodec.writeProfile(new CompoundTag(), profile));
            }
         }

         // The -0.5 offsets centre the skull in x and z. The profile stays null when the stack has
         // no tag or no owner entry.
         SkullBlockRenderer.instance.drawSkull(-0.5F, 0.0F, -0.5F, Direction3.UP, 180.0F, stack.getMetadata(), profile, -1);
      }

      GlStateManager3.popMatrix();
   }

   @Override
   public boolean shouldCombineTextures() {
      return true;
   }
}
