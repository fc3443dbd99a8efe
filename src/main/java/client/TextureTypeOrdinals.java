/*
 * Maps each texture type's ordinal to a case number for switches: SKIN is 1, CAPE is 2, and any
 * other type is 0.
 */
package client;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

// Ordinal lookup used when switching on texture types.
final class TextureTypeOrdinals {
      static final int[] ordinals = new int[MinecraftProfileTexture.Type.values().length];

      static {
         // If a constant is missing at run time, its NoSuchFieldError is swallowed and its slot
         // stays 0.
         try {
            ordinals[MinecraftProfileTexture.Type.SKIN.ordinal()] = 1;
         } catch (NoSuchFieldError e) {
         }

         try {
            ordinals[MinecraftProfileTexture.Type.CAPE.ordinal()] = 2;
         } catch (NoSuchFieldError e) {
         }
      }
   }
