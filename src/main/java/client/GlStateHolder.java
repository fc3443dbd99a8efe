package client;

public class GlStateHolder implements Marker4
{
    private GlStateManager glState= GlStateProvider.getInstance();
}
