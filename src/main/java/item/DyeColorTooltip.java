/*
 * Derives an item's tint and tooltip from a nested compound in the stack tag, found under table
 * key strings[0]. getColor averages that compound's int-array colors for render pass 1. The
 * ItemStack addInformation passes the compound to the static overload, which adds a level line,
 * two lines naming colors by matching ColorMasks.masks, and up to two lines driven by boolean
 * flags. Each branch depends on Config.flag being 0; otherwise getColor returns pass and the
 * static overload adds no lines.
 */
package item;

import game.DyeColor;

import java.util.List;
import client.CompoundTag;
import client.IntArrayTag;
import game.Item4;
import client.Tag;
import game.Player2;
import client.Config;
import game.ItemStack;
import game.Translations;
import game.Checks;

public class DyeColorTooltip extends Item4 {
  /**
   * Filled once by the static initializer and read by fixed index 0 to 13, so reordering the array
   * changes which tag key or translation each use gets.
   */
  private static final String[] strings;
  
  @Override
  public int getColor(ItemStack stack, int pass) {
    if (Config.flag == 0) {
      if (pass == 1) {
        // getTag returns null when the stack has no tag or the nested compound is null, and null
        // fails the instanceof test below, giving the fixed fallback color.
        Tag tag = getTag(stack, strings[1]);
        if (Config.flag == 0)
          if (!(tag instanceof IntArrayTag))
            return 9079434; 
        int[] colors = ((IntArrayTag)tag).getValue();
        if (Config.flag == 0)
          if (colors.length == 1)
            return colors[0]; 
        // average each RGB channel over all colors
        int red = 0, green = 0, blue = 0;
        int index = 0;
        while (true) {
          if (index >= colors.length)
            break; 
          int color = colors[index];
          // Each channel is masked out of a packed 0xRRGGBB int; for example 0xFF8000 adds red
          // 255, green 128, blue 0.
          red += (color & 0xFF0000) >> 16;
          green += (color & 0xFF00) >> 8;
          blue += (color & 0xFF) >> 0;
          index++;
        } 
        // Integer division truncates: averaging 0xFF0000 and 0x0000FF gives red 127, green 0, blue
        // 127, which packs to 0x7F007F.
        red /= colors.length;
        green /= colors.length;
        blue /= colors.length;
        return red << 16 | green << 8 | blue;
      }  
      // Passes other than 1 use the parent's color.
      return super.getColor(stack, pass);
    }
    // When Config.flag is nonzero, the pass number itself is returned as the color.
    return pass;
  }
  
  /**
   * Returns the entry under key in the nested compound, or null if the stack has no tag or that
   * compound is null; when Config.flag is nonzero it returns the nested compound itself.
   */
  public static Tag getTag(ItemStack stack, String key) {
    if (Config.flag == 0 && 
      !stack.hasTagCompound())
      return null; 
    CompoundTag compound = stack.getTagCompound().getCompound(strings[0]);
    Tag tag = compound;
    if (Config.flag == 0) {
      if (tag == null)
        return null; 
      tag = compound.get(key);
    }
    return tag;
  }
  
  @Override
  public void addInformation(ItemStack stack, Player2 player, List lines, boolean advanced) {
    if (Config.flag == 0 && 
      !stack.hasTagCompound())
      return; 
    CompoundTag compound = stack.getTagCompound().getCompound(strings[0]);
    if (Config.flag == 0 && 
      compound == null)
      return; 
    addInformation(compound, lines);
  }
  
  /** = {@link #addInformation(CompoundTag, List)}: the tooltip lines of one firework explosion. */
  public static void addLines(CompoundTag compound, List<String> lines) {
    addInformation(compound, lines);
  }

