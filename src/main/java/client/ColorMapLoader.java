package client;

import java.io.IOException;

// Class that loads a color map image from the resources, and configures the loaded map with ColorMap2
public class ColorMapLoader implements ResourceReloadListener {
	private static final String path = "";
	private static final ResourceLocation location = new ResourceLocation(path);

	@Override
	public void onResourceManagerReload(ResourceManager irs) {
		try {
			ColorMap2.setColorMap(TextureUtil.readImage(irs, location));
		} catch (IOException e) {
			;
		}
	}
}
