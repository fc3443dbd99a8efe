/*
 * Callable whose call returns the held sprite's icon name through getSpriteName; the block render
 * state is stored beside the sprite.
 */
package game;

import java.util.concurrent.Callable;
import client.BlockRenderState;
import client.TextureAtlasSprite;

public class SpriteLoadDetail implements Callable {
   final BlockRenderState blockRenderState;
   private final TextureAtlasSprite sprite;

   public SpriteLoadDetail(BlockRenderState blockRenderState, TextureAtlasSprite sprite) {
      this.blockRenderState = blockRenderState;
      this.sprite = sprite;
   }

   public String getSpriteName() {
      return this.sprite.getIconName();
   }

   @Override
   public Object call() {
      return this.getSpriteName();
   }
}
