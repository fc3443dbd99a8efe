/*
 * Supplies the canonical class name of the client's current screen through Callable, so code that
 * accepts a Callable can read it lazily.
 */
package game;
import client.Minecraft2;

import java.util.concurrent.Callable;

class ClassNameProvider implements Callable {

   final Minecraft2 minecraft;

   ClassNameProvider(Minecraft2 minecraft) {
      this.minecraft = minecraft;
   }

   public String getClassName() {
      return this.minecraft.currentScreen.getClass().getCanonicalName();
   }

   @Override
   public Object call() {
      return this.getClassName();
   }
}
