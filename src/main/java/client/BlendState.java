/*
 * Holds one set of OpenGL blend settings (color and alpha factors, equation, and whether blending
 * is off), built from constructors or from a JSON object, and pushes them to GL state in apply. A
 * static field records the last applied instance, so apply makes no GL calls when equal settings
 * are already active, and it switches blending on or off only when that flag changes. fromJson
 * reads optional string entries, maps them through parseEquation and parseFactor, and returns the
 * no-blend state when every parsed value equals its default.
 */
package client;

import com.google.gson.JsonObject;

import org.lwjgl.opengl.GL14;

public class BlendState {
   /**
    * Last instance passed through apply, shared by all instances and compared with equals to
    * decide whether any GL call is needed.
    */
   private static BlendState active;
   private final int srcRgb;
   private final int dstRgb;
   private final int srcAlpha;
   private final int dstAlpha;
   private final int equation;
   /**
    * Selects blendFuncSeparate over blendFunc in apply.
    */
   private final boolean separate;
   /**
    * When true, apply only disables blending and sets no equation or factors.
    */
   private final boolean disableBlend;
   // Encoded string table, decoded once when the class is loaded.
   private static final String[] STRINGS;

   static {
      String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
      STRINGS = new String[encoded.length];
      for (int index = 0; index < encoded.length; index++) {
         STRINGS[index] = decode(encoded[index]);
      }
      active = null;
   }

