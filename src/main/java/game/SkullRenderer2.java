/*
 * Renders item stacks through block-entity renderers, using one shared instance whose preallocated
 * renderer objects are reused on every call. Head items load the stack into a reusable renderer.
 * Skull items resolve an owner profile from the stack's tag and draw a skull. Other items are
 * mapped to a block and drawn with a chest, skull-block or default renderer object, and skull
 * rendering can rewrite the stack's tag.
 */
package game;

import com.mojang.authlib.GameProfile;
import Lorvilix.Blocks;
import client.CompoundTag;
import client.GlStateManager3;
import mod.Items;
import client.Renderer2;
import client.SkullProfileCodec;
import client.Config;
import client.SkullBlockRenderer;
import client.TileEntityRenderDispatcher;
import client.EntityTypeC1;

public class SkullRenderer2 {
   public static SkullRenderer2 instance = new SkullRenderer2();
   private ChestTileEntity blockRenderer = new ChestTileEntity(0);
   private ChestTileEntity skullBlockRenderer = new ChestTileEntity(1);
   private ChestTileEntity chestRenderer = new ChestTileEntity();
   private EntityTypeC1 headRenderer = new EntityTypeC1();
   private EntityTypeW1 playerRenderer = new EntityTypeW1();
   private static final String PROFILE_KEY = decode("");

   // Strings are stored XOR-encoded and decoded once at class load.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 63;
               break;
            case 1:
               key = 4;
               break;
            case 2:
               key = 47;
               break;
            case 3:
               key = 118;
               break;
            default:
               key = 90;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   public void renderItem(ItemStack stack) {
      if(stack.getItem() == Items.HEAD) {
         this.headRenderer.loadFromStack(stack);
         TileEntityRenderDispatcher.instance.render(this.headRenderer, 0.0D, 0.0D, 0.0D, 0.0F);
      } else if(stack.getItem() == Items.SKULL) {
         GameProfile gameprofile = null;
         if(stack.hasTag()) {
            CompoundTag nbttagcompound = stack.getTag();
            // NBT type 10 is a compound holding a stored profile, while type 8 is a plain string
            // name that still needs resolving.
            if(nbttagcompound.contains(PROFILE_KEY, 10)) {
               gameprofile = SkullProfileCodec.readProfile(nbttagcompound.getCompound(PROFILE_KEY));
            } else if(nbttagcompound.contains(PROFILE_KEY, 8)) {
               String s = nbttagcompound.getString(PROFILE_KEY);
               // An empty name leaves the profile null. A non-empty name is resolved, and its
               // string entry is replaced with the compound form, so later renders of this stack
               // take the compound branch instead of resolving again.
               if(s.length() > 0) {
                  gameprofile = EntityTypeW1.resolveProfile(new GameProfile(null, nbttagcompound.getString(PROFILE_KEY)));
                  nbttagcompound.remove(PROFILE_KEY);
                  nbttagcompound.put(PROFILE_KEY, SkullProfileCodec.writeProfile(new CompoundTag(), gameprofile));
               }
            }
         }

         // With no skull renderer nothing is drawn. The push and pop keep the half-block shift and
         // doubled scale from affecting later rendering.
         if(SkullBlockRenderer.instance != null) {
            GlStateManager3.pushMatrix();
            GlStateManager3.translate(-0.5F, 0.0F, -0.5F);
            GlStateManager3.scale(2.0F, 2.0F, 2.0F);
            GlStateManager3.beginRenderState();
            // Item metadata and the profile, which may be null, are passed unchanged to the skull
            // renderer.
            SkullBlockRenderer.instance.drawSkull(0.0F, 0.0F, 0.0F, Direction3.UP, 0.0F, stack.getMetadata(), gameprofile, -1);
            GlStateManager3.endRenderState();
            GlStateManager3.popMatrix();
         }
      } else {
         Config block = Config.fromItem(stack.getItem());
         // Blocks other than chest and skull fall back to the renderer object built with argument
         // 0.
         if(block == Blocks.CHEST_BLOCK) {
            TileEntityRenderDispatcher.instance.render(this.chestRenderer, 0.0D, 0.0D, 0.0D, 0.0F);
         } else if(block == Blocks.SKULL_BLOCK) {
            TileEntityRenderDispatcher.instance.render(this.skullBlockRenderer, 0.0D, 0.0D, 0.0D, 0.0F);
         } else {
            TileEntityRenderDispatcher.instance.render(this.blockRenderer, 0.0D, 0.0D, 0.0D, 0.0F);
         }
      }
   }
}
