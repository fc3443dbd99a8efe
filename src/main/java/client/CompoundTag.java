/*
 * Holds a string-keyed map of tags and serializes it in a self-delimiting form: write emits each
 * entry as a type byte, key and payload followed by one zero byte, and read consumes entries until
 * it meets that zero, recursing through readNamedTag with a depth counter and charging a
 * LongCounter for key sizes. Typed put methods wrap plain values in tag objects, and typed getters
 * check the stored type id with hasType and fall back to zero, an empty value or a fresh empty
 * container when the key is missing or holds another type. Cast failures in the array, compound
 * and list getters become crash reports labelled from the decoded string table. merge overlays
 * another compound by recursing into nested compounds, and copy deep-copies every entry.
 */
package client;

import game.LongCounter;
import com.google.common.collect.Maps;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import game.ByteArrayTag;
import game.ByteTag;
import game.DoubleTag;
import game.FloatTag;
import game.IntTag;
import game.LongTag;
import game.ReportedException;

public class CompoundTag extends Tag {

  private static final Logger LOGGER = LogManager.getLogger();
  /**
   * Keys are Strings and values are Tags. Being a HashMap, iteration order in write, toString and
   * copy follows hashing, not insertion. The public tagMap field refers to this same map instance.
   */
  Map tags = Maps.newHashMap();
  /**
   * Filled by the static block. Index 8 is the depth-limit message and indices 0 to 7 label crash
   * reports.
   */
  private static final String[] STRINGS;


  @Override
  public void write(DataOutput output) throws IOException {
    // Each key is looked up again per step; reading a key's value this way gives the same pairs as
    // walking the entry set.
    Iterator iterator = this.tags.keySet().iterator();

    while (iterator.hasNext()) {
      String key = (String)iterator.next();
      Tag tag = (Tag)this.tags.get(key);
      writeTag(key, tag, output);
    } 

    // Terminating zero that read's loop stops on, so an empty compound serializes as that single
    // byte.
    output.writeByte(0);
  }

  @Override
  public void read(DataInput input, int depth, LongCounter accounter) throws IOException {
    // Each nested compound or list level adds one to depth through readNamedTag, so input nested
    // more than 512 levels below the caller's starting depth fails here instead of recursing
    // further.
    if (depth > 512)
    {
      throw new RuntimeException(STRINGS[8]);
    }

    // Clearing first means reading into a reused instance drops its old entries; a duplicate key
    // later in the stream replaces the earlier value through put.
    this.tags.clear();
    byte type;
    while ((type = readType(input, accounter)) != 0) {
      String key = readString(input, accounter);
      // Charges 16 units per key character, so a two-character key adds 32 to the counter before
      // its payload is read.
      accounter.read(16 * key.length());
      Tag tag = readNamedTag(type, key, input, depth + 1, accounter);
      this.tags.put(key, tag);
    } 
  }

  public Set getAllKeys() {
    return this.tags.keySet();
  }

  @Override
  public byte getId() {
    // Type id 10, the value that hasType, getCompound and merge test for nested compounds.
    return 10;
  }

  public void put(String key, Tag value) {
    this.tags.put(key, value);
  }

  public void putByte(String key, byte value) {
    this.tags.put(key, new ByteTag(value));
  }

  public void putShort(String key, short value) {
    this.tags.put(key, new ShortTag(value));
  }

  public void putInt(String key, int value) {
    this.tags.put(key, new IntTag(value));
  }

  public void putLong(String key, long value) {
    this.tags.put(key, new LongTag(value));
  }

  public void putFloat(String key, float value) {
    this.tags.put(key, new FloatTag(value));
  }

  public void putDouble(String key, double value) {
    this.tags.put(key, new DoubleTag(value));
  }

  public void putString(String key, String value) {
    this.tags.put(key, new PacketBlockChange(value));
  }

  public void putByteArray(String key, byte[] value) {
    this.tags.put(key, new ByteArrayTag(value));
  }

  public void putIntArray(String key, int[] value) {
    this.tags.put(key, new IntArrayTag(value));
  }

  public void putBoolean(String key, boolean value) {
    // Booleans are stored as a byte tag of 1 or 0; getBoolean treats any nonzero numeric value as
    // true.
    this.putByte(key, (byte)(value ? 1 : 0));
  }

