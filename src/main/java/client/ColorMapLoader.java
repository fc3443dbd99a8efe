package client;

import game.ReloadListener;
import java.io.IOException;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ColorMap2;

// Class that loads a color map image from the resources, and configures the loaded map with ColorMap2
public class ColorMapLoader implements ReloadListener {
	private static final String path = "";
	private static final ResourceLocation location = new ResourceLocation(path);

	@Override
	public void onResourceManagerReload(ResourceManager irs) {
		try {
			ColorMap2.setColors(TextureUtil.readImageData(irs, location));
		} catch (IOException e) {
			;
		}
	}
}
