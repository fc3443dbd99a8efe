/*
 * Builds a layered texture by reading a base image and copying it into a new image. For each name
 * paired with a dye entry, it loads a layer, tints that layer's visible pixels and draws it on top
 * of the copy. The finished image is written under this texture's location, and any read failure
 * is logged and ends the load without writing.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;
import client.TextureUtil;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import client.ResourceLocation;
import client.ResourceManager;
import client.Texture2;
import game.AgentState;
import game.DyeColor;

public class SkinTextureRequest extends Texture2 {
	private static final Logger LOGGER = LogManager.getLogger();
	private final ResourceLocation location;
	private final List<String> names;
	private final List<DyeColor> types;
	private static final String ERROR_MESSAGE;

	public SkinTextureRequest(ResourceLocation location, List<String> names, List<DyeColor> types) {
		this.location = location;
		this.names = names;
		this.types = types;
	}

	@Override
	public void load(ResourceManager resourceManager) {
		this.initialize();
		BufferedImage bufferedImage;
		try {
			BufferedImage bufferedImage2 = TextureUtil.readBufferedImage(resourceManager.getResource(this.location).getInputStream());
			int type = bufferedImage2.getType();
			// Type 0 is TYPE_CUSTOM, which the BufferedImage constructor rejects, so the code
			// falls back to 6, TYPE_4BYTE_ABGR.
			if (type == 0) {
				type = 6;
			}

			bufferedImage = new BufferedImage(bufferedImage2.getWidth(), bufferedImage2.getHeight(), type);
			bufferedImage.getGraphics().drawImage(bufferedImage2, 0, 0, null);

			// Names and dye entries are paired by index, so extra entries in the longer list are
			// ignored and null names are skipped.
			for(int i = 0; i < this.names.size() && i < this.types.size(); ++i) {
				String agentDetails = this.names.get(i);
				AgentState state = this.types.get(i).getState();
				if (agentDetails != null) {
					BufferedImage layerImage = TextureUtil.readBufferedImage(resourceManager.getResource(new ResourceLocation(agentDetails)).getInputStream());
					// A layer that differs in size or is not TYPE_4BYTE_ABGR is skipped without
					// logging.
					if (layerImage.getWidth() != bufferedImage.getWidth() || layerImage.getHeight() != bufferedImage.getHeight() || layerImage.getType() != 6) {
						continue;
					}

					// Tint every visible pixel of the layer; its red channel becomes the new alpha
					for(int y = 0; y < layerImage.getHeight(); ++y) {
						for(int x = 0; x < layerImage.getWidth(); ++x) {
							int rgb = layerImage.getRGB(x, y);
							if ((rgb & -16777216) != 0) {
								// Shifts the red byte into the alpha byte, so red 0x80 gives alpha
								// 0x80000000.
								int alpha = (rgb & 16711680) << 8 & -16777216;
								// The tint is applied to the untouched base image rather than the
								// composite, so every layer starts from the original base colours.
								layerImage.setRGB(x, y, alpha | ColorHelper.multiplyColor(bufferedImage2.getRGB(x, y), state.tint) & 16777215);
							}
						}
					}

					bufferedImage.getGraphics().drawImage(layerImage, 0, 0, null);
				}
			}
		} catch (IOException e) {
			// Returning here skips writeImage, so a failed base or layer read leaves nothing
			// written.
			LOGGER.error(ERROR_MESSAGE, e);
			return;
		}

		TextureUtil.writeImage(this.getLocation(), bufferedImage);
	}

	static {
		char[] chars = "".toCharArray();
		// Each char is XORed with a key that cycles through five values by position.
		for(int j = 0; j < chars.length; ++j) {
			int key;
			switch(j % 5) {
			case 0:
				key = 15;
				break;
			case 1:
				key = 6;
				break;
			case 2:
				key = 24;
				break;
			case 3:
				key = 118;
				break;
			default:
				key = 56;
			}
			chars[j] = (char) (chars[j] ^ key);
		}

		ERROR_MESSAGE = new String(chars).intern();
	}
}