  public Tag get(String key) {
    return (Tag)this.tags.get(key);
  }

  public byte getTagType(String key) {
    Tag tag = (Tag)this.tags.get(key);
    // A missing key reports type 0, so hasType(key, 0) is true for a key that is absent.
    return (tag != null) ? tag.getId() : 0;
  }

  public boolean contains(String key) {
    return this.tags.containsKey(key);
  }

  // Type 99 matches any numeric tag type (1 to 6).
  public boolean hasType(String key, int expectedType) {
    byte type = this.getTagType(key);
    // The exact match is tested before the wildcard, so a request for a specific id never matches
    // a different numeric type: hasType(key, 3) is false for a type-6 tag, while hasType(key, 99)
    // is true.
    if (type == expectedType)
    {
      return true;
    }
    if (expectedType != 99)
    {
      return false;
    }
    return type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 6;
  }

  public byte getByte(String key) {
    try {
      if (this.hasType(key, 99))
      {
        // Any of types 1 to 6 is accepted and converted by the tag's own byteValue, so a value
        // stored with a wider type can be read here; a missing key, a non-numeric tag or a cast
        // failure all yield 0.
        return ((NumericTag)this.tags.get(key)).byteValue();
      }
    }
    catch (ClassCastException classCastException) {}

    return 0;
  }

  public short getShort(String key) {
    try {
      if (this.hasType(key, 99))
      {
        return ((NumericTag)this.tags.get(key)).shortValue();
      }
    }
    catch (ClassCastException classCastException) {}

    return 0;
  }

  public int getInt(String key) {
    try {
      if (this.hasType(key, 99))
      {
        return ((NumericTag)this.tags.get(key)).intValue();
      }
    }
    catch (ClassCastException classCastException) {}

    return 0;
  }

  public long getLong(String key) {
    try {
      if (this.hasType(key, 99))
      {
        return ((NumericTag)this.tags.get(key)).longValue();
      }
    }
    catch (ClassCastException classCastException) {}

    return 0L;
  }

  public float getFloat(String key) {
    try {
      if (this.hasType(key, 99))
      {
        return ((NumericTag)this.tags.get(key)).floatValue();
      }
    }
    catch (ClassCastException classCastException) {}

    return 0.0F;
  }

  public double getDouble(String key) {
    try {
      if (this.hasType(key, 99))
      {
        return ((NumericTag)this.tags.get(key)).doubleValue();
      }
    }
    catch (ClassCastException classCastException) {}

    return 0.0D;
  }

  public String getString(String key) {
    try {
      if (this.hasType(key, 8))
      {
        // Only type 8 is accepted; any other type or a missing key yields an empty string rather
        // than null.
        return ((Tag)this.tags.get(key)).asString();
      }
    }
    catch (ClassCastException classCastException) {}

    return "";
  }

  public byte[] getByteArray(String key) {
    try {
      if (this.hasType(key, 7))
      {
        return ((ByteArrayTag)this.tags.get(key)).getAsByteArray();
      }
    }
    catch (ClassCastException exception) {
      // Unlike the numeric getters, a cast failure here is not swallowed but rethrown as a
      // ReportedException carrying key and expected type.
      throw new ReportedException(this.createCrashReport(key, 7, exception));
    } 

    // The fresh empty array is not stored, so writing into it leaves this compound unchanged.
    return new byte[0];
  }

  public int[] getIntArray(String key) {
    try {
      if (this.hasType(key, 11))
      {
        return ((IntArrayTag)this.tags.get(key)).getAsIntArray();
      }
    }
    catch (ClassCastException exception) {
      throw new ReportedException(this.createCrashReport(key, 11, exception));
    } 

    return new int[0];
  }

  public CompoundTag getCompound(String key) {
    try {
      if (this.hasType(key, 10))
      {
        // Returns the stored instance itself, so changes made to it alter this compound; merge
        // depends on that.
        return (CompoundTag)this.tags.get(key);
      }
    }
    catch (ClassCastException exception) {
      throw new ReportedException(this.createCrashReport(key, 10, exception));
    } 

    // A missing or differently typed key yields a new detached compound; putting into it does not
    // add it under key.
    return new CompoundTag();
  }

