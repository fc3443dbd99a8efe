package client;

import com.google.gson.JsonElement;

public interface ItemStackRef {
  void set(JsonElement element);
  
  JsonElement get();
}
