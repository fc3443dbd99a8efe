/*
 * Extends EntityRenderer3 so that after the usual layers it draws one extra pass through
 * ConfigStore.render. register installs two instances in the RenderManager's renderer map, one
 * with slim false and one with slim true, under keys held in STRINGS. The map is found by
 * reflection. STRINGS is filled once in the static initializer by XORing each character with a key
 * chosen by its position modulo 5.
 */
package Lanbelia;

import client.Log;

import java.lang.reflect.Field;
import java.util.Map;
import client.GlStateManager3;
import client.LivingEntity2;
import client.Config;
import client.RenderManager;
import client.EntityRenderer3;
import client.BipedModel;
import client.AbstractPlayer;
import client.ReflectionUtil;

public class ShadowRenderer3 extends EntityRenderer3 {

   public ShadowRenderer3(RenderManager manager, boolean slim) {
      super(manager, slim);
   }

   @Override
   protected void renderLayers(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float brightness) {
      super.renderLayers(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, headYaw, headPitch, brightness);
      this.renderShadow(entity, brightness, partialTicks);
   }

   protected void renderShadow(LivingEntity2 entity, float brightness, float partialTicks) {
      // When Config.flag is zero, non-player entities return here, so the cast below only sees
      // players.
      if(Config.flag == 0 && !(entity instanceof AbstractPlayer)) {
         return;
      }

      AbstractPlayer player = (AbstractPlayer)entity;
      // Resets the colour to opaque white and turns texturing back on before the extra pass, so
      // state left by earlier layers does not carry into it.
      GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager3.enableTexture();
      // model is the inherited model field, cast to BipedModel for ConfigStore.render.
      ConfigStore.render((BipedModel) model, player, brightness, partialTicks);
   }

   public static void register() {
      int h = Config.flag;
      RenderManager mgr = Log.getGame().getRenderManager();

      Map renderers = findRenderMap(mgr);
      if(h == 0) {
         // If no matching map was found, the lookup has already logged its reason, and nothing is
         // registered.
         if(renderers == null) {
            Log.log(STRINGS[2]);
            return;
         }

         // put replaces any renderer already stored under these keys. STRINGS[1] is also the key
         // that findRenderMap probes.
         renderers.put(STRINGS[1], new ShadowRenderer3(mgr, false));
         renderers.put(STRINGS[0], new ShadowRenderer3(mgr, true));
      }
   }

   private static Map findRenderMap(RenderManager obj) {
      int h = Config.flag;
      try {
         Field[] fields = ReflectionUtil.getFieldsOfType(RenderManager.class, Map.class);
         for(int i = 0; (h != 0 && i == 0) || i < fields.length; ++i) {
            Object map = fields[i].get(obj);
            // When Config.flag is zero, a field is accepted only if it holds a non-null Map whose
            // entry under STRINGS[1] is already an EntityRenderer3.
            if((h != 0 && map instanceof EntityRenderer3) || (h == 0 && map != null && ((Map)map).get(STRINGS[1]) instanceof EntityRenderer3)) {
               return (Map)map;
            }
         }
      } catch(Exception ex) {
         Log.log(STRINGS[4]);
         Log.log(ex.getClass().getName() + STRINGS[3] + ex.getMessage());
      }

      return null;
   }

   // Encoded strings
   private static final String[] STRINGS = new String[5];

   static {
      STRINGS[0] = decrypt("");
      STRINGS[1] = decrypt("");
      STRINGS[2] = decrypt("");
      STRINGS[3] = decrypt("");
      STRINGS[4] = decrypt("");
   }

   private static String decrypt(String encryptedString) {
      char[] decryptedString = encryptedString.toCharArray();
      for (int index = 0; index < decryptedString.length; index++) {
         // Gets a key for the character's position
         int key;
         switch (index % 5) {
            case 0: key = 121; break; // y
            case 1: key = 113; break; // q
            case 2: key = 89; break; // Y
            case 3: key = 46; break; // .
            default: key = 1;
         }

         // XOR with the same key undoes itself, so one pass both encodes and decodes.
         decryptedString[index] = (char)(decryptedString[index] ^ key);
      }

      return new String(decryptedString).intern();
   }
}