  public NbtList getList(String key, int elementType) {
    try {
      if (this.getTagType(key) == 9) {
        NbtList list = (NbtList)this.tags.get(key);
        // An empty stored list is returned whatever element type was asked for; a non-empty list
        // of another element type, such as compounds requested as type 8, gives a new empty list.
        if (list.size() > 0 && list.getElementType() != elementType)
        {
          return new NbtList();
        }
        return list;
      }
    }
    catch (ClassCastException exception) {
      throw new ReportedException(this.createCrashReport(key, 9, exception));
    } 

    return new NbtList();
  }

  public boolean getBoolean(String key) {
    return this.getByte(key) != 0;
  }

  public void remove(String key) {
    this.tags.remove(key);
  }

  @Override
  public String toString() {
    String result = "";
    for (Iterator iterator = this.tags.keySet().iterator(); iterator.hasNext(); ) {
      String key = (String)iterator.next();
      // Produces key:value, for each entry with a trailing comma and no braces; an empty map gives
      // an empty string.
      result = result + key + ':' + this.tags.get(key) + ',';
    } 
    return result + "";
  }

  public boolean isEmpty() {
    return this.tags.isEmpty();
  }

  private CrashReport createCrashReport(String key, int expectedType, ClassCastException exception) {
    CrashReport report = CrashReport.forThrowable(exception, STRINGS[1]);
    CrashReportCategory category = report.addCategory(STRINGS[2], 1);
    category.setDetail(STRINGS[0], () -> {
        // Computed lazily by the detail supplier, and the type byte indexes Tag.NAMES, so a
        // missing key shows type 0.
        byte type = this.getTagType(key);
        return String.valueOf(type) + " (" + Tag.NAMES[type] + ")";
      });
    category.addDetail(STRINGS[4], () -> String.valueOf(expectedType));
    category.setDetail(STRINGS[3], key);
    return report;
  }

  @Override
  public Tag copy() {
    CompoundTag copy = new CompoundTag();
    for (Iterator iterator = this.tags.keySet().iterator(); iterator.hasNext(); ) {
      String key = (String)iterator.next();
      // Each value copies itself, so nested compounds are copied recursively by this same method
      // and the result shares no mutable tag with the source.
      copy.put(key, ((Tag)this.tags.get(key)).copy());
    } 
    return copy;
  }