  public static void addInformation(CompoundTag compound, List<String> lines) {
    // Levels 0 to 4 build a translation key by appending the number to strings[8], so level 2
    // gives that prefix plus "2"; negative or larger values use strings[7].
    byte level = compound.getByte(strings[2]);
    if (Config.flag == 0) {
      if (level >= 0) {
        if (level <= 4)
          lines.add(Checks.translate((new StringBuilder(strings[8])).append(level).toString()).trim());
        else
          lines.add(Checks.translate(strings[7]).trim());
      } else {
        lines.add(Checks.translate(strings[7]).trim());
      }  
    }
    // Colors are joined on one line with strings[5] between entries; an exact match with
    // ColorMasks.masks is named through DyeColor.byDyeDamage of the matching index, otherwise the
    // translation of strings[4] is used.
    int[] colors = compound.getIntArray(strings[1]);
    if (Config.flag == 0) {
      if (colors.length > 0) {
        boolean first = true;
        String line = "";
        int index = 0;
        while (true) {
          if (index >= colors.length)
            break; 
          int color = colors[index];
          if (Config.flag == 0) {
            if (!first)
              line = (new StringBuilder(String.valueOf(line))).append(strings[5]).toString(); 
            first = false;
          } 
          int dye = 0;
          boolean found = false;
          while (true) {
            if (dye >= ColorMasks.masks.length)
              break;  
            // found is reset on each pass so only the current mask counts; the break after a match
            // keeps it true.
            found = false;
            if (color == ColorMasks.masks[dye]) {
              found = true;
              line = (new StringBuilder(String.valueOf(line))).append(Checks.translate((new StringBuilder(strings[12])).append(DyeColor.byDyeDamage(dye).getUnlocalizedName()).toString())).toString();
              if (Config.flag == 0)
                break; 
            } 
            dye++;
          } 
          if (Config.flag == 0 && 
            !found)
            line = (new StringBuilder(String.valueOf(line))).append(Checks.translate(strings[4])).toString(); 
          index++;
        } 
        lines.add(line);
      }  
      // colors is reused for a second array under strings[6], whose line starts with the
      // translated strings[3] and a space.
      colors = compound.getIntArray(strings[6]);
    } 
    if (Config.flag == 0 && 
      colors.length > 0) {
      boolean first = true;
      String line = (new StringBuilder(String.valueOf(Checks.translate(strings[3])))).append(" ").toString();
      int index = 0;
      while (true) {
        if (index >= colors.length)
          break; 
        int color = colors[index];
        if (Config.flag == 0) {
          if (!first)
            line = (new StringBuilder(String.valueOf(line))).append(strings[5]).toString(); 
          first = false;
        } 
        int dye = 0;
        boolean found = false;
        while (true) {
          // Scans a fixed 16 entries rather than masks.length, so ColorMasks.masks must hold at
          // least 16 values.
          if (dye >= 16)
            break;  
          found = false;
          if (color == ColorMasks.masks[dye]) {
            found = true;
            line = (new StringBuilder(String.valueOf(line))).append(Checks.translate((new StringBuilder(strings[12])).append(DyeColor.byDyeDamage(dye).getUnlocalizedName()).toString())).toString();
            if (Config.flag == 0)
              break; 
          } 
          dye++;
        } 
        if (Config.flag == 0 && 
          !found)
          line = (new StringBuilder(String.valueOf(line))).append(Checks.translate(strings[4])).toString(); 
        index++;
      } 
      lines.add(line);
    } 
    if (Config.flag == 0) {
      // The flags under strings[11] and strings[10] each add one translated line, from strings[9]
      // and strings[13].
      boolean enabled = compound.getBoolean(strings[11]);
      if (enabled)
        lines.add(Checks.translate(strings[9])); 
      enabled = compound.getBoolean(strings[10]);
      if (Config.flag == 0 && 
        enabled)
        lines.add(Checks.translate(strings[13])); 
    } 
  }
  
  // XOR-decodes an obfuscated string literal
  private static String decode(String value) {
    char[] chars = value.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      // The XOR key repeats every five characters, so applying the same key sequence twice
      // restores the input.
      switch (i % 5) {
        case 0:
          key = 44;
          break;
        case 1:
          key = 127;
          break;
        case 2:
          key = 73;
          break;
        case 3:
          key = 48;
          break;
        default:
          key = 85;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // The result is interned, so equal decoded keys share one String instance.
    return new String(chars).intern();
  }
  
  static {
    String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
    String[] decoded = new String[14];
    // Runs once at class load, before any method reads strings.
    for (int i = 0; i < encoded.length; i++)
      decoded[i] = decode(encoded[i]);
    strings = decoded;
  }
}