   /**
    * XORs each character with a key chosen by its index modulo five, so the five keys repeat along
    * the string; for example index 7 gives 7 % 5 = 2 and key 122. The result is interned so equal
    * strings share one instance.
    */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 5) {
            case 0:
               key = 84;
               break;
            case 1:
               key = 126;
               break;
            case 2:
               key = 122;
               break;
            case 3:
               key = 25;
               break;
            default:
               key = 63;
               break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars).intern();
   }

   /**
    * Stores values unchanged; the public constructors decide the separate and disableBlend flags.
    */
   private BlendState(boolean separate, boolean disableBlend, int srcRgb, int dstRgb, int srcAlpha, int dstAlpha, int equation) {
      this.separate = separate;
      this.srcRgb = srcRgb;
      this.dstRgb = dstRgb;
      this.srcAlpha = srcAlpha;
      this.dstAlpha = dstAlpha;
      this.disableBlend = disableBlend;
      this.equation = equation;
   }

   /** no blending */
   public BlendState() {
      // fromJson also yields this state when every parsed value matches these defaults.
      this(false, true, 1, 0, 1, 0, 32774);
   }

   /** Uses the same factors for color and alpha. */
   public BlendState(int srcRgb, int dstRgb, int equation) {
      // Alpha factors copy the color ones, but separate stays false, so this never equals a
      // five-argument instance with the same numbers.
      this(false, false, srcRgb, dstRgb, srcRgb, dstRgb, equation);
   }

   /** Uses separate factors for color and alpha. */
   public BlendState(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha, int equation) {
      this(true, false, srcRgb, dstRgb, srcAlpha, dstAlpha, equation);
   }

   /** Applies these blend settings. */
   public void apply() {
      // equals(null) is false, so the first call always proceeds.
      if (!this.equals(active)) {
         // Blending is toggled only on the first call or when the disable flag changes; moving
         // between two enabled states leaves blending on and just resets equation and factors.
         if (active == null || this.disableBlend != active.isDisableBlend()) {
            active = this;
            if (this.disableBlend) {
               GlStateManager3.disableBlend();
               // A disabled state sets no equation or factors; active is already recorded.
               return;
            }

            GlStateManager3.enableBlend();
         }

         active = this;
         GL14.glBlendEquation(this.equation);
         if (this.separate) {
            GlStateManager3.blendFuncSeparate(this.srcRgb, this.dstRgb, this.srcAlpha, this.dstAlpha);
         } else {
            GlStateManager3.blendFunc(this.srcRgb, this.dstRgb);
         }
      }
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof BlendState)) {
         return false;
      } else {
         BlendState blendState = (BlendState)o;
         if (this.equation != blendState.equation) {
            return false;
         } else if (this.dstAlpha != blendState.dstAlpha) {
            return false;
         } else if (this.dstRgb != blendState.dstRgb) {
            return false;
         } else if (this.disableBlend != blendState.disableBlend) {
            return false;
         } else if (this.separate != blendState.separate) {
            return false;
         } else if (this.srcAlpha != blendState.srcAlpha) {
            return false;
         } else {
            return this.srcRgb == blendState.srcRgb;
         }
      }
   }

   @Override
   public int hashCode() {
      int i = this.srcRgb;
      i = 31 * i + this.srcAlpha;
      i = 31 * i + this.dstRgb;
      i = 31 * i + this.dstAlpha;
      i = 31 * i + this.equation;
      i = 31 * i + (this.separate ? 1 : 0);
      return 31 * i + (this.disableBlend ? 1 : 0);
   }

   public boolean isDisableBlend() {
      return this.disableBlend;
   }

   /**
    * A null object gives the no-blend state. Each key is optional and is read only when it holds a
    * string. Any value unlike its default clears isDefault, and either alpha key switches to
    * separate factors even if its value is the default; for example only a color source mapping to
    * 770 gives BlendState(770, 0, 32774) with shared factors.
    */
   public static BlendState fromJson(JsonObject json) {
      if (json == null) {
         return new BlendState();
      } else {
         boolean isDefault = true;
         boolean hasAlphaFactors = false;
         int equation = 32774;
         int srcRgb = 1;
         int dstRgb = 0;
         int srcAlpha = 1;
         int dstAlpha = 0;
         if (JsonUtils.isString(json, STRINGS[18])) {
            equation = parseEquation(json.get(STRINGS[18]).getAsString());
            if (equation != 32774) {
               isDefault = false;
            }
         }

         if (JsonUtils.isString(json, STRINGS[19])) {
            srcRgb = parseFactor(json.get(STRINGS[19]).getAsString());
            if (srcRgb != 1) {
               isDefault = false;
            }
         }

         if (JsonUtils.isString(json, STRINGS[17])) {
            dstRgb = parseFactor(json.get(STRINGS[17]).getAsString());
            if (dstRgb != 0) {
               isDefault = false;
            }
         }

         if (JsonUtils.isString(json, STRINGS[9])) {
            srcAlpha = parseFactor(json.get(STRINGS[9]).getAsString());
            if (srcAlpha != 1) {
               isDefault = false;
            }
            hasAlphaFactors = true;
         }

         if (JsonUtils.isString(json, STRINGS[13])) {
            dstAlpha = parseFactor(json.get(STRINGS[13]).getAsString());
            if (dstAlpha != 0) {
               isDefault = false;
            }
            hasAlphaFactors = true;
         }

         // A JSON object listing only default values therefore disables blending rather than
         // enabling it with those factors.
         if (isDefault) {
            return new BlendState();
         } else {
            return hasAlphaFactors ? new BlendState(srcRgb, dstRgb, srcAlpha, dstAlpha, equation) : new BlendState(srcRgb, dstRgb, equation);
         }
      }
   }

   /**
    * Trims and lowercases before matching; an unmatched name gives the same value as the default,
    * so it leaves isDefault unchanged in fromJson. Two table entries map to 32779.
    */
   private static int parseEquation(String kind) {
      kind = kind.trim().toLowerCase();
      if (kind.equals(STRINGS[5])) {
         return 32774;
      } else if (kind.equals(STRINGS[0])) {
         return 32778;
      } else if (kind.equals(STRINGS[2])) {
         return 32779;
      } else if (kind.equals(STRINGS[3])) {
         return 32779;
      } else if (kind.equals(STRINGS[4])) {
         return 32775;
      } else {
         return kind.equals(STRINGS[1]) ? 32776 : 32774;
      }
   }

   /**
    * Normalizes by trimming, lowercasing and deleting the patterns in table entries 8, 10 and 11
    * (replaceAll treats them as regular expressions), then maps the rest to a factor, or -1 when
    * nothing matches, which fromJson counts as a non-default value.
    */
   private static int parseFactor(String flag) {
      flag = flag.trim().toLowerCase();
      flag = flag.replaceAll("", "");
      flag = flag.replaceAll(STRINGS[8], "");
      flag = flag.replaceAll(STRINGS[10], "");
      flag = flag.replaceAll(STRINGS[11], "");
      if (flag.equals("")) {
         return 0;
      } else if (flag.equals("")) {
         return 1;
      } else if (flag.equals(STRINGS[15])) {
         return 768;
      } else if (flag.equals(STRINGS[12])) {
         return 769;
      } else if (flag.equals(STRINGS[16])) {
         return 774;
      } else if (flag.equals(STRINGS[6])) {
         return 775;
      } else if (flag.equals(STRINGS[9])) {
         return 770;
      } else if (flag.equals(STRINGS[7])) {
         return 771;
      } else if (flag.equals(STRINGS[13])) {
         return 772;
      } else {
         return flag.equals(STRINGS[14]) ? 773 : -1;
      }
   }
}