  @Override
  public boolean equals(Object other) {
    if (super.equals(other)) {
      CompoundTag otherTag = (CompoundTag)other;
      // Entry sets are compared as sets, so two compounds with the same pairs are equal regardless
      // of hash order.
      return this.tags.entrySet().equals(otherTag.tags.entrySet());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the map's hash with the superclass hash, so compounds equal under equals also share
    // a hash.
    return super.hashCode() ^ this.tags.hashCode();
  }

  private static void writeTag(String key, Tag tag, DataOutput output) throws IOException {
    output.writeByte(tag.getId());
    if (tag.getId() == 0)
    {
      // A type-0 tag writes only its id, with no key, which a reader takes as the end of the
      // compound.
      return; 
    }
    // writeUTF stores a two-byte length before modified UTF-8 bytes, so a key over 65535 encoded
    // bytes makes it throw.
    output.writeUTF(key);
    tag.write(output);
  }

  private static byte readType(DataInput input, LongCounter accounter) throws IOException {
    return input.readByte();
  }

  private static String readString(DataInput input, LongCounter accounter) throws IOException {
    return input.readUTF();
  }

  static Tag readNamedTag(byte type, String key, DataInput input, int depth, LongCounter accounter) {
    // The type byte alone picks the tag class; its payload is then read at the depth the caller
    // passes.
    Tag tag = Tag.newTag(type);
    try {
      tag.read(input, depth, accounter);
      return tag;
    }
    catch (IOException exception) {
      // IOException is wrapped with the key and type byte so the failure names the entry being
      // read.
      CrashReport report = CrashReport.forThrowable(exception, STRINGS[5]);
      CrashReportCategory category = report.addCategory(STRINGS[6]);
      category.setDetail(STRINGS[3], key);
      category.setDetail(STRINGS[7], Byte.valueOf(type));
      throw new ReportedException(report);
    } 
  }

  public void merge(CompoundTag other) {
    Iterator iterator = other.tags.keySet().iterator();

    while (iterator.hasNext()) {
      String key = (String)iterator.next();
      Tag tag = (Tag)other.tags.get(key);
      if (tag.getId() == 10) {
        // When both sides hold a compound under the key, the nested maps are merged in place
        // instead of replaced. Example: this {a:{x:1,y:2}} merged with {a:{y:5},b:3} becomes
        // {a:{x:1,y:5},b:3}.
        if (this.hasType(key, 10)) {
          CompoundTag existing = this.getCompound(key);
          existing.merge((CompoundTag)tag);
          continue; 
        } 
        // Copies keep later changes to other from reaching this compound; other itself is never
        // modified.
        this.put(key, tag.copy());
        continue; 
      } 
      this.put(key, tag.copy());
    } 
  }

  // Decodes the string table.
  static {
    String[] encoded = new String[] { "", "", "", "", "", "", "", "", "" };
    String[] strings = new String[9];
    // Each character is XORed with a mask chosen by its position modulo 5, cycling through five
    // fixed values, and the result is interned.
    for (int index = 0; index < encoded.length; index++) {
      char[] chars = encoded[index].toCharArray();
      for (int position = 0; position < chars.length; position++) {
        int mask;
        switch (position % 5) {
          case 0:
            mask = 4; break;
          case 1:
            mask = 89; break;
          case 2:
            mask = 1; break;
          case 3:
            mask = 20; break;
          default:
            mask = 117;
        } 
        chars[position] = (char)(chars[position] ^ mask);
      } 
      strings[index] = new String(chars).intern();
    } 
    STRINGS = strings;
  }

  // Other names its callers use for the members above.

  public boolean contains(String key, int type) {
    // Delegates to hasType, so type 99 works here as the numeric wildcard too.
    return this.hasType(key, type);
  }

  public boolean hasKey(String key) {
    return this.contains(key);
  }

  public boolean hasKey(String key, int type) {
    return this.hasType(key, type);
  }

  public boolean hasKeyOfType(String key, int type) {
    return this.hasType(key, type);
  }

  public int getInteger(String key) {
    return this.getInt(key);
  }

  public String getStringValue(String key) {
    return this.getString(key);
  }

  public CompoundTag getCompoundTag(String key) {
    return this.getCompound(key);
  }

  public NbtList getTagList(String key, int type) {
    return this.getList(key, type);
  }

  public Tag getTag(String key) {
    return this.get(key);
  }

  public Set getKeys() {
    return this.getAllKeys();
  }

  public Set getKeySet() {
    return this.getAllKeys();
  }

  public boolean hasNoTags() {
    return this.isEmpty();
  }

  public void removeTag(String key) {
    this.remove(key);
  }

  public void setTag(String key, Tag value) {
    this.put(key, value);
  }

  public void setCompound(String key, Tag value) {
    // Accepts any Tag, not only a compound, since it just delegates to put.
    this.put(key, value);
  }

  public void putCompound(String key, Tag value) {
    this.put(key, value);
  }

  public void setByte(String key, byte value) {
    this.putByte(key, value);
  }

  public void setShort(String key, short value) {
    this.putShort(key, value);
  }

  public void setInt(String key, int value) {
    this.putInt(key, value);
  }

  public void setInteger(String key, int value) {
    this.putInt(key, value);
  }

  public void setLong(String key, long value) {
    this.putLong(key, value);
  }

  public void setFloat(String key, float value) {
    this.putFloat(key, value);
  }

  public void setDouble(String key, double value) {
    this.putDouble(key, value);
  }

  public void setString(String key, String value) {
    this.putString(key, value);
  }

  public void setByteArray(String key, byte[] value) {
    this.putByteArray(key, value);
  }

  public void setIntArray(String key, int[] value) {
    this.putIntArray(key, value);
  }

  public void setBoolean(String key, boolean value) {
    this.putBoolean(key, value);
  }

  /** The same map as tags, under the name some callers read. */
  public final Map tagMap = this.tags;
}
