package client;

import com.google.gson.JsonElement;

/** A value kept as JSON (a statistic's progress): implementors write read/write; the other names fall to them. */
public interface ItemStackRef {
  default void set(JsonElement element) {
    this.read(element);
  }
  
  default JsonElement get() {
    return this.write();
  }

  void read(JsonElement element);

  JsonElement write();

  /** The same as read(element) (the statistics file reads a progress with it). */
  default void fromJson(JsonElement element) {
    this.read(element);
  }

  /** The same as write(). */
  default JsonElement toJson() {
    return this.write();
  }
}
