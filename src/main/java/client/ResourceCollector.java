package client;

import java.util.Iterator;
import java.util.Set;

class ResourceCollector implements TextureStitchListener
{
    final ModelBakery textureMap;
    private final Set locations;

    ResourceCollector(final ModelBakery textureMap, final Set locations)
    {
        this.textureMap = textureMap;
        this.locations = locations;
    }

    @Override
    public void onStitch(final BlockRenderState stitched)
    {
        Iterator iterator = this.locations.iterator();
        boolean checkNext = Config.FLAG == 0;

        while (true)
        {
            if (checkNext && !iterator.hasNext())
            {
                return;
            }

            checkNext = true;
            ResourceLocation location = (ResourceLocation) iterator.next();
            TextureAtlasSprite sprite = stitched.getSprite(location);
            this.textureMap.sprites.put(location, sprite);
        }
    }
}
