/*
 * Callable that returns the client's current title field, read fresh on every call.
 */
package client;

import java.util.concurrent.Callable;

class TitleSupplier
  implements Callable
{
  final Minecraft2 minecraft;

  TitleSupplier(Minecraft2 minecraft) {
    this.minecraft = minecraft;
  }

  public String getTitle() {
    return this.minecraft.title;
  }

  @Override
  public Object call() {
    return getTitle();
  }
}
