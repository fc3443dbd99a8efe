/*
 * Singleton that allocates OpenGL texture names and uploads TextureData images as 2D textures
 * through a shared GlStateManager. loadTexture binds a new texture id and records sizes and alpha
 * on a BufferOwner. It then checks the stored size against GL_MAX_TEXTURE_SIZE and uploads with
 * power-of-two dimensions. The static block fills the string table before it fetches the state
 * manager and builds the instance, so all three exist before any call.
 */
package client;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.HashMap;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BufferOwner;
import game.GlStateProvider;
import game.ImageBuffer;

public class TextureManager2 {

	protected static GlStateManager glStateManager;
	private static final TextureManager2 instance;
	private HashMap textures = new HashMap();
	private HashMap bindings = new HashMap();
	/**
	 * 6408 is GL_RGBA, used as the internal format for every upload.
	 */
	private int internalFormat = 6408;
	/**
	 * When true, loadTexture also hands the data to setImageData before the upload.
	 */
	private boolean mipmap;
	private static final String[] strings;
	
	static {
		// XOR-decodes the string table
		String[] encoded = { "", "" };
		String[] decoded = new String[2];
		for(int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for(int count = 0; count < chars.length; count++) {
				switch(count % 5) {
				case 0:
					chars[count] ^= 'h';
					break;
				case 1:
					chars[count] ^= '\b';
					break;
				case 2:
					chars[count] ^= '\001';
					break;
				case 3:
					chars[count] ^= 'A';
					break;
				default:
					chars[count] ^= 'o';
					break;
				}
			}
			decoded[n] = new String(chars).intern();
		}
		strings = decoded;
		glStateManager = GlStateProvider.getInstance();
		instance = new TextureManager2();
	}
	
	public static TextureManager2 getInstance() {
		return instance;
	}
	
	private TextureManager2() {
	}
	
	/**
	 * Generates one texture name into a direct native-order buffer and returns that single entry.
	 */
	public static int createTextureId() {
		IntBuffer intBuffer = createDirectIntBuffer(1);
		glStateManager.genTextures(intBuffer);
		return intBuffer.get(0);
	}
	
	public Texture createTexture(int width, int height, int filter) {
		return loadTexture(new ImageBuffer(width, height), filter);
	}
	
	/**
	 * i serves as both the min and the mag filter. Any failure, including the IOException from the
	 * size check, is rethrown without being wrapped.
	 */
	public Texture loadTexture(TextureData bufTexture, int i) {
		try {
			ByteBuffer data = bufTexture.buffer();
			int textureId = createTextureId();
			BufferOwner texture = new BufferOwner(strings[0] + bufTexture, 3553, textureId);
			int j = i;
			int k = i;
			int l = 0;
			glStateManager.bindTexture(3553, textureId);
			int width = bufTexture.width();
			int height = bufTexture.height();
			// Only a depth of 32 counts as alpha. That picks GL_RGBA (6408) with 4 components;
			// anything else gets GL_RGB (6407) with 3.
			boolean hasAlpha = bufTexture.depth() == 32;
			
			texture.setUSize(bufTexture.mipLevels());
			texture.setVSize(bufTexture.format());
			
			// The size check uses the values just stored on the texture, not width and height.
			int storageWidth = texture.getUSize();
			int storageHeight = texture.getVSize();
			int srcFormat = hasAlpha == true ? 6408 : 6407;
			int destFormat = hasAlpha == true ? 4 : 3;
			
			texture.setUOffset(width);
			texture.setVOffset(height);
			texture.setAlpha(hasAlpha);
			
			// A 16-int buffer is allocated, though only the first entry is read.
			IntBuffer maxBuffer = BufferUtils.createIntBuffer(16);
			glStateManager.getInteger(GL11.GL_MAX_TEXTURE_SIZE, maxBuffer);
			int max = maxBuffer.get(0);
			
			if (storageWidth <= max && storageHeight <= max)
			{
				if(mipmap)
					texture.setImageData(srcFormat, destFormat, j, k, data);
				
				glStateManager.texParameter(3553, GL11.GL_TEXTURE_MIN_FILTER, j);
				glStateManager.texParameter(3553, GL11.GL_TEXTURE_MAG_FILTER, k);
				// Dimensions are rounded up to powers of two, so a 100×60 image uploads as 128×64,
				// with a border of 0; 3553 is GL_TEXTURE_2D.
				glStateManager.texImage2D(3553, 0, internalFormat, nextPowerOfTwo(width), nextPowerOfTwo(height), l, srcFormat, GL11.GL_UNSIGNED_BYTE, data);
				return texture;
			}
			else
			{
				throw new IOException(strings[1]);
			}
		} catch(Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	/**
	 * Returns the smallest power of two not below size, but never less than 2: 1→2, 2→2, 3→4,
	 * 100→128.
	 */
	public static int nextPowerOfTwo(int size) {
		int i;
		for(i = 2; i < size; i *= 2);
		return i;
	}
	
	/**
	 * Allocates 4 bytes per int and uses native byte order, which direct buffers passed to native
	 * GL calls expect.
	 */
	public static IntBuffer createDirectIntBuffer(int size)
	{
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(4 * size);
		byteBuffer.order(ByteOrder.nativeOrder());
		return byteBuffer.asIntBuffer();
	}
	
	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
