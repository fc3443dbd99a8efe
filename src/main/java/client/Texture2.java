/*
 * Base for a GL texture: it keeps its blur and mipmap flags, applies them as min and mag filters
 * on the bound 2D texture, saves and restores them around a temporary change, and creates or
 * deletes its GL texture id lazily, with -1 meaning none.
 */
package client;

import org.lwjgl.opengl.GL11;

public abstract class Texture2 implements ImageHeader {
   protected boolean blur;
   protected boolean mipmap;
   protected boolean savedBlur;
   protected boolean savedMipmap;
   protected int textureId = -1;

   public Texture2() {
      super();
   }

   /**
    * Sets parameters only on the currently bound texture, so the caller must bind this one first;
    * the flags are stored either way.
    */
   public void setFilter(final boolean blur, final boolean mipmap) {
	   int flag = Config.flag;
	      this.blur = blur;
	      this.mipmap = mipmap;
	      int selected = blur ? 1 : 0;
	      int minFilter;
	      int magFilter;
	      // min/mag filters of GL_TEXTURE_2D: linear variants when blurred, nearest otherwise
	      if (flag == 0) {
	         if (selected != 0) {
	            int linear = mipmap ? 1 : 0;
	            if (flag == 0) {
	               // The mag filter stays linear even with mipmap set, because magnification does
	               // not use mipmaps.
	               linear = (linear != 0 ? 9987 : 9729);
	            }
	            minFilter = linear;
	            magFilter = 9729;
	            if (flag == 0) {
	               GL11.glTexParameteri(3553, 10241, minFilter);
	               GL11.glTexParameteri(3553, 10240, magFilter);
	               return;
	            }
	         }
	         selected = mipmap ? 1 : 0;
	      }

	      if (flag == 0) {
	         // Not blurred: the same mipmap choice, with nearest filtering.
	         selected = (selected != 0 ? 9986 : 9728);
	      }
	      minFilter = selected;
	      magFilter = 9728;
	      GL11.glTexParameteri(3553, 10241, minFilter);
	      GL11.glTexParameteri(3553, 10240, magFilter);


   }

   @Override
   public void pushFilter(final boolean blur, final boolean mipmap) {
      // Only one level is saved, so a second push before a pop overwrites it and pushes do not
      // nest.
      this.savedBlur = this.blur;
      this.savedMipmap = this.mipmap;
      this.setFilter(blur, mipmap);
   }

   @Override
   public void popFilter() {
      this.setFilter(this.savedBlur, this.savedMipmap);
   }

   @Override
   public int getGlTextureId() {
      // Allocated on first request, so no GL id exists until something asks for it.
      if (this.textureId == -1) {
         this.textureId = TextureUtil.generateTextureId();
      }
      return this.textureId;
   }

   /** Loads the image; a texture overrides this or load(ResourceManager), the name some textures use. */
   @Override
   public void loadTexture(ResourceManager resourceManager) throws java.io.IOException {
      this.load(resourceManager);
   }

   public void load(ResourceManager resourceManager) throws java.io.IOException {
   }

   /** The same as deleteGlTexture() (a texture drops its old GL texture before it loads anew). */
   public void initialize() {
      this.deleteGlTexture();
   }

   /** The same as getGlTextureId(). */
   public int getLocation() {
      return this.getGlTextureId();
   }

   public void deleteGlTexture() {
	      int id = this.textureId;
	      if (Config.flag == 0) {
	    	  // With no id allocated there is nothing to delete; after deletion the id returns to
	    	  // -1, so the next getGlTextureId allocates a fresh one.
	    	  if (id == -1) {
	    		  return;
	    	  }

	    	  id = this.textureId;
	      }
	         TextureUtil.deleteTexture(id);
	         this.textureId = -1;
	      

   }
}
