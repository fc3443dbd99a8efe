/*
 * Three int settings with fixed defaults; the builder constructor ignores its argument.
 */
package client;

class StencilState {
   public int func = 519;
   public int ref = 0;
   public int mask = -1;

   private StencilState() {
   }

   StencilState(ConfigBuilder builder) {
      this();
   }
}
